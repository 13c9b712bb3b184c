// Stand-in for the hellocharts library's PointValue (kept under the app's package), plain Java.
package com.miterix.ayurvedalife.graph.hellocharts.model;

public class PointValue {

    private final float x;
    private final float y;

    public PointValue(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }

    @Override
    public String toString() {
        return "(" + x + ", " + y + ")";
    }
}
