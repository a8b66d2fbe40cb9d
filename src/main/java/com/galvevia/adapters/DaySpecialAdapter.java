/*
 * Shows day-special entries as cards in a RecyclerView and filters them by title. Each row gets a
 * reformatted date, a cleaned title and remarks, a background color, a photo loaded through
 * Picasso and, when a file path is present, a tappable link that opens the first attachment in
 * another app. The three list fields start as one shared list reference. Binding and counting read
 * the shown list, while the filter always searches the third field, so an empty query brings every
 * item back. The filter builds its result in performFiltering, which Android runs on a worker
 * thread, and publishResults swaps it into the shown list before notifying the adapter.
 */
package com.galvevia.adapters;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.support.v7.app.AppCompatDelegate;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.galvevia.R;
import com.galvevia.responsemodels.DaySpecialObject;
import com.squareup.picasso.Picasso;

import java.text.ParseException;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class DaySpecialAdapter extends RecyclerView.Adapter<DaySpecialAdapter.MyDayHolder> implements Filterable {
    /**
     * The list on screen. getItemCount and onBindViewHolder read it, and publishResults replaces
     * it with each filter result.
     */
    private List<DaySpecialObject> materialReqStatusGlobList;
    private List<DaySpecialObject> studentsList2;
    /**
     * The filter's search source, never reassigned after construction; it shares the caller's list
     * reference, so changes the caller makes to that list appear here too.
     */
    private List<DaySpecialObject> studentsList3;

    Context context;


    /**
     * All three list fields point at the same list object; no copy is made.
     */
    public DaySpecialAdapter(Context context, List<DaySpecialObject> materialReqStatusGlobList) {
        this.context = context;
        this.materialReqStatusGlobList = materialReqStatusGlobList;
        this.studentsList2 = materialReqStatusGlobList;
        this.studentsList3 = materialReqStatusGlobList;


    }


    @Override
    public MyDayHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        // Passing the parent with attach false gives the row layout params from the RecyclerView,
        // which attaches the view itself.
        view = LayoutInflater.from(context).inflate(R.layout.dayspecial_list, parent, false);


        return new MyDayHolder(view);
    }


    @Override
    public void onBindViewHolder(final MyDayHolder holder, final int position) {

        // Turns on AppCompat's static setting for vector drawables used through resource
        // references; calling it on every bind sets the same global flag again.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);

        String inputDate =materialReqStatusGlobList.get(position).getDate();
        // A slash in the date picks the month-first pattern; anything else is read with the
        // day-first pattern in the else branch.
        if (inputDate.contains("/")) {
            String inputPattern = "MM/dd/yyyy hh:mm:ss a";

            // Locale.ENGLISH lets the AM/PM marker parse the same way whatever the device language
            // is.
            SimpleDateFormat inputFormat = new SimpleDateFormat(inputPattern, Locale.ENGLISH);

            Date date = null;
            // The ParsePosition overload returns null on failure instead of throwing, so the
            // throwing parse runs only after that check succeeds. A ParseException would still
            // skip binding the rest of the row.
            try {
                // A date that does not match the pattern is shown as it came, and the rest of the
                // row is still bound.
                if (inputFormat.parse(inputDate, new ParsePosition(0)) != null) date = inputFormat.parse(inputDate);


                String outputPattern = "dd-MMM-yyyy";
                // No locale is given here, so the abbreviated month name follows the device's
                // default locale.
                SimpleDateFormat outputFormat = new SimpleDateFormat(outputPattern);

                if (date != null) inputDate = outputFormat.format(date);

                holder.tv_date.setText(inputDate);
                // Turns the literal text "u0027" into an apostrophe and "u0026" into an ampersand;
                // title and remarks must be non-null for replace to run.
                holder.tv_title.setText(materialReqStatusGlobList.get(position).getTitle().replace("u0027","'").replace("u0026","&") );
                holder.tv_desc.setText(materialReqStatusGlobList.get(position).getRemarks().replace("u0027","'").replace("u0026","&") );
                // getColor must hold a string Color.parseColor accepts, such as #RRGGBB or
                // #AARRGGBB. It throws IllegalArgumentException otherwise, which this catch does
                // not take.
                holder.card_view.setCardBackgroundColor(Color.parseColor(materialReqStatusGlobList.get(position).getColor()));



                // An empty photo path loads the bundled photos drawable. Otherwise the path is
                // loaded as an image source, with the same drawable shown until it arrives.
                if (materialReqStatusGlobList.get(position).getPhotoPath().isEmpty() || materialReqStatusGlobList.get(position).getPhotoPath().equals("")) {
                    Picasso.with(context).load(R.drawable.photos).placeholder(R.drawable.photos).into(holder.img_photo);
                } else {
                    Picasso.with(context).load(materialReqStatusGlobList.get(position).getPhotoPath()).placeholder(R.drawable.photos).into(holder.img_photo);
                }

                // Every branch sets the link's visibility, so a recycled holder does not keep the
                // previous row's link showing.
                if (materialReqStatusGlobList.get(position).getFilePath()!=null) {
                    if (!materialReqStatusGlobList.get(position).getFilePath().isEmpty()) {
                        String path = materialReqStatusGlobList.get(position).getFilePath().replace("u0027", "");
                        // Quotes are removed before splitting on commas, so "'a.pdf','b.jpg'"
                        // becomes ["a.pdf", "b.jpg"]. Any space after a comma stays until the
                        // click handler trims it.
                        final String[] speate = path.replace("'", "").split(",");
                        holder.splashrelative.setVisibility(View.VISIBLE);
                        holder.readmoreTV.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                try {
                                    // Opens the first cleaned file path as a URI, taken from the
                                    // row as it was when bound.
                                    Uri uri = Uri.parse(speate[0].trim());
                                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                                    // NO_HISTORY keeps the opened viewer activity out of the back
                                    // stack once the user leaves it.
                                    intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                                    context.startActivity(intent);

                                } catch (Exception e) {
                                    // Any failure, such as an unparsable URI or no app that can
                                    // handle ACTION_VIEW for it, shows this toast instead of
                                    // crashing.
                                    Toast.makeText(context, "File Path Is Invalid", Toast.LENGTH_LONG).show();
                                }
                            }
                        });
                    } else
                        holder.splashrelative.setVisibility(View.INVISIBLE);
                }else
                    holder.splashrelative.setVisibility(View.INVISIBLE);

            } catch (ParseException e) {
                e.printStackTrace();

            }

        }
        else {



            // Day-first with a 12-hour hh field and no AM/PM marker, parsed in the default locale.
            // The binding steps below match the slash branch.
            String inputPattern = "dd-MM-yyyy hh:mm:ss";

            SimpleDateFormat inputFormat = new SimpleDateFormat(inputPattern);

            Date date = null;
            try {
                if (inputFormat.parse(inputDate, new ParsePosition(0)) != null) date = inputFormat.parse(inputDate);


                String outputPattern = "dd-MMM-yyyy";
                SimpleDateFormat outputFormat = new SimpleDateFormat(outputPattern);

                if (date != null) inputDate = outputFormat.format(date);

                holder.tv_date.setText(inputDate);
                holder.tv_title.setText(materialReqStatusGlobList.get(position).getTitle().replace("u0027","'").replace("u0026","&") );
                holder.tv_desc.setText(materialReqStatusGlobList.get(position).getRemarks().replace("u0027","'").replace("u0026","&") );
                holder.card_view.setCardBackgroundColor(Color.parseColor(materialReqStatusGlobList.get(position).getColor()));



                if (materialReqStatusGlobList.get(position).getPhotoPath().isEmpty() || materialReqStatusGlobList.get(position).getPhotoPath().equals("")) {
                    Picasso.with(context).load(R.drawable.photos).placeholder(R.drawable.photos).into(holder.img_photo);
                } else {
                    Picasso.with(context).load(materialReqStatusGlobList.get(position).getPhotoPath()).placeholder(R.drawable.photos).into(holder.img_photo);
                }

                if (materialReqStatusGlobList.get(position).getFilePath()!=null) {
                    if (!materialReqStatusGlobList.get(position).getFilePath().isEmpty()) {
                        String path = materialReqStatusGlobList.get(position).getFilePath().replace("u0027", "");
                        final String[] speate = path.replace("'", "").split(",");
                        holder.splashrelative.setVisibility(View.VISIBLE);
                        holder.readmoreTV.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                try {
                                    Uri uri = Uri.parse(speate[0].trim());
                                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                                    intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                                    context.startActivity(intent);

                                } catch (Exception e) {
                                    Toast.makeText(context, "File Path Is Invalid", Toast.LENGTH_LONG).show();
                                }
                            }
                        });
                    } else
                        holder.splashrelative.setVisibility(View.INVISIBLE);
                }else
                    holder.splashrelative.setVisibility(View.INVISIBLE);


            } catch (ParseException e) {
                e.printStackTrace();

            }



        }}


    @Override
    public int getItemCount() {
        // After filtering, the count is the number of matches, because it follows the shown list.
        return materialReqStatusGlobList.size();
    }






    /**
     * Looks up the row's views once when a row is inflated, so binding only sets their content.
     */
    public static class MyDayHolder extends RecyclerView.ViewHolder {
        TextView tv_date, tv_title, tv_desc,readmoreTV;
        ImageView img_photo;
        CardView card_view;
        LinearLayout attachmentsLinear;
        RelativeLayout splashrelative;

        public MyDayHolder(final View itemView) {
            super(itemView);

            tv_date = (TextView) itemView.findViewById(R.id.tv_date);
            tv_title =  itemView.findViewById(R.id.tv_title);
            tv_desc =  itemView.findViewById(R.id.tv_desc);
            img_photo =  itemView.findViewById(R.id.img_photo);
            card_view =  itemView.findViewById(R.id.holiday_card);
            splashrelative =  itemView.findViewById(R.id.splashrelative);
            readmoreTV =  itemView.findViewById(R.id.readmoreTV);
        }
    }


    @Override
    public android.widget.Filter getFilter() {
        // Each call returns a new Filter; both its methods read and write the adapter's list
        // fields.
        return new android.widget.Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {


                String charString = charSequence.toString();
                List<DaySpecialObject> shownList;
                // An empty query hands back the full source list object itself, not a copy.
                if (charString.isEmpty()) {

                    // The shown list field is set only in publishResults, on the UI thread.
                    shownList = studentsList3;
                } else {

                    List<DaySpecialObject> filteredList = new ArrayList<>();
                    for (DaySpecialObject stock : studentsList3) {

                        // Matching is a case-insensitive substring test on the title only, so the
                        // query "Day" matches the title "Holiday day".
                        if (stock.getTitle().toLowerCase().contains(charString.toLowerCase())) {
                            filteredList.add(stock);
                        }
                    }

                    shownList = filteredList;
                }

                FilterResults filterResults = new FilterResults();
                filterResults.values = shownList;
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // Replacing the shown list and then calling notifyDataSetChanged rebinds every
                // visible row against the new list.
                materialReqStatusGlobList = (List<DaySpecialObject>) filterResults.values;
                notifyDataSetChanged();
            }
        };
    }

}
