/*
 * The scanner is launched on first creation and again from the button, and its answer arrives in
 * onActivityResult. parseAadharQr turns the QR text into a map of the card's attributes, or null
 * when the text is rejected. showAndSubmit displays the fields and, if online, posts them as
 * multipart parts. The parts go with the stored mobile number through FileUploadService, and a
 * toast reports the server's reply. No state is kept between scans besides the views; each scan
 * rebuilds the text and makes its own request.
 */
package com.galvevia;

import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Xml;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.galvevia.util.ApiClient;
import com.galvevia.util.AppConfig;
import com.galvevia.util.FileUploadService;
import com.galvevia.util.NetworkUtils;

import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Reads an Aadhaar card's QR code through the installed barcode scanner app, shows the card's
 * details and sends them to the server. The QR text is the XML element PrintLetterBarcodeData,
 * whose attributes hold the card's fields.
 */
public class ScanAadharcardActivity extends AppCompatActivity {

    /**
     * Lets onActivityResult tell the scanner's answer apart from any other result.
     */
    private static final int SCAN_REQUEST = 1;
    private static final String QR_ELEMENT = "PrintLetterBarcodeData";
    /**
     * The card's address attributes, in the order they are joined into the Address part.
     */
    private static final String[] ADDRESS_ATTRIBUTES = {"house", "street", "loc", "vtc", "po", "dist", "state"};

