// Stand-in for the hellocharts library's Line (kept under the app's package), plain Java.
package com.miterix.ayurvedalife.graph.hellocharts.model;

import java.util.List;

public class Line {

    private final List<PointValue> values;
    private int color = 0xFF33B5E5;

    public Line(List<PointValue> values) {
        this.values = values;
    }

    /** Colour of the line and its points. */
    public Line setColor(int color) {
        this.color = color;
        return this;
    }

    /** Points are drawn as circles, the one shape there is. */
    public Line setShape(ValueShape shape) {
        return this;
    }

    public List<PointValue> getValues() {
        return values;
    }

    public int getColor() {
        return color;
    }
}
