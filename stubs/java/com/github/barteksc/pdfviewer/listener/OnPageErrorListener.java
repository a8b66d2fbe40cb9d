// Stand-in in stubs/ for android-pdf-viewer's OnPageErrorListener (com.github.barteksc.pdfviewer, not served by any
// registry).
package com.github.barteksc.pdfviewer.listener;

/** Called when one page cannot be shown (the stand-in renders no pages, so never). */
public interface OnPageErrorListener {

    void onPageError(int page, Throwable t);
}
