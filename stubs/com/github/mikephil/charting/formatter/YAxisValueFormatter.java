// Stand-in for the MPAndroidChart v2 chart library, written for this app (only the members it uses).
package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.components.YAxis;

/**
 * Formats the labels of a y-axis.
 */
public interface YAxisValueFormatter {

    String getFormattedValue(float value, YAxis yAxis);
}
