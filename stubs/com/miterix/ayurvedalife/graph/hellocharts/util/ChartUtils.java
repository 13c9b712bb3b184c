// Stand-in for the chart library's colour constants (kept under the app's package), plain Java.
package com.miterix.ayurvedalife.graph.hellocharts.util;

public class ChartUtils {

    /** Blue. */
    public static final int c = 0xFF33B5E5;
    /** Violet. */
    public static final int d = 0xFFAA66CC;
    /** Green. */
    public static final int e = 0xFF99CC00;
}
