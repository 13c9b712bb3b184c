/*
 * Tests that run the donate fragment against a local HTTP MerchantServer and DropInActivity, whose
 * answer is set through setTestNonce. Each test starts a server and points the
 * transaction.server.url property that getApi reads at it. tearDown undoes both and also clears
 * the test nonce. Helpers click through the fragment, replay the drop-in result into MainActivity,
 * and run CreateTransactionActivity until its status shows.
 */
package com.miterix.ayurvedalife;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.braintreepayments.api.models.PaymentMethodNonce;
import com.braintreepayments.api.dropin.DropInActivity;
import com.miterix.ayurvedalife.braintree.CreateTransactionActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import server.MerchantServer;

import static com.miterix.ayurvedalife.AppTestSupport.app;
import static com.miterix.ayurvedalife.AppTestSupport.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The donate screen, the drop-in stand-in and the transaction sent to the merchant
 * server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class DonateTest {
    private MerchantServer server;
    private MainActivity activity;
    private Fragment donate;

    @Before
    public void setUp() throws Exception {
        // Built with port 0; pointAt reads back the port in use through getPort.
        server = new MerchantServer(0);
        pointAt("/transaction");
    }

    @After
    public void tearDown() {
        server.stop();
        // Without clearing, a later test would still reach this stopped server instead of getApi's
        // default.
        System.clearProperty("transaction.server.url");
        // The nonce is set on the class, so it is reset here or it would carry into later tests.
        DropInActivity.setTestNonce(null);
    }

    private void pointAt(String path) {
        System.setProperty("transaction.server.url", "http://127.0.0.1:" + server.getPort() + path);
    }

    private View openDonate() {
        activity = AppTestSupport.launchHome();
        // Position 7 opens the donate screen, which is found below by its tag.
        activity.showFragment(7);
        ShadowLooper.idleMainLooper();
        donate = activity.getFragmentManager().findFragmentByTag("DonateFragment");
        return donate.getView();
    }

    /** Types the amount, presses donate, runs the drop-in screen it starts and hands back its answer. */
    private void donate(View view, String amount) {
        ((EditText) view.findViewById(R.id.edittext_donate_amount)).setText(amount);
        view.findViewById(R.id.btn_donate_pay).performClick();
        Intent request = startedDropIn();
        // Creating it is enough for DropInActivity to set its result, which receiveResult then
        // delivers to MainActivity.
        DropInActivity dropIn = Robolectric.buildActivity(DropInActivity.class, request).create().get();
        shadowOf(activity).receiveResult(request, shadowOf(dropIn).getResultCode(), shadowOf(dropIn).getResultIntent());
    }

    /** The drop-in screen that the donate button started, or null. */
    private Intent startedDropIn() {
        ShadowActivity.IntentForResult started;
        do {
            started = shadowOf(activity).getNextStartedActivityForResult();
        } while (started != null && started.requestCode == -1);
        return started == null ? null : started.intent;
    }

    /** The transaction screen that the pay button started. */
    private Intent startedTransaction() {
        Intent intent;
        do {
            intent = shadowOf(activity).getNextStartedActivity();
        } while (!intent.getComponent().getClassName().equals(CreateTransactionActivity.class.getName()));
        return intent;
    }

    /** Runs the transaction screen until it shows the outcome; returns its status and message. */
    private static String runTransaction(Intent intent) throws Exception {
        Activity screen = Robolectric.buildActivity(CreateTransactionActivity.class, intent).setup().get();
        TextView status = screen.findViewById(R.id.transaction_status);
        // The HTTP answer comes back on a worker thread, so the looper is polled until the status
        // view appears.
        idleUntil(() -> status.getVisibility() == View.VISIBLE);
        return status.getText() + " / " + ((TextView) screen.findViewById(R.id.transaction_message)).getText();
    }

    private static Intent transaction(String nonce) {
        // Builds the transaction intent directly, bypassing the donate screen.
        return new Intent(app(), CreateTransactionActivity.class).putExtra("nonce", new PaymentMethodNonce(nonce));
    }

    @Test
    public void emptyAmountIsRefusedAndTheDropInAnswersUnpaid() {
        View view = openDonate();
        EditText amount = view.findViewById(R.id.edittext_donate_amount);
        view.findViewById(R.id.btn_donate_pay).performClick();
        assertEquals("Amount should Not Empty.!", amount.getError().toString());
        // An empty amount is stopped before any drop-in starts.
        assertNull(startedDropIn());

        // With no test nonce set, the drop-in answers without one and pay stays off.
        donate(view, "5");
        assertFalse(view.findViewById(R.id.create_transaction).isEnabled());
    }

    @Test
    public void nonceFromTheDropInIsSentToTheMerchantServerWhichAnswersUnpaid() throws Exception {
        DropInActivity.setTestNonce("nonce-1");
        View view = openDonate();
        donate(view, "5");
        Button pay = view.findViewById(R.id.create_transaction);
        assertTrue(pay.isEnabled());

        pay.performClick();
        // Pay disables itself at once, before the transaction screen reports.
        assertFalse(pay.isEnabled());
        // The server declines every nonce, so even a nonce that was sent ends in Transaction
        // failed.
        assertEquals("Transaction failed / declined: no payment is taken for nonce nonce-1", runTransaction(startedTransaction()));
    }

    @Test
    public void errorStatusFromTheServerEndsOnTransactionFailedWithStatusAndBody() throws Exception {
        // An unknown path makes the server answer 404, and the screen shows both the code and the
        // body.
        pointAt("/nowhere");
        String shown = runTransaction(transaction("nonce-1"));
        assertTrue(shown, shown.startsWith("Transaction failed / Unable to create a transaction. Response Code: 404 Response body: "));
        assertTrue(shown, shown.contains("Not Found"));
    }

    @Test
    public void anErrorFromTheDropInLeavesPayDisabled() {
        View view = openDonate();
        // RESULT_FIRST_USER with an error extra is the drop-in's error answer; it must not enable
        // pay.
        donate.onActivityResult(1, Activity.RESULT_FIRST_USER,
                new Intent().putExtra("com.braintreepayments.api.dropin.EXTRA_ERROR", new Exception("declined")));
        assertFalse(view.findViewById(R.id.create_transaction).isEnabled());
    }

    @Test
    public void transactionCompletesOnlyForACreatedMessageAndReportsAnEmptyOne() throws Exception {
        server.setMessage("created: transaction 1");
        assertEquals("Transaction complete / created: transaction 1", runTransaction(transaction("nonce-1")));
        // An empty message is treated as malformed rather than as a success.
        server.setMessage("");
        assertEquals("Transaction failed / Server response was empty or malformed", runTransaction(transaction("nonce-1")));
    }
}
