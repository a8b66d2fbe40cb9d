/*
 * Binds one attendance row per student in a RecyclerView and records each row's status into two
 * static lists, which stay index-aligned with the student list. selectedStudentID holds the
 * student id at each index, and selectedAnswers holds one of P, A, L or O. Each bind serializes
 * the student bean to JSON with Gson and reads fields back by key, so the keys used here must
 * match the bean's serialized names. Because getItemViewType returns the position, each holder
 * serves only one position, and the first-bind-only setup in onBindViewHolder relies on that.
 */
package com.galvevia.adapters;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.annotation.IdRes;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galvevia.CommonUses;
import com.galvevia.PreferenceHelper;
import com.galvevia.R;
import com.galvevia.database.DatabaseHelper;
import com.galvevia.responsemodels.StudentlistApiResponseObj;
import com.galvevia.util.ItemClickListener;
import com.google.gson.Gson;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class AttendanceListAdapter extends RecyclerView.Adapter<AttendanceListAdapter.MyViewHolder> {


    public JSONArray jsonArray;
    /**
     * Static and public, so it is shared by every adapter instance and outlives any one of them.
     * This class only adds to it and never clears it.
     */
    public static ArrayList<String> selectedStudentID = new ArrayList<>();
    /**
     * Parallel to selectedStudentID: index i holds the status code for the student at index i.
     */
    public static ArrayList<String> selectedAnswers = new ArrayList<>();
    ItemClickListener itemClickListener;
    private PreferenceHelper sharedpreference;
    private DatabaseHelper dbHelper;
    private Context mContext;
    private List<StudentlistApiResponseObj.ResultBean> studentsList;
    private List<StudentlistApiResponseObj.ResultBean> studentsList1;

    /**
     * Keeps the given list by reference, so getItemCount reflects any later changes the caller
     * makes to it.
     */
    public AttendanceListAdapter(Context mContext, List<StudentlistApiResponseObj.ResultBean> studentsList, DatabaseHelper dbHelper) {
        this.mContext = mContext;
        this.studentsList = studentsList;
        this.dbHelper = dbHelper;
    }


    /**
     * Inflates students_attendance_grid without attaching it to the parent, because RecyclerView
     * attaches the row itself.
     */
    @Override
    public AttendanceListAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.students_attendance_grid, parent, false);


        return new AttendanceListAdapter.MyViewHolder(v);
    }

    /**
     * Runs the full setup only while the static lists are shorter than the student list, and tries
     * the photo load on every bind. Any exception, such as an index error from the static lists,
     * is logged and ends the bind early.
     */
    @Override
    public void onBindViewHolder(final AttendanceListAdapter.MyViewHolder holder, final int position) {
        try {
            Gson gson = new Gson();
            // Round-trips the bean through Gson so fields can be read by their JSON key names with
            // optString, which returns an empty string instead of throwing when a key is absent.
            String jsonobj = gson.toJson(studentsList.get(position), StudentlistApiResponseObj.ResultBean.class);

            final JSONObject jsonObject = new JSONObject(jsonobj);
            // Example with three students bound in order 0, 1, 2: each bind grows both lists by
            // one until they reach size 3. After that, rebinds skip this block and keep the text,
            // listeners and radio state from their first bind.
            if ((selectedStudentID.size() < studentsList.size())) {
                // add(position, ...) requires position to be no greater than the current size.
                // Binding position 2 while the lists hold one entry throws, and the catch below
                // logs it.
                selectedStudentID.add(position, "");
                selectedAnswers.add(position, "");
                // Replaces the placeholder just inserted, so the id is recorded even before any
                // status is chosen.
                selectedStudentID.set(position, studentsList.get(position).getStudentId());
                holder.rollno.setText(jsonObject.optString("RollNo"));
                holder.studentNameChild.setText(jsonObject.optString("StudentFullName"));
                // An empty number is displayed as N/A.
                holder.FmobileNo.setText(getNAString(jsonObject.optString("FMobNo")));
                holder.childLinearlayout.setVisibility(View.GONE);
                holder.childLayout1.setVisibility(View.GONE);


                final String studentid = studentsList.get(position).getStudentId();


                holder.rollno.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The row's own child layout visibility decides whether this tap shows
                        // or hides, so each row toggles independently.
                        if (holder.childLinearlayout.getVisibility() == View.VISIBLE) {
                            holder.childLinearlayout.setVisibility(View.GONE);
                            holder.childLayout1.setVisibility(View.GONE);
                        } else {
                            holder.childLinearlayout.setVisibility(View.VISIBLE);
                            holder.childLayout1.setVisibility(View.VISIBLE);

                        }

                    }
                });


                holder.FmobileNo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Checks the bean's own number rather than the displayed text, so the N/A
                        // shown for an empty number never reaches the dialer.
                        if (!studentsList.get(position).getFMobNo().isEmpty()) {
                            // Uri.encode escapes characters such as # that would otherwise be read
                            // as part of the URI. ACTION_DIAL only opens the dialer with the
                            // number filled in; it does not place the call.
                            Uri call = Uri.parse("tel:" + Uri.encode(holder.FmobileNo.getText().toString().trim()));
                            Intent surf = new Intent(Intent.ACTION_DIAL, call);
                            mContext.startActivity(surf);
                        } else {
                            CommonUses.showSnackbar(holder.FmobileNo, "Data not available.");
                        }

                    }
                });


                // Tapping the photo toggles the same two child layouts as tapping the roll number.
                holder.attendanceProfileImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (holder.childLinearlayout.getVisibility() == View.VISIBLE) {
                            holder.childLinearlayout.setVisibility(View.GONE);
                            holder.childLayout1.setVisibility(View.GONE);
                        } else {
                            holder.childLinearlayout.setVisibility(View.VISIBLE);
                            holder.childLayout1.setVisibility(View.VISIBLE);

                        }

                    }
                });


                // Matching is case-insensitive; for example, "a" checks absent and stores A.
                if (jsonObject.optString("AttendanceStatus").equalsIgnoreCase("P")) {
                    holder.present.setChecked(true);
                    selectedAnswers.set(position, "P");
                    selectedStudentID.set(position, studentid);
                } else if (jsonObject.optString("AttendanceStatus").equalsIgnoreCase("A")) {
                    holder.absent.setChecked(true);
                    selectedAnswers.set(position, "A");
                    selectedStudentID.set(position, studentid);
                } else if (jsonObject.optString("AttendanceStatus").equalsIgnoreCase("L")) {
                    holder.onLeave.setChecked(true);
                    selectedAnswers.set(position, "L");
                    selectedStudentID.set(position, studentid);
                } else if (jsonObject.optString("AttendanceStatus").equalsIgnoreCase("O")) {
                    holder.onOd.setChecked(true);
                    selectedAnswers.set(position, "O");
                    selectedStudentID.set(position, studentid);
                } else {
                    // Any other value, including the empty string returned for a missing key,
                    // defaults to present.
                    holder.present.setChecked(true);
                    selectedAnswers.set(position, "P");
                    selectedStudentID.set(position, studentid);
                }


                // Registered after the initial check above, so setting the saved status does not
                // pass through this listener.
                holder.redioGroupAttendance.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {

                        // Reads whichever button is now checked rather than using checkedId, and
                        // calling setChecked(true) on an already checked button changes nothing.
                        // If no button is checked, the stored code is left as it was.
                        if (holder.present.isChecked()) {
                            holder.present.setChecked(true);
                            selectedAnswers.set(position, "P");
                            selectedStudentID.set(position, studentid);
                        } else if (holder.absent.isChecked()) {
                            holder.absent.setChecked(true);
                            selectedAnswers.set(position, "A");
                            selectedStudentID.set(position, studentid);
                        } else if (holder.onLeave.isChecked()) {
                            holder.onLeave.setChecked(true);
                            selectedAnswers.set(position, "L");
                            selectedStudentID.set(position, studentid);
                        } else if (holder.onOd.isChecked()) {
                            holder.onOd.setChecked(true);
                            selectedAnswers.set(position, "O");
                            selectedStudentID.set(position, studentid);
                        }


                    }

                });
            }


            // Runs on every bind, outside the first-bind guard. The placeholder shows until the
            // download finishes, and an empty value leaves the image as it already was.
            if (!(jsonObject.optString("StudentPhoto").equals(""))) {
                Picasso.with(mContext)
                        .load(jsonObject.optString("StudentPhoto"))
                        .placeholder(R.drawable.boy_avatar)
                        .into(holder.AttendanceProfileImage);
            }
        } catch (Exception e) {
            // A row that fails here stays partly bound, and the exception does not reach
            // RecyclerView.
            e.printStackTrace();
            Log.d("tag", "Exeption is " + e.getMessage());
        }
    }


    @Override
    public int getItemCount() {
        return studentsList.size();

    }


    /**
     * Looks up each row view once per holder, so binds don't repeat findViewById.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView rollno, studentNameChild;
        public TextView FmobileNo;
        public LinearLayout childLinearlayout, childLayout1, parentLayout;
        public RelativeLayout mainLayout, AttendanceCard;
        public final RadioGroup redioGroupAttendance;
        public CircleImageView AttendanceProfileImage;
        LayoutInflater inflter;
        boolean isChecked = false;
        public TextView studentName, rollnoCild;
        public ImageView attendanceProfileImage;
        public RadioButton present, absent, onLeave, onOd;


        public MyViewHolder(View v) {
            super(v);
            rollno = v.findViewById(R.id.rollnoparent);
            studentNameChild = v.findViewById(R.id.studentNameChild);
            childLinearlayout = v.findViewById(R.id.childLayout);
            childLayout1 = v.findViewById(R.id.childLayout1);
            // This field and attendanceProfileImage below resolve to the same view. The first is
            // the Picasso target and the second carries the click listener.
            AttendanceProfileImage = v.findViewById(R.id.attendanceProfileImage);
            redioGroupAttendance = v.findViewById(R.id.redioGroupAttendance);
            present = v.findViewById(R.id.present);
            absent = v.findViewById(R.id.absent);
            onLeave = v.findViewById(R.id.onLeave);
            onOd = v.findViewById(R.id.onOd);
            FmobileNo = v.findViewById(R.id.phoneNumber);
            parentLayout = v.findViewById(R.id.parentLayout);
            AttendanceCard = v.findViewById(R.id.attendanceCard);
            attendanceProfileImage = v.findViewById(R.id.attendanceProfileImage);


        }


    }

    /**
     * Returning the position makes every row its own view type, so a recycled holder only ever
     * returns to the position it was created for.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    /**
     * The argument comes from optString, which returns an empty string rather than null for a
     * missing key, so this empty check also covers absent numbers.
     */
    private String getNAString(String previousString) {
        return previousString.isEmpty() ? "N/A" : previousString;
    }


    public interface OnItemSelectedListener {
        void onSelected();


    }

}
