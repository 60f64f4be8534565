// Stand-in for the MPAndroidChart v2 chart library, written for this app (only the members it uses).
package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.data.Entry;

/**
 * Formats the value drawn with a bar.
 */
public interface ValueFormatter {

    String getFormattedValue(float value, Entry entry, int dataSetIndex);
}
