// Stand-in for the chart library's point shape (kept under the app's package), plain Java.
package com.miterix.ayurvedalife.graph.hellocharts.model;

public enum ValueShape {
    CIRCLE
}
