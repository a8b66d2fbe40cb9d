/*
 * Shows one student's transport details in a form of text fields. onCreate reads the student ID
 * from the launching intent, binds each field and its matching row layout, then calls
 * getComentList. getComentList posts the ID to the server; on a "200" status it copies each value
 * of the first result object into its field, hides the row when the value is empty, and picks an
 * icon from the transport type. A "209" status replaces the form with a no-record message. The
 * pending call and the progress dialog are kept in fields so onDestroy can cancel the call and
 * dismiss the dialog if the screen closes first, and the failure callback ignores that
 * cancellation.
 */
package com.galvevia;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.galvevia.util.ApiClient;
import com.galvevia.util.FileUploadService;
import com.galvevia.util.NetworkUtils;

import java.util.HashMap;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Each instance sends a single request, from onCreate, and writes the reply straight into views it
 * bound beforehand, so the callbacks depend on every field below being set first.
 */
public class TransportDetailsViewPage extends AppCompatActivity {
    /**
     * Intent extra key under which the caller must put the student ID as a String. A launching
     * intent with no extras at all makes getExtras return null, so onCreate fails at the getString
     * call.
     */
    public static final String STUDENT_ID = "STUDENT_ID";
    /**
     * Set to the activity itself in onCreate and used for the connectivity check, the dialogs and
     * the toasts, including inside the network callbacks.
     */
    public Context context;
    /**
     * Value fields filled from the response. Each one has a same-named layout ending in LN that is
     * hidden instead when its value comes back empty. Names ending in 1 take the response keys
     * ending in 1.
     */
    private EditText transportType, privateDriverName, privateDriverContactNo, privateDriverLeavingAddress, privateDriverLicenseNo,
            privateDriverVehicleName, privateDriverVehicleNo, privateDriverVehicleType, remarks, routeNo, routeName,
            stand, pickUpTime, dropTime, driverName, driverName1, driverMobileNo, driverMobileNo1, driverAddress, driverAddress1,
            licenceNo, licenceNo1, schoolBusRemark, busNo, busRegiNo;
    /**
     * Made visible only when the server answers with status "209".
     */
    private TextView norecordTV;
    /**
     * Gets a drawable for four exact transport type strings and is hidden for any other type.
     */
    private ImageView typeImage;
    /**
     * Read once in onCreate and sent as the StudentID form part.
     */
    private String studentId;
    /**
     * Row layouts, one per value field. Hiding a row with GONE also removes its space from the
     * form.
     */
    private LinearLayout transportTypeLN, privateDriverNameLN, privateDriverContactNoLN, privateDriverLeavingAddressLN,
            privateDriverLicenseNoLN, privateDriverVehicleNameLN, privateDriverVehicleNoLN, privateDriverVehicleTypeLN,
            remarksLN, routeNoLN, routeNameLN, standLN, pickUpTimeLN, dropTimeLN, driverNameLN, driverName1LN,
            driverMobileNoLN, driverMobileNo1LN, driverAddressLN, driverAddress1LN, licenceNoLN, licenceNo1LN,
            schoolBusRemarkLN, busNoLN, busRegiNoLN;

    /**
     * Hidden as a whole, rows included, when the status is "209".
     */
    private ScrollView scrollLN;
    /**
     * The same object as finalProgress in getComentList, kept so onDestroy can dismiss it if the
     * activity ends while the request is running. It stays null when no request was started.
     */
    private ProgressDialog progressDialog;
    /**
     * Kept so onDestroy can cancel a request that has not yet answered.
     */
    private Call<ResponseBody> transportCall;

