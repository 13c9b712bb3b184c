/*
 * Takes a donation amount, runs the Braintree drop-in payment screen with that amount, and then
 * lets the user start a transaction with the payment nonce it returns. onClick routes the pay
 * button to launchDropIn. onActivityResult stores the returned nonce and enables the transaction
 * button. startCreateTransaction passes that nonce to CreateTransactionActivity and disables the
 * button again. The nonce is kept across recreation under the "nonce" key, and a medium native ad
 * is loaded through MainActivity.adManager with one retry if it fails. newInstance fills static
 * fields that onCreateView and the click handlers later read, so it has to be called first.
 */
package com.miterix.ayurvedalife.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.braintreepayments.api.BraintreeFragment;
import com.braintreepayments.api.dropin.DropInRequest;
import com.braintreepayments.api.dropin.DropInResult;
import com.braintreepayments.api.exceptions.InvalidArgumentException;
import com.braintreepayments.api.interfaces.BraintreeCancelListener;
import com.braintreepayments.api.interfaces.BraintreeErrorListener;
import com.braintreepayments.api.interfaces.BraintreePaymentResultListener;
import com.braintreepayments.api.interfaces.PaymentMethodNonceCreatedListener;
import com.braintreepayments.api.models.BraintreePaymentResult;
import com.braintreepayments.api.models.CardNonce;
import com.braintreepayments.api.models.IdealResult;
import com.braintreepayments.api.models.PaymentMethodNonce;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.miterix.ayurvedalife.MainActivity;
import com.miterix.ayurvedalife.R;
import com.miterix.ayurvedalife.ads.NativeAdListener;
import com.miterix.ayurvedalife.braintree.CreateTransactionActivity;

import java.util.List;

/**
 * Receives its own view clicks, Braintree cancel, error, result and nonce callbacks, and native ad
 * callbacks, and reacts to each through the fields below.
 */
