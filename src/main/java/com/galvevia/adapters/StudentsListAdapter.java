/*
 * Shows each student from a JSON array as a grid card and sends taps to other screens.
 * onBindViewHolder parses the entry at the position again, picks gender-specific icons, avatar and
 * placeholder, fills in the name and institute, and hides the roll number, GR number, division and
 * standard when they are empty. Each bind wires three click targets. The info strip saves the
 * student's name and id through the preference helper and opens VMTDriveMenuActivity. The edit
 * icon opens ParentsDetails, and the card itself opens UserDashboardActivity; both first log a
 * selection event to Firebase Analytics. The preference helper is adapter state that the holder
 * constructor assigns, so it is set before any click can run.
 */
package com.galvevia.adapters;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galvevia.ParentsDetails;
import com.galvevia.PreferenceHelper;
import com.galvevia.R;
import com.galvevia.UserDashboardActivity;
import com.galvevia.VMTDriveMenuActivity;
import com.galvevia.database.DatabaseHelper;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.firebase.analytics.FirebaseAnalytics;

import de.hdodenhof.circleimageview.CircleImageView;

import org.json.JSONArray;
import org.json.JSONObject;

public class StudentsListAdapter extends RecyclerView.Adapter<StudentsListAdapter.MyViewHolder> {

    /**
     * Raw student entries; getItemCount follows the array's current length, and each bind reads
     * one entry by position.
     */
    private JSONArray studentsList;
    private Context mContext;
    private DatabaseHelper dbHelper;
    /**
     * Assigned again each time a holder is built (see MyViewHolder), and read by the info-strip
     * click.
     */
    public PreferenceHelper sharedpreference;
    private FirebaseAnalytics mFirebaseAnalytics;