    /**
     * Runs once per activity instance, and the fetch starts only from here, so a configuration
     * change that recreates the activity sends the request again.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before every findViewById below, which search this layout; called earlier they
        // would return null.
        setContentView(R.layout.activity_transport_details_view_page);

        this.context = this;
        Bundle bundle = getIntent().getExtras();
        studentId = bundle.getString(STUDENT_ID);

        // getSupportActionBar returns null when the activity's theme has no action bar, so these
        // three calls need a theme that supplies one. The Up arrow enabled next sends its clicks
        // to onOptionsItemSelected as android.R.id.home.
        getSupportActionBar().setTitle("Transportation Detail's");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setElevation(0);

        // Each cast must match the view type declared for that id in the layout, or it throws
        // ClassCastException here.
        transportType = (EditText) findViewById(R.id.transportType);
        privateDriverName = (EditText) findViewById(R.id.privateDriverName);
        privateDriverContactNo = (EditText) findViewById(R.id.privateDriverContactNo);
        privateDriverLeavingAddress = (EditText) findViewById(R.id.privateDriverLeavingAddress);
        privateDriverLicenseNo = (EditText) findViewById(R.id.privateDriverLicenseNo);
        privateDriverVehicleName = (EditText) findViewById(R.id.privateDriverVehicleName);
        privateDriverVehicleNo = (EditText) findViewById(R.id.privateDriverVehicleNo);
        privateDriverVehicleType = (EditText) findViewById(R.id.privateDriverVehicleType);
        remarks = (EditText) findViewById(R.id.remarks);
        routeNo = (EditText) findViewById(R.id.routeNo);
        routeName = (EditText) findViewById(R.id.routeName);
        stand = (EditText) findViewById(R.id.stand);
        pickUpTime = (EditText) findViewById(R.id.pickUpTime);
        dropTime = (EditText) findViewById(R.id.dropTime);
        driverName = (EditText) findViewById(R.id.driverName);
        driverName1 = (EditText) findViewById(R.id.driverName1);
        driverMobileNo = (EditText) findViewById(R.id.driverMobileNo);
        driverMobileNo1 = (EditText) findViewById(R.id.driverMobileNo1);
        driverAddress = (EditText) findViewById(R.id.driverAddress);
        driverAddress1 = (EditText) findViewById(R.id.driverAddress1);
        licenceNo = (EditText) findViewById(R.id.licenceNo);
        licenceNo1 = (EditText) findViewById(R.id.licenceNo1);
        schoolBusRemark = (EditText) findViewById(R.id.schoolBusRemark);
        busNo = (EditText) findViewById(R.id.busNo);
        busRegiNo = (EditText) findViewById(R.id.busRegiNo);
        typeImage=(ImageView)findViewById(R.id.typeImage);

        // Each row bound here is the one hidden when its matching value comes back empty.
        transportTypeLN = (LinearLayout) findViewById(R.id.transportTypeLN);
        privateDriverNameLN = (LinearLayout) findViewById(R.id.privateDriverNameLN);
        privateDriverContactNoLN = (LinearLayout) findViewById(R.id.privateDriverContactNoLN);
        privateDriverLeavingAddressLN = (LinearLayout) findViewById(R.id.privateDriverLeavingAddressLN);
        privateDriverLicenseNoLN = (LinearLayout) findViewById(R.id.privateDriverLicenseNoLN);
        privateDriverVehicleNameLN = (LinearLayout) findViewById(R.id.privateDriverVehicleNameLN);
        privateDriverVehicleNoLN = (LinearLayout) findViewById(R.id.privateDriverVehicleNoLN);
        privateDriverVehicleTypeLN = (LinearLayout) findViewById(R.id.privateDriverVehicleTypeLN);
        remarksLN = (LinearLayout) findViewById(R.id.remarksLN);
        routeNoLN = (LinearLayout) findViewById(R.id.routeNoLN);
        routeNameLN = (LinearLayout) findViewById(R.id.routeNameLN);
        standLN = (LinearLayout) findViewById(R.id.standLN);
        pickUpTimeLN = (LinearLayout) findViewById(R.id.pickUpTimeLN);
        dropTimeLN = (LinearLayout) findViewById(R.id.dropTimeLN);
        driverNameLN = (LinearLayout) findViewById(R.id.driverNameLN);
        driverName1LN = (LinearLayout) findViewById(R.id.driverName1LN);
        driverMobileNoLN = (LinearLayout) findViewById(R.id.driverMobileNoLN);
        driverMobileNo1LN = (LinearLayout) findViewById(R.id.driverMobileNo1LN);
        driverAddressLN = (LinearLayout) findViewById(R.id.driverAddressLN);
        driverAddress1LN = (LinearLayout) findViewById(R.id.driverAddress1LN);
        licenceNoLN = (LinearLayout) findViewById(R.id.licenceNoLN);
        licenceNo1LN = (LinearLayout) findViewById(R.id.licenceNo1LN);
        schoolBusRemarkLN = (LinearLayout) findViewById(R.id.schoolBusRemarkLN);
        busNoLN = (LinearLayout) findViewById(R.id.busNoLN);
        busRegiNoLN = (LinearLayout) findViewById(R.id.busRegiNoLN);

        scrollLN = (ScrollView) findViewById(R.id.scrollLN);
        norecordTV = (TextView) findViewById(R.id.norecordTV);

        // Called only after every view is bound, because the callbacks write into these fields.
        getComentList();
    }

    /* Fetches the student's transport details from the server and fills the form; empty fields are hidden */
    private void getComentList() {

        try {
            // Without a connection, the method shows a toast and returns without creating a dialog
            // or a call, so transportCall and progressDialog stay null for onDestroy.
            if(new ConnectionDetector(context).isConnectingToInternet()){
                final ProgressDialog progress=new ProgressDialog(context);
                // Declared final so the anonymous callback can capture it. The same object is
                // stored in progressDialog for onDestroy.
                final ProgressDialog finalProgress = new ProgressDialog(context);
                finalProgress.setMessage("Getting Details");
                // The user cannot cancel the dialog, so it stays up until one of the two callbacks
                // runs or the activity is destroyed.
                finalProgress.setCancelable(false);
                finalProgress.show();
                progressDialog = finalProgress;
                // Retrofit builds an implementation of FileUploadService from the client that
                // ApiClient.getClient returns, and a new one is built on each call.
                FileUploadService service = com.galvevia.util.ApiClient.getClient().create(FileUploadService.class);
                HashMap<String, RequestBody> map = new HashMap<>();

                // The only request part, keyed StudentID, carries the ID read from the intent,
                // wrapped as a RequestBody by NetworkUtils.createPartFromString.
                map.put("StudentID", com.galvevia.util.NetworkUtils.createPartFromString(studentId));
                Call<ResponseBody> call1 = service.getTransportDetails(map);
                // Stored before enqueue so onDestroy can cancel it even if no reply has arrived
                // yet.
                transportCall = call1;
                call1.enqueue(new Callback<ResponseBody>() {
                    @RequiresApi(api = Build.VERSION_CODES.M)
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        // Only HTTP 200 is parsed. Any other code skips straight to the dismiss
                        // after the catch, with no message to the user.
                        if (response.code() == 200) {
                            try {
                                // ResponseBody.string reads the whole body and closes it, so the
                                // body can be read only once.
                                String rcvdData = response.body().string();
                                JSONObject obj = new JSONObject(rcvdData);
                                // The JSON body carries its own status field, compared as text to
                                // "200" and "209", apart from the HTTP code.
                                String status = obj.getString("status");
                                if (status.equals("200")) {

                                    // result is read as text and parsed again as an array. Only
                                    // element 0 is used and further elements are ignored. An empty
                                    // array makes getJSONObject throw, and the catch below logs
                                    // it, leaving the form as laid out.
                                    JSONArray jarry = new JSONArray(obj.getString("result"));
                                    JSONObject subObj = jarry.getJSONObject(0);

                                    // In every value, the literal text u0027 becomes an apostrophe
                                    // and u0026 becomes an ampersand, so "Tom u0026 Jerryu0027s"
                                    // becomes "Tom & Jerry's". getString throws when a key is
                                    // absent, so a missing key stops the filling at that field.
                                    String Transport_Type=subObj.getString("TransportType").replace("u0027","'").replace("u0026","&");
                                    if(!Transport_Type.equals(""))
                                    {
                                        transportType.setText(Transport_Type);
                                    }
                                    else
                                    {
                                        transportTypeLN.setVisibility(View.GONE);
                                    }

                                    // Matching is exact and case-sensitive, so "school bus" gets
                                    // no icon. An empty type also falls through to the else
                                    // branch, hiding the image along with its row.
                                    if(Transport_Type.equals("School Bus")){
                                        typeImage.setBackgroundResource(R.drawable.schoolbusimg);
                                    }else if(Transport_Type.equals("Private VAN")){
                                        typeImage.setBackgroundResource(R.drawable.volkswagenvan);
                                    }else if(Transport_Type.equals("Own Vehicle")){
                                        typeImage.setBackgroundResource(R.drawable.car);
                                    }else if(Transport_Type.equals("On Foot")){
                                        typeImage.setBackgroundResource(R.drawable.pedestrians);
                                    }
                                    else {
                                        typeImage.setVisibility(View.GONE);
                                    }

                                    // The blocks from here on follow the same rule: non-empty text
                                    // goes into the field and empty text hides that field's row. A
                                    // value made only of spaces counts as non-empty and is shown.
                                    String PrivateDriverName=subObj.getString("PrivateDriverName").replace("u0027","'").replace("u0026","&");
                                    if(!PrivateDriverName.equals(""))
                                    {
                                        privateDriverName.setText(PrivateDriverName);
                                    }
                                    else
                                    {
                                        privateDriverNameLN.setVisibility(View.GONE);
                                    }

                                    String PrivateDriverContactNo=subObj.getString("PrivateDriverContactNo").replace("u0027","'").replace("u0026","&");
                                    if(!PrivateDriverContactNo.equals(""))
                                    {
                                        privateDriverContactNo.setText(PrivateDriverContactNo);
                                    }
                                    else
                                    {
                                        privateDriverContactNoLN.setVisibility(View.GONE);
                                    }

                                    String PrivateDriverLeavingAddress=subObj.getString("PrivateDriverLeavingAddress").replace("u0027","'").replace("u0026","&");
                                    if(!PrivateDriverLeavingAddress.equals(""))
                                    {
                                        privateDriverLeavingAddress.setText(PrivateDriverLeavingAddress);
                                    }
                                    else
                                    {
                                        privateDriverLeavingAddressLN.setVisibility(View.GONE);
                                    }

                                    String PrivateDriverLicenseNo=subObj.getString("PrivateDriverLicenseNo").replace("u0027","'").replace("u0026","&");
                                    if(!PrivateDriverLicenseNo.equals(""))
                                    {
                                        privateDriverLicenseNo.setText(PrivateDriverLicenseNo);
                                    }
                                    else
                                    {
                                        privateDriverLicenseNoLN.setVisibility(View.GONE);
                                    }

                                    String PrivateDriverVehicleName=subObj.getString("PrivateDriverVehicleName").replace("u0027","'").replace("u0026","&");
                                    if(!PrivateDriverVehicleName.equals(""))
                                    {
                                        privateDriverVehicleName.setText(PrivateDriverVehicleName);
                                    }
                                    else
                                    {
                                        privateDriverVehicleNameLN.setVisibility(View.GONE);
                                    }

                                    String PrivateDriverVehicleNo=subObj.getString("PrivateDriverVehicleNo").replace("u0027","'").replace("u0026","&");
                                    if(!PrivateDriverVehicleNo.equals(""))
                                    {
                                        privateDriverVehicleNo.setText(PrivateDriverVehicleNo);
                                    }
                                    else
                                    {
                                        privateDriverVehicleNoLN.setVisibility(View.GONE);
                                    }

                                    String PrivateDriverVehicleType=subObj.getString("PrivateDriverVehicleType").replace("u0027","'").replace("u0026","&");
                                    if(!PrivateDriverVehicleType.equals(""))
                                    {
                                        privateDriverVehicleType.setText(PrivateDriverVehicleType);
                                    }
                                    else
                                    {
                                        privateDriverVehicleTypeLN.setVisibility(View.GONE);
                                    }

                                    // Remarks and SchoolBusRemark are separate keys that fill
                                    // separate fields, each hidden on its own.
                                    String Remarks=subObj.getString("Remarks").replace("u0027","'").replace("u0026","&");
                                    if(!Remarks.equals(""))
                                    {
                                        remarks.setText(Remarks);
                                    }
                                    else
                                    {
                                        remarksLN.setVisibility(View.GONE);
                                    }

                                    String RouteNo=subObj.getString("RouteNo").replace("u0027","'").replace("u0026","&");
                                    if(!RouteNo.equals(""))
                                    {
                                        routeNo.setText(RouteNo);
                                    }
                                    else
                                    {
                                        routeNoLN.setVisibility(View.GONE);
                                    }

                                    String RouteName=subObj.getString("RouteName").replace("u0027","'").replace("u0026","&");
                                    if(!RouteName.equals(""))
                                    {
                                        routeName.setText(RouteName);
                                    }
                                    else
                                    {
                                        routeNameLN.setVisibility(View.GONE);
                                    }

                                    String Stand=subObj.getString("Stand").replace("u0027","'").replace("u0026","&");
                                    if(!Stand.equals(""))
                                    {
                                        stand.setText(Stand);
                                    }
                                    else
                                    {
                                        standLN.setVisibility(View.GONE);
                                    }

                                    String PickUpTime=subObj.getString("PickUpTime").replace("u0027","'").replace("u0026","&");
                                    if(!PickUpTime.equals(""))
                                    {
                                        pickUpTime.setText(PickUpTime);
                                    }
                                    else
                                    {
                                        pickUpTimeLN.setVisibility(View.GONE);
                                    }

                                    String DropTime=subObj.getString("DropTime").replace("u0027","'").replace("u0026","&");
                                    if(!DropTime.equals(""))
                                    {
                                        dropTime.setText(DropTime);
                                    }
                                    else
                                    {
                                        dropTimeLN.setVisibility(View.GONE);
                                    }

                                    // DriverName, DriverMobileNo, DriverAddress and LicenceNo fill
                                    // the first set of driver fields, and the keys ending in 1
                                    // fill the second. Each field is hidden independently, so one
                                    // set can show while the other is empty.
                                    String DriverName=subObj.getString("DriverName").replace("u0027","'").replace("u0026","&");
                                    if(!DriverName.equals(""))
                                    {
                                        driverName.setText(DriverName);
                                    }
                                    else
                                    {
                                        driverNameLN.setVisibility(View.GONE);
                                    }

                                    String DriverName1=subObj.getString("DriverName1").replace("u0027","'").replace("u0026","&");
                                    if(!DriverName1.equals(""))
                                    {
                                        driverName1.setText(DriverName1);
                                    }
                                    else
                                    {
                                        driverName1LN.setVisibility(View.GONE);
                                    }

                                    String DriverMobileNo=subObj.getString("DriverMobileNo").replace("u0027","'").replace("u0026","&");
                                    if(!DriverMobileNo.equals(""))
                                    {

                                        // The number is read as a double and printed with no
                                        // decimals, so "9876543210.0" and "9.87654321E9" both show
                                        // as "9876543210". Text with a leading zero, a plus sign
                                        // or other characters is shown as it is. The format uses
                                        // the device's default locale.
                                        if (DriverMobileNo.matches("[1-9]\\d*(\\.\\d+)?([eE]\\d+)?")) {
                                            // The pattern only admits plain decimal or exponent
                                            // forms, so parseDouble cannot throw here.
                                            double d = Double.parseDouble(DriverMobileNo);

                                            // format the value into string
                                            DriverMobileNo = String.format("%.0f", d);
                                        }

                                        driverMobileNo.setText(DriverMobileNo);
                                    }
                                    else
                                    {
                                        driverMobileNoLN.setVisibility(View.GONE);
                                    }

                                    String DriverMobileNo1=subObj.getString("DriverMobileNo1").replace("u0027","'").replace("u0026","&");
                                    if(!DriverMobileNo1.equals(""))
                                    {
                                        // The same normalisation as the first mobile number:
                                        // "9.1E9" matches the pattern and prints as "9100000000".
                                        if (DriverMobileNo1.matches("[1-9]\\d*(\\.\\d+)?([eE]\\d+)?")) {
                                            double d1 = Double.parseDouble(DriverMobileNo1);

                                            // format the value into string
                                            DriverMobileNo1 = String.format("%.0f", d1);
                                        }

                                        driverMobileNo1.setText(DriverMobileNo1);
                                    }
                                    else
                                    {
                                        driverMobileNo1LN.setVisibility(View.GONE);
                                    }

                                    String DriverAddress=subObj.getString("DriverAddress").replace("u0027","'").replace("u0026","&");
                                    if(!DriverAddress.equals(""))
                                    {
                                        driverAddress.setText(DriverAddress);
                                    }
                                    else
                                    {
                                        driverAddressLN.setVisibility(View.GONE);
                                    }

                                    String DriverAddress1=subObj.getString("DriverAddress1").replace("u0027","'").replace("u0026","&");
                                    if(!DriverAddress1.equals(""))
                                    {
                                        driverAddress1.setText(DriverAddress1);
                                    }
                                    else
                                    {
                                        driverAddress1LN.setVisibility(View.GONE);
                                    }

                                    String LicenceNo=subObj.getString("LicenceNo").replace("u0027","'").replace("u0026","&");
                                    if(!LicenceNo.equals(""))
                                    {
                                        licenceNo.setText(LicenceNo);
                                    }
                                    else
                                    {
                                        licenceNoLN.setVisibility(View.GONE);
                                    }

                                    String LicenceNo1=subObj.getString("LicenceNo1").replace("u0027","'").replace("u0026","&");
                                    if(!LicenceNo1.equals(""))
                                    {
                                        licenceNo1.setText(LicenceNo1);
                                    }
                                    else
                                    {
                                        licenceNo1LN.setVisibility(View.GONE);
                                    }

                                    String SchoolBusRemark=subObj.getString("SchoolBusRemark").replace("u0027","'").replace("u0026","&");
                                    if(!SchoolBusRemark.equals(""))
                                    {
                                        schoolBusRemark.setText(SchoolBusRemark);
                                    }
                                    else
                                    {
                                        schoolBusRemarkLN.setVisibility(View.GONE);
                                    }

                                    String BusNo=subObj.getString("BusNo").replace("u0027","'").replace("u0026","&");
                                    if(!BusNo.equals(""))
                                    {
                                        busNo.setText(BusNo);
                                    }
                                    else
                                    {
                                        busNoLN.setVisibility(View.GONE);
                                    }

                                    String BusRegiNo=subObj.getString("BusRegiNo").replace("u0027","'").replace("u0026","&");
                                    if(!BusRegiNo.equals(""))
                                    {
                                        busRegiNo.setText(BusRegiNo);
                                    }
                                    else
                                    {
                                        busRegiNoLN.setVisibility(View.GONE);
                                    }

                                }
                                else if (status.equals("209")) {
                                    // Only status "209" hides the form and shows the no-record
                                    // text. Any other status besides "200" changes no view and
                                    // only dismisses the dialog.
                                    scrollLN.setVisibility(View.GONE);
                                    norecordTV.setVisibility(View.VISIBLE);
                                }
                                // Dismissed here once the views are set. The dismiss after the
                                // catch covers the paths that skip this line.
                                finalProgress.dismiss();
                            } catch (Exception e) {
                                // Parse errors, a missing key or an empty result array end up
                                // here. Fields already filled stay filled, and the rest keep what
                                // the layout gave them.
                                Log.d("tag", "Holiday Error -> " + e.getMessage());
                            }
                        }
                        // Reached on every onResponse path, including non-200 codes and caught
                        // exceptions, so the dialog comes down whenever a reply arrives.
                        finalProgress.dismiss();
                    }
                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        // A cancelled call is the one onDestroy cancels. Returning here skips the
                        // toast for a closing activity, and skips the dismiss, which onDestroy
                        // does itself.
                        if (call.isCanceled()) {
                            return;
                        }
                        finalProgress.dismiss();
                        // Other failures, such as the server being unreachable, close the dialog
                        // and show a short toast. No retry is made.
                        Toast.makeText(context, "Unable to connect server. Please try again.", Toast.LENGTH_SHORT).show();
                    }
                });
            }else {
                // Shown for longer than the server-failure toast, and no request is sent.
                Toast.makeText(context, "Check Internet Connection.", Toast.LENGTH_LONG).show();
            }
        } catch (Exception e) {
            // Catches exceptions raised while setting up or enqueuing the request; they are only
            // logged, and the user sees nothing.
            Log.d("tag","exeption is "+e.getMessage());
        }
    }

    /**
     * Runs when the activity ends, whether or not the request has answered.
     */
    @Override
    protected void onDestroy() {
        // The cancel comes first so the pending callback sees isCanceled and returns without
        // touching views. transportCall is null when the no-connection branch ran.
        if (transportCall != null) {
            transportCall.cancel();
        }
        // isShowing skips a dialog that a callback has already dismissed.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        // The parent's onDestroy runs last, after the request and dialog are released.
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handles only the Up arrow enabled in onCreate, treating it the same as the Back button.
        switch (item.getItemId()) {
            // Respond to the action bar's Up/Home button
            case android.R.id.home:
                onBackPressed();
                return true;
        }
        // Any other menu item falls through to the default handling.
        return super.onOptionsItemSelected(item);
    }
}
