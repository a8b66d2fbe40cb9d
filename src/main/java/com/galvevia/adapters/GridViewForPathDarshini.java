/*
 * Shows one grid cell per subject, with the subject title, a done-task count, a total-task count
 * and an asAB count, each cell coloured from a caller-supplied colour list. The six-argument
 * constructor takes these as parallel lists. getView reads every list at the same position, so
 * each list must be at least as long as subjectName, which alone sets the count. Tapping a cell
 * opens ShowTaskListActivity for that subject. getGridItemDetailsObject separately packs
 * per-position data and stored selection names into a JSONObject.
 */
package com.galvevia.adapters;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galvevia.R;
import com.galvevia.ShowTaskListActivity;
import com.galvevia.database.DatabaseHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

public class GridViewForPathDarshini extends BaseAdapter {
    private Context mContext;
    private ArrayList<String> subjectName, totalnumberOfTask;
    /**
     * Static, so every instance shares one inflater and it belongs to whichever instance was
     * constructed last; getView needs it to be set before its first call.
     */
    private static LayoutInflater inflater = null;
    private DatabaseHelper dbHelper;
    private String selectedGStudentId, selectedGSubjectId;
    private ArrayList<String> DoneTask;
    private ArrayList<String> asAB;
    private ArrayList<Boolean> submenuList;
    private List<String> colorsList;

    /**
     * Holds the row built by the latest getView call. getView returns it even when an exception is
     * caught partway through.
     */
    View rowView;
    int count1 = 0;


    /**
     * The lists are kept as given, without copying, so changes the caller makes later show up the
     * next time a row is built.
     */
    public GridViewForPathDarshini(Context mainActivity, ArrayList<String> subjectName, ArrayList<String> totalnumberOfTask, List<String> colorsList, ArrayList<String> DoneTask, ArrayList<String> asAB) {
        this.mContext = mainActivity;
        this.subjectName = subjectName;
        this.totalnumberOfTask = totalnumberOfTask;
        this.colorsList = colorsList;
        this.DoneTask = DoneTask;
        this.asAB = asAB;
        inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }
    public GridViewForPathDarshini(FragmentActivity mainActivity, ArrayList<String> subjectName, ArrayList<String> totalnumberOfTask, ArrayList<String> submenuList, String selectedGStudentId, String selectedGSubjectId, DatabaseHelper dbHelper) {

    }


    /**
     * Only subjectName sets the number of cells; totalnumberOfTask, DoneTask, asAB and colorsList
     * are all indexed by the same position in getView.
     */
    public int getCount() {
        return subjectName.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the total-task text for the position, not the subject name.
        return totalnumberOfTask.get(position);
    }

    public long getItemId(int position) {
        // Every item reports id 0, so ids cannot tell items apart.
        return 0;
    }

    /**
     * Inflates a new row on every call without reusing convertView, fills it from the lists at
     * position, attaches a click handler and returns it.
     */
    public View getView(final int position, View convertView, ViewGroup parent) {

        try {
            // count1 counts getView calls, not positions. A row's colour is taken from its
            // position, so rebuilds while scrolling keep the same colour.
            count1++;
            Log.d("tag", "count is " + count1);
            Random generator = new Random(System.currentTimeMillis());
            int red = Color.red(Color.WHITE);
            int green = Color.green(Color.WHITE);
            int blue = Color.blue(Color.WHITE);
            int redRandom = red + generator.nextInt(256);
            int greenRandom = green + generator.nextInt(256);
            int blueRandom = blue + generator.nextInt(256);
            int color = Color.rgb(redRandom, greenRandom, blueRandom);
            final Holder holder = new Holder();
            // Inflating with a null parent means the layout_ attributes on the layout's root are
            // not applied.
            rowView = inflater.inflate(R.layout.gridview_for_pathdarshini, null);

            holder.pathdarshiniCountTv = rowView.findViewById(R.id.pathdarshiniCountTv);
            holder.pathdarshiniToatlCountTv = rowView.findViewById(R.id.pathdarshiniToatlCountTv);
            holder.pathDarshiniTv = rowView.findViewById(R.id.pathDarshiniTv);
            holder.asAbCount = rowView.findViewById(R.id.asAbCount);
            holder.highestBgLinear = rowView.findViewById(R.id.highestBgLinear);
            holder.asAbLinear = rowView.findViewById(R.id.asAbLinear);

            // Turns the literal text u0027 into an apostrophe and u0026 into an ampersand; any
            // other text is left unchanged.
            holder.pathDarshiniTv.setText(subjectName.get(position).replace("u0027", "'").replace("u0026", "&"));
            holder.pathdarshiniToatlCountTv.setText(totalnumberOfTask.get(position));
            Log.d("tag","total number task"+totalnumberOfTask.get(position));
            holder.pathdarshiniCountTv.setText(DoneTask.get(position));
            holder.asAbCount.setText(asAB.get(position));

            // Background colour cycles through the colour list by position
            holder.pathDarshiniTv.setBackgroundColor(Color.parseColor(colorsList.get(position % 16)));
            if (count1 >= 16) {
                // The 16th call resets count1 to 0.
                count1 = 0;
            }

            // The comparison is on text, so only exactly "0" hides the asAB section; values such
            // as "00" or " 0" still show it.
            if(asAB.get(position).equals("0")){
                holder.asAbLinear.setVisibility(View.GONE);
            }else {
                holder.asAbLinear.setVisibility(View.VISIBLE);
            }

            // position is captured when the row is built, so a tap reads subjectName and asAB at
            // that index as they are at tap time.
            rowView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View container) {
                    Bundle bundle = new Bundle();
                    Intent nextScreen = new Intent(mContext, ShowTaskListActivity.class);
                    bundle.putString("SubjectName", subjectName.get(position).replace("u0027", "'").replace("u0026", "&"));
                    bundle.putString("isAbVisible", asAB.get(position));
                    nextScreen.putExtras(bundle);
                    mContext.startActivity(nextScreen);
                }
            });


        } catch (Exception e) {
            // Any failure, such as a list shorter than subjectName, is only logged, and the row
            // returned may be only partly filled.
            Log.d("tag1", "exeption is " + e.getMessage());
        }
        return rowView;
    }

    @NonNull
    private JSONObject getGridItemDetailsObject(int position) {
        JSONObject object = new JSONObject();
        SharedPreferences sharedPref = mContext.getSharedPreferences("MyPref", Context.MODE_PRIVATE);
        String studentName = sharedPref.getString("selectedStudentName", "selectedStudentName");
        String subjectTitle = sharedPref.getString("selectedSubjectName", "selectedSubjectName");
        try {
            object.put("submenu", submenuList.get(position));
            object.put("studentId", selectedGStudentId);
            object.put("subjectId", selectedGSubjectId);
            object.put("STUDENT_NAME", studentName);
            object.put("SUBJECT_NAME", subjectTitle);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return object;
    }

    /**
     * All positions share one view type.
     */
    @Override
    public int getViewTypeCount() {
        return 1;
    }

    @Override
    public int getItemViewType(int position) {
        return 0;
    }


    /**
     * A new Holder is made on each getView call and is not stored on the row, so it only groups
     * the looked-up views within that call.
     */
    public class Holder {
        TextView pathDarshiniTv, pathdarshiniToatlCountTv, pathdarshiniCountTv,asAbCount;
        LinearLayout highestBgLinear,asAbLinear;
    }

}