    /**
     * The context is used for drawables, Glide requests and starting activities; the analytics
     * instance is fetched once here and shared by every click listener.
     */
    public StudentsListAdapter(Context mContext, JSONArray studentsList, DatabaseHelper dbHelper) {
        this.mContext = mContext;
        this.studentsList = studentsList;
        this.dbHelper = dbHelper;
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(mContext);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The view is inflated without attaching it to the parent, since RecyclerView adds it
        // itself; viewType is ignored, so every row uses the same layout.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.students_listitem_grid, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {

        try {


            //displaying values
            final JSONObject singleObj = new JSONObject(studentsList.get(position).toString());

            // Gender is compared ignoring case; a value that is neither "Female" nor "Male" leaves
            // both images and the name colour as the layout or an earlier bind of this holder left
            // them.
            if (singleObj.optString("Gender").equalsIgnoreCase("Female")) {
                holder.usertypeImage.setImageDrawable(mContext.getResources().getDrawable(R.drawable.girl));
                holder.userProfileImage.setImageDrawable(mContext.getResources().getDrawable(R.drawable.girl_avatar));
                holder.studentName.setTextColor(Color.parseColor("#F535CF"));
            }
            if (singleObj.optString("Gender").equalsIgnoreCase("Male")) {
                holder.usertypeImage.setImageDrawable(mContext.getResources().getDrawable(R.drawable.boy));
                holder.userProfileImage.setImageDrawable(mContext.getResources().getDrawable(R.drawable.boy_avatar));
            }

            holder.infoLinear4.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, VMTDriveMenuActivity.class);
                    mContext.startActivity(intent);
                    // The two writes sit between initPref and ApplyPref, and both values come from
                    // the entry captured at bind time rather than from the current position.
                    sharedpreference.initPref();
                    sharedpreference.SaveStringPref("StudentName", singleObj.optString("StudentFullName"));
                    sharedpreference.SaveStringPref("StudentId", singleObj.optString("StudentId"));
                    sharedpreference.ApplyPref();

                }
            });

            holder.studentName.setText(singleObj.optString("StudentFullName"));

            // optString gives an empty string for a missing key, so a missing or blank institute
            // hides the view with INVISIBLE, which keeps its space in the card, unlike the GONE
            // used for the numbered fields below.
            if (singleObj.optString("InstituteName") != null) {
                if (!singleObj.optString("InstituteName").isEmpty()) {
                    holder.instituteName.setText(singleObj.optString("InstituteName"));

                } else {
                    holder.instituteName.setVisibility(View.INVISIBLE);
                }
            } else {
                holder.instituteName.setVisibility(View.INVISIBLE);
            }

            // A present value gets a label, e.g. RollNo "12" shows "Roll No. : 12". An empty value
            // restyles the view with a white background and black "N/A" text, then sets GONE,
            // which removes the view from the layout, so that styling is seen only if the view is
            // made visible again.
            if (singleObj.optString("RollNo") != null) {

                if (!singleObj.optString("RollNo").isEmpty()) {
                    holder.rollno.setText("Roll No. : " + singleObj.optString("RollNo"));
                } else {
                    holder.rollno.setBackgroundResource(R.drawable.whiteboxwithborder);
                    // The cast needs whiteboxwithborder to inflate as a GradientDrawable;
                    // otherwise the ClassCastException reaches the outer catch and skips every
                    // later step of this bind, including the click listeners below.
                    GradientDrawable backgroundGradient = (GradientDrawable) holder.rollno.getBackground();
                    backgroundGradient.setColor(Color.parseColor("#ffffff"));
                    holder.rollno.setText("N/A");
                    holder.rollno.setTextColor(Color.parseColor("#000000"));
                    holder.rollno.setVisibility(View.GONE);
                }
            } else {
                holder.rollno.setBackgroundResource(R.drawable.whiteboxwithborder);
                GradientDrawable backgroundGradient = (GradientDrawable) holder.rollno.getBackground();
                backgroundGradient.setColor(Color.parseColor("#ffffff"));
                holder.rollno.setText("N/A");
                holder.rollno.setTextColor(Color.parseColor("#000000"));
                holder.rollno.setVisibility(View.GONE);
            }


            // Same handling as the roll number, with the "GR No. : " label.
            if (singleObj.optString("GRNo") != null) {
                if (!singleObj.optString("GRNo").isEmpty()) {
                    holder.grno.setText("GR No. : " + singleObj.optString("GRNo"));

                } else {
                    holder.grno.setBackgroundResource(R.drawable.whiteboxwithborder);
                    GradientDrawable backgroundGradient = (GradientDrawable) holder.grno.getBackground();
                    backgroundGradient.setColor(Color.parseColor("#ffffff"));
                    holder.grno.setText("N/A");
                    holder.grno.setTextColor(Color.parseColor("#000000"));
                    holder.grno.setVisibility(View.GONE);
                }
            } else {
                holder.grno.setBackgroundResource(R.drawable.whiteboxwithborder);
                GradientDrawable backgroundGradient = (GradientDrawable) holder.grno.getBackground();
                backgroundGradient.setColor(Color.parseColor("#ffffff"));
                holder.grno.setText("N/A");
                holder.grno.setTextColor(Color.parseColor("#000000"));
                holder.grno.setVisibility(View.GONE);
            }


            // Same handling again, with the "Div. : " label.
            if (singleObj.optString("Division") != null) {

                if (!singleObj.optString("Division").isEmpty()) {
                    holder.division.setText("Div. : " + singleObj.optString("Division"));
                } else {
                    holder.division.setBackgroundResource(R.drawable.whiteboxwithborder);
                    GradientDrawable backgroundGradient = (GradientDrawable) holder.division.getBackground();
                    backgroundGradient.setColor(Color.parseColor("#ffffff"));
                    holder.division.setText("N/A");
                    holder.division.setTextColor(Color.parseColor("#000000"));
                    holder.division.setVisibility(View.GONE);
                }
            } else {
                holder.division.setBackgroundResource(R.drawable.whiteboxwithborder);
                GradientDrawable backgroundGradient = (GradientDrawable) holder.division.getBackground();
                backgroundGradient.setColor(Color.parseColor("#ffffff"));
                holder.division.setText("N/A");
                holder.division.setTextColor(Color.parseColor("#000000"));
                holder.division.setVisibility(View.GONE);
            }

            // Same handling again, with the "STD. : " label.
            if (singleObj.optString("Standard") != null) {

                if (!singleObj.optString("Standard").isEmpty()) {
                    holder.stdTv.setText("STD. : " + singleObj.optString("Standard"));
                } else {
                    holder.stdTv.setBackgroundResource(R.drawable.whiteboxwithborder);
                    GradientDrawable backgroundGradient = (GradientDrawable) holder.stdTv.getBackground();
                    backgroundGradient.setColor(Color.parseColor("#ffffff"));
                    holder.stdTv.setText("N/A");
                    holder.stdTv.setTextColor(Color.parseColor("#000000"));
                    holder.stdTv.setVisibility(View.GONE);
                }
            } else {
                holder.stdTv.setBackgroundResource(R.drawable.whiteboxwithborder);
                GradientDrawable backgroundGradient = (GradientDrawable) holder.stdTv.getBackground();
                backgroundGradient.setColor(Color.parseColor("#ffffff"));
                holder.stdTv.setText("N/A");
                holder.stdTv.setTextColor(Color.parseColor("#000000"));
                holder.stdTv.setVisibility(View.GONE);
            }

            // The edit icon opens ParentsDetails for this student, passing its id and both parent
            // photo values as extras.
            holder.editicon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    //Log the tap as an analytics event
                    Bundle bundle = new Bundle();
                    // The view's resource id, as text, is logged as the item id, so every row
                    // reports the same id because all cards come from one layout.
                    bundle.putString(FirebaseAnalytics.Param.ITEM_ID, String.valueOf(holder.editicon.getId()));
                    bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, "Student EditIcon");
                    bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "Imageview");
                    mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle);

                    Log.d("tag", "EmpStudentsListAdapter: mFirebaseAnalytics Student EditIcon id is ----->>>>>>>> " + String.valueOf(holder.editicon.getId()));
                    Intent intent = new Intent(mContext, ParentsDetails.class);
                    intent.putExtra("StudentId", singleObj.optString("StudentId"));
                    intent.putExtra("FatherPhoto", singleObj.optString("FatherPhoto"));
                    intent.putExtra("MotherPhoto", singleObj.optString("MotherPhoto"));
                    mContext.startActivity(intent);
                    Log.d("SDS", "SDS");
                }
            });

            // A tap anywhere else on the card logs a grid-item event, then opens
            // UserDashboardActivity with the id, photos, gender, FMobNo and full name as extras.
            holder.itemView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    //Log the tap as an analytics event
                    Bundle bundle = new Bundle();
                    bundle.putString(FirebaseAnalytics.Param.ITEM_ID, String.valueOf(holder.itemView.getId()));
                    bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, "Student GridItem");
                    bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "Gridview");
                    mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle);

                    Log.d("tag", "EmpStudentsListAdapter: mFirebaseAnalytics Student GridItem id is ----->>>>>>>> " + String.valueOf(holder.itemView.getId()));
                    Intent intent = new Intent(mContext, UserDashboardActivity.class);
                    intent.putExtra("StudentId", singleObj.optString("StudentId"));
                    intent.putExtra("FatherPhoto", singleObj.optString("FatherPhoto"));
                    intent.putExtra("MotherPhoto", singleObj.optString("MotherPhoto"));
                    intent.putExtra("StudentPhoto", singleObj.optString("StudentPhoto"));
                    intent.putExtra("Gender", singleObj.optString("Gender"));
                    intent.putExtra("FMobNo", singleObj.optString("FMobNo"));
                    intent.putExtra("StudentFullName", singleObj.optString("StudentFullName"));
                    mContext.startActivity(intent);

                }
            });

            // A separate try, so a failure in the image request loses only the photo; the text and
            // listeners set above stay in place.
            try {
                //Student photo load here
                if (singleObj.optString("Gender").equalsIgnoreCase("Female")) {

                    // Loads the StudentPhoto URL as a bitmap, center-cropped into the circle view,
                    // with a half-size thumbnail first. The downloaded source is cached on disk
                    // and the memory cache is skipped, and the gender avatar shows until the image
                    // arrives.
                    Glide.with(mContext).
                            load(singleObj.optString("StudentPhoto"))
                            .asBitmap()
                            .centerCrop()
                            .thumbnail(0.5f)
                            .placeholder(R.drawable.girl_avatar)
                            .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                            .skipMemoryCache(true)
                            .into(holder.userProfileImage);
                }
                if (singleObj.optString("Gender").equalsIgnoreCase("Male")) {

                    Glide.with(mContext).
                            load(singleObj.optString("StudentPhoto"))
                            .asBitmap()
                            .centerCrop()
                            .thumbnail(0.5f)
                            .placeholder(R.drawable.boy_avatar)
                            .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                            .skipMemoryCache(true)
                            .into(holder.userProfileImage);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        // Counts the array's entries at call time; an entry added later shows only after the
        // adapter is notified.
        return studentsList.length();
    }

    /**
     * Returning the position as the view type gives each row its own type, so RecyclerView
     * recycles a holder only into the same position. Leftover state such as hidden fields or the
     * name colour therefore never carries over to another student, and a new holder is created for
     * each position not seen before.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    /**
     * Holds the card's views, looked up once by id when the holder is created.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        public TextView studentName;
        public TextView instituteName;
        public TextView rollno;
        public TextView grno;
        public TextView division;
        public ImageView usertypeImage;
        public CircleImageView userProfileImage;
        public TextView stdTv;
        public ImageView editicon;
        public LinearLayout infoLinear4;

        public MyViewHolder(View view) {
            super(view);
            studentName = (TextView) view.findViewById(R.id.studentName);
            instituteName = (TextView) view.findViewById(R.id.instituteName);
            rollno = (TextView) view.findViewById(R.id.rollno);
            grno = (TextView) view.findViewById(R.id.grno);
            division = (TextView) view.findViewById(R.id.division);
            usertypeImage = (ImageView) view.findViewById(R.id.usertypeImage);
            editicon = (ImageView) view.findViewById(R.id.editicon);
            userProfileImage = (CircleImageView) view.findViewById(R.id.userProfileImage);
            stdTv = (TextView) view.findViewById(R.id.stdTv);
            infoLinear4 = (LinearLayout) view.findViewById(R.id.infoLinear4);
            // Runs for every new holder and replaces the adapter-wide preference helper with a new
            // one on the same named store.
            sharedpreference = new PreferenceHelper(mContext, "VidyaMandirSP");
        }
    }

    public interface OnItemSelectedListener {
        void onSelected();
    }
}
