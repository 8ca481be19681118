/*
 * Fills a RecyclerView with one row per Datum in the supplied list, each row showing a date and
 * five prayer times. onCreateViewHolder inflates the row layout, and MyViewHolder looks up its six
 * TextViews once. onBindViewHolder copies one Datum's gregorian date and timings into those views,
 * converting each time from 24-hour to 12-hour text. The list and Context come from the
 * constructor and are never replaced, so getItemCount and onBindViewHolder always read the same
 * list.
 */
package com.welroro.ramadan.calendar.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welroro.ramadan.calendar.R;
import com.welroro.ramadan.calendar.alldatamodel.MonthPrayerModel.Datum;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class MonthPrayTimngsAdapter extends RecyclerView.Adapter<MonthPrayTimngsAdapter.MyViewHolder> {

    Context context;
    /**
     * Rows follow this list's order: position n in the RecyclerView shows element n.
     */
    List<Datum> monthPrayerMainModels;

    public MonthPrayTimngsAdapter(List<Datum> monthPrayerMainModels, Context context) {
        this.monthPrayerMainModels = monthPrayerMainModels;
        this.context = context;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; parent is still
        // passed so the layout's params are resolved against it.
        View v = LayoutInflater.from(context).inflate(R.layout.mnths_pray_timngs_layout, parent, false);

        return new MyViewHolder(v);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        Datum monthPrayerMainModel = monthPrayerMainModels.get(position);
        String date = monthPrayerMainModel.getDate().getGregorian().getDate();
        // Only the first two characters of the gregorian date string are shown; a string shorter
        // than two characters throws StringIndexOutOfBoundsException.
        holder.text_date.setText("" + date.substring(0, 2));
        String namaz_fajr = monthPrayerMainModel.getTimings().getFajr();
        String namaz_duhr = monthPrayerMainModel.getTimings().getDhuhr();
        String namaz_asar = monthPrayerMainModel.getTimings().getAsr();
        String namaz_maghrib = monthPrayerMainModel.getTimings().getMaghrib();
        String namaz_isha = monthPrayerMainModel.getTimings().getIsha();

        // All five strings are parsed before any TextView is set, so if a single time fails to
        // parse, none of the five time views is updated and each keeps whatever text a previously
        // bound row left in the recycled holder.
        try {
            // parse reads from the start of the string and ignores trailing text, so a value such
            // as "05:12 (+03)" still yields 05:12.
            DateFormat InputFormat = new SimpleDateFormat("H:mm");
            Date date_fajr = InputFormat.parse(namaz_fajr);
            Date date_duhr = InputFormat.parse(namaz_duhr);
            Date date_asar = InputFormat.parse(namaz_asar);
            Date date_maghrib = InputFormat.parse(namaz_maghrib);
            Date date_isha = InputFormat.parse(namaz_isha);
            // "h" gives hours 1 to 12, so 18:45 prints as "6:45 PM" and 12:10 prints as "12:10 PM".
            DateFormat outputfomat = new SimpleDateFormat("h:mm a");
            String output_fajr = outputfomat.format(date_fajr);
            String output_duhr = outputfomat.format(date_duhr);
            String output_asar = outputfomat.format(date_asar);
            String output_maghrib = outputfomat.format(date_maghrib);
            String output_isha = outputfomat.format(date_isha);


            holder.text_fajr.setText(output_fajr);
            holder.text_duhr.setText(output_duhr);
            holder.text_asar.setText(output_asar);
            holder.text_maghrib.setText(output_maghrib);
            holder.text_isha.setText(output_isha);
        } catch (ParseException e) {
            e.printStackTrace();
            Log.d("time_iftaarexcptn", "" + e.getMessage());
        }


    }

    @Override
    public int getItemCount() {
        // The row count is the list size, so an empty list shows no rows.
        return monthPrayerMainModels.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView text_date, text_fajr, text_duhr, text_asar, text_maghrib, text_isha;

        public MyViewHolder(View itemView) {
            super(itemView);
            text_date = itemView.findViewById(R.id.text_date);
            text_fajr = itemView.findViewById(R.id.text_fajr);
            text_duhr = itemView.findViewById(R.id.text_duhr);
            text_asar = itemView.findViewById(R.id.text_asar);
            text_maghrib = itemView.findViewById(R.id.text_maghrib);
            text_isha = itemView.findViewById(R.id.text_isha);
        }
    }

}
