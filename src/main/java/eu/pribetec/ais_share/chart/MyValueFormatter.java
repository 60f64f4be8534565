package eu.pribetec.ais_share.chart;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.ValueFormatter;

/**
 * Shows a bar value (a frame count) as a whole number, e.g. 12.0f as "12".
 */
public class MyValueFormatter implements ValueFormatter {

    @Override
    public String getFormattedValue(float value, Entry entry, int dataSetIndex) {
        return String.valueOf(Math.round(value));
    }
}
