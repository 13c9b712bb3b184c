// Stand-in for the Braintree SDK's InvalidArgumentException, built on Exception.
package com.braintreepayments.api.exceptions;

public class InvalidArgumentException extends Exception {

    public InvalidArgumentException(String message) {
        super(message);
    }
}
