// Stand-in for the MPAndroidChart v2 chart library, written for this app (only the members it uses).
package com.github.mikephil.charting.utils;

/**
 * Predefined chart colours (ARGB).
 */
public class ColorTemplate {

    /** Five distinct opaque colours. */
    public static final int[] COLORFUL_COLORS = {
            0xFFD32F2F, 0xFF1976D2, 0xFF388E3C, 0xFFFBC02D, 0xFF7B1FA2
    };

    private ColorTemplate() {
    }
}
