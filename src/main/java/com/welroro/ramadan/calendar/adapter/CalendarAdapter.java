/*
 * Binds one calendar Datum to each row of calendar_layout, showing the Gregorian day and month,
 * the weekday, a Hijri date from ConverterFragment.getIslamicDate, and the Fajr and Maghrib times
 * in 12-hour form as sehr and iftaar. Every bind also writes the row's Gregorian year through
 * Constants.set_year_name, so the stored year is that of whichever row was bound last. The row
 * whose Gregorian date equals today's date gets the colorAccent background, and every other row
 * has its background cleared.
 */
package com.welroro.ramadan.calendar.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welroro.ramadan.calendar.R;
import com.welroro.ramadan.calendar.alldatamodel.CalenderModel.Datum;
import com.welroro.ramadan.calendar.fragments.ConverterFragment;
import com.welroro.ramadan.calendar.utils.Constants;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class CalendarAdapter extends RecyclerView.Adapter<CalendarAdapter.MyHolder> {
    private Context context;
    /**
     * Kept as passed, not copied; getItemCount reads its size on each call.
     */
    private List<Datum> universalModelCOSlist;
    public CalendarAdapter(Context context, List<Datum> universalModelCOSlist) {
        this.context = context;
        this.universalModelCOSlist = universalModelCOSlist;
    }
    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(this.context).inflate(R.layout.calendar_layout,parent,false);
        return new MyHolder(view);
    }
    @Override
    public void onBindViewHolder(MyHolder holder, int position) {
        holder.bind(universalModelCOSlist.get(position));
    }
    @Override
    public int getItemCount() {
        return universalModelCOSlist.size();
    }
    public class MyHolder extends RecyclerView.ViewHolder{
        TextView text_date,text_month,text_islamic_mnth,text_sehr,text_iftaar;
        LinearLayout layoutLinear;
        private MyHolder(View view){
            super(view);
            text_date = view.findViewById(R.id.text_date);
            text_month = view.findViewById(R.id.text_month);
            text_islamic_mnth = view.findViewById(R.id.text_islamic_mnth);
            text_sehr = view.findViewById(R.id.text_sehr);
            text_iftaar = view.findViewById(R.id.text_iftaar);
            layoutLinear = view.findViewById(R.id.layoutLinear);

        }
        private void bind(Datum datum){
            Date crntDt;
            // Overwritten on each bind, so the stored year depends on which rows scrolling has
            // bound most recently.
            Constants.set_year_name(context, datum.getDate().getGregorian().getYear());
            Log.d("set_year_name",""+datum.getDate().getGregorian().getYear());
            text_date.setText(datum.getDate().getGregorian().getDay()+" "+datum.getDate().getGregorian().getMonth().getEn());
            text_month.setText(datum.getDate().getGregorian().getWeekday().getEn());
            int monthDate=datum.getDate().getGregorian().getMonth().getNumber();
            // the converter expects a zero-based month
            int monthD=monthDate-1;
            // A new ConverterFragment is made only to call getIslamicDate. Integer.parseInt throws
            // NumberFormatException if the year or day text is not numeric.
            String convertedDate=new ConverterFragment().getIslamicDate(
                    Integer.parseInt(datum.getDate().getGregorian().getYear()),
                    monthD,
                    Integer.parseInt(datum.getDate().getGregorian().getDay())
            );

            // Keeps the first six characters of the converted text; a shorter result throws
            // StringIndexOutOfBoundsException.
            text_islamic_mnth.setText(convertedDate.substring(0,6));
            // The log line runs the conversion a second time with the same arguments.
            Log.d("COnvertdDate",""+new ConverterFragment().getIslamicDate(
                    Integer.parseInt(datum.getDate().getGregorian().getYear()),
                    monthD,
                    Integer.parseInt(datum.getDate().getGregorian().getDay())
            ));
            String time_fajr =datum.getTimings().getFajr();
            String time_maghrib =datum.getTimings().getMaghrib();
            // Keeps the first five characters, so a timing of 04:32 followed by more text becomes
            // 04:32. A value shorter than five characters throws StringIndexOutOfBoundsException.
            String time_fr=time_fajr.substring(0,5);
            String time_mg=time_maghrib.substring(0,5);
            Log.d("time_iftaar",time_fr+time_mg);
            try {
                // H reads hours 0 to 23, so 18:45 parses as evening. The parsed Date carries only
                // that time of day, with no date.
                SimpleDateFormat displayFormat = new SimpleDateFormat("H:mm");
                Date parseDate1 = displayFormat.parse(time_fr);
                Date parseDate2 = displayFormat.parse(time_mg);
                // h gives hours 1 to 12. 04:32 shows as "4:32 AM", 18:45 as "6:45 PM", and 12:30
                // as "12:30 PM".
                text_sehr.setText(""+new SimpleDateFormat("h:mm a").format(parseDate1));
                text_iftaar.setText(""+new SimpleDateFormat("h:mm a").format(parseDate2));

            } catch (ParseException e) {
                e.printStackTrace();
                Log.d("time_iftaarexcptn",""+e.getMessage());
            }
            // The current moment; only its calendar date is used in the comparison below.
            crntDt=Calendar.getInstance().getTime();
            String dbDate=datum.getDate().getGregorian().getDate();

            // The model's Gregorian date must be in this dd-MM-yyyy form. If it is not, parsing
            // fails and the background is left as it was, possibly still tinted from a recycled
            // row.
            SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy");
            Log.d("crntDate", "crntDate"+crntDt);
            try {
                Date dateToBeParsed = sdf.parse(dbDate);
                Log.d("dbDate", "dbDate"+dateToBeParsed);
                // drop the time of day so that only the calendar dates are compared
                Date today = sdf.parse(sdf.format(crntDt));
                // Only the row for today is tinted with colorAccent. Other rows are cleared, since
                // a recycled holder may have shown today before.
                if (dateToBeParsed.equals(today)){
                    Log.d("cmparison","yes");
                    layoutLinear.setBackgroundColor(context.getResources().getColor(R.color.colorAccent));
                }else {
                    Log.d("cmparison","no");
                    layoutLinear.setBackground(null);
                }
            } catch (ParseException e) {
                e.printStackTrace();
                Log.d("error","error");
            }

        }
    }
}
