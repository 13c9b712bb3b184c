// Stand-in for the hellocharts library's Axis (kept under the app's package), plain Java.
package com.miterix.ayurvedalife.graph.hellocharts.model;

import java.util.ArrayList;
import java.util.List;

/** An axis with fixed labels, or, when it has none, labels at round steps. */
public class Axis {

    private final List<AxisValue> values;
    private int textColor = 0xFFCCCCCC;
    private int maxLabelChars = 4;

    public Axis() {
        this(new ArrayList<>());
    }

    public Axis(List<AxisValue> values) {
        this.values = values;
    }

    /** Colour of the labels and the axis line. */
    public Axis setTextColor(int color) {
        this.textColor = color;
        return this;
    }

    /** Longest label, in characters, that the axis keeps room for. */
    public Axis setMaxLabelChars(int chars) {
        this.maxLabelChars = chars;
        return this;
    }

    public List<AxisValue> getValues() {
        return values;
    }

    public int getTextColor() {
        return textColor;
    }

    public int getMaxLabelChars() {
        return maxLabelChars;
    }
}
