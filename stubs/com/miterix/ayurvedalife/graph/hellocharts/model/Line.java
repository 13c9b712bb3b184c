// Stand-in for the chart library's line (kept under the app's package), plain Java.
package com.miterix.ayurvedalife.graph.hellocharts.model;

import java.util.List;

public class Line {

    private final List<PointValue> values;
    private int color = 0xFF33B5E5;
    private ValueShape shape = ValueShape.CIRCLE;

    public Line(List<PointValue> values) {
        this.values = values;
    }

    /** Colour of the line and its points. */
    public Line a(int color) {
        this.color = color;
        return this;
    }

    public Line setShape(ValueShape shape) {
        this.shape = shape;
        return this;
    }

    public List<PointValue> getValues() {
        return values;
    }

    public int getColor() {
        return color;
    }

    public ValueShape getShape() {
        return shape;
    }
}
