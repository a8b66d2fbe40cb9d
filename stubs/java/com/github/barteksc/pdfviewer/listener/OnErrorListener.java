// Stand-in in stubs/ for android-pdf-viewer's OnErrorListener (com.github.barteksc.pdfviewer, not served by any
// registry).
package com.github.barteksc.pdfviewer.listener;

/** Called when the file is missing, unreadable or not a PDF. */
public interface OnErrorListener {

    void onError(Throwable t);
}
