// Stand-in in stubs/ for MPAndroidChart's PieEntry (library not served by any registry).
package com.github.mikephil.charting.data;

/** One slice: its value and its label. */
public class PieEntry {

    private final float value;
    private final String label;

    public PieEntry(float value, String label) {
        this.value = value;
        this.label = label;
    }

    public float getValue() {
        return value;
    }

    public String getLabel() {
        return label;
    }
}
