/*
 * Lists saved notes, one row per NoteAll showing its date and title. A row's delete button hands
 * the row's current adapter position and the whole list to the OnItemClickListenerCallback
 * supplied by the owner, which decides what deleting means. Tapping the row itself starts
 * view_important_notes_new with that note's fields passed as Intent extras.
 */
package com.brirevan.calendar;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public class Adapter_imp_notes   extends RecyclerView.Adapter<Adapter_imp_notes.MasonryView> {

    private Context mContext;
    private ArrayList < NoteAll > notes;
    private OnItemClickListenerCallback mCallback;
    private String dateOfnotes;
    private String date,time,title,note;


    public Adapter_imp_notes(Context mContext, List < NoteAll > notes,OnItemClickListenerCallback mCallback) {
        this.mContext = mContext;
        // The given List is cast to ArrayList, so passing another List implementation throws
        // ClassCastException here.
        this.notes = (ArrayList < NoteAll > ) notes;
        this.mCallback = mCallback;
    }



    @Override
    public MasonryView onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_notes, parent, false);

        return new MasonryView(view);
    }

    /**
     * The item id is just the position, so ids shift whenever notes are inserted or removed ahead
     * of a row.
     */
    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public void onBindViewHolder(final MasonryView holder, final int position) {
         // These fields are scratch values overwritten on every bind; after binding they only
         // reflect the last row bound.
         title=notes.get(position).TITLE;
         note=notes.get(position).TEXT;
         dateOfnotes=notes.get(position).DATE_OF_NOTE;



        holder.notes_date.setText(dateOfnotes);
        holder.notes_title.setText(title);
        holder.btndlt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // getAdapterPosition is read at click time, so it follows later moves. It can be
                // RecyclerView.NO_POSITION (-1) while the row is being removed. The callback gets
                // the full list, not just the note.
                mCallback.onItemClick(holder.getAdapterPosition(), "", notes);
            }
        });

      holder.itemView.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {

              // Uses the position captured when the row was bound, unlike the delete button above.
              String noteid=notes.get(position).NOTE_ID;
              Intent	intent = new Intent(mContext, view_important_notes_new.class);
              // The same NOTE_ID is sent under both "notes_id" and "note_id", so the opened screen
              // can read either key.
              intent.putExtra("notes_id",noteid);
              intent.putExtra("note_id",notes.get(position).NOTE_ID);
              intent.putExtra("date",notes.get(position).DATE_OF_NOTE);
              intent.putExtra("title",notes.get(position).TITLE);
              intent.putExtra("note",notes.get(position).TEXT);
              intent.putExtra("username",notes.get(position).USER_NAME);
              intent.putExtra("versionNo",notes.get(position).VERSION_NO);
              mContext.
                      startActivity(intent);
          }
      });



    }

    @Override
    public int getItemCount() {
        return this.notes.size();
    }

    public class MasonryView extends RecyclerView.ViewHolder {

        TextView notes_date;
        TextView notes_title;
          Button btndlt;


        public MasonryView(View noteView) {
            super(noteView);
            notes_date = noteView.findViewById(R.id.id_note_date);
            notes_title = noteView.findViewById(R.id.note_reminders_all);
            btndlt = noteView.findViewById(R.id.iddltbtn);



        }


    }
}
