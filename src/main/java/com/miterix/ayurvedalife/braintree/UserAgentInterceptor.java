/*
 * Retrofit interceptor that adds a fixed User-Agent header and asks for JSON on each request it
 * handles.
 */
package com.miterix.ayurvedalife.braintree;

import retrofit.RequestInterceptor;

public class UserAgentInterceptor implements RequestInterceptor {
    @Override
    public void intercept(RequestFacade headers) {

        headers.addHeader("User-Agent", "braintree/BrainTreeTest/1.3");
        headers.addHeader("Accept", "application/json");
    }
}
