/*
 * Lists holidays in a RecyclerView, one row per HolidayObject. onCreateViewHolder inflates
 * holiday_list, and MyHolidayHolder caches its date and remarks TextViews. onBindViewHolder parses
 * each holiday date in one of two accepted text formats and shows it as day, short month name and
 * year, with the remarks text cleaned up.
 */
package com.galvevia.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galvevia.R;
import com.galvevia.responsemodels.HolidayObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class HolidayAdapter extends RecyclerView.Adapter<HolidayAdapter.MyHolidayHolder> {
    /**
     * The empty starting list is always replaced by the constructor argument, which is kept as
     * given without copying.
     */
    List<HolidayObject> list = new ArrayList<>();
    Context context;
    public HolidayAdapter(Context context, List<HolidayObject> list) {
        this.context = context;
        this.list = list;
    }
    @Override
    public HolidayAdapter.MyHolidayHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.holiday_list, parent, false);
        MyHolidayHolder myHolder = new MyHolidayHolder(view);
        return myHolder;
    }
    @Override
    public void onBindViewHolder(HolidayAdapter.MyHolidayHolder holder, int position) {
        // The input format is chosen by whether the date contains a slash: the month/day/year
        // pattern with an AM/PM marker is parsed with English month and marker names, and any
        // other value is parsed as day-month-year with dashes in the device locale.
        String holidayDate = list.get(position).getHolidayDate();
        SimpleDateFormat temp;
        if(holidayDate.contains("/")){
           temp = new SimpleDateFormat("MM/dd/yyyy hh:mm:ss a", Locale.ENGLISH);
        }
        else {
            temp = new SimpleDateFormat("dd-MM-yyyy hh:mm:ss");
        }
        // Stays null if parsing fails, and the unparsed string is then shown as it came.
        Date testDate1 = null;
        try {
            testDate1 = temp.parse(holidayDate);

        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Formats in the device locale, so the three-letter month name follows the device
        // language.
        SimpleDateFormat formatter = new SimpleDateFormat("dd-MMM-yyyy");
        String newFormat = testDate1 != null ? formatter.format(testDate1) : holidayDate;
        holder.tv_date.setText(newFormat);
        // Turns the literal text u0027 into an apostrophe and u0026 into an ampersand before
        // showing the remarks.
        holder.tv_remarks.setText(list.get(position).getRemarks().replace("u0027", "'").replace("u0026", "&"));
    }
    @Override
    public int getItemCount() {
        return list.size();
    }
    public static class MyHolidayHolder extends RecyclerView.ViewHolder {
        TextView tv_date, tv_remarks;
        public MyHolidayHolder(View view) {
            super(view);
            tv_date = view.findViewById(R.id.tv_holidayDate);
            tv_remarks = view.findViewById(R.id.tv_holidayRemarks);
        }
    }
}