public class DonateFragment extends Fragment implements View.OnClickListener, BraintreeCancelListener,
        BraintreeErrorListener, BraintreePaymentResultListener, PaymentMethodNonceCreatedListener, NativeAdListener {
    /**
     * Request code for the drop-in flow. onActivityResult compares against it to decide which
     * extra holds the result.
     */
    private static final int REQUEST_CODE_DROP_IN = 1;
    /**
     * screenHeight, screenWidth, resources and appContext are static, so every instance shares
     * them and each newInstance call overwrites them.
     */
    public static int screenHeight;
    public static int screenWidth;
    static Resources resources;
    static Context appContext;
    /**
     * bindViews looks this up by R.id.create_transaction, the same id bindPayButton uses for
     * paymentButton, so both fields refer to one button.
     */
    private Button createTransactionButton;
    private Button paymentButton;
    private BraintreeFragment braintreeClient;
    private Activity activity;
    private LinearLayout nativeAdLayout;
    /**
     * Stays null until a nonce comes back in onActivityResult or is restored from saved state;
     * startCreateTransaction forwards whatever it holds.
     */
    private PaymentMethodNonce paymentNonce;
    private Button donatePayButton;
    /**
     * The same value authorizes both the BraintreeFragment built in onCreateView and the
     * DropInRequest built in launchDropIn.
     */
    String clientToken = "YOUR_BRAINTREE_TOKENIZATION_KEY";
    private EditText donateAmount;
    private FrameLayout nativeAdFrame;
    /**
     * Allows onAdFailed to reload the ad only once for each fragment instance, because nothing
     * sets it back to true.
     */
    private boolean adNotLoaded = true;

    /**
     * The arguments go into static fields rather than a Bundle, and the fragment needs them once
     * its view is created, for example appContext for ads and toasts.
     */
    public static Fragment newInstance(Context context,
                                Resources res, int width, int height) {

        appContext = context;
        resources = res;
        screenWidth = width;
        screenHeight = height;
        Fragment fragment = new DonateFragment();

        return fragment;
    }

    /**
     * deviceData is ignored here. The nonce is stored and the button gets its enabled look (white
     * text on the filled strip), the opposite of disablePayButton.
     */
    private void showPaymentNonce(PaymentMethodNonce paymentNonce, String deviceData) {
        this.paymentNonce = paymentNonce;
        paymentButton.setEnabled(true);
        paymentButton.setTextColor(getResources().getColor(R.color.colorWhite));
        paymentButton.setBackground(getResources().getDrawable(R.drawable.background_strip_fill));
    }

    private void disablePayButton() {
        paymentButton.setEnabled(false);
        paymentButton.setBackground(getResources().getDrawable(R.drawable.background_button_disable));
        paymentButton.setTextColor(getResources().getColor(R.color.fontHintcolor));
    }


    /**
     * Wires click listeners so that onClick can dispatch by view id, and requests the
     * "native_medium" ad. Assigning nativeAdCallback replaces whatever listener adManager held
     * before, so only the last fragment to bind receives ad results.
     */
    private void bindViews(View view) {

        donatePayButton = (Button) view.findViewById(R.id.btn_donate_pay);
        donateAmount = (EditText) view.findViewById(R.id.edittext_donate_amount);
        createTransactionButton = (Button) view.findViewById(R.id.create_transaction);
        nativeAdFrame = (FrameLayout) view.findViewById(R.id.frame_native_medium);
        nativeAdLayout = (LinearLayout) view.findViewById( R.id.llNativeMediumAd);

        donatePayButton.setOnClickListener(this);
        donateAmount.setOnClickListener(this);
        createTransactionButton.setOnClickListener(this);
        nativeAdFrame= view.findViewById(R.id.frame_native_medium);

        MainActivity.adManager.loadNativeAd(appContext,R.layout.native_ad_layout, nativeAdFrame, "native_medium");
        MainActivity.adManager.nativeAdCallback = this;
   }

    /**
     * Only an IdealResult resets the button to the disabled look; any other failed result type
     * leaves the button unchanged.
     */
    private void handleFailedResult(BraintreePaymentResult paymentResult) {
        if (paymentResult instanceof IdealResult) {
            paymentButton.setEnabled(false);
            paymentButton.setBackground(getResources().getDrawable(R.drawable.background_button_disable));
            paymentButton.setTextColor(getResources().getColor(R.color.fontHintcolor));
        }
    }

    /**
     * Uses the static appContext rather than getActivity(), so it depends on newInstance having
     * set it.
     */
    private void showToast(String message) {
        Toast.makeText(appContext, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Sets paymentButton and the activity that the Braintree callbacks use for the progress
     * indicator.
     */
    private void bindPayButton(View view) {
        paymentButton = (Button) view.findViewById(R.id.create_transaction);
        activity = getActivity();
        // When getActivity() yields null, appContext is used and must then be an Activity, or the cast
        // throws ClassCastException.
        if (getActivity()==null){
            activity = (Activity) appContext;
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_donate, container, false);

        // Restores the nonce that onSaveInstanceState stored under "nonce". That key is only present when a
        // nonce existed at save time.
        if (savedInstanceState != null) {
            if (savedInstanceState.containsKey("nonce")) {
                paymentNonce = savedInstanceState.getParcelable("nonce");
            }
        }

        try {
            // If the key is rejected the exception is only logged, and braintreeClient stays null.
            braintreeClient = BraintreeFragment.newInstance(activity, clientToken);
        } catch (InvalidArgumentException authenticationException) {
            Log.e("--issue authentication", "--erroe"+authenticationException);
        }

        bindPayButton(v);
        bindViews(v);
        return v;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // RESULT_OK with REQUEST_CODE_DROP_IN reads a DropInResult; RESULT_OK with any other
        // request code reads "payment_result" and "device_data" instead. RESULT_CANCELED is
        // ignored, and any other result code logs the drop-in error extra.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQUEST_CODE_DROP_IN) {
                // data is dereferenced without a null check, so a RESULT_OK reply must carry an
                // intent.
                DropInResult result = data.getParcelableExtra(
                        "com.braintreepayments.api.dropin.EXTRA_DROP_IN_RESULT");
                showPaymentNonce(result.getPaymentMethodNonce(), result.getDeviceData());
            } else {
                Parcelable paymentResult = data.getParcelableExtra("payment_result");
                String deviceData = data.getStringExtra("device_data");
                if (paymentResult instanceof PaymentMethodNonce) {
                    showPaymentNonce((PaymentMethodNonce) paymentResult, deviceData);
                } else if (paymentResult instanceof BraintreePaymentResult) {
                    handleFailedResult((BraintreePaymentResult) paymentResult);
                }
                // Reached after either branch above, so the button ends up enabled whichever
                // parcelable type came back.
                paymentButton.setEnabled(true);
                paymentButton.setBackground(getResources().getDrawable(R.drawable.background_strip_fill));
                paymentButton.setTextColor(getResources().getColor(R.color.colorWhite));
            }
        } else if (resultCode != Activity.RESULT_CANCELED) {
            Log.e("--calceled", "--"+data.getSerializableExtra("com.braintreepayments.api.dropin.EXTRA_ERROR"));
        }
    }


    @Override
    public void onPaymentMethodNonceCreated(PaymentMethodNonce paymentMethodNonce) {
        // The nonce and card details are read but not used further.
        paymentMethodNonce.getNonce();
        if (paymentMethodNonce instanceof CardNonce) {
            final CardNonce cardNonce = (CardNonce) paymentMethodNonce;
            cardNonce.c();
            cardNonce.f();
            cardNonce.g();
            cardNonce.h();
            cardNonce.d();
            cardNonce.e();
        }
    }

    /**
     * Turns the activity's indeterminate progress on; onError and onCancel turn it off again.
     */
    @Override
    public void onBraintreePaymentResult(BraintreePaymentResult paymentResult) {
        activity.setProgressBarIndeterminateVisibility(true);
        Log.d(getClass().getSimpleName(), "Braintree Payment Result received: " + paymentResult.getClass().getSimpleName());
    }

    /**
     * Shows the ad container for any Id; the loaded ad object itself is not touched here.
     */
    @Override
    public void onNativeAdLoaded(UnifiedNativeAd nativeAd, String Id) {
        nativeAdLayout.setVisibility(View.VISIBLE);

    }

    @Override
    public void onNativeAdsLoaded(List<UnifiedNativeAd> nativeAd, String Id) {

    }

    @Override
    public void onError(Exception error) {
        activity.setProgressBarIndeterminateVisibility(false);
        Log.d(getClass().getSimpleName(), "Error received (" + error.getClass() + "): " + error.getMessage());
        Log.d(getClass().getSimpleName(), error.toString());
        showToast("An error occurred (" + error.getClass() + "): " + error.getMessage());
    }

    /**
     * On the first failure the ad is requested again with the Id that failed, and the listener is
     * registered again. Any later failure is ignored because adNotLoaded is then false.
     */
    @Override
    public void onAdFailed(String Id) {
        if (adNotLoaded) {
            MainActivity.adManager.loadNativeAd(appContext,
                    R.layout.native_ad_layout, nativeAdFrame, Id);
            MainActivity.adManager.nativeAdCallback = this;
            adNotLoaded = false;
        }
    }

    /**
     * The nonce goes under the "nonce" extra and may be null if no drop-in result has arrived yet.
     * The button is then returned to its disabled look.
     */
    public void startCreateTransaction() {

        startActivity(new Intent(appContext, CreateTransactionActivity.class )
                .putExtra("nonce", paymentNonce));

        paymentButton.setEnabled(false);
        paymentButton.setBackground(getResources().getDrawable(R.drawable.background_button_disable));
        paymentButton.setTextColor(getResources().getColor(R.color.fontHintcolor));
        disablePayButton();
    }

    /**
     * The amount text is passed as a raw string. onClick only ensures it is not empty, so for
     * example "10.50" and "abc" are both forwarded unchanged.
     */
    public void launchDropIn() {
        startActivityForResult(new DropInRequest()
                        .amount(donateAmount.getText().toString())
                        .clientToken(clientToken)
                        .getIntent(appContext),
                REQUEST_CODE_DROP_IN);
    }

    /**
     * Turns off the progress indicator that onBraintreePaymentResult turned on and logs the
     * request code.
     */
    @Override
    public void onCancel(int requestCode) {
        activity.setProgressBarIndeterminateVisibility(false);
        Log.d(getClass().getSimpleName(), "Cancel received: " + requestCode);
    }

    /**
     * Writes "nonce" only when a nonce exists, which is why onCreateView checks containsKey before
     * reading it.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (paymentNonce != null) {
            outState.putParcelable("nonce", paymentNonce);
        }
    }

    /**
     * Handles only the two button ids. Clicks on the amount field, which also has this listener,
     * match no case and do nothing.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.create_transaction:
                startCreateTransaction();
                break;

            case R.id.btn_donate_pay:
                // An empty amount such as "" puts an error on the field and stops there; any
                // non-empty text such as "5" opens the drop-in.
                if (!donateAmount.getText().toString().isEmpty()) {
                    launchDropIn();
                } else {
                    donateAmount.setError("Amount should Not Empty.!");
                }

                break;
        }
    }
}