    private Context context;
    TextView aadharDetailsTv;
    Button scanAadharBtn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan_aadharcard);
        getSupportActionBar().setTitle("Scan Aadharcard");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        context = this;

        aadharDetailsTv = (TextView) findViewById(R.id.aadharDetailsTv);
        scanAadharBtn = (Button) findViewById(R.id.scanAadharBtn);
        scanAadharBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startScan();
            }
        });

        // savedInstanceState is null only on a fresh start, so rotating the screen does not launch
        // the scanner again.
        if (savedInstanceState == null) {
            startScan();
        }
    }

    /**
     * The scanner app answers in onActivityResult with the QR text in the extra SCAN_RESULT.
     */
    private void startScan() {
        // An implicit action that any installed app registering it can handle; if none does,
        // startActivityForResult throws ActivityNotFoundException, which is caught below.
        Intent intent = new Intent("com.google.zxing.client.android.SCAN");
        intent.putExtra("SCAN_MODE", "QR_CODE_MODE");
        try {
            startActivityForResult(intent, SCAN_REQUEST);
        } catch (ActivityNotFoundException e) {
            CommonUses.showToast(context, "No barcode scanner is installed. Please install one to scan the Aadhaar card.");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled scan, another request code or an empty intent is ignored without a message.
        if (requestCode == SCAN_REQUEST && resultCode == RESULT_OK && data != null) {
            String contents = data.getStringExtra("SCAN_RESULT");
            HashMap<String, String> card = parseAadharQr(contents);
            if (card == null) {
                CommonUses.showToast(context, "This is not an Aadhaar card QR code.");
                return;
            }
            showAndSubmit(card);
        }
    }

    /**
     * Returns the attributes of the PrintLetterBarcodeData element, or null when the text is not
     * such XML or carries no uid.
     */
    private HashMap<String, String> parseAadharQr(String contents) {
        // A result intent without SCAN_RESULT gives null and is rejected like non-card text.
        if (contents == null) {
            return null;
        }
        try {
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(new StringReader(contents));
            int event = parser.getEventType();
            // Skips START_DOCUMENT and any leading text until the first tag is reached.
            while (event != XmlPullParser.END_DOCUMENT) {
                // Only the first element counts: it has to be the card's element.
                if (event == XmlPullParser.START_TAG) {
                    if (!QR_ELEMENT.equals(parser.getName())) {
                        return null;
                    }
                    HashMap<String, String> card = new HashMap<>();
                    for (int i = 0; i < parser.getAttributeCount(); i++) {
                        // Values are trimmed, so an attribute name=" X " is stored as "X".
                        card.put(parser.getAttributeName(i), parser.getAttributeValue(i).trim());
                    }
                    // A matching element whose uid is missing or empty is still rejected.
                    return TextUtils.isEmpty(card.get("uid")) ? null : card;
                }
                event = parser.next();
            }
        } catch (Exception e) {
            // Malformed XML lands here and falls through to null.
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Missing keys become empty strings, so the details text never shows "null" and no null part
     * is sent.
     */
    private String valueOf(HashMap<String, String> card, String key) {
        String value = card.get(key);
        return value == null ? "" : value;
    }

    private void showAndSubmit(HashMap<String, String> card) {
        String aadharNo = valueOf(card, "uid");
        String name = valueOf(card, "name");
        String gender = valueOf(card, "gender");
        // Older cards print only the year of birth.
        String dob = valueOf(card, "dob").isEmpty() ? valueOf(card, "yob") : valueOf(card, "dob");
        List<String> addressParts = new ArrayList<>();
        for (String key : ADDRESS_ATTRIBUTES) {
            // Empty parts are dropped, so house "12", no street and vtc "Town" join to "12, Town"
            // with no doubled commas.
            if (!valueOf(card, key).isEmpty()) {
                addressParts.add(valueOf(card, key));
            }
        }
        String address = TextUtils.join(", ", addressParts);
        String pinCode = valueOf(card, "pc");

        // The care-of value is only displayed; it is not among the submitted parts.
        aadharDetailsTv.setText("Aadhaar No : " + aadharNo
                + "\nName : " + name
                + "\nGender : " + gender
                + "\nDate of Birth : " + dob
                + "\nCare of : " + valueOf(card, "co")
                + "\nAddress : " + address
                + "\nPin Code : " + pinCode);

        // Offline, the details stay on screen but nothing is submitted.
        if (!new ConnectionDetector(context).isConnectingToInternet()) {
            Toast.makeText(context, "No internet connection. Please check your internet connection.", Toast.LENGTH_SHORT).show();
            return;
        }

        final ProgressDialog progress = new ProgressDialog(this);
        progress.setMessage("Submit Details...");
        progress.setCancelable(false);
        progress.show();

        // If the preference is absent, the literal default string "USER_MOBILENO" is sent as
        // FMobNo.
        String mobileNo = new PreferenceHelper(context, "VidyaMandirSP").LoadStringPref("USER_MOBILENO", "USER_MOBILENO");

        HashMap<String, RequestBody> map = new HashMap<>();
        // The map keys are the multipart part names the server receives.
        map.put("AdharCardNo", NetworkUtils.createPartFromString(aadharNo));
        map.put("Name", NetworkUtils.createPartFromString(name));
        map.put("Gender", NetworkUtils.createPartFromString(gender));
        map.put("DOB", NetworkUtils.createPartFromString(dob));
        map.put("Address", NetworkUtils.createPartFromString(address));
        map.put("PinCode", NetworkUtils.createPartFromString(pinCode));
        map.put("FMobNo", NetworkUtils.createPartFromString(mobileNo));

        FileUploadService service = ApiClient.getClient().create(FileUploadService.class);
        Call<ResponseBody> call = service.insertQRDetail(map);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                progress.dismiss();
                // Other HTTP codes end with the dialog dismissed and no message.
                if (response.code() == 200) {
                    try {
                        JSONObject jsonObject = new JSONObject(response.body().string());
                        String status = jsonObject.optString("status");
                        // Turns the escape text u0027 and u0026 left in the message into an
                        // apostrophe and an ampersand.
                        String message = jsonObject.optString("message").replace("u0027", "'").replace("u0026", "&");
                        // "209": the server already holds this Aadhaar number.
                        if (status.equals("209")) {
                            CommonUses.showToast(context, AppConfig.AADHARCARDNUMBER_VALIDATION_MESAGE);
                        } else {
                            CommonUses.showToast(context, message);
                        }
                    } catch (Exception e) {
                        // A body that cannot be read or parsed as JSON ends here without a toast.
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                progress.dismiss();
                // Every transport failure gets the same message, whatever its cause.
                Toast.makeText(context, "Unable to connect server. Please try again.", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The action bar's up arrow behaves like the back button.
        if (item.getItemId() == android.R.id.home) {
            // Finishes this screen the same way as the hardware back button.
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
