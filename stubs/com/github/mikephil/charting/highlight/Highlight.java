// Stand-in for the MPAndroidChart v2 chart library, written for this app (only the members it uses).
package com.github.mikephil.charting.highlight;

/**
 * A selected value; carries nothing in this stand-in.
 */
public class Highlight {
}
