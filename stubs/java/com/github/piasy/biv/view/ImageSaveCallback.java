// Stand-in in stubs/ for BigImageViewer's ImageSaveCallback (com.github.piasy.biv, not served as the support
// library version the app needs).
package com.github.piasy.biv.view;

/** The result of BigImageView.saveImageIntoGallery(). */
public interface ImageSaveCallback {

    void onSuccess(String uri);

    void onFail(Throwable t);
}
