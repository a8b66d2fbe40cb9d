/*
 * Lists detail entries. Each row shows an optional title, a subject, remarks, a converted
 * timestamp and one icon per attachment. Attachment paths arrive as one comma-separated string,
 * and each piece gets an icon chosen by file extension and a click that opens it with ACTION_VIEW.
 * When the remarks contain "http", a copy button is shown that puts the remarks text on the
 * clipboard, and a MaterialShowcaseView hint built on the hosting activity points at it. The
 * adapter keeps the caller's list reference, so listClear on that same list empties the rows.
 */
package com.galvevia.adapters;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.galvevia.CommonUses;
import com.galvevia.DetailsPageActivity;
import com.galvevia.R;
import com.galvevia.responsemodels.DetailsListApiResponse;

import java.util.ArrayList;
import java.util.List;

import uk.co.deanwild.materialshowcaseview.MaterialShowcaseView;

public class DetailsListAdapter extends RecyclerView.Adapter<DetailsListAdapter.MyViewHolder>
{private static final String SHOWCASE_ID = "simple example 1";
    private Context mContext;
    /**
     * The constructor replaces this empty list with the caller's list reference.
     */
    private List<DetailsListApiResponse.ResultBean> detailsList = new ArrayList<>();
    /**
     * Kept so the showcase builder can be given an Activity; the constructor takes a
     * DetailsPageActivity.
     */
    private Activity detailsPageActivity;

    public class MyViewHolder extends RecyclerView.ViewHolder
    {
        public TextView titleTv, subjectTv,
                remarksTv,date;
        private ImageView imgCopyLink;
        public LinearLayout attachmentsLinear;


        public MyViewHolder(View view)
        {
            super(view);

            titleTv=view.findViewById(R.id.titleTv);
            subjectTv=view.findViewById(R.id.subjectTv);
            remarksTv=view.findViewById(R.id.remarksTv);
            date=view.findViewById(R.id.date);
            imgCopyLink=view.findViewById(R.id.imgCopyLink);
            attachmentsLinear=view.findViewById(R.id.attachmentsLinear);
        }







    }




    public DetailsListAdapter(Context mContext,List<DetailsListApiResponse.ResultBean> detailsList, DetailsPageActivity detailsPageActivity)
    {
        this.mContext = mContext;
        this.detailsList=detailsList;
        this.detailsPageActivity=detailsPageActivity;
    }

