/*
 * Shows a list of festivals in a RecyclerView, one recycler_main row per festivals entry. Each row
 * gives the date and month, the weekday and the name. Each bind paints the row's date block with a
 * freshly chosen translucent random color.
 */
package com.brirevan.calendar;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;
import java.util.Random;

public class Adapter_festivals extends RecyclerView.Adapter <Adapter_festivals.MasonryView> {
    private Context mContext;
    /**
     * Held by reference as passed in; the adapter makes no copy of it.
     */
    private List<festivals> festival;
    String festdate;
    private OnItemClickListenerCallback mCallback;

    public Adapter_festivals(Context mContext, List<festivals> festival) {
        this.mContext = mContext;
        this.festival = festival;
    }

    @Override
    public Adapter_festivals.MasonryView onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_main, parent, false);

        return new Adapter_festivals.MasonryView(view);
    }

    @Override
    public void onBindViewHolder(final Adapter_festivals.MasonryView holder, final int position) {
        // Date and month are joined with one space into a single label.
        holder.txt_date.setText(festival.get(position).festivalDate + " " + festival.get(position).festivalMonth);
        holder.txt_day.setText(festival.get(position).festivalDay);
        holder.txt_name.setText(festival.get(position).festivalName);
        // A new Random color is drawn on every bind, so a row's tint changes whenever RecyclerView
        // rebinds it, for example after scrolling away and back. Alpha 50 out of 255 keeps it
        // translucent over whatever is behind it.
        Random rnd = new Random();
        int color = Color.argb(50, rnd.nextInt(256), rnd.nextInt(256), rnd.nextInt(256));
        holder.linearLayout.setBackgroundColor(color);
    }

    @Override
    public int getItemCount() {
        return this.festival.size();
    }

    class MasonryView  extends RecyclerView.ViewHolder {
        TextView txt_date;
        TextView txt_day;
        TextView txt_name;
        LinearLayout linearLayout;

        public MasonryView(View itemView) {
            super(itemView);
            txt_date = (TextView) itemView.findViewById(R.id.id_fest_date);
            txt_day = (TextView) itemView.findViewById(R.id.id_fest_day);
            txt_name = (TextView) itemView.findViewById(R.id.id_fest_name);
            linearLayout=(LinearLayout)itemView.findViewById(R.id.layout_day_date);

        }


        }




}
