/*
 * Fills a grid of category tiles, each showing a count and a name over a colored background. The
 * lists are parallel and share one position index. getCount follows catNameList, so catCountList
 * and catIDList need at least as many entries, while colorsList may be shorter. Tapping a tile
 * replaces the fragment in the container view with a TimeLinePicFragment2 that receives the tile's
 * category id as "activityID", and adds that change to the back stack.
 */
package com.galvevia.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galvevia.R;
import com.galvevia.database.DatabaseHelper;
import com.galvevia.fragments.TimeLinePicFragment2;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

public class GridViewAdapter extends BaseAdapter {
    private static LayoutInflater inflater = null;
    private Context mContext;
    private ArrayList<String> catNameList,catIDList,catCountList;
    private List<String> colorsList;
    private ArrayList<Boolean> submenuList;
    private String selectedGStudentId,selectedGSubjectId;
    DatabaseHelper dbHelper;
    /**
     * Keeps the given lists and helper by reference. The selected student and subject ids are read
     * only when building the details JSON.
     */
    public GridViewAdapter(Context context, ArrayList<String> catCountList, ArrayList<String> catNameList,ArrayList<String> catIDList,List<String> colorsList2,
                           String selectedStudentId,String selectedSubjectId,DatabaseHelper db) {
        this.mContext = context;
        this.catCountList = catCountList;
        this.catNameList = catNameList;
        this.catIDList = catIDList;
        this.colorsList=colorsList2;
        this.selectedGStudentId = selectedStudentId;
        this.selectedGSubjectId = selectedSubjectId;
        dbHelper = db;
    }

    public GridViewAdapter(FragmentActivity activity, ArrayList<String> catCountList, ArrayList<String> catNameList, ArrayList<String> catIDList,
                           String selectedStudentId, String selectedSubjectId, DatabaseHelper db) {
    }

    @SuppressLint("ViewHolder")
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        // Unseeded, so each row draws its own color.
        Random random = new Random();

        // Each component starts from white's component and adds a random offset from 0 to 255.
        // Color.rgb then packs the three components into one opaque color int.
        int red = Color.red(Color.WHITE);
        int green = Color.green(Color.WHITE);
        int blue = Color.blue(Color.WHITE);
        int randomR = red + random.nextInt(256);
        int randomG = green + random.nextInt(256);
        int randomB = blue + random.nextInt(256);
        int randomColor = Color.rgb(randomR, randomG, randomB);

        // A new row is inflated on every call and convertView is ignored, so this Holder only
        // groups the view lookups for this call.
        Holder holder = new Holder();
        View rowView;
        rowView = LayoutInflater.from(mContext).inflate(R.layout.gridview_row,null);
        holder.catCount = (TextView) rowView.findViewById(R.id.catCount);
        holder.catName = (TextView) rowView.findViewById(R.id.catName);
        holder.highestBgLinear = (LinearLayout) rowView.findViewById(R.id.highestBgLinear);
        holder.catCount.setText(catCountList.get(position));
        holder.catName.setText(catNameList.get(position));

        int count = colorsList.size();
        Log.d("tag2", "count is "+count);

        // A tile within the color list uses the string at its own position, which
        // Color.parseColor must accept, for example "#FF5722". Tiles past the list's end use the
        // random color instead.
        if(position<count)
            holder.highestBgLinear.setBackgroundColor(Color.parseColor(colorsList.get(position)));
        else
            holder.highestBgLinear.setBackgroundColor(randomColor);
        rowView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TimeLinePicFragment2  fragment = new TimeLinePicFragment2();
                Bundle args = new Bundle();
                args.putString("activityID", catIDList.get(position));
                fragment.setArguments(args);
                // The cast requires the adapter's context to be an AppCompatActivity. The new
                // fragment goes into that activity's container view.
                FragmentManager fragmentManager =  ((AppCompatActivity)mContext).getSupportFragmentManager();
                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                fragmentTransaction.replace(R.id.container, fragment);
                // Adding the transaction to the back stack lets Back return to the grid.
                fragmentTransaction.addToBackStack("");
                fragmentTransaction.commit();
            }
        });
        return rowView;
    }
    public class Holder
    {
        TextView catCount,catName;
        LinearLayout highestBgLinear;
    }

    @Override
    public int getCount() {
        return catNameList.size();
    }

    @Override
    public Object getItem(int position) {
        return catNameList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every tile reports id 0, so ids do not distinguish tiles.
        return 0;
    }

    @NonNull
    private JSONObject getGridItemDetailsObject(int position) {
        JSONObject singlObject = new JSONObject();
        SharedPreferences sharedpreferences = mContext.getSharedPreferences("MyPref", Context.MODE_PRIVATE);
        String selectedStudentName = sharedpreferences.getString("selectedStudentName","selectedStudentName");
        String selectedSubjectName = sharedpreferences.getString("selectedSubjectName","selectedSubjectName");
        try {
            singlObject.put("name",catNameList.get(position));
            singlObject.put("count",catCountList.get(position));
            singlObject.put("submenu",submenuList.get(position));
            singlObject.put("studentId",selectedGStudentId);
            singlObject.put("subjectId",selectedGSubjectId);
            singlObject.put("STUDENT_NAME",selectedStudentName);
            singlObject.put("SUBJECT_NAME",selectedSubjectName);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return singlObject;
    }

}
