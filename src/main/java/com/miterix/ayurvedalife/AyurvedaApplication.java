/*
 * Builds, on each call, a Retrofit client for the transaction API, aimed at a server address taken
 * from a system property.
 */
package com.miterix.ayurvedalife;

import android.app.Application;
import android.content.Context;

import com.miterix.ayurvedalife.braintree.TransactionApi;
import com.miterix.ayurvedalife.braintree.UserAgentInterceptor;

import retrofit.RestAdapter;

/**
 * The application; hands out the merchant server's transaction API. The server's address is the
 * setting "transaction.server.url", on this machine unless it is set.
 */
public class AyurvedaApplication extends Application {

    public static TransactionApi getApi(Context context) {
        // The property is read on every call and never cached, so a value DonateTest sets before a
        // test is used by the next getApi.
        String address = System.getProperty("transaction.server.url", "http://127.0.0.1:8766/transaction");
        return new RestAdapter.Builder().setEndpoint(address).setRequestInterceptor(new UserAgentInterceptor()).build()
                .create(TransactionApi.class);
    }
}
