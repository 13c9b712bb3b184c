// Stand-in for one kind of the payment SDK's payment result (obfuscated build name); never made.
package com.braintreepayments.api.c;

public abstract class r extends h {
}
