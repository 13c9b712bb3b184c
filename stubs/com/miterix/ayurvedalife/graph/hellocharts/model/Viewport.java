// Stand-in for the chart library's viewport (kept under the app's package), plain Java.
package com.miterix.ayurvedalife.graph.hellocharts.model;

/** The visible value range: a left, b top, c right, d bottom. */
public class Viewport {

    public float a;
    public float b;
    public float c;
    public float d;

    public Viewport() {
    }

    public Viewport(Viewport other) {
        a = other.a;
        b = other.b;
        c = other.c;
        d = other.d;
    }
}
