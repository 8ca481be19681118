/*
 * Binds a list of Datum entries to rows of names_layout, showing each name and its transliteration
 * over a background picked by row position. The backgrounds come from a fixed array that repeats a
 * cycle of 15 images. Tapping a row first calls the listener with the row's position and then
 * stores that row's name and English meaning through Constants. Code that reads those Constants
 * values inside onItemClick still gets the values from the previous tap.
 */
package com.welroro.ramadan.calendar.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welroro.ramadan.calendar.R;
import com.welroro.ramadan.calendar.alldatamodel.AsmaulHusnaModel.Datum;
import com.welroro.ramadan.calendar.utils.Constants;

import java.util.List;
import java.util.Random;

public class AsmaulHusnaAdapter extends RecyclerView.Adapter<AsmaulHusnaAdapter.MyViewViewHolder> {
    private Context context;
    private List<Datum> datumList;
    private OnItemClickListener listener;
    /**
     * The array holds 99 entries: six runs of the same 15 drawables, then the first 9 again.
     * Position p therefore shows drawable p mod 15; for example, position 16 shows base_two.
     * onBindViewHolder indexes the array by position without a bounds check, so a list with more
     * than 99 items throws ArrayIndexOutOfBoundsException once row 99 is bound.
     */
    private int[] myImageList = new int[]{
            R.drawable.base_one,R.drawable.base_two, R.drawable.base_three,
            R.drawable.base_four, R.drawable.base_five, R.drawable.base_six,
            R.drawable.base_svn,R.drawable.base_eight,R.drawable.base_nine,
            R.drawable.base_ten, R.drawable.base_elvn, R.drawable.base_twlv,
            R.drawable.base_thrteen, R.drawable.base_forteen, R.drawable.base_ffteen,

            R.drawable.base_one,R.drawable.base_two, R.drawable.base_three,
            R.drawable.base_four, R.drawable.base_five, R.drawable.base_six,
            R.drawable.base_svn,R.drawable.base_eight,R.drawable.base_nine,
            R.drawable.base_ten, R.drawable.base_elvn, R.drawable.base_twlv,
            R.drawable.base_thrteen, R.drawable.base_forteen, R.drawable.base_ffteen,

            R.drawable.base_one,R.drawable.base_two, R.drawable.base_three,
            R.drawable.base_four, R.drawable.base_five, R.drawable.base_six,
            R.drawable.base_svn,R.drawable.base_eight,R.drawable.base_nine,
            R.drawable.base_ten, R.drawable.base_elvn, R.drawable.base_twlv,
            R.drawable.base_thrteen, R.drawable.base_forteen, R.drawable.base_ffteen,

            R.drawable.base_one,R.drawable.base_two, R.drawable.base_three,
            R.drawable.base_four, R.drawable.base_five, R.drawable.base_six,
            R.drawable.base_svn,R.drawable.base_eight,R.drawable.base_nine,
            R.drawable.base_ten, R.drawable.base_elvn, R.drawable.base_twlv,
            R.drawable.base_thrteen, R.drawable.base_forteen, R.drawable.base_ffteen,

            R.drawable.base_one,R.drawable.base_two, R.drawable.base_three,
            R.drawable.base_four, R.drawable.base_five, R.drawable.base_six,
            R.drawable.base_svn,R.drawable.base_eight,R.drawable.base_nine,
            R.drawable.base_ten, R.drawable.base_elvn, R.drawable.base_twlv,
            R.drawable.base_thrteen, R.drawable.base_forteen, R.drawable.base_ffteen,

            R.drawable.base_one,R.drawable.base_two, R.drawable.base_three,
            R.drawable.base_four, R.drawable.base_five, R.drawable.base_six,
            R.drawable.base_svn,R.drawable.base_eight,R.drawable.base_nine,
            R.drawable.base_ten, R.drawable.base_elvn, R.drawable.base_twlv,
            R.drawable.base_thrteen, R.drawable.base_forteen, R.drawable.base_ffteen,
            R.drawable.base_one,R.drawable.base_two, R.drawable.base_three,
            R.drawable.base_four, R.drawable.base_five, R.drawable.base_six,
            R.drawable.base_svn,R.drawable.base_eight,R.drawable.base_nine,
    };
    private Random     mRandom              = new Random();

    /**
     * Receives the position the row had when it was bound.
     */
    public interface OnItemClickListener{
        void onItemClick(int position);
    }

    /**
     * The list is kept as passed, not copied, and getItemCount reads its size on each call.
     */
    public AsmaulHusnaAdapter(Context context, List<Datum> datumList, OnItemClickListener listener) {
        this.context = context;
        this.datumList = datumList;
        this.listener = listener;
    }

    @Override
    public MyViewViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the row itself; the parent only
        // supplies the layout parameters.
        View view = LayoutInflater.from(this.context).inflate(R.layout.names_layout,parent,false);
        return new MyViewViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewViewHolder holder, int position) {
        // The background is chosen by position alone, so the same row position always gets the
        // same image, whatever the data.
        holder.layout_bg.setBackground(context.getResources().getDrawable(myImageList[position]));
        holder.bind(datumList.get(position),position,listener);
    }

    @Override
    public int getItemCount() {
        return datumList.size();
    }

    public class MyViewViewHolder extends RecyclerView.ViewHolder{
        TextView text_name,text_eng;
        LinearLayout layout_bg;
        private MyViewViewHolder(View view){
            super(view);
            text_name = view.findViewById(R.id.text_name);
            text_eng = view.findViewById(R.id.text_eng);
            layout_bg = view.findViewById(R.id.layout_bg);
        }
        /**
         * pos is captured when the row is bound, and the click reports that value rather than the
         * holder's current adapter position.
         */
        private void bind(Datum datum, int pos, OnItemClickListener listener){
            text_name.setText(datum.getName());
            text_eng.setText(datum.getTransliteration());
            // Each bind replaces the row's click listener, so a recycled row reports only its
            // newest item. The order matters: the listener runs before the Constants writes.
            itemView.setOnClickListener(v -> {
                listener.onItemClick(pos);
                Constants.set_name(context,datum.getName());
                Constants.set_name_meaning(context,datum.getEn().getMeaning());
            });
        }
    }
}
