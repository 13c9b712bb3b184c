// Stand-in for the hellocharts library's AxisValue (kept under the app's package), plain Java.
package com.miterix.ayurvedalife.graph.hellocharts.model;

public class AxisValue {

    private final float value;
    private String label;

    public AxisValue(float value) {
        this.value = value;
    }

    public AxisValue setLabel(String label) {
        this.label = label;
        return this;
    }

    public float getValue() {
        return value;
    }

    public String getLabel() {
        return label;
    }
}
