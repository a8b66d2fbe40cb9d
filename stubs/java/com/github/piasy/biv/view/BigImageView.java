// Stand-in in stubs/ for BigImageViewer's BigImageView (com.github.piasy.biv, not served as the support
// library version the app needs): a FrameLayout holding an ImageView that shows the image at a Uri.
package com.github.piasy.biv.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.github.piasy.biv.indicator.ProgressIndicator;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

public class BigImageView extends FrameLayout {

    private static final String TAG = "BigImageView";
    private static final int MAX_SIZE = 2048;

    private final ImageView imageView;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private Uri currentUri;
    private String currentFile;
    private ImageSaveCallback saveCallback;

    public BigImageView(Context context) {
        this(context, null);
    }

    public BigImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * http and https images are downloaded to a cache file and decoded on a background thread, then shown on
     * the main thread; file and content Uris are decoded at once. A later call replaces an earlier one.
     */
    public void showImage(final Uri uri) {
        currentUri = uri;
        currentFile = null;
        imageView.setImageDrawable(null);
        String scheme = uri.getScheme();
        if ("http".equals(scheme) || "https".equals(scheme)) {
            new Thread(() -> {
                try {
                    File file = download(uri);
                    Bitmap bitmap = decode(Uri.fromFile(file));
                    mainHandler.post(() -> show(uri, file.getPath(), bitmap));
                } catch (IOException e) {
                    Log.w(TAG, "cannot load " + uri, e);
                }
            }).start();
        } else {
            try {
                show(uri, "content".equals(scheme) ? null : uri.getPath(), decode(uri));
            } catch (IOException e) {
                Log.w(TAG, "cannot load " + uri, e);
            }
        }
    }

    private void show(Uri uri, String path, Bitmap bitmap) {
        if (!uri.equals(currentUri) || bitmap == null) {
            return;
        }
        currentFile = path;
        imageView.setImageBitmap(bitmap);
    }

    private File download(Uri uri) throws IOException {
        File file = new File(getContext().getCacheDir(), "biv_" + Integer.toHexString(uri.toString().hashCode()));
        if (file.length() > 0) {
            return file;
        }
        File part = new File(file.getPath() + ".part");
        try (InputStream in = new URL(uri.toString()).openStream(); OutputStream out = new FileOutputStream(part)) {
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
        }
        if (!part.renameTo(file)) {
            throw new IOException("cannot rename " + part);
        }
        return file;
    }

    /** Decodes a local image, halving its size until neither side is over MAX_SIZE. */
    private Bitmap decode(Uri uri) throws IOException {
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inJustDecodeBounds = true;
        try (InputStream in = getContext().getContentResolver().openInputStream(uri)) {
            BitmapFactory.decodeStream(in, null, opts);
        }
        opts.inSampleSize = 1;
        while (Math.max(opts.outWidth, opts.outHeight) / opts.inSampleSize > MAX_SIZE) {
            opts.inSampleSize *= 2;
        }
        opts.inJustDecodeBounds = false;
        try (InputStream in = getContext().getContentResolver().openInputStream(uri)) {
            return BitmapFactory.decodeStream(in, null, opts);
        }
    }

    /** The stand-in shows no download progress. */
    public void setProgressIndicator(ProgressIndicator indicator) {
    }

    /** The path of the local file of the image shown, or null (none yet, or a content Uri). */
    public String currentImageFile() {
        return currentFile;
    }

    public void setImageSaveCallback(ImageSaveCallback callback) {
        this.saveCallback = callback;
    }

    /** Inserts the current file into MediaStore's images and reports the saved uri, or the failure. */
    public void saveImageIntoGallery() {
        Throwable failure;
        if (currentFile == null) {
            failure = new IllegalStateException("no image file is shown");
        } else {
            try {
                String uri = MediaStore.Images.Media.insertImage(getContext().getContentResolver(),
                        currentFile, new File(currentFile).getName(), "");
                if (uri != null) {
                    if (saveCallback != null) {
                        saveCallback.onSuccess(uri);
                    }
                    return;
                }
                failure = new IOException("MediaStore did not take " + currentFile);
            } catch (FileNotFoundException | RuntimeException e) {
                failure = e;
            }
        }
        if (saveCallback != null) {
            saveCallback.onFail(failure);
        }
    }
}
