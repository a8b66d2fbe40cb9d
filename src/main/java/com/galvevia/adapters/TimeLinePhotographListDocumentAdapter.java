/*
 * Binds timeline records to RecyclerView rows that show either an image or a document entry,
 * chosen per row by the URL's ending. Image rows load the URL into a zoomable view and offer
 * saving to the gallery and sharing through a chooser. Other rows show the record's remarks as a
 * title, and their two buttons pass the URL, that title and a "view" or "download" mode to the
 * PdfViewerInterface given to the constructor, after a connectivity check. The displayed list and
 * the constructor's list start as the same list. The Filter from getFilter searches the
 * constructor's list by remarks, swaps the result in as the displayed list and restores the full
 * list on an empty query.
 */
package com.galvevia.adapters;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.galvevia.CommonUses;
import com.galvevia.ConnectionDetector;
import com.galvevia.PdfViewerInterface;
import com.galvevia.PreferenceHelper;
import com.galvevia.R;
import com.galvevia.responsemodels.TimeLinePhotographObject;
import com.github.piasy.biv.indicator.progresspie.ProgressPieIndicator;
import com.github.piasy.biv.view.BigImageView;
import com.github.piasy.biv.view.ImageSaveCallback;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;

public class TimeLinePhotographListDocumentAdapter extends RecyclerView.Adapter<TimeLinePhotographListDocumentAdapter.MyViewHolder> implements Filterable {
    PreferenceHelper sharedpreferencess;
    private Context mContext;
    /**
     * Reloaded from shared preferences on every bind; this class only writes it, never reads it.
     */
    public String usename2;
    private static final int PERMISSION_REQUEST_CODE = 8907;
    /**
     * Receives each view or download click from document rows, with the space-encoded URL, the
     * remarks as title and the mode string.
     */
    private PdfViewerInterface anInterface;
    /**
     * Displayed list: read by getItemCount and onBindViewHolder, and replaced by publishResults
     * after each filter run.
     */
    private List<TimeLinePhotographObject> timeLinePicObjList;
    /**
     * List passed to the constructor; each filter pass searches this one, so queries never
     * compound.
     */
    private List<TimeLinePhotographObject> studentsList3;

