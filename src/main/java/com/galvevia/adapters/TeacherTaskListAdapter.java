/*
 * Binds each task in a list to an expandable card for a teacher, showing its number, target date,
 * period, name, unit, prior knowledge, teaching aids, method, reference material and homework.
 * Tapping a card shows or hides its detail section. The done, skip and comment buttons each open a
 * remarks dialog whose confirm button posts the task's DDId, the remarks and the registered mobile
 * number to a server endpoint through FileUploadService. After a successful done or skip, that
 * row's buttons are hidden. The comment icon fetches the task's comment list and shows it as
 * coloured cards in a dialog. Every request shows a non-cancelable progress dialog until its
 * callback runs.
 */
package com.galvevia.adapters;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.support.v7.app.AppCompatDelegate;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.galvevia.CommonUses;
import com.galvevia.ConnectionDetector;
import com.galvevia.R;
import com.galvevia.responsemodels.CommentListMainObject;
import com.galvevia.responsemodels.TaskListSubObject;
import com.galvevia.util.ApiClient;
import com.galvevia.util.ApiInterface;
import com.galvevia.util.FileUploadService;
import com.galvevia.util.NetworkUtils;
import com.galvevia.util.PrefManager;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Each row is backed by one TaskListSubObject in the caller's list, read again by position inside
 * the click handlers.
 */
public class TeacherTaskListAdapter extends RecyclerView.Adapter<TeacherTaskListAdapter.MyViewHolder> {
    private Context mContext;
    private List<TaskListSubObject> data;
    /**
     * One adapter-wide flag rather than one per holder, read and flipped by every row's card tap.
     */
    private boolean isVisible = false;
    /**
     * Loaded once in the constructor and given to a row's detail section each time it is expanded.
     */
    public LayoutAnimationController animation;
    private String type, studentID;
    /**
     * Holds the most recently inflated comment card while getComentList fills the comment dialog.
     */
    public  View v1;
    String getDDID;
    /**
     * Created in onCreateViewHolder and read by the three submit methods for the registered mobile
     * number, so it is set before any button can be tapped.
     */
    PrefManager prefManager;
    /**
     * Container in the comment dialog that comment cards are added to; set by the comment-icon tap
     * just before getComentList runs and read by its callback.
     */
    public LinearLayout commentLinear;
    /**
     * Progress dialog for the comment-list request, dismissed in its response or failure callback.
     */
    ProgressDialog progress;
    /**
     * Builder for the comment dialog, set together with view1 and commentLinear and shown by
     * getComentList's callback once the cards are added.
     */
    AlertDialog.Builder builder;
    /**
     * Root of the inflated comment dialog layout that holds commentLinear.
     */
    public View view1;
    ApiInterface apiInterface;

    /**
     * Stores the list by reference, so changes the caller makes to it show up after a notify call,
     * and loads the fall-down layout animation once for later reuse.
     */
    public TeacherTaskListAdapter(Context mContext, List<TaskListSubObject> data) {
        this.mContext = mContext;
        this.data = data;
        animation = AnimationUtils.loadLayoutAnimation(
                mContext, R.anim.layout_animation_fall_down);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
        // Created here, not in the constructor, so it exists once the first holder is made.
        prefManager = new PrefManager(mContext);
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.teacher_task_list_grid, parent, false);

