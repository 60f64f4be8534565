// Stand-in for the MPAndroidChart v2 chart library, written for this app (only the members it uses).
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.formatter.ValueFormatter;

import java.util.List;

/**
 * The bars of a chart with their colours and value formatter.
 */
public class BarDataSet {

    private final List<BarEntry> entries;
    private ValueFormatter valueFormatter;
    private int[] colors;

    /**
     * The label is accepted but not drawn by this stand-in.
     */
    public BarDataSet(List<BarEntry> entries, String label) {
        this.entries = entries;
    }

    public List<BarEntry> getEntries() {
        return entries;
    }

    public void setValueFormatter(ValueFormatter valueFormatter) {
        this.valueFormatter = valueFormatter;
    }

    /**
     * May be null when none was set.
     */
    public ValueFormatter getValueFormatter() {
        return valueFormatter;
    }

    public void setColors(int[] colors) {
        this.colors = colors;
    }

    /**
     * Colour of the bar at index, cycling through the colours; black when none were set.
     */
    public int getColor(int index) {
        if (colors == null || colors.length == 0) {
            return 0xFF000000;
        }
        return colors[index % colors.length];
    }
}
