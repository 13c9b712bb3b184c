package com.miterix.ayurvedalife.braintree;

import d.e.e;
import d.e.g;

/**
 * Returns nothing, so results reach the caller only through the callback.
 */
public interface TransactionApi {
    @g
    void createTransaction(@e(a = "nonce")
                           String nonce, @e(a = "merchant_account_id")
                           String merchantAccountId, d.a_2<TransactionResponse> callback);


}
