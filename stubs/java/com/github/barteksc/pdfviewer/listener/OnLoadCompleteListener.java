// Stand-in in stubs/ for android-pdf-viewer's OnLoadCompleteListener (com.github.barteksc.pdfviewer, not served by any
// registry).
package com.github.barteksc.pdfviewer.listener;

/** Called with the number of pages once the file has been read. */
public interface OnLoadCompleteListener {

    void loadComplete(int nbPages);
}
