package com.galvevia.util;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Saves the file at a URL to a local file.
 */
public class Downloader {

    /**
     * Writes the body at fileURL into target and returns when it is written, so the caller can
     * open the file at once. The HTTP runs on a worker thread that is joined, so the main thread
     * does no network I/O itself. A failed download is logged, leaves the file as far as it got
     * and returns false. absolutePath and key are not needed for the download.
     */
    public static boolean DownloadFile(final String fileURL, final File target, Context context, String absolutePath, String key) {
        final boolean[] written = {false};
        Thread worker = new Thread(() -> {
            HttpURLConnection connection = null;
            try {
                connection = (HttpURLConnection) new URL(fileURL).openConnection();
                try (InputStream in = connection.getInputStream();
                     OutputStream out = new FileOutputStream(target)) {
                    byte[] buffer = new byte[8192];
                    int len;
                    while ((len = in.read(buffer)) != -1) {
                        out.write(buffer, 0, len);
                    }
                }
                written[0] = true;
            } catch (IOException e) {
                Log.e("Downloader", "Download of " + fileURL + " failed", e);
            } finally {
                if (connection != null) {
                    connection.disconnect();
                }
            }
        });
        worker.start();
        try {
            worker.join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        return written[0];
    }
}
