/*
 * Lists lesson-plan tasks as expandable cards and lets the user send remarks for one task.
 * onBindViewHolder fills each card from a TaskListSubObject, replacing escaped characters and
 * showing "-" for blanks. Each card starts collapsed, and the remarks button shows only when type
 * is "Done". Tapping a card shows or hides its extra details with a fade or a fall-down layout
 * animation. Tapping remarks stores the task's DDId in the shared getDDID field and opens a dialog
 * whose EditText is kept in the taskRemarks field; confirming posts the DDId, the adapter's
 * studentID and the text through Retrofit.
 */
package com.galvevia.adapters;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.support.v7.app.AppCompatDelegate;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.galvevia.CommonUses;
import com.galvevia.R;
import com.galvevia.responsemodels.TaskListSubObject;
import com.galvevia.util.ApiClient;
import com.galvevia.util.ApiInterface;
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

public class TaskListAdapter extends RecyclerView.Adapter<TaskListAdapter.MyViewHolder> {

    private List<TaskListSubObject> data;
    private Context mContext;
    private String type;
    /**
     * The remarks EditText of the dialog opened last, read by submitLIcardForm; it is not the
     * holder's taskRemarks TextView.
     */
    EditText taskRemarks;
    private String studentID;
    /**
     * Fall-down layout animation given to a card's detail rows each time the card expands.
     */
    public LayoutAnimationController animation;
    ProgressDialog progress;
    ApiInterface apiInterface;
    /**
     * DDId of the task to submit. Every bind overwrites it, and the remarks tap sets it again to
     * its own task's id, so a submission uses the tapped task rather than the last row bound.
     */
    String getDDID;


