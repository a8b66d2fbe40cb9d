// Stand-in in stubs/ for MPAndroidChart's Description (library not served by any registry).
package com.github.mikephil.charting.components;

/** The chart's description; the plain stand-in chart draws none, so showing it or not changes nothing. */
public class Description {

    public void setEnabled(boolean enabled) {
    }
}
