// Stand-in for the hellocharts library's ValueShape (kept under the app's package), plain Java.
package com.miterix.ayurvedalife.graph.hellocharts.model;

/**
 * Only CIRCLE; the library also has SQUARE and DIAMOND.
 */
public enum ValueShape {
    CIRCLE
}
