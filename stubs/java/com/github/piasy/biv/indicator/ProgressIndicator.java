// Stand-in in stubs/ for BigImageViewer's ProgressIndicator (com.github.piasy.biv, not served as the support
// library version the app needs).
package com.github.piasy.biv.indicator;

/** A download progress indicator for BigImageView; the stand-in view keeps it but draws no progress. */
public interface ProgressIndicator {
}
