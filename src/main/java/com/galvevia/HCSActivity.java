/*
 * Loads one student's house, club and sport details from the server and renders them, using the
 * student id passed in the launching intent. onCreate binds the views, starts the request through
 * getDetails, then attaches a fall-down layout animation to the detail container and the card.
 * getDetails shows a blocking progress dialog and posts the id as a multipart part. Its
 * asynchronous callback parses the JSON result: the entry whose Text is "House" fills the house
 * name and colour views, and every other entry becomes an inflated row appended to the detail
 * container.
 */
package com.galvevia;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.galvevia.util.ApiClient;
import com.galvevia.util.FileUploadService;
import com.galvevia.util.NetworkUtils;

import java.io.IOException;
import java.util.HashMap;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class HCSActivity extends AppCompatActivity {

    private Context context;
    private ProgressDialog progress;
    /**
     * houseName and houseColor are filled only from the result entry whose Text is "House";
     * houseColor shows the house through its background colour, not its text.
     */
    private TextView houseName,houseColor;

    private RecyclerView clubList,sportList;

    /**
     * Receives one inflated detailsofhcs row per non-House entry; rows are only appended, so a
     * second getDetails call would add to the rows already present.
     */
    private LinearLayout detailn;

    private CardView cardview;
    public static final String MULTIPART_FORM_DATA = "multipart/form-data";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hcs);
        context = this;

        getSupportActionBar().setTitle("House, Club, Sport");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setElevation(1f);

        detailn =  (LinearLayout)findViewById(R.id.detailn);
        houseName = (TextView)findViewById(R.id.houseName);
        houseColor = (TextView)findViewById(R.id.houseColor);
        cardview = (CardView)findViewById(R.id.cardview);

        // The launching intent must carry a STUDENT_ID extra; the response arrives asynchronously,
        // so rows are added after this method has finished.
        getDetails(getIntent().getExtras().getString("STUDENT_ID"));

        // One controller is shared by the detail container and the card so both animate with the
        // same fall-down effect.
        LayoutAnimationController controller = AnimationUtils.loadLayoutAnimation(this, R.anim.layout_animation_fall_down);

        detailn.setLayoutAnimation(controller);

        cardview.setLayoutAnimation(controller);
    }

    private void getDetails(String id) {
        // The dialog is not cancelable, so the screen stays blocked until one of the callbacks or
        // the catch block dismisses it.
        progress = new ProgressDialog(context);
        progress.setMessage("Getting data...");
        progress.setCancelable(false);
        progress.show();

        try {
            // Only failures while building the service, part or call reach the outer catch;
            // exceptions inside the enqueued callbacks happen later and are handled there.
            FileUploadService service = ApiClient.getClient().create(FileUploadService.class);

            HashMap<String, RequestBody> map = new HashMap<>();
            map.put("StudentId", NetworkUtils.createPartFromString(id));

            Call<ResponseBody> call = service.getHCSDetails(map);

            call.enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    // Only HTTP 200 bodies are parsed; any other code just closes the dialog with
                    // no message.
                    if (response.code() == 200) {
                        String data = null;
                        try {
                            data = response.body().string();

                            try {
                                JSONObject jsonObject = new JSONObject(data);
                                // The body carries its own status field, compared as the string
                                // "200"; any other value renders nothing, and the dialog is closed
                                // further down.
                                if (jsonObject.getString("status").equals("200")) {
                                    // Reading result with optString and re-parsing it accepts
                                    // either an embedded array or a string holding an array; a
                                    // missing result yields an empty string, which throws
                                    // JSONException and is caught below.
                                    JSONArray jsonArray = new JSONArray(jsonObject.optString("result"));
                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        TextView txtView1;
                                        TextView txtView2;

                                        LayoutInflater inflater = (LayoutInflater) HCSActivity.this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                                        View layout = inflater.inflate(R.layout.detailsofhcs, null);
                                        JSONObject myObj = jsonArray.getJSONObject(i);

                                        txtView1 = (TextView) layout.findViewById(R.id.header);
                                        txtView2 = (TextView) layout.findViewById(R.id.footer);
                                        // For example, {"Text":"Club","Facility":"Chess"} adds a
                                        // row with header Club and footer Chess, while an entry
                                        // with empty Text still adds a blank row and sets the
                                        // house name to "No House Selected."
                                        if (!myObj.getString("Text").equals("House")){
                                            if (!myObj.getString("Text").equals("")) {
                                                txtView1.setText(myObj.getString("Text"));
                                                txtView2.setText(myObj.getString("Facility"));
                                            }else {
                                                houseName.setText("No House Selected.");
                                            }
                                            detailn.addView(layout);
                                        }else {
                                            // For the House entry the Facility value becomes the
                                            // house name, or "-" when it is empty.
                                            if (!myObj.getString("Facility").equals("")){
                                                houseName.setText(myObj.getString("Facility"));
                                            }else {
                                                houseName.setText("-");
                                            }
                                            // Only the exact, case-sensitive values Green, Red,
                                            // Blue and Yellow change the colour view; any other
                                            // value leaves its background unchanged.
                                            if (myObj.getString("Facility").equals("Green")) {
                                                houseColor.setBackgroundColor(Color.parseColor("#00ca41"));
                                            }else if (myObj.getString("Facility").equals("Red")) {
                                                houseColor.setBackgroundColor(Color.parseColor("#ff141c"));
                                            }else if (myObj.getString("Facility").equals("Blue")) {
                                                houseColor.setBackgroundColor(Color.parseColor("#1150b3"));
                                            }else if (myObj.getString("Facility").equals("Yellow")) {
                                                houseColor.setBackgroundColor(Color.parseColor("#f0ff22"));
                                            }
                                        }
                                    }
                                    progress.dismiss();
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                progress.dismiss();
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                            progress.dismiss();
                        }
                        progress.dismiss();
                    } else {
                        progress.dismiss();
                    }
                    // This dismissal also covers a status field other than "200", which skips the
                    // dismissal inside the parsing block.
                    progress.dismiss();
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    progress.dismiss();
                    // onFailure handles transport errors such as no connection or a timeout, so
                    // the user sees a retry message.
                    Toast.makeText(context, "Unable to connect server. Please try again.", Toast.LENGTH_SHORT).show();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            progress.dismiss();
            CommonUses.showToast(this,"No Records Found");
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // The Up arrow enabled in onCreate acts like the back button.
        if (id ==android.R.id.home) {
            onBackPressed();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }
}
