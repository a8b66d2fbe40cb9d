/*
 * Binds timeline photo records to RecyclerView rows. Each row shows an activity name, the remarks
 * and a zoomable image loaded from the record's URL, plus a button that saves that image to the
 * gallery. The adapter holds two list references: the list it displays and the list it was built
 * with. The Filter from getFilter searches the built-with list by remarks and swaps the result in
 * as the displayed list; an empty query restores the built-with list. Binding a row also writes
 * that row's examination and activity IDs and names into shared preferences.
 */
package com.galvevia.adapters;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import com.galvevia.CommonUses;
import com.galvevia.PreferenceHelper;
import com.galvevia.R;
import com.galvevia.responsemodels.TimeLinePhotographObject;
import com.github.piasy.biv.indicator.progresspie.ProgressPieIndicator;
import com.github.piasy.biv.view.BigImageView;
import com.github.piasy.biv.view.ImageSaveCallback;

import java.util.ArrayList;
import java.util.List;

public class TimeLinePhotographListAdapter extends RecyclerView.Adapter<TimeLinePhotographListAdapter.MyViewHolder> implements Filterable {
    PreferenceHelper sharedpreferencess;
    private Context mContext;
    /**
     * Displayed list: read by getItemCount and onBindViewHolder, and replaced by publishResults
     * after each filter run.
     */
    private List<TimeLinePhotographObject> timeLinePicObjList;
    /**
     * List passed to the constructor; every filter pass searches this one, so successive queries
     * never narrow an already narrowed result.
     */
    private List<TimeLinePhotographObject> studentsList3;

    /**
     * Caches the image view, the save button and the two text views found in
     * timelinepic_list_item.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        public BigImageView scaleImage;
        public ImageView downloadImage;
        public TextView nameid, subjectid, activityid ,examinationid;

        public MyViewHolder(View view) {
            super(view);

            scaleImage = (BigImageView) view.findViewById(R.id.scaleImage);
            downloadImage = (ImageView) view.findViewById(R.id.downloadImage);
            activityid = (TextView) view.findViewById(R.id.activityid);
            examinationid = (TextView) view.findViewById(R.id.examinationid);

        }
    }

    public TimeLinePhotographListAdapter(Context mContext, List<TimeLinePhotographObject> timeLinePicObjList) {
        this.mContext = mContext;
        this.timeLinePicObjList = timeLinePicObjList;
        this.studentsList3 = timeLinePicObjList;
    }

    @Override
    public TimeLinePhotographListAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.timelinepic_list_item, parent, false);

        return new TimeLinePhotographListAdapter.MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final TimeLinePhotographListAdapter.MyViewHolder holder, final int position) {
        // A new PreferenceHelper is made on every bind, then initPref, the four saves and
        // ApplyPref run in that order, so these keys always hold the values of the most recently
        // bound row.
        sharedpreferencess = new PreferenceHelper(mContext, "VidyaMandirSP");
        final TimeLinePhotographObject tlObj = timeLinePicObjList.get(position);
        holder.activityid.setText(tlObj.getActivityName());
        holder.examinationid.setText(tlObj.getRemarks());
        sharedpreferencess.initPref();
        sharedpreferencess.SaveStringPref("examinationID", tlObj.getExaminationTypeId());
        sharedpreferencess.SaveStringPref("examinationName", tlObj.getExaminationTypeName());
        sharedpreferencess.SaveStringPref("activityID", tlObj.getActivityId());
        sharedpreferencess.SaveStringPref("activityName", tlObj.getActivityName());
        sharedpreferencess.ApplyPref();
        final String url = tlObj.getUrl();
        // When the CommonUses check on the URL fails nothing more is bound, so a reused holder
        // keeps the image and listeners from its earlier binding.
        if(CommonUses.checkforNullorBlankString(url)){
            // The URL is lowercased before the check, so ".jpg", ".png" or ".jpeg" endings
            // load in any letter case.
            String lowerUrl = url.toLowerCase();
            if (lowerUrl.endsWith(".jpg") || lowerUrl.endsWith(".png") || lowerUrl.endsWith(".jpeg")) {
                    try {
                        holder.scaleImage.showImage(Uri.parse(url));
                    // The indicator setup has its own try, so a failure there only logs and shows
                    // a toast, and the save listener and callback below are still attached.
                    try {

                        ProgressPieIndicator progressIndicator = new ProgressPieIndicator();
                        holder.scaleImage.setProgressIndicator(progressIndicator);
                    }catch (NullPointerException ex){

                        ex.printStackTrace();
                        CommonUses.showToast(mContext,"Please wait, Image is Loading...");
                    }catch (Exception ex){
                        ex.printStackTrace();
                        CommonUses.showToast(mContext,"Please wait, Image is Loading...");
                    }

                        // Listeners are set on every bind, replacing those of a reused holder, and
                        // capture this holder so a click saves whatever image its view currently
                        // holds.
                        holder.downloadImage.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                int permission = ActivityCompat.checkSelfPermission(mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                                // Saving is silently skipped without storage permission
                                if (permission == PackageManager.PERMISSION_GRANTED) {
                                    holder.scaleImage.saveImageIntoGallery();
                                }

                            }
                        });
                        // saveImageIntoGallery reports through this callback: success shows a
                        // confirmation toast, failure logs the error and shows the loading
                        // message.
                        holder.scaleImage.setImageSaveCallback(new ImageSaveCallback() {
                            @Override
                            public void onSuccess(String uri) {
                                CommonUses.showToast(mContext,"Image saved. Please check in Gallery. ");
                            }

                            @Override
                            public void onFail(Throwable t) {
                                t.printStackTrace();
                                CommonUses.showToast(mContext,"Please wait, Image is Loading...");
                            }
                        });

                } catch (Exception e) {
                        // Any other failure while loading or wiring the image is only logged;
                        // listeners not yet set at that point keep whatever a reused holder had.
                        e.printStackTrace();
                }
            }else {
                // Non-image URLs get only this toast; the image view is left as it was.
                CommonUses.showToast(mContext,"Image is not in PNG or JPG.");
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position makes every position its own view type, so RecyclerView never
        // hands a holder built for one position to another.
        return position;
    }


    @Override
    public int getItemCount() {
        return timeLinePicObjList.size();
    }

    @Override
    public Filter getFilter() {
        // Filter runs performFiltering on a worker thread and publishResults on the UI thread,
        // where the displayed list is swapped and every row is redrawn.
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                final String charString = charSequence.toString();
                List<TimeLinePhotographObject> filtered;
                if (charString.isEmpty()) {
                    // An empty query returns the constructor's list object itself, not a copy.
                    filtered = studentsList3;
                } else {
                    ArrayList<TimeLinePhotographObject> filterList = new ArrayList<>();
                    for (TimeLinePhotographObject student : studentsList3) {
                        // Remarks and query are both lowercased: "exam" and "Exam" match "Exam Day".
                        if (student.getRemarks().toLowerCase().contains(charString.toLowerCase())) {
                            filterList.add(student);
                        }
                    }

                    filtered = filterList;
                }

                FilterResults filterResults = new FilterResults();
                filterResults.values = filtered;
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                timeLinePicObjList = (List<TimeLinePhotographObject>) filterResults.values;
                notifyDataSetChanged();
            }
        };
    }




}
