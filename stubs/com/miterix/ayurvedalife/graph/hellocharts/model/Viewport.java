// Stand-in for the hellocharts library's Viewport (kept under the app's package), plain Java.
package com.miterix.ayurvedalife.graph.hellocharts.model;

/** The visible value range. */
public class Viewport {

    public float left;
    public float top;
    public float right;
    public float bottom;

    public Viewport() {
    }

    public Viewport(Viewport other) {
        left = other.left;
        top = other.top;
        right = other.right;
        bottom = other.bottom;
    }
}
