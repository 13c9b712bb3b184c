// Stand-in for the hellocharts library's LineChartView (kept under the app's package), built on framework classes.
package com.miterix.ayurvedalife.graph.hellocharts.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.miterix.ayurvedalife.graph.hellocharts.model.Axis;
import com.miterix.ayurvedalife.graph.hellocharts.model.AxisValue;
import com.miterix.ayurvedalife.graph.hellocharts.model.Line;
import com.miterix.ayurvedalife.graph.hellocharts.model.LineChartData;
import com.miterix.ayurvedalife.graph.hellocharts.model.PointValue;
import com.miterix.ayurvedalife.graph.hellocharts.model.Viewport;

import java.util.ArrayList;
import java.util.List;

/** Draws the lines of its data inside the current viewport, with the labels of the bottom and left axes. */
public class LineChartView extends View {

    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint pointPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;
    private LineChartData data;
    private Viewport maximumViewport;
    private Viewport currentViewport;

    /**
     * No touch zoom or scroll is set up, unlike the library's view, which is interactive by
     * default.
     */
    public LineChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = getResources().getDisplayMetrics().density;
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(3 * density);
        textPaint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
    }

    /**
     * Null leaves the chart blank here, while the library swaps in dummy data.
     */
    public void setLineChartData(LineChartData data) {
        this.data = data;
        invalidate();
    }

    /** The set maximum viewport, or else the bounds of the data's points. */
    public Viewport getMaximumViewport() {
        if (maximumViewport != null) {
            return maximumViewport;
        }
        Viewport bounds = new Viewport();
        boolean first = true;
        if (data != null) {
            for (Line line : data.getLines()) {
                for (PointValue point : line.getValues()) {
                    if (first) {
                        bounds.left = bounds.right = point.getX();
                        bounds.top = bounds.bottom = point.getY();
                        first = false;
                    }
                    bounds.left = Math.min(bounds.left, point.getX());
                    bounds.right = Math.max(bounds.right, point.getX());
                    bounds.bottom = Math.min(bounds.bottom, point.getY());
                    bounds.top = Math.max(bounds.top, point.getY());
                }
            }
        }
        return bounds;
    }

    public void setMaximumViewport(Viewport viewport) {
        maximumViewport = new Viewport(viewport);
        invalidate();
    }

    /**
     * Taken as given, without the library's clamping to the maximum viewport.
     */
    public void setCurrentViewport(Viewport viewport) {
        currentViewport = new Viewport(viewport);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (data == null) {
            return;
        }
        Viewport vp = currentViewport != null ? currentViewport : getMaximumViewport();
        float xRange = vp.right - vp.left != 0 ? vp.right - vp.left : 1;
        float yRange = vp.top - vp.bottom != 0 ? vp.top - vp.bottom : 1;
        Axis axisX = data.getAxisXBottom();
        Axis axisY = data.getAxisYLeft();
        float margin = 4 * density;
        float charWidth = textPaint.measureText("0");
        float textHeight = textPaint.getFontSpacing();

        float left = getPaddingLeft() + margin + (axisY != null ? axisY.getMaxLabelChars() * charWidth + margin : 0);
        float right = getWidth() - getPaddingRight() - margin - (axisX != null ? 2 * charWidth : 0);
        float top = getPaddingTop() + margin + textHeight / 2;
        float bottom = getHeight() - getPaddingBottom() - margin - (axisX != null ? textHeight + margin : 0);
        if (right <= left || bottom <= top) {
            return;
        }
        float width = right - left;
        float height = bottom - top;

        if (axisX != null) {
            textPaint.setColor(axisX.getTextColor());
            textPaint.setTextAlign(Paint.Align.CENTER);
            canvas.drawLine(left, bottom, right, bottom, textPaint);
            for (AxisValue value : labels(axisX, vp.left, vp.right, width / (axisX.getMaxLabelChars() * charWidth * 2))) {
                float x = left + (value.getValue() - vp.left) / xRange * width;
                canvas.drawText(value.getLabel(), x, bottom + margin + textHeight - textPaint.descent(), textPaint);
            }
        }
        if (axisY != null) {
            textPaint.setColor(axisY.getTextColor());
            textPaint.setTextAlign(Paint.Align.RIGHT);
            canvas.drawLine(left, top, left, bottom, textPaint);
            for (AxisValue value : labels(axisY, vp.bottom, vp.top, height / (textHeight * 2))) {
                float y = bottom - (value.getValue() - vp.bottom) / yRange * height;
                canvas.drawText(value.getLabel(), left - margin, y + textHeight / 2 - textPaint.descent(), textPaint);
            }
        }

        float radius = 4 * density;
        canvas.save();
        canvas.clipRect(left - radius, top - radius, right + radius, bottom + radius);
        for (Line line : data.getLines()) {
            linePaint.setColor(line.getColor());
            pointPaint.setColor(line.getColor());
            Path path = new Path();
            List<PointValue> points = line.getValues();
            for (int i = 0; i < points.size(); i++) {
                float x = left + (points.get(i).getX() - vp.left) / xRange * width;
                float y = bottom - (points.get(i).getY() - vp.bottom) / yRange * height;
                if (i == 0) {
                    path.moveTo(x, y);
                } else {
                    path.lineTo(x, y);
                }
                canvas.drawCircle(x, y, radius, pointPaint);
            }
            canvas.drawPath(path, linePaint);
        }
        canvas.restore();
    }

    /** The axis's own labels inside [min, max], or about maxCount labels at round steps when it has none. */
    private static List<AxisValue> labels(Axis axis, float min, float max, float maxCount) {
        List<AxisValue> result = new ArrayList<>();
        float epsilon = (max - min) / 1000f;
        if (!axis.getValues().isEmpty()) {
            for (AxisValue value : axis.getValues()) {
                if (value.getValue() >= min - epsilon && value.getValue() <= max + epsilon) {
                    result.add(value);
                }
            }
            return result;
        }
        if (max <= min) {
            return result;
        }
        double raw = (max - min) / Math.max(1f, maxCount);
        double magnitude = Math.pow(10, Math.floor(Math.log10(raw)));
        double step = 10 * magnitude;
        for (double m : new double[] {1, 2, 5}) {
            if (m * magnitude >= raw) {
                step = m * magnitude;
                break;
            }
        }
        for (double v = Math.ceil(min / step) * step; v <= max + epsilon; v += step) {
            String label = v == Math.rint(v) ? String.valueOf((long) Math.rint(v)) : String.format("%.1f", v);
            result.add(new AxisValue((float) v).setLabel(label));
        }
        return result;
    }
}
