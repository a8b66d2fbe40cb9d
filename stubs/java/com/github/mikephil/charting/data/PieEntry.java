// Stand-in in stubs/ for MPAndroidChart's PieEntry (library not served by any registry).
package com.github.mikephil.charting.data;

/** One slice: its value (the plain stand-in chart draws no label). */
public class PieEntry {

    private final float value;

    public PieEntry(float value, String label) {
        this.value = value;
    }

    public float getValue() {
        return value;
    }
}
