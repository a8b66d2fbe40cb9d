/*
 * Shows a PDF passed in by link. On creation it reads a link, a month label and a key from the
 * intent extras and sets the action bar title to the month. If the phone-state and storage
 * permissions are held and the key is "view", it prepares a file under external storage, hands it
 * to Downloader and loads it into the PDFView. Without those permissions it requests them and
 * recreates itself once all are granted, which reruns the same steps. Home in the action bar acts
 * as back.
 */
package com.galvevia;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.galvevia.util.Downloader;
import com.galvevia.util.PrefManager;
import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.listener.OnErrorListener;
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.github.barteksc.pdfviewer.listener.OnPageErrorListener;

import java.io.File;
import java.io.IOException;

import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.READ_PHONE_STATE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;

public class PdfViewActivity extends AppCompatActivity {

    PDFView pdfView;
    WebView webView;
    /**
     * Holds the launching intent's extras. It is null when the activity was started without
     * extras, and then onCreate sets up nothing.
     */
    Bundle bundle = null;
    PrefManager prefManager;
    ImageView imgBackToolBar;
    TextView lblTootBarTiltle;
    Toolbar toolbar;

    private String TAG = PdfViewActivity.class.getSimpleName();
    private int result;
    /**
     * Request code passed to requestPermissions and matched in onRequestPermissionsResult. The two
     * uses must stay equal for the recreate step to run.
     */
    private int PERMISSION_REQUEST_CODE = 111;
    private static final int CODE_WRITE_SETTINGS_PERMISSION = 1234;
    private boolean permission;

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pdf_view);

        prefManager = new PrefManager(this);
        pdfView = (PDFView) findViewById(R.id.pdfView);
        webView = (WebView) findViewById(R.id.webViewPDf);

        bundle = getIntent().getExtras();
        if (bundle != null) {
            String pdfLink = bundle.getString("PdfLink");
            String pdfMonth = bundle.getString("PdfMonth");
            getSupportActionBar().setTitle(pdfMonth);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setElevation(0);

            // All three permissions must be granted before any file work. Otherwise only the
            // request is made, and onRequestPermissionsResult runs this again once they are.
            if (checkPermission()) {
                // Only the key "view" leads to a download, and any other key does no file work.
                if (bundle.getString("Key").equals("view")) {
                    String moduleStoragePath = Environment.getExternalStorageDirectory().toString();
                    // Files go in a "pdf" folder at the external storage root. mkdir returning
                    // false when the folder already exists is ignored.
                    File createFile = new File(moduleStoragePath, "pdf");
                    createFile.mkdir();

                    // The name is built from the month, so a month of "March" gives "Result of
                    // March.pdf". viewPDF later rebuilds the same path from this name.
                    String fileName = "Result of " + pdfMonth + ".pdf";
                    File file = new File(createFile, fileName);

                    // Both branches leave an empty file at this path before the download. An
                    // existing copy is deleted and recreated, so an earlier download for the same
                    // month is replaced.
                    if (file.exists()) {
                        file.delete();
                        try {
                            file.createNewFile();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        // Downloader receives the file, its absolute path and the "view" mode, and
                        // viewPDF is called right after it returns.
                        Downloader.DownloadFile(pdfLink, file, this, file.getAbsolutePath(), "view");
                        viewPDF(fileName);
                    } else {
                        try {
                            file.createNewFile();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        Downloader.DownloadFile(pdfLink, file, this, file.getAbsolutePath(), "view");
                        viewPDF(fileName);
                    }
                }
            } else {
                requestPermission();
            }
        }
    }

    /**
     * Loads external storage + "/pdf/" + pdfPath into the PDFView, which is the path onCreate
     * writes to. For example, "Result of March.pdf" becomes <storage>/pdf/Result of March.pdf.
     * Load errors are logged and shown as a toast, while page errors are only logged.
     */
    public void viewPDF(String pdfPath) {
        File sdCard = Environment.getExternalStorageDirectory();
        File file = new File(sdCard + "/pdf/" + pdfPath);

        pdfView.fromFile(file).enableSwipe(true).enableAnnotationRendering(true).onLoad(new OnLoadCompleteListener() {
            @Override
            public void loadComplete(int nbPages) {

            }
        }).onError(new OnErrorListener() {
            @Override
            public void onError(Throwable t) {
                Log.e(TAG, "onError: " + t.getLocalizedMessage());
                Toast.makeText(PdfViewActivity.this, "Error --> " + t.getLocalizedMessage(), Toast.LENGTH_SHORT).show();

            }
        }).onPageError(new OnPageErrorListener() {
            @Override
            public void onPageError(int page, Throwable t) {
                Log.e(TAG, "onError: " + t.getLocalizedMessage());
            }
        }).load();

        pdfView.enableDoubletap(true);
        pdfView.enableSwipe(true);
    }

    /**
     * Opens the same storage path in another app through an ACTION_VIEW intent that carries a file
     * URI and the PDF MIME type.
     */
    public void showPdf(String path) {
        File sdCard = Environment.getExternalStorageDirectory();
        File file = new File(sdCard + "/pdf/" + path);

        PackageManager pm = getPackageManager();
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setType("application/pdf");
        pm.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);

        Intent in = new Intent();
        in.setAction(Intent.ACTION_VIEW);
        in.setDataAndType(Uri.fromFile(file), "application/pdf");
        startActivity(in);
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Returns true only when the phone-state, write-storage and read-storage permissions are all
     * granted. The phone-state result is kept in the result field.
     */
    private boolean checkPermission() {

        result = ContextCompat.checkSelfPermission(this, READ_PHONE_STATE);
        int result1 = ContextCompat.checkSelfPermission(this, WRITE_EXTERNAL_STORAGE);
        int result2 = ContextCompat.checkSelfPermission(this, READ_EXTERNAL_STORAGE);

        return result == PackageManager.PERMISSION_GRANTED &&
                result1 == PackageManager.PERMISSION_GRANTED &&
                result2 == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Asks for all three permissions together under PERMISSION_REQUEST_CODE, and the answer
     * arrives in onRequestPermissionsResult.
     */
    private void requestPermission() {

        try {
            ActivityCompat.requestPermissions(this, new String[]{READ_PHONE_STATE, WRITE_EXTERNAL_STORAGE, READ_EXTERNAL_STORAGE}, PERMISSION_REQUEST_CODE);
        } catch (Exception e) {
            Toast.makeText(this, "", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // recreate rebuilds the activity with the same intent, so onCreate reads the extras again
        // and now passes the permission check. If any permission is refused, nothing further
        // happens.
        if (requestCode == PERMISSION_REQUEST_CODE && checkPermission()) {
            recreate();
        }
    }

    /**
     * Click listener that closes this activity.
     */
    private View.OnClickListener listenerBack = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            finish();
        }
    };
}
