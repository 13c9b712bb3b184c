// Stand-in for the hellocharts library's ChartUtils colour constants (kept under the app's package), plain Java.
package com.miterix.ayurvedalife.graph.hellocharts.util;

public class ChartUtils {

    public static final int COLOR_BLUE = 0xFF33B5E5;
    public static final int COLOR_VIOLET = 0xFFAA66CC;
    public static final int COLOR_GREEN = 0xFF99CC00;
}
