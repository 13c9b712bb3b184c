package com.miterix.ayurvedalife.braintree;

import d.j;

public class UserAgentInterceptor implements j {
    @Override
    public void a(j.a_2 headers) {

        // Both header values are constant, whatever the request.
        headers.a("User-Agent", "braintree/BrainTreeTest/1.3");
        headers.a("Accept", "application/json");
    }
}
