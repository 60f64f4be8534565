// Stand-in for the MPAndroidChart v2 chart library, written for this app (only the members it uses).
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.formatter.YAxisValueFormatter;

/**
 * Settings of a y-axis; this stand-in only keeps them and draws no axis.
 */
public class YAxis {

    private YAxisValueFormatter valueFormatter;
    private boolean enabled = true;

    public void setValueFormatter(YAxisValueFormatter valueFormatter) {
        this.valueFormatter = valueFormatter;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
