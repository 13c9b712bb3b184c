/*
 * Anything that can reload its content on request through refresh().
 */
package com.miterix.ayurvedalife.ads;

public interface Refreshable {
    public void refresh();
}
