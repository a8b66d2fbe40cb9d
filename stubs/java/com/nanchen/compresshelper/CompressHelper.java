// Stand-in in stubs/ for CompressHelper (com.nanchen.compresshelper, not served by any registry): decodes an
// image downsampled to at most 1280 px a side and writes a compressed copy into the given folder.
package com.nanchen.compresshelper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class CompressHelper {

    private static final int MAX_SIZE = 1280;
    private static final int QUALITY = 80;

    private final Bitmap.CompressFormat format;
    private final File destination;

    private CompressHelper(Builder builder) {
        this.format = builder.format;
        this.destination = builder.destination;
    }

    /**
     * Returns the compressed copy, named after the original with the format's extension, or the original
     * file when it cannot be decoded as an image. Write failures are thrown unchecked.
     */
    public File compressToFile(File file) {
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getAbsolutePath(), opts);
        opts.inSampleSize = 1;
        while (Math.max(opts.outWidth, opts.outHeight) / opts.inSampleSize > MAX_SIZE) {
            opts.inSampleSize *= 2;
        }
        opts.inJustDecodeBounds = false;
        Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath(), opts);
        if (bitmap == null) {
            return file;
        }
        String name = file.getName();
        int dot = name.lastIndexOf('.');
        String ext = format == Bitmap.CompressFormat.PNG ? ".png" : format == Bitmap.CompressFormat.JPEG ? ".jpg" : ".webp";
        File out = new File(destination, (dot > 0 ? name.substring(0, dot) : name) + ext);
        destination.mkdirs();
        try (OutputStream os = new FileOutputStream(out)) {
            bitmap.compress(format, QUALITY, os);
        } catch (IOException e) {
            throw new RuntimeException("cannot write " + out, e);
        } finally {
            bitmap.recycle();
        }
        return out;
    }

    public static class Builder {

        private Bitmap.CompressFormat format = Bitmap.CompressFormat.JPEG;
        private File destination;

        /** The copies go to the app's cache folder unless a destination folder is set. */
        public Builder(Context context) {
            this.destination = context.getCacheDir();
        }

        public Builder setCompressFormat(Bitmap.CompressFormat format) {
            this.format = format;
            return this;
        }

        public Builder setDestinationDirectoryPath(String path) {
            this.destination = new File(path);
            return this;
        }

        public CompressHelper build() {
            return new CompressHelper(this);
        }
    }
}
