/*
 * Gson model of the transaction server's JSON reply, holding only its message.
 */
package com.miterix.ayurvedalife.braintree;

import com.google.gson.annotations.SerializedName;

public class TransactionResponse {

    @SerializedName("message")
    private String message;

    public String getMessage() {
        return message;
    }
}
