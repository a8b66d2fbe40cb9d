// Stand-in in stubs/ for MPAndroidChart's Description (library not served by any registry).
package com.github.mikephil.charting.components;

/** Whether the chart's description is shown; the plain stand-in chart draws no description. */
public class Description {

    private boolean enabled = true;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
