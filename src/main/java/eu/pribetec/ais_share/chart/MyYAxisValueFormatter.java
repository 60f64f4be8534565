package eu.pribetec.ais_share.chart;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.formatter.YAxisValueFormatter;

/**
 * Shows a y-axis label (a frame count) as a whole number, e.g. 12.0f as "12".
 */
public class MyYAxisValueFormatter implements YAxisValueFormatter {

    @Override
    public String getFormattedValue(float value, YAxis yAxis) {
        return String.valueOf(Math.round(value));
    }
}
