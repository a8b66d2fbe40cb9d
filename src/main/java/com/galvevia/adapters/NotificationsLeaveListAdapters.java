/*
 * Lists leave-request notifications and lets the viewer approve or disapprove a pending request
 * from within the list. onBindViewHolder fills a row only for two type values.
 * LeaveRequestApproval rows keep the approve/disapprove radio section, while
 * LeaveRequestApprovalStatus rows hide it and show the outcome. Picking a radio button sets the
 * adapter-wide status field and opens a confirmation dialog. On Yes, both buttons are disabled and
 * SubmitApproval posts the request id and status through Retrofit. It then hides the radio section
 * on a successful reply, or re-enables the buttons after an HTTP or network failure.
 */
package com.galvevia.adapters;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.galvevia.CommonUses;
import com.galvevia.Pojo.NotificationLeaveList_res;
import com.galvevia.R;
import com.galvevia.database.DatabaseHelper;
import com.galvevia.database.NotificationDbHelper;
import com.galvevia.util.ApiClient;
import com.galvevia.util.FileUploadService;
import com.galvevia.util.NetworkUtils;

import java.util.HashMap;
import java.util.List;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NotificationsLeaveListAdapters extends RecyclerView.Adapter<NotificationsLeaveListAdapters.MyViewHolder> {

    private Context mContext;
    private List<NotificationLeaveList_res> notificationsList;
    private DatabaseHelper dbHelper;

    /**
     * Holds "A" or "D". The listeners of every row write it and SubmitApproval reads it, so rows
     * share one value, and the value sent is whatever it holds when Yes is tapped.
     */
    public String status;
    public String LeaveRequestID ="";

    /**
     * Overwritten on each bind with that row's item, so it only reflects the row bound most
     * recently.
     */
    public NotificationLeaveList_res singleObj;


    @Override
    public int getItemViewType(int position) {
        // Returning the position gives every row its own view type. A holder is therefore only
        // reused for the same position, and one row's radio state never carries into another row.
        return position;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        public TextView attachments, subjectText, remarkText, lastupdatedOnTv, lastupdatedByTv,studentNameTv,fromDateApproval,toDateApproval;
        public ImageView typeIcon, attachmentsIcon,attachmentIcon;
        public LinearLayout attachmentsLinear,attendanceApproval,fromdateTodate;
        public RelativeLayout disableForFees;

        public RadioButton checkApprove,notApprovel;

        public RadioGroup redioGroupApprovel;

        public MyViewHolder(View view) {

            super(view);

            disableForFees = (RelativeLayout) view.findViewById(R.id.disableForFees1);

            subjectText = (TextView) view.findViewById(R.id.subjectText);
            remarkText = (TextView) view.findViewById(R.id.remarkText1);
            lastupdatedOnTv = (TextView) view.findViewById(R.id.lastupdatedOnTv);
            typeIcon = (ImageView) view.findViewById(R.id.typeIcon);
            attachmentsIcon = (ImageView) view.findViewById(R.id.attachmentIcon);
            lastupdatedByTv = (TextView) view.findViewById(R.id.lastupdatedByTv);
            studentNameTv = (TextView) view.findViewById(R.id.studentNameTv);
            fromDateApproval = (TextView) view.findViewById(R.id.fromDateApproval);
            toDateApproval = (TextView) view.findViewById(R.id.toDateApproval);
            attachmentsLinear = (LinearLayout) view.findViewById(R.id.attachmentsLinear);
            attendanceApproval = (LinearLayout) view.findViewById(R.id.attendanceApproval);
            fromdateTodate = (LinearLayout) view.findViewById(R.id.fromdateTodate);
            attachmentIcon = (ImageView) view.findViewById(R.id.attachmentIcon2);

            checkApprove = (RadioButton) view.findViewById(R.id.checkApprove);
            notApprovel = (RadioButton) view.findViewById(R.id.checkNotApprove);
            redioGroupApprovel = (RadioGroup) view.findViewById(R.id.redioGroupApprovel);

        }
    }


    /**
     * The list is kept as given, and getItemCount reads its current size.
     */
    public NotificationsLeaveListAdapters(Context mContext, List<NotificationLeaveList_res> notificationsList, DatabaseHelper dbHelper) {
        this.mContext = mContext;
        this.notificationsList = notificationsList;
        this.dbHelper = dbHelper;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.notifications_list_item, parent, false);

        return new MyViewHolder(itemView);
    }


    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        try {

            String fromDate  = "";
            String toDate    = "";

            singleObj = notificationsList.get(position);
            // Leading and trailing spaces are trimmed so the two type comparisons below match
            // exactly; a row of any other type skips both branches and only gets the listeners.
            String type = singleObj.getType().trim();

            if (type!= null &&type.equals("LeaveRequestApproval")) {

                // A slash in the from date selects the month-first pattern with an AM/PM marker,
                // and otherwise day-month-year with dashes. The to date is assumed to share the
                // from date's format, and both are converted to day, short month name and year.
                if(singleObj.getFromDt().contains("/")) {
                    fromDate = CommonUses.convertDateFormat(singleObj.getFromDt().toString(), "MM/dd/yyyy HH:mm:ss a", "dd-MMM-yyyy");
                    toDate = CommonUses.convertDateFormat(singleObj.getToDt(), "MM/dd/yyyy HH:mm:ss a", "dd-MMM-yyyy");
                }
                else {
                    fromDate = CommonUses.convertDateFormat(singleObj.getFromDt().toString(), "dd-MM-yyyy hh:mm:ss", "dd-MMM-yyyy");
                    toDate = CommonUses.convertDateFormat(singleObj.getToDt(), "dd-MM-yyyy hh:mm:ss", "dd-MMM-yyyy");
                }

                holder.typeIcon.setImageDrawable(mContext.getResources().getDrawable(R.drawable.circular));

                // The text NULL anywhere in a server field is shown as a single space.
                holder.studentNameTv.setText(singleObj.getStudentFullName().replace("NULL"," "));
                holder.subjectText.setText("Leave For : "+singleObj.getLeaveType().replace("NULL"," "));
                holder.fromDateApproval.setText(fromDate);
                holder.toDateApproval.setText(toDate);
                holder.remarkText.setText(singleObj.getRemarks().replace("NULL"," "));
                holder.disableForFees.setVisibility(View.GONE);
            }
            else if (type != null && type.equals("LeaveRequestApprovalStatus")) {

                if(singleObj.getFromDt().contains("/")) {
                    fromDate = CommonUses.convertDateFormat(singleObj.getFromDt(), "MM/dd/yyyy HH:mm:ss a", "dd-MMM-yyyy");
                    toDate = CommonUses.convertDateFormat(singleObj.getToDt(), "MM/dd/yyyy HH:mm:ss a", "dd-MMM-yyyy");
                }
                else {
                    fromDate = CommonUses.convertDateFormat(singleObj.getFromDt(), "dd-MM-yyyy hh:mm:ss", "dd-MMM-yyyy");
                    toDate = CommonUses.convertDateFormat(singleObj.getToDt(), "dd-MM-yyyy hh:mm:ss", "dd-MMM-yyyy");
                }


                // Approval-status rows get the same icon and fields as approval rows, but the
                // leave status takes the place of the leave type.
                holder.typeIcon.setImageDrawable(mContext.getResources().getDrawable(R.drawable.circular));

                holder.studentNameTv.setText(singleObj.getStudentFullName().replace("NULL"," "));
                holder.subjectText.setText("Leave Status :"+singleObj.getLeaveStatus().replace("NULL"," "));
                holder.fromDateApproval.setText(fromDate);
                holder.toDateApproval.setText(toDate);
                holder.remarkText.setText(singleObj.getRemarks().replace("NULL"," "));
                holder.disableForFees.setVisibility(View.GONE);
                // Status rows are read-only, so the radio section is hidden; approval rows leave
                // it as the layout inflates it.
                holder.attendanceApproval.setVisibility(View.GONE);
            }


            // Runs when the group's checked button changes and sets status from whichever button
            // is now checked; if the group is cleared so that neither is checked, it does nothing.
            holder.redioGroupApprovel.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {


                    if(holder.checkApprove.isChecked()) {

                        status = "A";
                        Log.d("tag", "Status" + status);

                        // Yes disables both buttons before sending, so the choice cannot change
                        // while the request is in flight. Cancel re-enables them but leaves the
                        // chosen button checked.
                        new AlertDialog.Builder(mContext)
                                .setTitle("Leave Approve")
                                .setMessage("Would you like to Approve Leave ?")
                                .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int whichButton) {
                                        Log.d("tag","Leave Not approve");
                                        holder.checkApprove.setEnabled(false);
                                        holder.notApprovel.setEnabled(false);

                                        // position was captured at bind time and picks which leave
                                        // request id is sent.
                                        SubmitApproval(position,holder);
                                    }})
                                .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int whichButton) {
                                        holder.checkApprove.setEnabled(true);
                                        holder.notApprovel.setEnabled(true);

                                    }})
                                .show();
                    }
                    else if(holder.notApprovel.isChecked()) {

                        status = "D";

                        Log.d("tag","Status"+status);

                        new AlertDialog.Builder(mContext)
                                .setTitle("Leave DisApprove")
                                .setMessage("Would you like to DisApprove Leave ?")
                                .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int whichButton) {
                                        holder.notApprovel.setEnabled(false);
                                        holder.checkApprove.setEnabled(false);
                                        Log.d("tag","Leave Not approve");

                                        SubmitApproval(position,holder);
                                    }})
                                .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int whichButton) {
                                        holder.notApprovel.setEnabled(true);
                                        holder.checkApprove.setEnabled(true);

                                    }})
                                .show();
                    }
                }
            });

            // This listener fires on unchecking too, so during a switch both per-button listeners
            // write status; the group listener above also sets it from the checked button itself.
            holder.notApprovel.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                 public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    status = "D";
                }
            });

            holder.checkApprove.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    status = "A";
                }
            });


            holder.typeIcon.setScaleType(ImageView.ScaleType.CENTER_INSIDE);

        } catch(Exception e) {
            e.printStackTrace();
        }

    }


    public interface OnItemSelectedListener
    {
        void onSelected();
    }

    // Opens every comma-separated attachment path in a viewer
    private void gotoAttachments(NotificationDbHelper notificationDbHelper) {
        try {
            // A null or empty path opens nothing.
            if(notificationDbHelper.getFilePath() != null && !notificationDbHelper.getFilePath().isEmpty()) {
                String filePath = notificationDbHelper.getFilePath();
                String []ss = filePath.split(",");
                if(ss.length > 0){
                    for(int i = 0; i < ss.length; i++){
                        // Single quotes are stripped and one host name is rewritten to another
                        // before each piece is parsed as a URI.
                        ss[i] = ss[i].replace("\'","");
                        ss[i] = ss[i].replace("appserver.example", "192.168.0.12");
                        Uri uri = Uri.parse(ss[i]);
                        Intent launchBrowser = new Intent(Intent.ACTION_VIEW, uri);
                        launchBrowser.setFlags(0x40000000);
                        // Each path starts its own ACTION_VIEW activity, so two paths open two
                        // viewers one after another.
                        mContext.startActivity(launchBrowser);
                    }
                }
                else{
                    Uri uri = Uri.parse(filePath.replace("\'", ""));
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    intent.setData(uri);
                    mContext.startActivity(intent);
                }
            }
        } catch(Exception e){
            // A failure to start a viewer, such as no app handling the URI, stops the loop at that
            // path, while viewers already started stay open.
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return notificationsList.size();
    }

    /**
     * Sends the leave request id at position and the current status as multipart text parts
     * without blocking. The holder passed in is updated from the callbacks once the reply arrives.
     */
    private void SubmitApproval(final int position, final MyViewHolder holder) {
        ProgressDialog progress = null;
        try {
            progress = new ProgressDialog(mContext);
            progress.setMessage("Submit Details...");
            // Not cancelable, so the user waits until one of the callbacks dismisses it.
            progress.setCancelable(false);
            progress.show();

            FileUploadService uploadService =
                    ApiClient.getClient().create(FileUploadService.class);

            HashMap<String, RequestBody> temp = new HashMap<>();
            temp.put("LeaveRequestId", NetworkUtils.createPartFromString(notificationsList.get(position).getLeaveRequestId()));
            temp.put("Status", NetworkUtils.createPartFromString(status));

            final ProgressDialog finalProgress = progress;
            // enqueue returns at once, and on Android Retrofit runs the callbacks on the main
            // thread, so they can touch views and show toasts directly.
            uploadService.submitLeaveApproval(temp, null).enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call,Response<ResponseBody> response) {
                    // Only HTTP 200 is read. Any other code closes the dialog, re-enables the
                    // buttons and shows a message.
                    if(response.code() == 200){
                        ResponseBody s = response.body();
                        try {
                            String res = response.body().string();
                            JSONObject resObj = new JSONObject(res);
                            // The reply's JSON status field is compared with "200" as text,
                            // ignoring case. Only a match hides the radio section; any other
                            // status only shows the server message, and both buttons stay
                            // disabled.
                            if(resObj.getString("status").equalsIgnoreCase("200")){
                                CommonUses.showToastwithDuration(4000,resObj.getString("message").replace("u0027", "'").replace("u0026", "&"), mContext);
                                holder.attendanceApproval.setVisibility(View.GONE);
                            }
                            else {
                                CommonUses.showToastwithDuration(4000, resObj.getString("message").replace("u0027", "'").replace("u0026", "&"), mContext);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    else {
                        holder.checkApprove.setEnabled(true);
                        holder.notApprovel.setEnabled(true);
                        Toast.makeText(mContext, "Unable to submit. Please try again.", Toast.LENGTH_SHORT).show();
                    }
                    // Reached after every branch of an HTTP response, so the progress dialog
                    // always closes once a reply arrives.
                    finalProgress.dismiss();
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    // Runs when no usable HTTP response arrived; the dialog closes and both
                    // buttons are re-enabled so the user can choose again.
                    finalProgress.dismiss();
                    holder.checkApprove.setEnabled(true);
                    holder.notApprovel.setEnabled(true);
                    Toast.makeText(mContext, "Unable to connect server. Please try again.", Toast.LENGTH_SHORT).show();
                }
            });
        } catch (Exception e) {
            // An exception while building or enqueuing the call is printed and the progress dialog
            // is dismissed, with the buttons left disabled.
            e.printStackTrace();
            progress.dismiss();
        }
    }

}
