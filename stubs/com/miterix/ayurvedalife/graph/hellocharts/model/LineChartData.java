// Stand-in for the hellocharts library's LineChartData (kept under the app's package), plain Java.
package com.miterix.ayurvedalife.graph.hellocharts.model;

import java.util.List;

public class LineChartData {

    private final List<Line> lines;
    private Axis axisX;
    private Axis axisY;
    private float baseValue;

    public LineChartData(List<Line> lines) {
        this.lines = lines;
    }

    /** The axis along the bottom (x). */
    public void setAxisXBottom(Axis axis) {
        this.axisX = axis;
    }

    /** The axis along the left side (y). */
    public void setAxisYLeft(Axis axis) {
        this.axisY = axis;
    }

    /** The y value a filled area would start from; these lines are not filled, so drawing ignores it. */
    public void setBaseValue(float baseValue) {
        this.baseValue = baseValue;
    }

    public List<Line> getLines() {
        return lines;
    }

    public Axis getAxisXBottom() {
        return axisX;
    }

    public Axis getAxisYLeft() {
        return axisY;
    }
}
