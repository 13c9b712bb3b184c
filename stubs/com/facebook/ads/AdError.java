// Stand-in for the Facebook audience SDK's AdError.
package com.facebook.ads;

/**
 * No error code or message here, unlike the SDK's AdError.
 */
public class AdError {
}
