/*
 * Shows a splash screen, then either opens LoginActivity directly or first shows a dialog of cards
 * for server items dated today. With no connection, or when the stored LOGGEDIN flag is not
 * "True", it schedules the login launch one second later on the shared handler. Otherwise it
 * inflates the dialog content and builds the dialogs. It then sends a multipart request with
 * today's date and the stored mobile number, and the asynchronous callback turns each same-day
 * result into a card. Once the dialog is shown, its dismiss listener handles navigation; every
 * other outcome of the request ends in the delayed login launch.
 */
package com.galvevia;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.galvevia.responsemodels.DaySpecialObject;
import com.galvevia.responsemodels.DaySpecialResponse;
import com.galvevia.util.ApiClient;
import com.galvevia.util.FileUploadService;
import com.galvevia.util.NetworkUtils;
import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.github.javiersantos.materialstyleddialogs.MaterialStyledDialog;
import com.mikepenz.iconics.IconicsDrawable;
import com.mikepenz.material_design_iconic_typeface_library.MaterialDesignIconic;
import com.squareup.picasso.Picasso;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Response;

/**
 * LoginActivity is started, and this activity finished, from the delayed runnable, the alert's
 * dismiss listener and the styled dialog's positive callback.
 */
public class Splashactivity extends AppCompatActivity {

