// Stand-in in stubs/ for Sequent's Animation (com.fujiyuu75.sequent, not served by any registry).
package com.fujiyuu75.sequent;

/** The entrance animations Sequent can run; FADE_IN_UP fades a view in while it rises into place. */
public enum Animation {
    FADE_IN_UP
}
