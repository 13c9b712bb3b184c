// Stand-in for the Facebook audience SDK's Ad.
package com.facebook.ads;

/**
 * Empty, while the SDK's Ad declares methods such as destroy().
 */
public interface Ad {
}