    public Context context;
    /**
     * Today's date as dd-MM-yyyy, assigned only on the connected path before the request is sent;
     * the callback compares every parsed result date against it.
     */
    public String date=null;
    public AlertDialog.Builder builder;
    public AlertDialog alert;
    public ArrayList countofDayspecial = new ArrayList();
    /**
     * Results in one response whose date is today; above zero shows the alert, and it is reset to
     * 0 after showing.
     */
    public int count = 0;
    public View v1;
    /**
     * Receives one inflated card per matching result; assigned by InitDialog1 from the dialog
     * content.
     */
    public LinearLayout dayCardsLinear;
    /**
     * Built around the same view1 as the alert and kept so onBackPressed can reach it.
     */
    public MaterialStyledDialog.Builder dialogHeader_1;
    public View view1;
    public ImageView daySpecialcal;
    /**
     * Supplies the login flag and the mobile number sent with the request.
     */
    private PreferenceHelper sharedpreference;
    /**
     * Loaded from a zoom-out animation and played on the calendar icon one second after the alert
     * appears.
     */
    private Animation rotate_backward;
    public ProgressDialog progress;
    /**
     * One handler carries every delayed task, so clearing it in onBackPressed cancels both the
     * pending login launch and the icon animation.
     */
    private final Handler handler = new Handler();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_splashactivity);
        getSupportActionBar().hide();

        context=this;

        // Exceptions here are ignored, so whichever field was not yet assigned stays null for
        // later code.
        try {
            sharedpreference = new PreferenceHelper(context, "VidyaMandirSP");
            sharedpreference.initPref();
            rotate_backward = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.md_styled_zoom_out);
        }
        catch (Exception e){}

        ConnectionDetector connectionDetector=new ConnectionDetector(context);

        // Without a connection no request is made and no dialog is built; the tap target is still
        // wired and login opens after the delay.
        if(!connectionDetector.isConnectingToInternet()){
            LinearLayout ll=(LinearLayout)findViewById(R.id.deltaLinear);

            ll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent i = new Intent();
                    i.setAction(Intent.ACTION_VIEW);
                    i.setData(Uri.parse("http://vendor.example/"));
                    startActivity(i);
                }
            });

            openLoginAfterDelay();
        }
        else {
             // Numeric month and no time part, the same form the callback reformats result dates
             // into, so a plain equals decides whether a result is for today.
             date = new SimpleDateFormat("dd-MM-yyyy").format(Calendar.getInstance().getTime());
            Log.d("tag","date is "+date);

            LinearLayout ll=(LinearLayout)findViewById(R.id.deltaLinear);
            ll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent i = new Intent();
                    i.setAction(Intent.ACTION_VIEW);
                    i.setData(Uri.parse("http://vendor.example/"));
                    startActivity(i);
                }
            });

            // Inflated without a parent so a dialog can host it.
            view1 = LayoutInflater.from(context).inflate(R.layout.listofdayspecial_forhome, null, false);
            InitDialog1(view1);

            // Uses view1 as its custom view; its negative action empties the card container,
            // detaches view1 from its parent and schedules the login launch, while its positive
            // action opens login at once.
            dialogHeader_1 = new MaterialStyledDialog.Builder(context)
                    .setIcon(new IconicsDrawable(context)
                            .icon(MaterialDesignIconic.Icon.gmi_calendar)
                            .color(Color.WHITE))
                    .withDialogAnimation(true)
                    .setHeaderColor(R.color.colorAccent)
                    .setCustomView(view1)
                    .setScrollable(true)
                    .setCancelable(true)
                    .autoDismiss(true)
                    .setNegativeText("Home")
                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {

                            Intent local = new Intent();
                            local.setClass(Splashactivity.this, LoginActivity.class);
                            startActivity(local);
                            finish();
                        }
                    })

                    .onNegative(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {

                            dayCardsLinear.removeAllViews();
                            // remove our layout from the screen
                            if (view1.getParent() != null) {
                                ((ViewGroup)view1.getParent()).removeView(view1);}

                            openLoginAfterDelay();


                        }
                    });

            // This alert displays the cards; its HOME button only dismisses it and leaves
            // navigation to the dismiss listener.
            builder = new AlertDialog.Builder(this);
            builder.setView(view1)
                    .setCancelable(true)
                    .setPositiveButton("HOME", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            alert.dismiss();
                        }
                    }).setOnDismissListener(new DialogInterface.OnDismissListener() {
                // Runs for HOME and for a cancel by back alike, because cancelling a dialog also
                // dismisses it, so both paths reach LoginActivity.
                @Override
                public void onDismiss(DialogInterface dialog) {
                    alert.dismiss();
                    Intent local = new Intent();
                    local.setClass(Splashactivity.this, LoginActivity.class);
                    startActivity(local);
                    finish();
                }
            });

            alert = builder.create();
            // Touches outside the dialog do not close it, so leaving takes HOME or back.
            alert.setCanceledOnTouchOutside(false);

            // Only a stored value equal to "True", ignoring case, triggers the request; any other
            // value goes to the delayed login.
            String loginFlag = sharedpreference.LoadStringPref("LOGGEDIN", "LOGGEDIN");
            if (loginFlag.equalsIgnoreCase("True")) {

                getDaySpecialAPI2();
            }else{
                openLoginAfterDelay();
            }


        }

    }

    /**
     * Must run before the API callback, which adds cards to dayCardsLinear and animates daySpecialcal.
     */
    private void InitDialog1(View view) {
        // Both views are found inside the given view, not the activity layout, so they belong to
        // the dialog content.
        dayCardsLinear=(LinearLayout)view.findViewById(R.id.asd);
        daySpecialcal=(ImageView)view.findViewById(R.id.daySpecialcal);

    }

    /**
     * Posts the launch instead of running it, so the splash stays visible for 1000 ms and a back
     * press before then can cancel it through the shared handler.
     */
    private void openLoginAfterDelay() {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                Intent local = new Intent();
                local.setClass(Splashactivity.this, LoginActivity.class);
                startActivity(local);
                finish();
            }
        }, 1000);
    }

    private void getDaySpecialAPI2(){
        // Shadows the field and uses an abbreviated month name in the default locale; this value
        // is only sent to the server, while matching uses the numeric-month field.
        String date = new SimpleDateFormat("dd-MMM-yyyy").format(Calendar.getInstance().getTime());
        FileUploadService service = ApiClient.getClient().create(FileUploadService.class);
        // Each value is wrapped as a RequestBody part; Type is fixed to "Single" and FMobNo comes
        // from the stored USER_MOBILENO value.
        HashMap<String, RequestBody> map = new HashMap<>();
        map.put("Date", NetworkUtils.createPartFromString(date));
        map.put("Type", NetworkUtils.createPartFromString("Single"));
        map.put("FMobNo",NetworkUtils.createPartFromString(sharedpreference.LoadStringPref("USER_MOBILENO", "")));

        retrofit2.Call<DaySpecialResponse> call = service.getDaySpecialApi(map);
        // Enqueued asynchronously, so onCreate has already returned when a result arrives; only
        // this callback decides between the dialog and the delayed login.
        call.enqueue(new retrofit2.Callback<DaySpecialResponse>() {
            @Override
            public void onResponse(retrofit2.Call<DaySpecialResponse> call, final Response<DaySpecialResponse> response) {
                try {
                        // Only 200 builds cards. Any other status, or an exception caught below,
                        // opens login after one second.
                        switch (response.code()) {
                        case 200:
                            // cleared when an entry's date cannot be parsed
                            String resultdate="";
                            TextView textviewlatter;
                            TextView Remarks;
                            TextView photoop;
                            CardView cardView;
                            TextView textReadMore;
                            RelativeLayout splashrelative;

                            // A null body or result list on a 200 throws here, and the outer catch
                            // then opens login.
                            for (DaySpecialObject meet : response.body().getResult()) {

                                    String webdate = meet.getDate();
                                    SimpleDateFormat simpleDateFormat1 = null;
                                    SimpleDateFormat simpleDateFormat2 = null;

                                    // A slash marks month/day/year with a 12-hour time and an
                                    // English AM/PM marker; anything else is read as
                                    // day-month-year with a time. Only the date fields survive the
                                    // reformat, so the time pattern matters only for parsing to
                                    // succeed.
                                    if (webdate.contains("/")) {
                                        simpleDateFormat2 = new SimpleDateFormat("MM/dd/yyyy hh:mm:ss a", Locale.ENGLISH);
                                    } else {
                                        simpleDateFormat2 = new SimpleDateFormat("dd-MM-yyyy hh:mm:ss");
                                    }

                                    simpleDateFormat1 = new SimpleDateFormat("dd-MM-yyyy");

                                    try {

                                        // Reformatting brings both forms to dd-MM-yyyy; a slash
                                        // value with month 03 and day 07 comes out starting 07-03
                                        // followed by its year.
                                        resultdate = simpleDateFormat1.format(simpleDateFormat2.parse(webdate));

                                        Log.d("tag","date from api "+resultdate);

                                    } catch (ParseException e) {
                                        e.printStackTrace();
                                        resultdate = "";
                                    }

                                    // An unparseable date leaves resultdate empty, which never
                                    // equals the non-empty field, so such a result gets no card.
                                    if(Splashactivity.this.date.equals(resultdate))
                                    {
                                        count++;




                                        // v1 is inflated afresh for each match, and the card's
                                        // views are looked up on that new instance before it joins
                                        // the container.
                                        LayoutInflater vi = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                                        v1 = vi.inflate(R.layout.day_special_cardview, null);

                                        textviewlatter = (TextView) v1.findViewById(R.id.tv_monthlydate);
                                        Remarks = (TextView) v1.findViewById(R.id.tv_monthlydesc);
                                        photoop = (TextView) v1.findViewById(R.id.tv_monthlytitle);
                                        final ImageView imageView = (ImageView) v1.findViewById(R.id.img_monthlyphoto);
                                        cardView = (CardView) v1.findViewById(R.id.card_view);
                                        textReadMore = (TextView) v1.findViewById(R.id.readmoreTV);
                                        splashrelative = (RelativeLayout) v1.findViewById(R.id.splashrelative);

                                        String websitedate = meet.getDate();
                                        SimpleDateFormat simpleDateFormat = null;

                                        // The date is parsed again by the same rule to show it as
                                        // dd-MMM-yyyy; if parsing fails, that text view keeps its
                                        // layout text.
                                        if (websitedate.contains("/")) {
                                            simpleDateFormat = new SimpleDateFormat("MM/dd/yyyy hh:mm:ss a", Locale.ENGLISH);
                                        } else {
                                            simpleDateFormat = new SimpleDateFormat("dd-MM-yyyy hh:mm:ss");
                                        }

                                        try {
                                            Date convertedDate = simpleDateFormat.parse(websitedate);
                                            textviewlatter.setText(new SimpleDateFormat("dd-MMM-yyyy").format(convertedDate));
                                        } catch (ParseException e) {
                                            e.printStackTrace();
                                        }

                                        simpleDateFormat = new SimpleDateFormat("MM/dd/yyyy hh:mm:ss a", Locale.ENGLISH);

                                        try {
                                            if (meet.getFilePath() != null) {
                                                if (!meet.getFilePath().isEmpty()) {
                                                    String attachements[] = null;
                                                    // Strips the literal text u0027 and single quotes,
                                                    // then splits on commas; split yields at least one
                                                    // element even for a string without commas, so index
                                                    // 0 exists.
                                                    attachements = meet.getFilePath().replace("u0027", "").replace("\'", "").split(",");

                                                    textReadMore.setVisibility(View.VISIBLE);
                                                    // The viewer receives the first cleaned attachment
                                                    // path.
                                                    final String finalAttachements1 = attachements[0];
                                                    textReadMore.setOnClickListener(new View.OnClickListener() {
                                                        @Override
                                                        public void onClick(View view) {
                                                            try {
                                                                // NO_HISTORY keeps the viewer out of the back stack;
                                                                // an exception from parsing or from starting the
                                                                // viewer, such as no app handling the URI, becomes a
                                                                // toast.
                                                                Uri uri = Uri.parse(finalAttachements1);
                                                                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                                                                intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                                                                startActivity(intent);

                                                            } catch (Exception e) {
                                                                Toast.makeText(context, "File Path Is Invalid", Toast.LENGTH_LONG).show();
                                                            }
                                                        }
                                                    });

                                                } else {
                                                    // Without an attachment path the read-more area is
                                                    // hidden but still takes its space.
                                                    splashrelative.setVisibility(View.INVISIBLE);
                                                }
                                            } else {
                                                splashrelative.setVisibility(View.INVISIBLE);
                                            }
                                            // The card joins the container only when the
                                            // attachment handling above completes without an
                                            // exception.
                                            dayCardsLinear.addView(v1);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }

                                        try {

                                            // The literal text u0027 becomes an apostrophe and
                                            // u0026 an ampersand. Fields are set in order, and the
                                            // first exception, such as an invalid colour string in
                                            // Color.parseColor, skips the rest, so a bad colour
                                            // also leaves the photo unloaded.
                                            photoop.setText(meet.getTitle().replace("u0027", "'").replace("u0026","&"));
                                            Remarks.setText(meet.getRemarks().replace("u0027", "'").replace("u0026","&"));
                                            cardView.setCardBackgroundColor(Color.parseColor(meet.getColor()));
                                            // The placeholder shows until the image loads; fit
                                            // scales it to the ImageView's size.
                                            Picasso.with(context).load(meet.getPhotoPath().replace("u0027","'").replace("u0026","&")).placeholder(R.drawable.photos).fit().into(imageView);
                                        } catch (Exception e) {
                                        }

                                    }
                            }


                            // At least one card matched today, so the alert is shown instead of
                            // going straight to login.
                            if (count > 0)
                            {
                                // The window animation is set before show so the alert opens with
                                // that style.
                                alert.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation_2;
                                alert.show();

                                // Posted on the shared handler, so a back press within the second
                                // also cancels the icon animation.
                                handler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        daySpecialcal.startAnimation(rotate_backward);
                                    }
                                }, 1000);

                                // Reset so a later response counts its matches from zero.
                                count = 0;
                            } else {
                                openLoginAfterDelay();
                            }


                            break;

                        // Any status other than 200 skips the results and falls back to the
                        // delayed login.
                        default:
                            openLoginAfterDelay();
                            break;
                    }
                } catch (Exception ex) {
                    // Any exception while building cards or showing the alert also falls back to
                    // the delayed login.
                    String msg=ex.getMessage();
                    Log.d("tag","exeption is "+ex.getMessage());
                    openLoginAfterDelay();

            }
            }

            @Override
            public void onFailure(retrofit2.Call<DaySpecialResponse> call, Throwable t) {

                // A network or conversion failure likewise leads to login after the delay, so the
                // splash does not wait on the server.
                openLoginAfterDelay();
                Log.d("tag", "DaySpecial Error -> "+ t.getMessage());

            }
        });
    }

    /**
     * The default back handling closes the activity; clearing the handler afterwards drops any
     * pending login launch or icon animation so neither runs after leaving.
     */
    public void onBackPressed() {
        super.onBackPressed();
        handler.removeCallbacksAndMessages(null);
        if (dialogHeader_1 != null) {
            dialogHeader_1.autoDismiss(true);
        }
    }


}
