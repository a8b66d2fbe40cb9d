// Stand-in in stubs/ for android-pdf-viewer's PDFView (com.github.barteksc.pdfviewer, not served by any
// registry; the real one renders through native pdfium): load() checks the file is a PDF, counts its pages
// and reports them, and the view shows one line of text with the page count instead of the pages.
package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.github.barteksc.pdfviewer.listener.OnErrorListener;
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.github.barteksc.pdfviewer.listener.OnPageErrorListener;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PDFView extends RelativeLayout {

    /** A page object; the trailing \b leaves out the "/Type /Pages" tree nodes. */
    private static final Pattern PAGE = Pattern.compile("/Type\\s*/Page\\b");

    private final TextView textView;

    public PDFView(Context context) {
        this(context, null);
    }

    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
        textView = new TextView(context);
        textView.setGravity(Gravity.CENTER);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.addRule(CENTER_IN_PARENT);
        addView(textView, lp);
    }

    public Configurator fromFile(File file) {
        return new Configurator(file);
    }

    // Swipe and double tap do nothing: the stand-in shows no pages to move between.
    public void enableSwipe(boolean enable) {
    }

    public void enableDoubletap(boolean enable) {
    }

    /** Counts the page objects of a PDF file; throws when the file is missing or not a PDF. */
    static int countPages(File file) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (InputStream in = new FileInputStream(file)) {
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) {
                bytes.write(buf, 0, n);
            }
        }
        String text = bytes.toString("ISO-8859-1");
        if (!text.startsWith("%PDF")) {
            throw new IOException("not a PDF file: " + file);
        }
        int pages = 0;
        for (Matcher m = PAGE.matcher(text); m.find(); ) {
            pages++;
        }
        return pages;
    }

    public class Configurator {

        private final File file;
        private OnLoadCompleteListener onLoad;
        private OnErrorListener onError;

        private Configurator(File file) {
            this.file = file;
        }

        /** Swipe and annotations belong to page rendering, which the stand-in does not do. */
        public Configurator enableSwipe(boolean enable) {
            return this;
        }

        public Configurator enableAnnotationRendering(boolean enable) {
            return this;
        }

        public Configurator onLoad(OnLoadCompleteListener listener) {
            this.onLoad = listener;
            return this;
        }

        public Configurator onError(OnErrorListener listener) {
            this.onError = listener;
            return this;
        }

        /** Pages are never rendered, so no page error is reported. */
        public Configurator onPageError(OnPageErrorListener listener) {
            return this;
        }

        /** Reads the file now and reports loadComplete(pages) or onError(exception). */
        public void load() {
            int pages;
            try {
                pages = countPages(file);
            } catch (IOException e) {
                textView.setText(null);
                if (onError != null) {
                    onError.onError(e);
                } else {
                    Log.e("PDFView", "cannot load " + file, e);
                }
                return;
            }
            textView.setText(file.getName() + ": " + pages + (pages == 1 ? " page" : " pages"));
            if (onLoad != null) {
                onLoad.loadComplete(pages);
            }
        }
    }
}
