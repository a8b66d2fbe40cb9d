// Stand-in in stubs/ for BigImageViewer's ProgressPieIndicator (com.github.piasy.biv, not served as the
// support library version the app needs).
package com.github.piasy.biv.indicator.progresspie;

import com.github.piasy.biv.indicator.ProgressIndicator;

public class ProgressPieIndicator implements ProgressIndicator {
}
