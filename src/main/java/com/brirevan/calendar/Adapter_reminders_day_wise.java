/*
 * Lists reminders for a day, one recycler_day_wise_reminders row per ReminderAll. The row shows
 * date, time and text in separate views. No click handling is attached, so the adapter only
 * displays the list it was given.
 */
package com.brirevan.calendar;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public class Adapter_reminders_day_wise  extends RecyclerView.Adapter <Adapter_reminders_day_wise.MasonryView> {
    private Context mContext;
    private ArrayList< ReminderAll > reminders;
    private OnItemClickListenerCallback mCallback;
    private String dateOfReminder;
    private String date,time,reminder_id;
    krupasindhudb kpdb;

    public Adapter_reminders_day_wise(Context mContext, List<ReminderAll> reminders) {
        this.mContext = mContext;
        // Cast to ArrayList, so any other List implementation makes the constructor throw
        // ClassCastException.
        this.reminders = (ArrayList< ReminderAll >) reminders;

    }



    @Override
    public MasonryView onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_day_wise_reminders, parent, false);

        return new MasonryView(view);
    }



    @Override
    public void onBindViewHolder(final MasonryView holder, int position) {


        dateOfReminder =  reminders.get(position).dateOfReminder;


        // The stored value must hold the date and the time separated by a space. For example, "2/3
        // 10:30" gives date "2/3" and time "10:30". Without a space, split[1] throws
        // ArrayIndexOutOfBoundsException.
        String[] split = dateOfReminder.split(" ");
        date = split[0];
        time = split[1];
        holder.r_date.setText(date);

        holder.r_time.setText(time);

        holder.r_data.setText(reminders.get(position).text);

    }

    @Override
    public int getItemCount() {
        return this.reminders.size();
    }




    class MasonryView extends RecyclerView.ViewHolder  {
        TextView r_date;
        TextView r_time;
        TextView r_data;




        public MasonryView(View itemView) {
            super(itemView);
            r_date = (TextView) itemView.findViewById(R.id.id_reminders_day_wise_date);
            r_time = (TextView) itemView.findViewById(R.id.id_reminders_day_wise_time);
            r_data = (TextView) itemView.findViewById(R.id.id_reminders_day_wise_name);



        }


    }

}
