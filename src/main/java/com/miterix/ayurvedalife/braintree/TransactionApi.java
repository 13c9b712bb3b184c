/*
 * Retrofit interface that posts a payment nonce and merchant account id as form fields and reports
 * the reply to a callback.
 */
package com.miterix.ayurvedalife.braintree;

import retrofit.Callback;
import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;

public interface TransactionApi {
    @FormUrlEncoded
    void createTransaction(@Field("nonce")
                           String nonce, @Field("merchant_account_id")
                           String merchantAccountId, Callback<TransactionResponse> callback);


}
