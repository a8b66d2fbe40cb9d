// Stand-in in stubs/ for MPAndroidChart's PercentFormatter (library not served by any registry).
package com.github.mikephil.charting.formatter;

/** Marks values as percentages; the plain stand-in chart draws no value texts. */
public class PercentFormatter {
}