    @Override
    public DetailsListAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.detailslistitem_single, parent, false);
        return new DetailsListAdapter.MyViewHolder(view);
    }
    @Override
    public int getItemViewType(int position)
    {
        // Returning the position makes every position its own view type. RecyclerView then reuses
        // a holder only for the same position, and onCreateViewHolder runs for each newly seen
        // position.
        return position;
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position)
    {
        final DetailsListApiResponse.ResultBean result = detailsList.get(position);
        // The title is hidden when null or empty and shown otherwise.
        if(result.getTitleForMsg()!=null && !result.getTitleForMsg().isEmpty())
        {
            holder.titleTv.setVisibility(View.VISIBLE);
            holder.titleTv.setText(result.getTitleForMsg().replace("u0027","'").replace("u0026","&"));
        }
        else
        {
            holder.titleTv.setVisibility(View.GONE);
        }
        // Subject and remarks must be non-null, since replace is called on them directly.
        holder.subjectTv.setText(result.getSubjectName().replace("u0027","'").replace("u0026","&"));
        holder.remarksTv.setText(result.getRemarks().replace("u0027","'").replace("u0026","&"));

        // A slash means month-first with a 12-hour clock and marker; otherwise the value is
        // day-first with 24-hour HH. Both become day, abbreviated month, year and 12-hour time
        // with a marker.
        if(result.getInsertedon().contains("/"))
        {
            holder.date.setText(CommonUses.convertDateFormat(result.getInsertedon(),"MM/dd/yyyy hh:mm:ss aa","dd-MMM-yyyy hh:mm aa"));
        }
        else
        {
            holder.date.setText(CommonUses.convertDateFormat(result.getInsertedon(),"dd-MM-yyyy HH:mm:ss","dd-MMM-yyyy hh:mm aa"));
        }


        // An exception anywhere in the attachment, copy or showcase steps is logged, and the rest
        // of this bind is skipped, so those views stay as the holder last had them.
        try {
            if(result.getFilePath()!=null)
            {
                if (!result.getFilePath().isEmpty()) {
                    String path = result.getFilePath().replace("u0027", "");
                    // "'a.pdf','b.jpg'" becomes ["a.pdf", "b.jpg"], giving a PDF icon and then an
                    // image icon. The pieces are not trimmed before use.
                    String[] speate = path.replace("'", "").split(",");
                    holder.attachmentsLinear.setVisibility(View.VISIBLE);
                    // Clearing the old icons first stops a rebound holder from stacking the new
                    // row's icons onto the previous ones.
                    holder.attachmentsLinear.removeAllViews();
                    holder.attachmentsLinear.invalidate();
                    if (speate.length > 0) {
                        for (int speateInt = 0; speateInt < speate.length; speateInt++) {
                            LayoutInflater li = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                            // With a null parent, the inflated root's layout params are dropped,
                            // and addView gives it the container's default params.
                            View view = li.inflate(R.layout.attachemtns_singlelinear, null);
                            ImageView attachmentIcon = view.findViewById(R.id.attachmentIcon);
                            // Extensions are found by a contains test anywhere in the piece. .png
                            // and .jpg are checked before .pdf, and everything else gets the
                            // fallback icon.
                            if (speate[speateInt].contains(".png") || speate[speateInt].contains(".jpg")) {
                                attachmentIcon.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_png));
                            } else if (speate[speateInt].contains(".pdf")) {
                                attachmentIcon.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_pdf));
                            } else {
                                attachmentIcon.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_shutdown));
                            }
                            // Final copies let the anonymous listener capture the index and array,
                            // so each icon opens its own piece.
                            final int finalSpeateInt = speateInt;
                            final String[] finalSpeate1 = speate;
                            holder.attachmentsLinear.addView(view);
                            attachmentIcon.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    try {
                                        Uri uri = Uri.parse(finalSpeate1[finalSpeateInt]);
                                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                                        intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                                        mContext.startActivity(intent);

                                    } catch (Exception e) {
                                        Toast.makeText(mContext, "File Path Is Invalid", Toast.LENGTH_LONG).show();
                                    }
                                }
                            });
                        }
                    } else
                        holder.attachmentsLinear.setVisibility(View.INVISIBLE);

                } else
                    holder.attachmentsLinear.setVisibility(View.INVISIBLE);

                }else
            holder.attachmentsLinear.setVisibility(View.INVISIBLE);

            // The test reads the text already set on the view, after the replacements above.
            if (holder.remarksTv.getText().toString().trim().contains("http")) {
                holder.imgCopyLink.setVisibility(View.VISIBLE);
            } else {
                holder.imgCopyLink.setVisibility(View.GONE);
            }

            // The click reads the remarks from the view at tap time and copies the whole trimmed
            // text, not just the link.
            holder.imgCopyLink.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ClipboardManager myClipboard;
                    myClipboard = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                    ClipData myClip;
                    String text = holder.remarksTv.getText().toString().trim();
                    myClip = ClipData.newPlainText("text", text);
                    myClipboard.setPrimaryClip(myClip);
                    Toast.makeText(mContext, "Text copied.", Toast.LENGTH_SHORT).show();


                }
            });


            // The hint is built only when the copy button is visible; errors from building or
            // showing it are logged and do not stop the bind.
            if (holder.imgCopyLink.getVisibility() == View.VISIBLE) try {
                new MaterialShowcaseView.Builder(detailsPageActivity)
                        .setTarget(holder.imgCopyLink)
                        .withRectangleShape()
                        .setDismissText("GOT IT")
                        .setDismissStyle(Typeface.DEFAULT_BOLD)
                        .setContentText("Click here to copy text.\n\nલાઇન કોપી કરવા માટે અહીં ક્લિક કરો.")
                        .singleUse(SHOWCASE_ID) // provide a unique ID used to ensure it is only shown once
                        .show();
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }



    }

    @Override
    public int getItemCount()
    {
        // The count follows the held list reference, so items the caller adds or removes show up
        // after the next notify.
        return detailsList.size();
    }


    /**
     * Clears whichever list is passed and then notifies. The rows empty only when that list is the
     * one the adapter holds.
     */
    public void listClear(List<DetailsListApiResponse.ResultBean> list){
        list.clear();
        notifyDataSetChanged();

    }
    public interface OnItemSelectedListener
    {
        void onSelected();
    }

    private void gotoAttachments(DetailsListApiResponse.ResultBean homeworkData)
    {
        try
        {
            if(homeworkData.getFilePath()!=null  )

            {
                if(!homeworkData.getFilePath().isEmpty()) {
                    String path;

                    path = homeworkData.getFilePath().replace("u0027", "");
                    String[] speate = path.split(",");
                    if (speate.length > 0) {
                        for (int speateInt = 0; speateInt < speate.length; speateInt++) {

                            speate[speateInt] = speate[speateInt].replace("'", "");
                            speate[speateInt] = speate[speateInt].replace("fileserver.example", "192.168.0.12");
                            final Uri uri = Uri.parse(speate[speateInt]);
                            final Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                            mContext.startActivity(intent);

                        }
                    } else {
                        final Uri uri = Uri.parse(path.replace("'", ""));
                        final Intent intent = new Intent();
                        intent.setAction(android.content.Intent.ACTION_VIEW);
                        intent.setData(uri);
                        mContext.startActivity(intent);

                    }
                }

            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

    }


}
