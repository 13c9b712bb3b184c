/*
 * Sends a payment method nonce, taken from the "nonce" intent extra, to the transaction server and
 * shows the outcome on screen. onCreate sets the layout, finds the spinner and sets a processing
 * title, then calls submitNonce, which posts the nonce through TransactionApi from
 * AyurvedaApplication.getApi. The Retrofit callback reports success or failure through showStatus
 * and showMessage, which both hide the spinner and show their text.
 */
package com.miterix.ayurvedalife.braintree;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.braintreepayments.api.models.PaymentMethodNonce;
import com.miterix.ayurvedalife.AyurvedaApplication;
import com.miterix.ayurvedalife.R;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class CreateTransactionActivity extends AppCompatActivity {

    private ProgressBar loadingSpinner;

    /**
     * The request runs asynchronously, and one of the callback's two methods reports the result on
     * screen.
     */
    private void submitNonce(PaymentMethodNonce nonce) {
        Callback<TransactionResponse> callback = new Callback<TransactionResponse>() {
            @Override
            public void success(TransactionResponse transactionResponse, Response response) {
                Log.e("--respose", "--" + response.getBody());
                Log.e("--transaction", "--" + response.getBody());
                // Only a message beginning with "created" counts as success; "Created" or a null
                // message counts as failure.
                if (transactionResponse.getMessage() != null && transactionResponse.getMessage().startsWith("created")) {
                    showStatus(R.string.transaction_complete);
                } else {
                    showStatus(R.string.transaction_failed);
                    // An empty failure message gets generic text and returns early, so the empty
                    // message is not shown as well.
                    if (TextUtils.isEmpty(transactionResponse.getMessage())) {
                        showMessage("Server response was empty or malformed");
                        return;
                    }
                }
                // Reached on success, and on failure with a non-empty message.
                showMessage(transactionResponse.getMessage());
            }

            @Override
            public void failure(RetrofitError error) {
                Log.e("--respose", "--" + error.getLocalizedMessage());
                showStatus(R.string.transaction_failed);
                showMessage("Unable to create a transaction. Response Code: " + error.getResponse().getStatus() + " Response " +
                        "body: " + error.getResponse().getBody());
            }
        };
        TransactionApi creator = AyurvedaApplication.getApi(this);
        // The merchant account id is sent as an empty string.
        creator.createTransaction(nonce.getNonce(), "", callback);
    }

    private void showMessage(String message) {
        loadingSpinner.setVisibility(View.GONE);
        TextView transactionMessage = (TextView) findViewById(R.id.transaction_message);
        transactionMessage.setText(message);
        transactionMessage.setVisibility(View.VISIBLE);
    }

    /**
     * The string resource sets both the window title and the status text.
     */
    private void showStatus(int status) {
        loadingSpinner.setVisibility(View.GONE);
        setTitle(status);
        TextView transactionStatus = (TextView) findViewById(R.id.transaction_status);
        transactionStatus.setText(status);
        transactionStatus.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_transaction);
        // Must be set before submitNonce, because every result path hides it.
        loadingSpinner = (ProgressBar) findViewById(R.id.loading_spinner);
        setTitle(R.string.processing_transaction);

        Intent intent = getIntent();
        PaymentMethodNonce nonce = intent.getParcelableExtra("nonce");
        submitNonce(nonce);
    }

}