    /**
     * type decides whether remarks can be added; studentID is sent with every submission.
     */
    public TaskListAdapter(Context mContext, List<TaskListSubObject> data, String type, String studentID) {
        this.mContext = mContext;
        this.data = data;
        this.type = type;
        this.studentID = studentID;
        animation = AnimationUtils.loadLayoutAnimation(mContext, R.anim.layout_animation_fall_down);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.task_list_grid, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        try {
            // Only "Done" lists show the remarks button; the comparison is case-sensitive, and a
            // null type throws, which ends the bind in the catch below.
            if (type.equals("Done")) {
                holder.taskRemarks.setVisibility(View.VISIBLE);
            } else {
                holder.taskRemarks.setVisibility(View.GONE);
            }
            // Sets AppCompat's process-wide switch that allows vector drawables to be loaded from
            // resources; it is set again on every bind.
            AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
            final TaskListSubObject taskListObject = data.get(position);
            holder.taskNumber.setText("Task No : " + getNAString(taskListObject.getNo()));
            // Text arrives with "u0027" and "u0026" in place of ' and &. For example, "Rock u0026
            // Roll" is shown as "Rock & Roll". A null field is shown as "-".
            holder.taskName.setText("Task Name : " + getNAString(decodeText(taskListObject.getMainPoint())));
            holder.unit.setText(getNAString(decodeText(taskListObject.getUnit())));
            holder.priorKnowledge.setText(getNAString(decodeText(taskListObject.getPriorKnowledge())));
            holder.tlm.setText(getNAString(decodeText(taskListObject.getTLM())));
            holder.techniquMethod.setText(getNAString(decodeText(taskListObject.getTeachingMethod())));
            holder.refrenceMaterial.setText(getNAString(decodeText(taskListObject.getReferenceMaterial())));

            getDDID = taskListObject.getDDId();

            // Every bind starts the card collapsed.
            holder.extraDetailsLayout.setVisibility(View.GONE);
            holder.taskRemarks.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Re-reads the id from this row's captured task, because binds of other rows
                    // may have overwritten the field since.
                    getDDID = taskListObject.getDDId();
                    inputOTPDialog();

                }
            });

            holder.parentLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Each card's own visibility decides whether this tap hides or shows it.
                    if (holder.extraDetailsLayout.getVisibility() == View.VISIBLE) {
                        //from Visible to hide content
                        holder.extraDetailsLayout.animate()
                                .translationY(0)
                                .alpha(0.0f)
                                .setListener(new AnimatorListenerAdapter() {
                                    @Override
                                    public void onAnimationEnd(Animator animation) {
                                        super.onAnimationEnd(animation);
                                        holder.extraDetailsLayout.setVisibility(View.GONE);
                                    }
                                });
                        //if above animation not working
                        holder.extraDetailsLayout.setVisibility(View.GONE);
                    } else {
                        // Alpha is reset because the hide animation leaves the layout at 0, which
                        // would keep it unseen even after VISIBLE.
                        holder.extraDetailsLayout.setAlpha(1.0f);
                        holder.extraDetailsLayout.setVisibility(View.VISIBLE);
                        holder.extraDetailsLayout.setLayoutAnimation(animation);
                    }
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Each position gets its own view type, so a holder is recycled only into the same row.
        return position;
    }

    /**
     * An empty or null string becomes "-".
     */
    public String getNAString(String data) {
        String s;
        if (data == null || data.isEmpty()) {
            s = "-";
        } else {
            s = data;
        }
        return s;
    }

    /**
     * Plain text replacement of the two escaped forms; any other sequence such as "u0022" passes
     * through unchanged, and null stays null so getNAString maps it to "-".
     */
    private String decodeText(String text) {
        return text == null ? null : text.replace("u0027", "'").replace("u0026", "&");
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        public TextView taskNumber, taskName, unit, priorKnowledge, tlm, techniquMethod, refrenceMaterial, taskRemarks;
        public LinearLayout extraDetailsLayout, parentLayout, attendanceCard, refrencMaterialLinear, teachingMethodLinear, tlmLinear, priorLinear, unitLinear;
        boolean isChecked = false;

        public MyViewHolder(View view) {
            super(view);
            taskNumber = view.findViewById(R.id.taskNumber);
            taskName = view.findViewById(R.id.taskName);
            unit = view.findViewById(R.id.unit);
            priorKnowledge = view.findViewById(R.id.priorKnowledge);
            tlm = view.findViewById(R.id.tlm);
            techniquMethod = view.findViewById(R.id.techniquMethod);
            refrenceMaterial = view.findViewById(R.id.refrenceMaterial);
            taskRemarks = view.findViewById(R.id.taskRemarks);

            extraDetailsLayout = view.findViewById(R.id.extraDetailsLayout);
            parentLayout = view.findViewById(R.id.parentLayout);
            attendanceCard = view.findViewById(R.id.attendanceCard);
            refrencMaterialLinear = view.findViewById(R.id.refrencMaterialLinear);
            teachingMethodLinear = view.findViewById(R.id.teachingMethodLinear);
            tlmLinear = view.findViewById(R.id.tlmLinear);
            priorLinear = view.findViewById(R.id.priorLinear);
            unitLinear = view.findViewById(R.id.unitLinear);
        }
    }

    /**
     * Builds and shows the remarks dialog; it is made non-cancelable after show, so a back press
     * or an outside tap does not close it and only the two buttons do.
     */
    private void inputOTPDialog() {
        LayoutInflater factory = LayoutInflater.from(mContext);
        final View dialogLayout = factory.inflate(R.layout.remarks_dialoug, null);
        AppCompatButton buttonConfirm = dialogLayout.findViewById(R.id.buttonConfirm);
        AppCompatButton buttonLater = dialogLayout.findViewById(R.id.buttonLater);
        taskRemarks = dialogLayout.findViewById(R.id.taskRemarks);

        final AlertDialog.Builder dialogOTP = new AlertDialog.Builder(mContext);
        dialogOTP.setView(dialogLayout);
        final AlertDialog alertDialog = dialogOTP.create();
        alertDialog.show();
        alertDialog.setCancelable(false);

        buttonConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Submission starts before the dialog closes; the request runs asynchronously, so
                // dismissing does not wait for the server.
                submitLIcardForm();
                alertDialog.dismiss();
            }
        });

        buttonLater.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
    }

    /**
     * Shows a blocking progress dialog, sends the three fields as multipart string parts, and
     * handles the reply in the Retrofit callback.
     */
    private void submitLIcardForm() {
        ProgressDialog progress = null;
        try {
            progress = new ProgressDialog(mContext);
            progress.setMessage("Submit Details...");
            progress.setCancelable(false);
            progress.show();
            FileUploadService service;

            service = ApiClient.getClient().create(FileUploadService.class);
            HashMap<String, RequestBody> map = new HashMap<>();

            // The fields go through as given, so an empty remarks box is sent as an empty part.
            map.put("DDId", NetworkUtils.createPartFromString(getDDID));
            map.put("StudentId", NetworkUtils.createPartFromString(studentID));
            map.put("Complaint", NetworkUtils.createPartFromString(taskRemarks.getText().toString()));

            // The anonymous callback can only capture effectively final locals, hence this copy of
            // the progress dialog.
            final ProgressDialog finalProgress = progress;
            Call<ResponseBody> call = service.submitPeriodRemarks(map);
            call.enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    // Only a 200 reply shows the server's "message"; other codes show a generic
                    // error toast.
                    if (response.code() == 200) {
                        ResponseBody body = response.body();
                        try {
                            // Reads the whole reply, which must be a JSON object with a "message"
                            // key; otherwise the exception is only logged, no toast appears, and
                            // the dialog is still dismissed below.
                            String responseData = response.body().string();

                            JSONObject jobj = new JSONObject(responseData);
                            String message = jobj.getString("message");

                            // The server message gets the same u0027 and u0026 replacement as
                            // decodeText.
                            CommonUses.showToastwithDuration(4000, message.replace("u0027", "'").replace("u0026", "&"), mContext);
                        } catch (Exception e1) {
                            e1.printStackTrace();

                        }
                    } else {
                        Toast.makeText(mContext, "Unable to submit remarks. Please try again.", Toast.LENGTH_SHORT).show();
                    }

                    // Placed after both branches, so the progress dialog closes whatever the
                    // status code or parse result.
                    finalProgress.dismiss();
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {

                    // Network or conversion failure: the dialog closes and a connection error
                    // toast is shown.
                    finalProgress.dismiss();
                    Toast.makeText(mContext, "Unable to connect server. Please try again.", Toast.LENGTH_SHORT).show();

                }
            });
        } catch (Exception e) {
            // An exception while building or queuing the request is logged and the progress dialog
            // is closed.
            e.printStackTrace();
            progress.dismiss();
        }
    }

}
