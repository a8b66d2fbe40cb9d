/*
 * Shows a list of notification records in a RecyclerView, choosing an icon and texts for each row
 * from the record's type string, and lets the user approve or decline a leave request from a row.
 * onBindViewHolder fills each row and attaches a radio-group listener. A confirmed choice disables
 * the row's buttons and calls SubmitApproval, which posts the chosen status through the Retrofit
 * upload service. On any transport or parse failure it calls enableRetry to re-enable the buttons
 * and clear the choice. The status field carries the choice from the listener to the request and
 * is shared by all rows.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.galvevia.CommonUses;
import com.galvevia.Pojo.NotificationList_res;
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

    public class NotificationsListAdapters extends RecyclerView.Adapter<NotificationsListAdapters.MyViewHolder> {
        /**
         * This is the caller's own list, not a copy; getItemCount and onBindViewHolder read it
         * directly, so later changes to it appear once the adapter is notified.
         */
        private List<NotificationList_res> notificationsList;
        private DatabaseHelper dbHelper;
        private Context mContext;
        /**
         * Holds the approval code set in the radio listener, "A" for approve or "D" for decline.
         * SubmitApproval reads it when building the request, and since one field serves all rows,
         * the most recent choice is the one sent.
         */
        public String status;
        /**
         * Reassigned on every bind, so it holds the most recently bound record rather than any
         * particular row's.
         */
        public NotificationList_res singleObj;

        public NotificationsListAdapters(Context mContext, List<NotificationList_res> notifications, DatabaseHelper databaseHelper) {
            this.mContext = mContext;
            this.notificationsList = notifications;
            this.dbHelper = databaseHelper;
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Passing the parent with attachToRoot false lets the layout's params resolve against
            // it while leaving RecyclerView to add the row itself.
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.notifications_list_item, parent, false);
            return new MyViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(final MyViewHolder holder, final int position) {

            try {
                singleObj = notificationsList.get(position);

                // Trimmed so surrounding spaces do not affect the matches below; a null type ends
                // binding through the catch at the end.
                final String type = singleObj.getTypes().trim();

                // Types are matched by substring in this order, so the first listed word found
                // wins; for example "Homework Notice" fails Circular and Innovations and gets the
                // homework icon. Each text has the literal "NULL" replaced by a space, and the
                // approval and date panels are hidden.
                if (type != null && type.contains("Circular")) {
                    holder.typeIcon.setImageDrawable(mContext.getResources().getDrawable(R.drawable.circular));
                    holder.subjectText.setText(singleObj.getSubjectName().replace("NULL", " "));
                    holder.remarkText.setText(singleObj.getRemarks().replace("NULL", " "));

                    holder.lastupdatedOnTv.setText(singleObj.getInsertedon().replace("NULL", " "));

                    holder.lastupdatedByTv.setText(singleObj.getInsertedByName().replace("NULL", " "));
                    holder.studentNameTv.setText(singleObj.getStudentFullName().replace("NULL", " "));
                    holder.attendanceApproval.setVisibility(View.GONE);
                    holder.fromdateTodate.setVisibility(View.GONE);

                } else if (type != null && type.contains("Innovations")) {
                    holder.typeIcon.setImageDrawable(mContext.getResources().getDrawable(R.drawable.invention));
                    holder.subjectText.setText(singleObj.getSubjectName().replace("NULL", " "));
                    holder.remarkText.setText(singleObj.getRemarks().replace("NULL", " "));

                        holder.lastupdatedOnTv.setText(singleObj.getInsertedon().replace("NULL"," ")
                        );

                    holder.lastupdatedByTv.setText(singleObj.getInsertedByName().replace("NULL", " "));
                    holder.studentNameTv.setText(singleObj.getStudentFullName().replace("NULL", " "));
                    holder.attendanceApproval.setVisibility(View.GONE);
                    holder.fromdateTodate.setVisibility(View.GONE);

                } else if (type != null && type.contains("Homework")) {
                    holder.typeIcon.setImageDrawable(mContext.getResources().getDrawable(R.drawable.homework));
                    holder.subjectText.setText(singleObj.getSubjectName().replace("NULL", " "));
                    holder.remarkText.setText(singleObj.getRemarks().replace("NULL", " "));

                        holder.lastupdatedOnTv.setText(singleObj.getInsertedon().replace("NULL", " "));

                    holder.lastupdatedByTv.setText(singleObj.getInsertedByName().replace("NULL", " "));
                    holder.studentNameTv.setText(singleObj.getStudentFullName().replace("NULL", " "));
                    holder.attendanceApproval.setVisibility(View.GONE);

                    holder.fromdateTodate.setVisibility(View.GONE);

                } else if (type != null && type.contains("Notice")) {
                    holder.typeIcon.setImageDrawable(mContext.getResources().getDrawable(R.drawable.notice));
                    holder.subjectText.setText(singleObj.getSubjectName().replace("NULL", " "));
                    holder.remarkText.setText(singleObj.getRemarks().replace("NULL", " "));

                    holder.lastupdatedOnTv.setText(singleObj.getInsertedon().replace("NULL", " "));

                    holder.lastupdatedByTv.setText(singleObj.getInsertedByName().replace("NULL", " "));
                    holder.studentNameTv.setText(singleObj.getStudentFullName().replace("NULL", " "));
                    holder.attendanceApproval.setVisibility(View.GONE);
                    holder.fromdateTodate.setVisibility(View.GONE);

                } else if (type != null && type.contains("Fee")) {
                    // Fee rows put the title-for-message value in the subject line after a fixed
                    // prefix, and also hide the disableForFees layout.
                    holder.typeIcon.setImageDrawable(mContext.getResources().getDrawable(R.drawable.rupeenotification));
                    holder.studentNameTv.setText(singleObj.getStudentFullName().replace("NULL", " "));
                    holder.subjectText.setText("Grand Totel : "+singleObj.getTitleForMsg().replace("NULL", " "));
                    holder.remarkText.setText(singleObj.getRemarks().replace("NULL", " ").replace("",""));
                    holder.disableForFees.setVisibility(View.GONE);
                    holder.attendanceApproval.setVisibility(View.GONE);
                    holder.fromdateTodate.setVisibility(View.GONE);
                }else if (type != null && type.contains("Appointment")) {
                    // Appointment rows put the inserting user's name in the subject line after a
                    // prefix, and hide the same three layouts as Fee rows.
                    holder.typeIcon.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_clock));
                    holder.studentNameTv.setText(singleObj.getStudentFullName().replace("NULL", " "));
                    holder.subjectText.setText("Appointment With : "+singleObj.getInsertedByName().replace("NULL", " "));
                    holder.remarkText.setText(singleObj.getRemarks().replace("NULL", " "));
                    holder.disableForFees.setVisibility(View.GONE);
                    holder.attendanceApproval.setVisibility(View.GONE);
                    holder.fromdateTodate.setVisibility(View.GONE);
                } else if (type != null && type.equals("LeaveRequestApproval")){

                } else if (type != null && type.equals("LeaveRequestApprovalStatus")){

                }

                // A new listener is set on each bind, replacing the old one, and it runs on every
                // change to the group. Choosing a button opens a confirm dialog. Cancel does
                // nothing, so the button stays checked and enabled.
                holder.redioGroupApprovel.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(RadioGroup group, int checkedId) {

                        if (holder.checkApprove.isChecked()) {
                            // The status is written before the dialog opens, so it holds the
                            // latest choice even if the user cancels.
                            status = "A";
                            Log.d("tag", "Status" + status);

                            new AlertDialog.Builder(mContext)
                                    .setTitle("Leave Approve")
                                    .setMessage("Would you like to Approve Leave ?")
                                    .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int whichButton) {
                                            Log.d("tag", "Leave Not approve");
                                            // Both buttons are disabled before the request so the
                                            // row cannot submit again while it is in flight. They
                                            // stay disabled after a success and are re-enabled
                                            // only by enableRetry.
                                            holder.checkApprove.setEnabled(false);
                                            holder.notApprovel.setEnabled(false);
                                            SubmitApproval(position,holder);
                                        }
                                    })
                                    .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int whichButton) {
                                        }
                                    }).show();
                        } else if (holder.notApprovel.isChecked()) {
                            status = "D";
                            Log.d("tag", "Status" + status);
                            new AlertDialog.Builder(mContext)
                                    .setTitle("Leave DisApprove")
                                    .setMessage("Would you like to DisApprove Leave ?")
                                    .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int whichButton) {
                                            // The decline path locks the row the same way as the
                                            // approve path before submitting with status "D".
                                            holder.notApprovel.setEnabled(false);
                                            holder.checkApprove.setEnabled(false);
                                            Log.d("tag", "Leave Not approve");
                                            SubmitApproval(position,holder);

                                        }
                                    })
                                    .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int whichButton) {
                                        }
                                    }).show();
                        }
                    }
                });

                // Runs for every type after the branches, unless an earlier step threw.
                holder.typeIcon.setScaleType(ImageView.ScaleType.CENTER_INSIDE);

            } catch (Exception ex) {
                // Any exception while binding, such as a null field reaching replace, is printed
                // and leaves the row partly filled and without its listener.
                ex.printStackTrace();
            }
        }

        // Opens each comma-separated attachment path in a viewer
        private void gotoAttachments(NotificationDbHelper dbHelper) {
            try {
                // Nothing is opened when the stored path is null or empty.
                if (dbHelper.getFilePath() != null && !dbHelper.getFilePath().isEmpty()) {

                    String path = dbHelper.getFilePath();

                    // Paths are split on commas and their single quotes removed, so a stored value
                    // of 'a.pdf','b.pdf' starts two ACTION_VIEW activities, one for a.pdf and one
                    // for b.pdf.
                    String[] urls = path.split(",");

                    if (urls.length > 0) {
                        for (int i = 0; i < urls.length; i++) {
                            urls[i] = urls[i].replace("'", "");
                            // Each occurrence of dipl10 is replaced with the fixed host string
                            // before the path is parsed into a Uri.
                            urls[i] = urls[i].replace("dipl10", "192.168.0.12");
                            Uri urll = Uri.parse(urls[i]);

                            Intent intent = new Intent(Intent.ACTION_VIEW, urll);
                            // FLAG_ACTIVITY_NO_HISTORY keeps each viewer off the back stack once
                            // the user leaves it.
                            intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                            mContext.startActivity(intent);

                        }
                    } else {
                        path = path.replace("'", "");
                        Uri urll = Uri.parse(path);
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_VIEW);
                        intent.setData(urll);
                        mContext.startActivity(intent);
                    }
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        @Override
        public int getItemCount() {
            // The row count is the live size of the caller's list.
            return notificationsList.size();
        }

        @Override
        public int getItemViewType(int i) {
            // Returning the position gives every row its own view type. RecyclerView pools holders
            // by type, so a holder is rebound only at the position it was made for, and each
            // position gets its own inflated holder.
            return i;
        }

        /**
         * Caches the row's child views, found once by id when the holder is created so binding
         * does not search the view tree again.
         */
        public class MyViewHolder extends RecyclerView.ViewHolder {
            public RelativeLayout disableForFees;
            public TextView subjectText, remarkText, lastupdatedOnTv, lastupdatedByTv, studentNameTv, fromDateApproval, toDateApproval, attachments;
            public ImageView typeIcon, attachmentsIcon, attachmentIcon;
            public RadioGroup redioGroupApprovel;
            public RadioButton checkApprove, notApprovel;
            public LinearLayout attachmentsLinear, attendanceApproval, fromdateTodate;

            public MyViewHolder(View view) {
                super(view);
                disableForFees = (RelativeLayout) view.findViewById(R.id.disableForFees1);
                subjectText = (TextView) view.findViewById(R.id.subjectText);
                remarkText = (TextView) view.findViewById(R.id.remarkText1);
                lastupdatedOnTv = (TextView) view.findViewById(R.id.lastupdatedOnTv);
                typeIcon = (ImageView) view.findViewById(R.id.typeIcon);
                // The field attachmentsIcon is bound to R.id.attachmentIcon, while the field
                // attachmentIcon below is bound to R.id.attachmentIcon2.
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
                // notApprovel is the decline button; its id is checkNotApprove.
                notApprovel = (RadioButton) view.findViewById(R.id.checkNotApprove);
                redioGroupApprovel = (RadioGroup) view.findViewById(R.id.redioGroupApprovel);
            }
        }

        /**
         * Shows a progress dialog, sends the shared status as the only multipart field through
         * submitLeaveApproval, and returns right after enqueueing. The result is handled later in
         * the callback.
         */
        private void SubmitApproval(int position,MyViewHolder holder) {
            ProgressDialog progressDialog2=null;
            try{
                progressDialog2 = new ProgressDialog(this.mContext);
                progressDialog2.setMessage("Submit Details...");
                // It cannot be cancelled, so it stays up until a callback path or the outer catch
                // dismisses it.
                progressDialog2.setCancelable(false);
                progressDialog2.show();

                // A new service proxy is created from ApiClient's Retrofit client on each
                // submission.
                FileUploadService service = ApiClient.getClient().create(FileUploadService.class);

                final HashMap<String, RequestBody> map = new HashMap<>();
                // NetworkUtils turns the status string into a request-body part keyed "Status".
                map.put("Status", NetworkUtils.createPartFromString(status));

                // progressDialog2 is assigned twice, so it cannot be captured directly; the
                // anonymous callback uses these final copies.
                final ProgressDialog finalProgressDialog = progressDialog2;
                final MyViewHolder finalHolder = holder;
                // enqueue runs the call off the main thread, and Retrofit on Android delivers
                // onResponse or onFailure back on the main thread, where the dialog and toasts are
                // touched.
                service.submitLeaveApproval(map, null).enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        // Only HTTP 200 is parsed; any other code shows a toast and re-enables the
                        // row.
                        if (response.code() == 200) {

                            ResponseBody user = response.body();
                            try {
                                // The body is read once as text and parsed as JSON; bad JSON or a
                                // missing key throws into the catch, which re-enables the row.
                                String resultStr = response.body().string();
                                JSONObject jsonObject = new JSONObject(resultStr);
                                // This local holds the server's result code and hides the field of
                                // the same name, which still holds the submitted "A" or "D".
                                String status = jsonObject.getString("status");

                                if (!status.equalsIgnoreCase("200")) {//only shown when the server reports an error
                                    // The message has the literal sequences u0027 and u0026
                                    // replaced with an apostrophe and an ampersand, and is shown
                                    // with a duration argument of 4000. The buttons are not
                                    // re-enabled on this path.
                                    String Message = jsonObject.getString("message").replace("u0027", "'").replace("u0026", "&");
                                    CommonUses.showToastwithDuration(4000, Message, mContext);
                                }

                            } catch (Exception ex) {
                                ex.printStackTrace();
                                Toast.makeText(mContext, "Unable to submit. Please try again.", Toast.LENGTH_SHORT).show();
                                enableRetry(finalHolder);
                            }
                        } else {
                            Toast.makeText(mContext, "Unable to submit. Please try again.", Toast.LENGTH_SHORT).show();
                            enableRetry(finalHolder);
                        }

                        finalProgressDialog.dismiss();//closes the dialog for any response code
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        // Called when the request could not complete: the dialog is closed, the
                        // user is told, and the row is re-enabled so a choice can be made again.
                        finalProgressDialog.dismiss();
                        Toast.makeText(mContext, "Unable to connect server. Please try again.", Toast.LENGTH_SHORT).show();
                        enableRetry(finalHolder);
                    }
                });
            }catch (Exception ex){
                // Setup errors before enqueueing are printed and the progress dialog is closed.
                ex.printStackTrace();
                progressDialog2.dismiss();
            }
        }

        /**
         * Puts the row back to its state before a choice: both buttons enabled and none selected.
         * clearCheck runs the group listener with neither button checked, so no dialog opens.
         */
        private void enableRetry(MyViewHolder holder) {
            holder.checkApprove.setEnabled(true);
            holder.notApprovel.setEnabled(true);
            holder.redioGroupApprovel.clearCheck();
        }

        /**
         * A callback interface with a single no-argument method, onSelected.
         */
        public interface OnItemSelectedListener
        {
            void onSelected();
        }
    }
