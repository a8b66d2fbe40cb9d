/*
 * Shows one student's lesson-plan tasks for a subject. onCreate reads the intent extras and the
 * saved student id, then, if a connection is present, getTaskList fetches the list through
 * Retrofit and fills the RecyclerView with a TaskListAdapter. studentId and type are set in
 * onCreate before getTaskList runs, because the asynchronous callback reads both when the reply
 * arrives. A non-200 status in the body or a failed call ends in a toast, while a non-200 HTTP
 * code leaves the screen empty with no message.
 */
package com.galvevia;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MenuItem;
import android.widget.Toast;

import com.galvevia.adapters.TaskListAdapter;
import com.galvevia.responsemodels.TaskListMainObject;
import com.galvevia.util.ApiClient;
import com.galvevia.util.ApiInterface;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The Pathdarshini tasks of one subject, opened from a PathDarshiniDashboard tile with the extras
 * SubjectName and isAbVisible. The student is the one PathDarshiniDashboard saved as "StudentId"
 * in the "VidyaMandirSP" preferences.
 */
public class ShowTaskListActivity extends AppCompatActivity {

    private Context context;
    RecyclerView recyclerView;
    private String studentId;
    /**
     * TaskListAdapter shows each task's remarks link only in "Done" mode. It is offered when the
     * subject's AB count (isAbVisible) is not "0", the same rule that shows the AB block on the
     * tile.
     */
    private String type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_task_list);
        context = this;

        // Both extras are read from the intent's bundle, so the activity has to be started with
        // its extras set.
        String subjectName = getIntent().getExtras().getString("SubjectName");
        String isAbVisible = getIntent().getExtras().getString("isAbVisible");
        // For example, an AB count of "3" gives "Done" and "0" gives "". A missing extra is null,
        // which does not equal "0", so it also gives "Done".
        type = "0".equals(isAbVisible) ? "" : "Done";

        getSupportActionBar().setTitle(subjectName);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        recyclerView = (RecyclerView) findViewById(R.id.taskListRecyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        // When no id was saved, the default is the literal "StudentId", and that text is what gets
        // sent as the id.
        studentId = new PreferenceHelper(context, "VidyaMandirSP").LoadStringPref("StudentId", "StudentId");

        // Without a connection no request is made and no progress dialog appears, so the list
        // stays empty.
        if (new ConnectionDetector(context).isConnectingToInternet()) {
            getTaskList(subjectName);
        } else {
            Toast.makeText(context, "No internet connection. Please check your internet connection.", Toast.LENGTH_SHORT).show();
        }
    }

    private void getTaskList(String subjectName) {
        final ProgressDialog progress = new ProgressDialog(this);
        progress.setMessage("Getting Task...");
        // The user cannot dismiss the dialog; only the callbacks close it, on the success path and
        // the failure path.
        progress.setCancelable(false);
        progress.show();

        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
        Call<TaskListMainObject> call = apiInterface.getPathDarshiniSubjectWiseListAPI(studentId, subjectName);
        call.enqueue(new Callback<TaskListMainObject>() {
            @Override
            public void onResponse(Call<TaskListMainObject> call, Response<TaskListMainObject> response) {
                progress.dismiss();
                // Any other HTTP code gets neither a list nor a toast; only the dialog closes.
                if (response.code() == 200) {
                    TaskListMainObject taskListMainObject = response.body();
                    // status is compared as text. A reply such as "209" carries only a message,
                    // which is shown instead of the list.
                    if ("200".equals(taskListMainObject.getStatus())) {
                        recyclerView.setAdapter(new TaskListAdapter(context, taskListMainObject.getResult(), type, studentId));
                    } else {
                        Toast.makeText(context, taskListMainObject.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<TaskListMainObject> call, Throwable t) {
                progress.dismiss();
                // getMessage may be null, so it becomes "" to keep the contains checks below from
                // throwing.
                String message = t.getMessage() == null ? "" : t.getMessage();
                // A reply without a result list fails to parse as "Expected BEGIN_ARRAY".
                if (message.contains("java.lang.IllegalStateException: Expected BEGIN_ARRAY")) {
                    Toast.makeText(context, "No record found.", Toast.LENGTH_SHORT).show();
                } else if (message.contains("Failed to connect")) {
                    // Only a connection failure gets its own message; every other failure is
                    // reported as no records.
                    Toast.makeText(context, "Unable to connect server. Please try again.", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(context, "No record found.", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow enabled in onCreate acts as the back button.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