        return new MyViewHolder(view);
    }

    /**
     * Looks up every view of one task card once, so binding only sets text, visibility and
     * listeners.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView taskNumber, taskName,
                unit, priorKnowledge,
                tlm, techniquMethod,
                refrenceMaterial,
                homework,
                periodNumber, taskdt;
        boolean donebolian = true;
        boolean skipbolian = true;
        public Button done, skip;
        public Button comment;
        public LinearLayout extraDetailsLayout, parentLayout, attendanceCard;
        public LinearLayout refrencMaterialLinear, teachingMethodLinear,
                tlmLinear, priorLinear,
                unitLinear, doneSkipLinear,
                homeWorkLinear;
        public ImageView getComment;

        public MyViewHolder(View view) {
            super(view);

            taskNumber = (TextView) view.findViewById(R.id.taskNumber);
            taskName = (TextView) view.findViewById(R.id.taskName);
            unit = (TextView) view.findViewById(R.id.unit);
            priorKnowledge = (TextView) view.findViewById(R.id.priorKnowledge);
            tlm = (TextView) view.findViewById(R.id.tlm);
            techniquMethod = (TextView) view.findViewById(R.id.techniquMethod);
            refrenceMaterial = (TextView) view.findViewById(R.id.refrenceMaterial);
            getComment = (ImageView) view.findViewById(R.id.getComment);
            homework = (TextView) view.findViewById(R.id.homework);
            done = (Button) view.findViewById(R.id.done);
            skip = (Button) view.findViewById(R.id.skip);
            comment = (Button) view.findViewById(R.id.comment);
            periodNumber = (TextView) view.findViewById(R.id.periodNumber);
            taskdt = (TextView) view.findViewById(R.id.taskdt);
            extraDetailsLayout = (LinearLayout) view.findViewById(R.id.extraDetailsLayout);
            parentLayout = (LinearLayout) view.findViewById(R.id.parentLayout);
            attendanceCard = (LinearLayout) view.findViewById(R.id.attendanceCard);

            refrencMaterialLinear = (LinearLayout) view.findViewById(R.id.refrencMaterialLinear);
            teachingMethodLinear = (LinearLayout) view.findViewById(R.id.teachingMethodLinear);
            tlmLinear = (LinearLayout) view.findViewById(R.id.tlmLinear);
            priorLinear = (LinearLayout) view.findViewById(R.id.priorLinear);
            unitLinear = (LinearLayout) view.findViewById(R.id.unitLinear);
            doneSkipLinear = (LinearLayout) view.findViewById(R.id.doneSkipLinear);
            homeWorkLinear = (LinearLayout) view.findViewById(R.id.homeWorkLinear);

        }

    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        try {
            // Lets vector drawables be loaded from resources on older platform versions; the flag
            // is global, so setting it on each bind does no harm.
            AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);

            // The item is read once here for the text fields, while the listeners look it up again
            // with data.get(position) when they are tapped.
            final TaskListSubObject object = data.get(position);
            holder.taskNumber.setText("Task No : " + getNAString(object.getNo()));
            // The target date arrives either as "MM/dd/yyyy hh:mm:ss a" or as "dd-MM-yyyy hh:mm:ss"
            String serverString = data.get(position).getTargetDt();
            Date date = null;
            // A slash in the value picks the month-first pattern with an English AM/PM marker; any
            // other value is read as day-first with a 24-hour-style clock. A value that fits
            // neither throws ParseException, which the outer catch logs, and the rest of the row
            // stays unbound.
            boolean contains = serverString.contains("/");
            if (contains) {
                date = new SimpleDateFormat("MM/dd/yyyy hh:mm:ss a", Locale.ENGLISH).parse(serverString);
            } else {
                date = new SimpleDateFormat("dd-MM-yyyy hh:mm:ss").parse(serverString);
            }
            // Output uses the device's default locale, so the three-letter month name follows the
            // device language.
            String formattedDate = new SimpleDateFormat("dd-MMM-yyyy").format(date);
            holder.taskdt.setText("Date. : "+formattedDate);
            holder.periodNumber.setText("Period No. : " + object.getPeriodNo());
            // Each text field has the literal sequences u0027 and u0026 replaced with an
            // apostrophe and an ampersand, and an empty result shown as "-". A null field throws
            // NullPointerException, which the outer catch only logs.
            holder.taskName.setText("Task Name : " + getNAString(object.getMainPoint().replace("u0027", "'").replace("u0026", "&")));
            holder.unit.setText( getNAString(object.getUnit().replace("u0027", "'").replace("u0026", "&")));
            holder.priorKnowledge.setText( getNAString(object.getPriorKnowledge().replace("u0027", "'").replace("u0026", "&")));
            holder.tlm.setText( getNAString(object.getTLM().replace("u0027", "'").replace("u0026", "&")));
            holder.techniquMethod.setText( getNAString(object.getTeachingMethod().replace("u0027", "'").replace("u0026", "&")));
            holder.refrenceMaterial.setText( getNAString(object.getReferenceMaterial().replace("u0027", "'").replace("u0026", "&")));
            holder.homework.setText( getNAString(object.getHomeworkText().replace("u0027", "'").replace("u0026", "&")));

            // A row whose status id equals one of these fixed ids (done, skipped) has its done/skip
            // buttons hidden.
            if (object.getStatusTextListId().equals("4c0e251d-98ad-4128-8c2c-dda8228e184d") ||
                    object.getStatusTextListId().equals("9d0dc026-d351-4c2c-9471-36efe9eafeba")) {
                // The buttons are only hidden here, never shown again, so a row that is not in one
                // of these states keeps the layout's default visibility.
                holder.doneSkipLinear.setVisibility(View.GONE);
            }

            // Every bind starts with the details collapsed, whatever isVisible holds.
            holder.extraDetailsLayout.setVisibility(View.GONE);

            // Done opens a remarks dialog for this task. The dates worked out before it do not
            // change what is opened, and a parse failure skips the dialog and is only logged.
            holder.done.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    try {
                        Date date = Calendar.getInstance().getTime();
                        final String today = new SimpleDateFormat("dd-MMM-yyyy").format(date);
                        Date formatedCurrentDate = new SimpleDateFormat("dd-MMM-yyyy").parse(today);
                        String serverString = data.get(position).getTargetDt();
                        Date date1 = null;
                        boolean contains = serverString.contains("/");
                        if (contains) {
                            date1 = new SimpleDateFormat("MM/dd/yyyy hh:mm:ss a", Locale.ENGLISH).parse(serverString);
                        } else {
                            date1 = new SimpleDateFormat("dd-MM-yyyy hh:mm:ss").parse(serverString);
                        }
                        String formattedDate = new SimpleDateFormat("dd-MMM-yyyy").format(date1);
                        Date targetDt = new SimpleDateFormat("dd-MMM-yyyy").parse(formattedDate);
                        // Leads to submitDoneRemarks once the dialog is confirmed.
                        inputOTPDialog(holder, data.get(position).getDDId());

                    } catch (ParseException e) {
                        e.printStackTrace();
                        Log.d("tag", "exeption is " + e.getMessage());
                    }

                }
            });
            // Skip opens a dialog that insists on non-empty remarks before it calls
            // submitSkipTask.
            holder.skip.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    inputOTPDialog1(holder, data.get(position).getDDId());
                }
            });
            holder.getComment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The dialog view, its comment container and its builder are stored in fields
                    // before the request starts, because the async callback fills and shows them.
                    view1 = LayoutInflater.from(mContext)
                            .inflate(R.layout.show_dialough_details, null, false);
                    commentLinear = (LinearLayout) view1.findViewById(R.id.asd);
                    builder = new AlertDialog.Builder(mContext);
                    builder.setView(view1);
                    getComentList(data.get(position).getDDId());
                }
            });
            // Comment opens a dialog that needs non-empty text before it calls submitCommentTask.
            // The poke text passed in is not used by the dialog.
            holder.comment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    inputOTPDialog2(holder, data.get(position).getDDId(), data.get(position).getPokeText());

                }
            });
            // Collapsing fades the details to transparent and hides them when the animation ends.
            // Expanding makes them opaque again, shows them and plays the fall-down layout
            // animation. isVisible flips on every tap.
            holder.parentLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (isVisible) {
                        // translationY(0) keeps the section in place, so only the fade runs. The
                        // end listener hides it again once the fade is done.
                        holder.extraDetailsLayout.animate().translationY(0).alpha(0.0f)
                                .setListener(new AnimatorListenerAdapter() {
                                    @Override
                                    public void onAnimationEnd(Animator animation) {
                                        super.onAnimationEnd(animation);
                                        holder.extraDetailsLayout.setVisibility(View.GONE);
                                    }
                                });
                        // Hides the section at once, so the fade is not seen; the listener later
                        // sets GONE a second time.
                        holder.extraDetailsLayout.setVisibility(View.GONE);
                    } else {
                        // Alpha is reset to 1 because a previous collapse may have left it at 0.
                        holder.extraDetailsLayout.setAlpha(1.0f);
                        holder.extraDetailsLayout.setVisibility(View.VISIBLE);
                        holder.extraDetailsLayout.setLayoutAnimation(animation);
                    }
                    // Flipped after either branch, so the next tap on any row does the opposite of
                    // this one.
                    isVisible = !isVisible;
                }
            });

        } catch (Exception e) {
            // Any failure while binding is only logged, which leaves the row with whatever was set
            // before the exception.
            Log.d("tag1", "exeption is " + e.getMessage());
        }
    }

    /**
     * Posts the task's DDId as a multipart part and, on an HTTP 200 reply, adds one comment card
     * per result to commentLinear and then shows the builder set up by the comment-icon tap.
     */
    private void getComentList(String ddId) {
        try {

            // When offline, no request is made and no dialog is shown; the long toast at the end
            // is the only feedback.
            if (new ConnectionDetector(mContext).isConnectingToInternet()) {
                // Kept in the progress field, so the callbacks below dismiss this instance unless
                // another request has replaced it in the meantime.
                progress = new ProgressDialog(mContext);
                progress.setMessage("Getting Details");
                progress.setCancelable(false);
                progress.show();
                FileUploadService service =
                        ApiClient.getClient().create(FileUploadService.class);

                HashMap<String, RequestBody> map = new HashMap<>();

                map.put("DDId", NetworkUtils.createPartFromString(ddId));


                service.getCommentListForTeacher(map).enqueue(new Callback<CommentListMainObject>() {
                    @Override
                    public void onResponse(Call<CommentListMainObject> call, Response<CommentListMainObject> response) {
                        // Non-200 replies skip the cards and the dialog, and only the progress
                        // dialog is dismissed.
                        if (response.code() == 200) {
                            try {
                                CommentListMainObject object1 = response.body();
                                // Status and msg are read but only getStatus is compared below.
                                String Status = object1.getStatus();
                                String msg = object1.getMessage();


                                // The status in the body is compared as the string "200", apart
                                // from the HTTP code. Any other status still reaches builder.show
                                // with an empty list.
                                if (object1.getStatus().equals("200")) {
                                    List<TaskListSubObject> result = object1.getResult();
                                    // Example of the shading: index 0 gets #00BCD4 and index 1
                                    // gets #14c719, then the pattern repeats.
                                    for (int i = 0; i < result.size(); i++) {
                                        v1 = LayoutInflater.from(mContext)
                                                .inflate(R.layout.comment_cardview, null, false);

                                        // Alternate card colours between rows
                                         LinearLayout colorLinear=(LinearLayout)v1.findViewById(R.id.colorLinear);
                                        if(i%2 == 1)
                                        {
                                            colorLinear.setBackgroundColor(Color.parseColor("#14c719"));
                                        } else
                                        {
                                            colorLinear.setBackgroundColor(Color.parseColor("#00BCD4"));
                                        }

                                        TextView lblUsername = (TextView) v1.findViewById(R.id.lblUserName);
                                        TextView comment = (TextView) v1.findViewById(R.id.comment);
                                        TextView comentTime = (TextView) v1.findViewById(R.id.comentTime);

                                        // InsertedOn must be month-first with an English AM/PM
                                        // marker. A value in any other form throws ParseException,
                                        // which stops the loop and skips builder.show.
                                        Date date = new SimpleDateFormat("MM/dd/yyyy hh:mm:ss a", Locale.ENGLISH).parse(result.get(i).getInsertedOn());
                                        String formattedDate = new SimpleDateFormat("dd-MMM-yyyy hh:mm a").format(date);
                                        lblUsername.setText(result.get(i).getPokeByUserName());
                                        comment.setText(result.get(i).getPokeText());
                                        comentTime.setText(formattedDate);
                                        // Cards are added in result order under the cards added
                                        // before them.
                                        commentLinear.addView(v1);
                                    }

                                }
                                // Reached only if every card was built without error; the dismiss
                                // below runs in either case.
                                builder.show();
                                progress.dismiss();
                            } catch (Exception ex) {
                                Log.d("tag", "Holiday Error -> " + ex.getMessage());
                            }

                        }
                        // Runs on every response, including those that already dismissed the
                        // dialog above.
                        progress.dismiss();
                    }

                    @Override
                    public void onFailure(Call<CommentListMainObject> call, Throwable t) {
                        progress.dismiss();
                        // Only a failure whose message contains "Failed to connect" gets a toast;
                        // other failures just close the progress dialog. String.valueOf turns a
                        // null message into "null" instead of throwing.
                        if (String.valueOf(t.getMessage()).contains("Failed to connect")) {
                            Toast.makeText(mContext, "Unable to connect server. Please try again.", Toast
                                    .LENGTH_SHORT).show();

                        }
                    }
                });
            } else {
                Toast.makeText(mContext, "Check Internet Connection.", Toast
                        .LENGTH_LONG).show();
            }

        } catch (Exception e) {
            Log.d("tag", "exeption is " + e.getMessage());
        }
    }

    @Override
    public int getItemCount() {
        // Row count follows the list passed to the constructor.
        return data.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Using the position as the view type gives each row its own type, so RecyclerView only
        // reuses a holder for the same position.
        return position;
    }

    /**
     * Maps an empty string to "-" and returns any other string unchanged, so "Math" stays "Math"
     * and "" becomes "-". A null argument throws NullPointerException.
     */
    public String getNAString(String item) {
        String value;
        if (item.isEmpty()) {
            value = "-";
        } else {
            value = item;
        }
        return value;
    }

    /**
     * Builds the remarks dialog for marking a task done. Confirm submits whatever was typed, empty
     * text included, then closes the dialog; Later closes it without a request.
     */
    private void inputOTPDialog(final TeacherTaskListAdapter.MyViewHolder holder, final String ddid) {
        View dialogView = LayoutInflater.from(mContext)
                .inflate(R.layout.remarks_dialoug, null);
        TextView header = (TextView) dialogView.findViewById(R.id.header);
        header.setText("Please Enter Remarks For Done this Task.*");
        final AppCompatButton buttonConfirm =
                (AppCompatButton) dialogView.findViewById(R.id.buttonConfirm);
        final AppCompatButton buttonLater =
                (AppCompatButton) dialogView.findViewById(R.id.buttonLater);
        final EditText taskRemarks = (EditText) dialogView.findViewById(R.id.taskRemarks);
        final AlertDialog.Builder alert = new AlertDialog.Builder(mContext);

        alert.setView(dialogView);
        final AlertDialog alertDialog = alert.create();

        alertDialog.show();
        // Set after show, so back presses and taps outside no longer close the dialog; only the
        // two buttons do.
        alertDialog.setCancelable(false);

        buttonConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The request is started before the dialog is dismissed, and its own progress
                // dialog appears in its place.
                submitDoneRemarks(taskRemarks.getText().toString(), holder, ddid);
                alertDialog.dismiss();
            }
        });

        buttonLater.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
            }
        });

    }

    /**
     * Same layout as the done dialog, but confirm refuses empty remarks with a toast and keeps the
     * dialog open.
     */
    private void inputOTPDialog1(final TeacherTaskListAdapter.MyViewHolder holder, String ddid) {
        View dialogView = LayoutInflater.from(mContext)
                .inflate(R.layout.remarks_dialoug, null);
        TextView header = (TextView) dialogView.findViewById(R.id.header);
        header.setText("Please Enter Remarks For Skipp this Task.*");
        final AppCompatButton buttonConfirm =
                (AppCompatButton) dialogView.findViewById(R.id.buttonConfirm);
        final AppCompatButton buttonLater =
                (AppCompatButton) dialogView.findViewById(R.id.buttonLater);
        final EditText taskRemarks = (EditText) dialogView.findViewById(R.id.taskRemarks);
        final AlertDialog.Builder alert = new AlertDialog.Builder(mContext);

        alert.setView(dialogView);
        final AlertDialog alertDialog = alert.create();

        alertDialog.show();
        alertDialog.setCancelable(false);

        buttonConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An empty text fails the first test and shows the toast instead of a request.
                if (!taskRemarks.getText().toString().equals("") &&
                        !taskRemarks.getText().toString().equals(null)) {
                    submitSkipTask(taskRemarks.getText().toString(), holder, ddid);
                    alertDialog.dismiss();
                } else {
                    Toast.makeText(mContext, "Remarks Compulsory.", Toast.LENGTH_LONG).show();
                }

            }
        });

        buttonLater.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
            }
        });

    }

    /**
     * Comment dialog on the shared remarks layout; confirm needs non-empty text and then calls
     * submitCommentTask.
     */
    private void inputOTPDialog2(final TeacherTaskListAdapter.MyViewHolder holder, String ddid, String pokeText) {
        View dialogView = LayoutInflater.from(mContext)
                .inflate(R.layout.remarks_dialoug, null);
        TextView header = (TextView) dialogView.findViewById(R.id.header);
        header.setText("Please Enter Comment For this Task.*");
        final AppCompatButton buttonConfirm =
                (AppCompatButton) dialogView.findViewById(R.id.buttonConfirm);
        final AppCompatButton buttonLater =
                (AppCompatButton) dialogView.findViewById(R.id.buttonLater);
        final EditText taskRemarks = (EditText) dialogView.findViewById(R.id.taskRemarks);
        final AlertDialog.Builder alert = new AlertDialog.Builder(mContext);

        alert.setView(dialogView);
        final AlertDialog alertDialog = alert.create();

        alertDialog.show();
        alertDialog.setCancelable(false);

        buttonConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!taskRemarks.getText().toString().equals("") &&
                        !taskRemarks.getText().toString().equals(null)) {
                    submitCommentTask(taskRemarks.getText().toString(), holder, ddid);
                    alertDialog.dismiss();
                } else {
                    Toast.makeText(mContext, "Remarks Compulsory.", Toast.LENGTH_LONG).show();
                }

            }
        });

        buttonLater.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
            }
        });

    }

    /**
     * Posts DDId, Remarks and MobileNo to submitTaskRemarks. On an HTTP 200 reply it hides the
     * row's done/skip buttons and shows the server's message.
     */
    private void submitDoneRemarks(String remarks, final TeacherTaskListAdapter.MyViewHolder
            holder, String ddId) {
        ProgressDialog progress = null;
        try {
            progress = new ProgressDialog(mContext);
            progress.setMessage("Submit Details...");
            progress.setCancelable(false);
            progress.show();

            FileUploadService service =
                    ApiClient.getClient().create(FileUploadService.class);


            HashMap<String, RequestBody> map = new HashMap<>();

            map.put("DDId", NetworkUtils.createPartFromString(ddId));
            map.put("Remarks", NetworkUtils.createPartFromString(remarks));
            // Needs prefManager from onCreateViewHolder; the registered mobile number goes with
            // every submission.
            map.put("MobileNo", NetworkUtils.createPartFromString(prefManager.getRegMobile()));


            // The callbacks need a final reference, and progress is not final because it is
            // assigned inside the try.
            final ProgressDialog finalProgress = progress;
            service.submitTaskRemarks(map).enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    if (response.code() == 200) {
                        ResponseBody locResponse = response.body();
                        try {
                            // The body is read as a string once; a null body or a reply that is
                            // not JSON throws, is printed, and leaves the buttons visible.
                            String result = response.body().string();
                            JSONObject jsonObject = new JSONObject(result);

                            // Hides the buttons on the holder given to the dialog, which is still
                            // this task's row because each position keeps its own view type.
                            holder.doneSkipLinear.setVisibility(View.GONE);
                            // getString throws if the reply has no "message" key, so no toast is
                            // shown. The same u0027/u0026 replacement used for task text is
                            // applied to the message.
                            CommonUses.showToastwithDuration(4000, jsonObject.getString("message").replace("u0027", "'").replace("u0026", "&"), mContext);
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                    // Dismissed on every response, whatever its code.
                    finalProgress.dismiss();
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    // Only connection failures get a toast; in every case the progress dialog is
                    // closed.
                    if (String.valueOf(t.getMessage()).contains("Failed to connect")) {
                        Toast.makeText(mContext, "Unable to connect server. Please try again.", Toast
                                .LENGTH_SHORT).show();

                    }
                    finalProgress.dismiss();
                }
            });

        } catch (
                Exception ex)

        {
            ex.printStackTrace();
            // Reached if building or starting the request throws; the progress dialog is already
            // assigned by then unless its own creation failed.
            progress.dismiss();
        }

    }

    /**
     * Same flow as submitDoneRemarks but posts to submitSkipTaskRemarks, and on an HTTP 200 reply
     * also hides the row's done/skip buttons.
     */
    private void submitSkipTask(String remarks, final TeacherTaskListAdapter.MyViewHolder holder, String ddId) {
        ProgressDialog progress = null;
        try {
            progress = new ProgressDialog(mContext);
            progress.setMessage("Submit Details...");
            progress.setCancelable(false);
            progress.show();

            FileUploadService service =
                    ApiClient.getClient().create(FileUploadService.class);


            HashMap<String, RequestBody> map = new HashMap<>();

            map.put("DDId", NetworkUtils.createPartFromString(ddId));
            map.put("Remarks", NetworkUtils.createPartFromString(remarks));
            map.put("MobileNo", NetworkUtils.createPartFromString(prefManager.getRegMobile()));


            final ProgressDialog finalProgress = progress;
            service.submitSkipTaskRemarks(map).enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    if (response.code() == 200) {
                        ResponseBody locResponse = response.body();
                        try {
                            String result = response.body().string();
                            JSONObject jsonObject = new JSONObject(result);

                            // After a skip the row loses its done/skip buttons, just as after a
                            // done.
                            holder.doneSkipLinear.setVisibility(View.GONE);
                            CommonUses.showToastwithDuration(4000, jsonObject.getString("message").replace("u0027", "'").replace("u0026", "&"), mContext);

                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                    finalProgress.dismiss();
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    if (String.valueOf(t.getMessage()).contains("Failed to connect")) {
                        Toast.makeText(mContext, "Unable to connect server. Please try again.", Toast
                                .LENGTH_SHORT).show();

                    }
                    finalProgress.dismiss();
                }
            });

        } catch (Exception ex) {
            ex.printStackTrace();
            progress.dismiss();
        }
    }

    /**
     * Same request shape as the other submissions but posts to submitCommentRemarks. A successful
     * reply only shows the message and leaves the buttons as they were.
     */
    private void submitCommentTask(String remarks, final TeacherTaskListAdapter.MyViewHolder holder, String ddId) {
        ProgressDialog progress = null;
        try {
            progress = new ProgressDialog(mContext);
            progress.setMessage("Submit Details...");
            progress.setCancelable(false);
            progress.show();

            FileUploadService service =
                    ApiClient.getClient().create(FileUploadService.class);


            HashMap<String, RequestBody> map = new HashMap<>();

            map.put("DDId", NetworkUtils.createPartFromString(ddId));
            map.put("Remarks", NetworkUtils.createPartFromString(remarks));
            map.put("MobileNo", NetworkUtils.createPartFromString(prefManager.getRegMobile()));


            final ProgressDialog finalProgress = progress;
            service.submitCommentRemarks(map).enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    if (response.code() == 200) {
                        ResponseBody locResponse = response.body();
                        try {
                            String result = response.body().string();
                            JSONObject jsonObject = new JSONObject(result);

                            // Comments do not change the task's state, so no view is hidden here.
                            CommonUses.showToastwithDuration(4000, jsonObject.getString("message").replace("u0027", "'").replace("u0026", "&"), mContext);

                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                    finalProgress.dismiss();
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    if (String.valueOf(t.getMessage()).contains("Failed to connect")) {
                        Toast.makeText(mContext, "Unable to connect server. Please try again.", Toast
                                .LENGTH_SHORT).show();

                    }
                    // Closes the progress dialog on any failure, whether or not a toast was shown.
                    finalProgress.dismiss();
                }
            });

        } catch (Exception ex) {
            ex.printStackTrace();
            progress.dismiss();
        }
    }

}
