/*
 * Shows student records as grid cells in a RecyclerView and filters them by name. The adapter
 * keeps two references: studentsList is what the cells display and count, and studentsList1 is the
 * full list that each filter pass searches; both start as the list given to the constructor.
 * Binding turns each record into a JSONObject through Gson and reads fields from it by key. It
 * then sets gender-based images and colors, shows or hides four detail labels, and attaches three
 * click handlers that each open another screen. Holders capture each label's original background
 * and text colors, so a bind can restore the styling that a blank field replaced.
 */
package com.galvevia.adapters;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galvevia.ParentsDetails;
import com.galvevia.PreferenceHelper;
import com.galvevia.R;
import com.galvevia.UserDashboardActivity;
import com.galvevia.VMTDriveMenuActivity;
import com.galvevia.database.DatabaseHelper;
import com.galvevia.responsemodels.StudentlistApiResponseObj;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class EmpStudentsListAdapter extends RecyclerView.Adapter<EmpStudentsListAdapter.MyViewHolder>
        implements Filterable {
    private Context mContext;
    /**
     * The list on display. publishResults replaces it with each filter result, and getItemCount,
     * binding and the info-panel click handler all read from it.
     */
    private List<StudentlistApiResponseObj.ResultBean> studentsList ;
    /**
     * The full list that every filter pass searches. The filter only reads it, so clearing the
     * query returns the display to this same list object.
     */
    private List<StudentlistApiResponseObj.ResultBean> studentsList1 ;
    private DatabaseHelper dbHelper;
    /**
     * Assigned anew by every MyViewHolder constructor, so it holds the helper made by the most
     * recently created holder. The info-panel click handler writes through it.
     */
    private PreferenceHelper sharedpreference;
    /**
     * Shared analytics instance used by the edit-icon and whole-cell click handlers.
     */
    private FirebaseAnalytics mFirebaseAnalytics;

    public EmpStudentsListAdapter(Context context, List<StudentlistApiResponseObj.ResultBean> userProfilesList, DatabaseHelper dbHelper) {
        this.mContext = context;
        this.studentsList = userProfilesList;
        this.dbHelper = dbHelper;
        this.studentsList1 = userProfilesList;

        this.mFirebaseAnalytics = FirebaseAnalytics.getInstance(context);
    }

    public class MyViewHolder extends RecyclerView.ViewHolder  {
        public TextView studentName,instituteName,grno,rollno,stdTv,division,vmtDrive;
        public CircleImageView userProfileImage;
        public ImageView usertypeImage,editicon;
        public LinearLayout infoLinear4;
        public ColorStateList nameColors, rollnoColors, grnoColors, divisionColors, stdColors;
        public Drawable rollnoBg, grnoBg, divisionBg, stdBg;

        public MyViewHolder(View view) {
            super(view);
            sharedpreference = new PreferenceHelper(mContext, "VidyaMandirSP");
            sharedpreference.initPref();
            studentName = (TextView) view.findViewById(R.id.studentName);
            instituteName = (TextView) view.findViewById(R.id.instituteName);
            rollno = (TextView) view.findViewById(R.id.rollno);
            grno = (TextView) view.findViewById(R.id.grno);
            division = (TextView) view.findViewById(R.id.division);
            usertypeImage = (ImageView) view.findViewById(R.id.usertypeImage);
            editicon = (ImageView) view.findViewById(R.id.editicon);
            userProfileImage = (CircleImageView) view.findViewById(R.id.userProfileImage);
            stdTv = (TextView) view.findViewById(R.id.stdTv);
            vmtDrive = (TextView) view.findViewById(R.id.vmtDrive);
            infoLinear4 = (LinearLayout) view.findViewById(R.id.infoLinear4);
            // Captured right after lookup, before any bind changes these labels, so restoreDetail
            // can undo the white N/A box that an earlier bind of an empty field left behind.
            nameColors = studentName.getTextColors();
            rollnoBg = rollno.getBackground();
            rollnoColors = rollno.getTextColors();
            grnoBg = grno.getBackground();
            grnoColors = grno.getTextColors();
            divisionBg = division.getBackground();
            divisionColors = division.getTextColors();
            stdBg = stdTv.getBackground();
            stdColors = stdTv.getTextColors();
        }

    }

    @Override
    public Filter getFilter() {
        // A new Filter is built on each call. Its performFiltering runs off the UI thread and only
        // reads studentsList1, never the list on display.
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                // An empty constraint restores the full list. Otherwise a row matches when its
                // lowercased full name contains the lowercased constraint.
                String charString = constraint.toString();
                List<StudentlistApiResponseObj.ResultBean> resultList;
                if(charString.isEmpty()){
                    // Hands back the same list object, not a copy, so the display list becomes the
                    // full list again.
                    resultList = studentsList1;
                } else {
                    List<StudentlistApiResponseObj.ResultBean> filteredList = new ArrayList<>();
                    for(StudentlistApiResponseObj.ResultBean androidVersion :studentsList1) {
                        // Case is ignored on both sides. For example, the query "An" becomes "an"
                        // and keeps a row whose full name lowercases to "joan" but not one that
                        // lowercases to "john".
                        if(androidVersion.getStudentFullName().toLowerCase().contains(charString.toLowerCase())){
                            filteredList.add(androidVersion);
                        }
                    }
                    resultList = filteredList;
                }
                FilterResults filterResults = new FilterResults();
                // The list is assigned in publishResults, which runs on the UI
                // thread before notifying the view.
                filterResults.values = resultList;
                return filterResults;
            }
            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // The cast relies on performFiltering always putting a List of ResultBean into
                // values. notifyDataSetChanged then rebinds the cells against the new list.
                studentsList = (List<StudentlistApiResponseObj.ResultBean>) results.values;
                notifyDataSetChanged();
            }
        };
    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.students_listitem_grid, parent, false);
        // The cell is inflated without being attached to the parent. Passing the parent still lets
        // the layout's root size attributes take effect.
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        try {
            Gson gson = new Gson();
            // Serializing the bean and parsing it again lets the rest of the bind read fields by
            // their JSON key names through optString. optString yields an empty string for a
            // missing key instead of throwing.
            String jsonString = gson.toJson(studentsList.get(position), StudentlistApiResponseObj.ResultBean.class);
            final JSONObject singleObj = new JSONObject(jsonString);

            // The name color is reset first because a holder may earlier have been bound to a
            // Female record and kept the pink color. Only the Female branch below changes it
            // again.
            holder.studentName.setTextColor(holder.nameColors);
            if (singleObj.optString("Gender").equalsIgnoreCase("Female")) {
                holder.usertypeImage.setImageDrawable(mContext.getResources().getDrawable(R.drawable.girl));
                holder.userProfileImage.setImageDrawable(mContext.getResources().getDrawable(R.drawable.girl_avatar));
                holder.studentName.setTextColor(Color.parseColor("#F535CF"));
            }

            // A gender other than Female or Male, in any letter case, sets no icon or avatar. The
            // views keep whatever the layout or an earlier bind left in them.
            if(singleObj.optString("Gender").equalsIgnoreCase("Male")){
                holder.usertypeImage.setImageDrawable(mContext.getResources().getDrawable(R.drawable.boy));
                holder.userProfileImage.setImageDrawable(mContext.getResources().getDrawable(R.drawable.boy_avatar));
            }
            // Reads studentsList when clicked, using the position captured at bind time. It acts
            // only when that record has a non-empty StudentId: it stores the name and id in
            // preferences, applies them, then starts the drive menu activity. Any exception is
            // logged and nothing further happens.
            holder.infoLinear4.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try{
                        if (studentsList.get(position).getStudentId() != null && !studentsList.get(position).getStudentId().equals("")) {
                            Intent intent = new Intent(mContext, VMTDriveMenuActivity.class);
                            sharedpreference.initPref();
                            sharedpreference.SaveStringPref("StudentName",studentsList.get(position).getStudentFullName());
                            sharedpreference.SaveStringPref("StudentId",studentsList.get(position).getStudentId());
                            sharedpreference.ApplyPref();
                            mContext.startActivity(intent);
                        }
                    }
                    catch (Exception e) {
                        e.getMessage();
                        Log.d("tag", "exeption is " + e.getMessage());
                    }
                }
            });


            // Replaces the literal text u0026 in the name with an ampersand. The institute name
            // below gets the same treatment.
            holder.studentName.setText(singleObj.optString("StudentFullName").replace("u0026","&"));

            // An empty institute name makes the label INVISIBLE rather than GONE, so it still
            // keeps its space in the cell.
            if(singleObj.optString("InstituteName") != null){
                if (!singleObj.optString("InstituteName").isEmpty()) {
                    holder.instituteName.setText(singleObj.optString("InstituteName").replace("u0026","&"));
                    holder.instituteName.setVisibility(View.VISIBLE);
                } else{
                    holder.instituteName.setVisibility(View.INVISIBLE);
                }
            }else{
                holder.instituteName.setVisibility(View.INVISIBLE);
            }

            // Each of the four detail labels follows one pattern. A non-empty value gets a prefix,
            // so RollNo "12" shows as "Roll No. : 12", and restoreDetail puts back its captured
            // styling. An empty value is drawn as a white bordered box with black N/A text and
            // then hidden with GONE, so it takes no space.
            if(singleObj.optString("RollNo") != null){
                if (!singleObj.optString("RollNo").isEmpty()) {
                    holder.rollno.setText("Roll No. : "+singleObj.optString("RollNo"));
                    restoreDetail(holder.rollno, holder.rollnoBg, holder.rollnoColors);
                } else{
                    holder.rollno.setBackgroundResource(R.drawable.whiteboxwithborder);
                    // The cast expects whiteboxwithborder to load as a GradientDrawable. setColor
                    // then fills that drawable white.
                    GradientDrawable drawable = (GradientDrawable) holder.rollno.getBackground();
                    drawable.setColor(Color.parseColor("#ffffff"));
                    holder.rollno.setText("N/A");
                    holder.rollno.setTextColor(Color.parseColor("#000000"));
                    holder.rollno.setVisibility(View.GONE);
                }
            }else{
                holder.rollno.setBackgroundResource(R.drawable.whiteboxwithborder);
                GradientDrawable drawable = (GradientDrawable) holder.rollno.getBackground();
                drawable.setColor(Color.parseColor("#ffffff"));
                holder.rollno.setText("N/A");
                holder.rollno.setTextColor(Color.parseColor("#000000"));
                holder.rollno.setVisibility(View.GONE);
            }

            // Same pattern as the roll number, with the prefix "GR No. : ".
            if(singleObj.optString("GRNo") != null){
                if (!singleObj.optString("GRNo").isEmpty()) {
                    holder.grno.setText("GR No. : "+singleObj.optString("GRNo"));
                    restoreDetail(holder.grno, holder.grnoBg, holder.grnoColors);
                } else{
                    holder.grno.setBackgroundResource(R.drawable.whiteboxwithborder);
                    GradientDrawable drawable = (GradientDrawable) holder.grno.getBackground();
                    drawable.setColor(Color.parseColor("#ffffff"));
                    holder.grno.setText("N/A");
                    holder.grno.setTextColor(Color.parseColor("#000000"));
                    holder.grno.setVisibility(View.GONE);
                }
            }else{
                holder.grno.setBackgroundResource(R.drawable.whiteboxwithborder);
                GradientDrawable drawable = (GradientDrawable) holder.grno.getBackground();
                drawable.setColor(Color.parseColor("#ffffff"));
                holder.grno.setText("N/A");
                holder.grno.setTextColor(Color.parseColor("#000000"));
                holder.grno.setVisibility(View.GONE);
            }

            // Same pattern, with the prefix "Div. : ".
            if(singleObj.optString("Division") != null){
                if (!singleObj.optString("Division").isEmpty()) {
                    holder.division.setText("Div. : "+singleObj.optString("Division"));
                    restoreDetail(holder.division, holder.divisionBg, holder.divisionColors);
                } else{
                    holder.division.setBackgroundResource(R.drawable.whiteboxwithborder);
                    GradientDrawable drawable = (GradientDrawable) holder.division.getBackground();
                    drawable.setColor(Color.parseColor("#ffffff"));
                    holder.division.setText("N/A");
                    holder.division.setTextColor(Color.parseColor("#000000"));
                    holder.division.setVisibility(View.GONE);
                }
            }else{
                holder.division.setBackgroundResource(R.drawable.whiteboxwithborder);
                GradientDrawable drawable = (GradientDrawable) holder.division.getBackground();
                drawable.setColor(Color.parseColor("#ffffff"));
                holder.division.setText("N/A");
                holder.division.setTextColor(Color.parseColor("#000000"));
                holder.division.setVisibility(View.GONE);
            }

            // Same pattern, with the prefix "STD. : ", so a Standard of "5" shows as "STD. : 5".
            if(singleObj.optString("Standard") != null){
                if (!singleObj.optString("Standard").isEmpty()) {
                    holder.stdTv.setText("STD. : "+singleObj.optString("Standard"));
                    restoreDetail(holder.stdTv, holder.stdBg, holder.stdColors);
                } else{
                    holder.stdTv.setBackgroundResource(R.drawable.whiteboxwithborder);
                    GradientDrawable drawable = (GradientDrawable) holder.stdTv.getBackground();
                    drawable.setColor(Color.parseColor("#ffffff"));
                    holder.stdTv.setText("N/A");
                    holder.stdTv.setTextColor(Color.parseColor("#000000"));
                    holder.stdTv.setVisibility(View.GONE);
                }
            }else{
                holder.stdTv.setBackgroundResource(R.drawable.whiteboxwithborder);
                GradientDrawable drawable = (GradientDrawable) holder.stdTv.getBackground();
                drawable.setColor(Color.parseColor("#ffffff"));
                holder.stdTv.setText("N/A");
                holder.stdTv.setTextColor(Color.parseColor("#000000"));
                holder.stdTv.setVisibility(View.GONE);
            }

            // Logs a select-content analytics event keyed by the edit icon's view id, then opens
            // the parent details screen. Unlike the info-panel handler, the student id and both
            // parent photo values come from this row's JSON as captured at bind time.
            holder.editicon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle param = new Bundle();
                    param.putString(FirebaseAnalytics.Param.ITEM_ID, String.valueOf(holder.editicon.getId()));
                    param.putString(FirebaseAnalytics.Param.ITEM_NAME, "Emp Student EditIcon");
                    param.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "Imageview");

                    mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, param);
                    Log.d("tag", "EmpStudentsListAdapter: mFirebaseAnalytics EmpStudent EditIcon id is ----->>>>>>>> " + String.valueOf(holder.editicon.getId()));

                    Intent intent = new Intent(mContext, ParentsDetails.class);
                    intent.putExtra("StudentId", singleObj.optString("StudentId"));
                    intent.putExtra("FatherPhoto", singleObj.optString("FatherPhoto"));
                    intent.putExtra("MotherPhoto", singleObj.optString("MotherPhoto"));
                    mContext.startActivity(intent);
                    Log.d("SDS", "SDS");
                }
            });

            // Whole-cell click. It logs the same kind of analytics event with the item view's id,
            // then opens the user dashboard with the id, photos, gender and FMobNo taken from this
            // row's bound JSON.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle param = new Bundle();
                    param.putString(FirebaseAnalytics.Param.ITEM_ID, String.valueOf(holder.itemView.getId()));
                    param.putString(FirebaseAnalytics.Param.ITEM_NAME, "Emp Student GridItem");
                    param.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "Gridview");

                    mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, param);
                    Log.d("tag", "EmpStudentsListAdapter: mFirebaseAnalytics EmpStudent GridItem id is ----->>>>>>>> " + String.valueOf(holder.itemView.getId()));

                    Intent intent = new Intent(mContext, UserDashboardActivity.class);
                    intent.putExtra("StudentId", singleObj.optString("StudentId"));
                    intent.putExtra("FatherPhoto", singleObj.optString("FatherPhoto"));
                    intent.putExtra("MotherPhoto", singleObj.optString("MotherPhoto"));
                    intent.putExtra("StudentPhoto", singleObj.optString("StudentPhoto"));
                    intent.putExtra("Gender", singleObj.optString("Gender"));
                    intent.putExtra("FMobNo", singleObj.optString("FMobNo"));
                    mContext.startActivity(intent);
                }
            });

            // Starts a Picasso load of the student photo into the avatar, showing the matching
            // gender avatar as a placeholder until it arrives. Records of any other gender start
            // no load. Errors here are caught separately, so they do not skip the outer handler.
            try{
                if (singleObj.optString("Gender").equalsIgnoreCase("Female")) {
                    Picasso.with(mContext)
                            .load(studentsList.get(position).getStudentPhoto())
                            .placeholder(R.drawable.girl_avatar)
                            .into(holder.userProfileImage);

                }
                if (singleObj.optString("Gender").equalsIgnoreCase("Male")) {
                    Picasso.with(mContext)
                            .load(studentsList.get(position).getStudentPhoto())
                            .placeholder(R.drawable.boy_avatar)
                            .into(holder.userProfileImage);
                }

            }catch (Exception e){
                e.printStackTrace();
            }
        } catch (Exception e) {
            // A failure anywhere in the bind is only printed. The cell then stays as far as the
            // bind got, possibly still showing values from an earlier bind.
            e.printStackTrace();
        }
    }

    /**
     * Returning the position gives every position its own view type, so RecyclerView reuses a
     * holder only for the same position index. onCreateViewHolder ignores the type and inflates
     * the same layout each time.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public int getItemCount() {
        // Counts the list on display, so each filter result changes the number of cells.
        return studentsList.size();
    }

    /**
     * Puts back the background and text colors captured when the holder was made, and makes the
     * label visible again.
     */
    private void restoreDetail(TextView view, Drawable background, ColorStateList colors) {
        view.setBackgroundDrawable(background);
        view.setTextColor(colors);
        view.setVisibility(View.VISIBLE);
    }

    public interface OnItemSelectedListener {
        void onSelected();
    }

}
