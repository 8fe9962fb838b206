/*
 * Lists reminders, one recycler_all_reminders row per ReminderAll, with its date and time on two
 * lines above the reminder text. Tapping a row's menu icon inflates reminders_menu into a
 * PopupMenu anchored to that icon. It then passes the menu and the row's current adapter position
 * to the owner's OnItemClickListenerCallback. This method does not call show() on the menu.
 */
package com.brirevan.calendar;

import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.PopupMenu;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class Adapter_reminders_all  extends RecyclerView.Adapter <Adapter_reminders_all.MasonryView> {
    private Context mContext;
    private ArrayList< ReminderAll > reminders;
    private OnItemClickListenerCallback mCallback;
    private String dateOfReminder;
    private String date,time,reminder_id;
    krupasindhudb kpdb;

    public Adapter_reminders_all(Context mContext, List<ReminderAll> reminders, OnItemClickListenerCallback mCallback) {
        this.mContext = mContext;
        // Cast to ArrayList, so callers must pass an ArrayList or the constructor throws
        // ClassCastException.
        this.reminders = (ArrayList< ReminderAll >) reminders;
        this.mCallback = mCallback;
    }



    @Override
    public MasonryView onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_all_reminders, parent, false);

        return new MasonryView(view);
    }



    @Override
    public void onBindViewHolder(final MasonryView holder, int position) {


       dateOfReminder =  reminders.get(position).dateOfReminder;


         // Expects the date and time separated by a space. With no space, split returns one
         // element and reading split[1] throws ArrayIndexOutOfBoundsException; anything after a
         // second space is dropped.
         String[] split = dateOfReminder.split(" ");
         date = split[0];
         time = split[1];

        // fromHtml turns the <br> into a line break, so String.valueOf yields the date and the
        // time on two separate lines of plain text.
        holder.reminders_date.setText( String.valueOf(Html.fromHtml(date + "<br>" + time)));

       holder.reminder_data.setText(reminders.get(position).text);


        holder.imgremindersmenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A new menu is built on every tap, anchored to this row's icon so it opens next
                // to it.
                PopupMenu menu=new PopupMenu(mContext,holder.imgremindersmenu);
                menu.getMenuInflater().inflate(R.menu.reminders_menu,menu.getMenu());
                // Position is read at click time and can be RecyclerView.NO_POSITION (-1) if the
                // row is mid-removal.
                mCallback.onItemClick(holder.getAdapterPosition(), "", menu);
            }
        });
        Random rnd = new Random();
        int color = Color.argb(50, rnd.nextInt(256), rnd.nextInt(256), rnd.nextInt(256));

    }

    @Override
    public int getItemCount() {
        return this.reminders.size();
    }




   class MasonryView extends RecyclerView.ViewHolder  {
        TextView reminders_date;
        TextView reminder_data;
        ImageView imgremindersmenu;



        public MasonryView(View itemView) {
            super(itemView);
            reminders_date = (TextView) itemView.findViewById(R.id.id_reminder_date);
            reminder_data = (TextView) itemView.findViewById(R.id.id_reminders_data);
           imgremindersmenu=(ImageView)itemView.findViewById(R.id.reminders_menu);


        }


   }

}
