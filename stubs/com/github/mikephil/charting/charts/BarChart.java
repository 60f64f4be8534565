// Stand-in for the MPAndroidChart v2 chart library, written for this app (only the members it uses).
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.formatter.ValueFormatter;

import java.util.List;

/**
 * Bar chart view: draws one plain filled bar per entry, scaled to the largest value, with the
 * formatted value at its top. Description and axes are kept but not drawn.
 */
public class BarChart extends View {

    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private final Paint barPaint = new Paint();
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private String description;
    private boolean drawValueAboveBar = true;
    private BarData data;

    public BarChart(Context context) {
        super(context);
        init();
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        barPaint.setStyle(Paint.Style.FILL);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setColor(0xFF000000);
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12,
                getResources().getDisplayMetrics()));
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * true draws the value above the bar, false just inside its top.
     */
    public void setDrawValueAboveBar(boolean drawValueAboveBar) {
        this.drawValueAboveBar = drawValueAboveBar;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    /**
     * Sets the data to draw; call invalidate() to redraw.
     */
    public void setData(BarData data) {
        this.data = data;
    }

    /**
     * The data last set, or null.
     */
    public BarData getData() {
        return data;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        BarDataSet dataSet = (data == null) ? null : data.getDataSet();
        List<BarEntry> entries = (dataSet == null) ? null : dataSet.getEntries();
        if (entries == null || entries.isEmpty()) {
            return;
        }

        float max = 0f;
        for (BarEntry e : entries) {
            max = Math.max(max, e.getVal());
        }
        if (max <= 0f) {
            max = 1f;
        }

        // room above the highest bar for its value
        float textHeight = textPaint.getTextSize();
        float top = textHeight * 1.5f;
        float chartHeight = getHeight() - top;
        float slot = (float) getWidth() / entries.size();
        ValueFormatter formatter = dataSet.getValueFormatter();

        for (int i = 0; i < entries.size(); i++) {
            BarEntry e = entries.get(i);
            float value = Math.max(0f, e.getVal());
            float left = i * slot + slot * 0.1f;
            float right = (i + 1) * slot - slot * 0.1f;
            float barTop = top + chartHeight * (1f - value / max);
            barPaint.setColor(dataSet.getColor(i));
            canvas.drawRect(left, barTop, right, getHeight(), barPaint);

            String text = (formatter == null) ? String.valueOf(e.getVal())
                    : formatter.getFormattedValue(e.getVal(), e, 0);
            float textY = drawValueAboveBar ? barTop - textHeight * 0.25f : barTop + textHeight;
            canvas.drawText(text, (left + right) / 2f, textY, textPaint);
        }
    }
}