    /**
     * Each row layout holds both an image container and a document container; binding makes one
     * visible and hides the other.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        public BigImageView scaleImage;
        public ImageView downloadImage, shareImage2;
        private ImageView viewPDF,downloadimageRelative;
        private RelativeLayout pdfRelative;
        private RelativeLayout bigimageRelative;

        public TextView nameid, subjectid, activityid ,examinationid,titelDocument;

        public MyViewHolder(View view) {
            super(view);

            scaleImage = (BigImageView) view.findViewById(R.id.scaleImage);
            downloadImage = (ImageView) view.findViewById(R.id.downloadImage);
            shareImage2 = (ImageView) view.findViewById(R.id.shareImage2);
            pdfRelative = (RelativeLayout) view.findViewById(R.id.pdfRelative);
            bigimageRelative = (RelativeLayout) view.findViewById(R.id.bigimageRelative);
            titelDocument = (TextView) view.findViewById(R.id.titelDocument);
            downloadimageRelative = (ImageView) view.findViewById(R.id.downloadimageRelative);
            viewPDF = (ImageView) view.findViewById(R.id.viewPDF);

        }
    }

    public TimeLinePhotographListDocumentAdapter(Context mContext, List<TimeLinePhotographObject> timeLinePicObjList, PdfViewerInterface anInterface) {
        this.mContext = mContext;
        this.timeLinePicObjList = timeLinePicObjList;
        this.studentsList3 = timeLinePicObjList;
        this.anInterface = anInterface;

    }

    @Override
    public TimeLinePhotographListDocumentAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.timelinepic_list_item2, parent, false);

        return new TimeLinePhotographListDocumentAdapter.MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final TimeLinePhotographListDocumentAdapter.MyViewHolder holder, final int position) {
        sharedpreferencess = new PreferenceHelper(mContext, "VidyaMandirSP");
        final TimeLinePhotographObject tlObj = timeLinePicObjList.get(position);
        // The default value passed is the key string itself, so that string is returned when no
        // user is stored.
        usename2 = sharedpreferencess.LoadStringPref("LASTLOGIN_USER", "LASTLOGIN_USER");
        final String url = tlObj.getUrl();
        // When the CommonUses check on the URL fails only a toast is shown; both containers keep
        // the visibility and listeners from any earlier binding of this holder.
        if(CommonUses.checkforNullorBlankString(url)){
            // The extension test is case-sensitive here, so a URL ending in ".JPG" takes the
            // document branch below, just as one ending in ".pdf" does.
            if (url.endsWith(".jpg") || url.endsWith(".png") || url.endsWith(".jpeg")) {
                try {
                    // Visibility is set on every bind because a reused holder may last have shown
                    // a document row.
                    holder.bigimageRelative.setVisibility(View.VISIBLE);
                    holder.pdfRelative.setVisibility(View.GONE);

                    holder.scaleImage.showImage(Uri.parse(url));
                    // The indicator setup has its own try, so a failure there only logs and
                    // toasts, and the buttons below are still wired.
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

                    // Set on every bind, replacing a reused holder's listener; the click saves
                    // whatever image the captured holder's view holds.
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
                    // Share first inserts the image view's current file into the MediaStore
                    // gallery, then shares the URI returned by that insert. If there is no file or
                    // the insert fails, a message is shown and the chooser does not open.
                    holder.shareImage2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            String savedImagePath="";
                            if (holder.scaleImage.currentImageFile() == null) {
                                CommonUses.showToast(mContext,"Please wait, Image is Loading...");
                                return;
                            }
                            File imagef = new File(holder.scaleImage.currentImageFile());

                            Intent share = new Intent(Intent.ACTION_SEND);
                            share.putExtra(Intent.EXTRA_TEXT, " ");
                            try {
                                // Each tap inserts a new gallery entry copied from the file,
                                // titled with the file's name, so sharing one image twice leaves
                                // two entries.
                                savedImagePath = MediaStore.Images.Media.insertImage(mContext.getContentResolver(), imagef.getAbsolutePath(), imagef.getName(), "");
                            } catch (FileNotFoundException e) {
                                e.printStackTrace();
                                savedImagePath = null;
                            }
                            if (savedImagePath == null) {
                                CommonUses.showToast(mContext,"Please wait, Image is Loading...");
                                return;
                            }
                            share.putExtra(Intent.EXTRA_STREAM, Uri.parse(savedImagePath));
                            share.setType("image/*");
                            mContext.startActivity(Intent.createChooser(share, "Share image via..."));
                        }

                    });
                    // saveImageIntoGallery reports through this callback: success confirms with a
                    // toast, failure logs and shows the loading message.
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
                    // Other failures are only logged; buttons not yet wired at that point keep a
                    // reused holder's old listeners.
                    e.printStackTrace();
                }
            }else {
                // Document branch: the remarks serve both as the visible title and as the title
                // handed to the viewer.
                holder.bigimageRelative.setVisibility(View.GONE);
                holder.pdfRelative.setVisibility(View.VISIBLE);
                holder.titelDocument.setText(tlObj.getRemarks());

                holder.downloadimageRelative.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Connectivity is checked at tap time, not at bind time, so the request
                        // goes out only if the network is up when tapped.
                        ConnectionDetector cd = new ConnectionDetector(mContext);
                        boolean isInternetPresent = cd.isConnectingToInternet();
                        if (isInternetPresent) {
                            // Only spaces are encoded before the hand-off: "My File.pdf" becomes
                            // "My%20File.pdf"; no other characters are escaped.
                            anInterface.PDFViewverListener(url.replace(" ", "%20"),tlObj.getRemarks(),"download");
                        } else {
                            Toast.makeText(mContext, "No internet connection. Please check your internet connection.", Toast.LENGTH_SHORT).show();
                        }
                    }
                });

                holder.viewPDF.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ConnectionDetector cd = new ConnectionDetector(mContext);
                        boolean isInternetPresent = cd.isConnectingToInternet();
                        if (isInternetPresent) {
                            // Same hand-off as the download button, differing only in the mode
                            // string "view".
                            anInterface.PDFViewverListener(url.replace(" ", "%20"),tlObj.getRemarks(),"view");
                        } else {
                            Toast.makeText(mContext, "No internet connection. Please check your internet connection.", Toast.LENGTH_SHORT).show();
                        }
                    }
                });

            }
        }else {
            // This message appears for a URL failing the CommonUses check; a URL with some other
            // ending goes to the document branch instead.
            CommonUses.showToast(mContext,"Image is not in PNG or JPG.");
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Every position is its own view type, so RecyclerView never gives a holder built for one
        // position to another.
        return position;
    }


    @Override
    public int getItemCount() {
        return timeLinePicObjList.size();
    }

    @Override
    public Filter getFilter() {
        // Filter runs performFiltering on a worker thread and publishResults on the UI thread,
        // where the list is swapped and all rows redrawn.
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                final String charString = charSequence.toString();
                List<TimeLinePhotographObject> filteredList;
                if (charString.isEmpty()) {
                    // An empty query returns the constructor's list object itself, not a copy.
                    filteredList = studentsList3;
                } else {
                    ArrayList<TimeLinePhotographObject> filterList = new ArrayList<>();
                    for (TimeLinePhotographObject student : studentsList3) {
                        // Remarks and query are both lowercased, so the case of the query doesn't matter.
                        if (student.getRemarks().toLowerCase().contains(charString.toLowerCase())) {
                            filterList.add(student);
                        }
                    }

                    filteredList = filterList;
                }

                FilterResults filterResults = new FilterResults();
                filterResults.values = filteredList;
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // The cast holds because performFiltering stores a List in values on both of its
                // paths.
                timeLinePicObjList = (List<TimeLinePhotographObject>) filterResults.values;
                notifyDataSetChanged();
            }
        };
    }




}
