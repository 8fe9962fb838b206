/*
 * Lists the calendar events found by a search, one row per Calendar_event showing its full date
 * and event text. Pressing a row's button opens a dialog with that day's box details. The click
 * handler clears the shared arrResp list, runs three kpdb lookups in the current language, and
 * fills the messagebox_event layout only when exactly one Response is left in the list. Row 1
 * items set a headline text and images chosen by position. Row 2 items fill a column of text views
 * looked up by resource name. The static selectedDate keeps the full date of the last box shown
 * this way.
 */
package com.brirevan.calendar;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brirevan.calendar.model.Response;
import com.brirevan.calendar.model.WrapperImagesForMonth;

import java.util.ArrayList;
import java.util.List;

public class Adapter_event_search extends RecyclerView.Adapter<Adapter_event_search.MasonryView> {
    private Context mContext;
    /**
     * Holds the caller's list by reference. The constructor casts it to ArrayList, so a List of
     * any other implementation makes the constructor throw ClassCastException.
     */
    private ArrayList<Calendar_event> calendarevent;
    private OnItemClickListenerCallback mCallback;
    private WrapperImagesForMonth wrapperImagesForMonth;
    /**
     * One result list per adapter, reused by every click. It is cleared before each lookup rather
     * than reallocated.
     */
    private ArrayList < Response > arrResp;
    krupasindhudb kpdb;
    /**
     * Static, so all instances share one value and it outlives the dialog. It is only written when
     * a lookup yields exactly one Response, and keeps its previous value otherwise.
     */
    public static String selectedDate="";

    ArrayList < ReminderAll > reminders;
    private RecyclerView mRecyclerViewdayreminder;
    private RecyclerView.Adapter mAdapterdayreminder;
    GridLayoutManager mLayoutManagerdayreminder;
    TextView  txtnolist;
    /**
     * Refreshed on every bind and read later by click handlers, so a click uses the language from
     * the most recent bind of any row, not necessarily of its own row.
     */
    String calendar_language;

    public Adapter_event_search(Context mContext,List < Calendar_event> calendarevent) {
        this.mContext = mContext;
        this.calendarevent = (ArrayList < Calendar_event > ) calendarevent;
        this.mCallback = mCallback;
        arrResp = new ArrayList< Response >();
        kpdb = new krupasindhudb(mContext);

        reminders = new ArrayList < ReminderAll > ();
        wrapperImagesForMonth = new WrapperImagesForMonth();
    }

    @Override
    public Adapter_event_search.MasonryView onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recyler_event_search, parent, false);

        return new Adapter_event_search.MasonryView(view);
    }

    @Override
    public void onBindViewHolder(final Adapter_event_search.MasonryView holder, final int position) {
        // Fetched on every bind so that rows bound after a language change pick up the new code.
        calendar_language = MainActivity.languageCode();


        holder.txt_date.setText(calendarevent.get(position).boxFullDate);

        holder.event_txt_name.setText(calendarevent.get(position).EVENT_TEXT);
        // A fresh listener replaces the old one on each bind. It captures the bind-time position,
        // so it reads the Calendar_event that was at that index when the row was last bound.
        holder.idviewbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int boxid = calendarevent.get(position).BOX_ID;
                // Cleared first so the size check below sees only what this click's three lookups
                // leave in the list, not results from an earlier click.
                arrResp.clear();
                // The year is passed as a string built from MainActivity.currentYear, together
                // with the row's BOX_ID and the language code.
                kpdb.get_box_details_box_id(boxid, calendar_language, String.valueOf( MainActivity.currentYear), arrResp);
                // Called after the box lookup with the same language and list; neither of these
                // two calls receives the box id.
                kpdb.get_cal_event_assoc_row1(calendar_language, arrResp);
                kpdb.get_cal_event_assoc_row2(calendar_language, arrResp);

                final AlertDialog.Builder boxdetails = new AlertDialog.Builder(mContext);
                LayoutInflater inflatedetails = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                View layouts = inflatedetails.inflate(R.layout.messagebox_event, null);
                // Wraps the inflated dialog view to its content, because it was inflated without a
                // parent that could supply layout params.
                layouts.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

                boxdetails.setView(layouts);

                TextView txt_row1 = (TextView) layouts.findViewById(R.id.id_txt_row1);

                ImageView img_r1_1 = (ImageView) layouts.findViewById(R.id.id_img_row1_1);

                ImageView img_r1_2 = (ImageView) layouts.findViewById(R.id.id_img_row1_2);
                ImageView img_r1_3 = (ImageView) layouts.findViewById(R.id.id_img_row1_3);

                ImageView img_utsav = (ImageView) layouts.findViewById(R.id.id_img_utsav);

                TextView txt_day = (TextView) layouts.findViewById(R.id.id_txt_day);
                LinearLayout layout_date = (LinearLayout) layouts.findViewById(R.id.id_single_day_data);



                // Exactly one result is required. With zero or several, nothing is filled in and
                // the dialog below still opens showing the layout as inflated.
                if (arrResp.size() == 1) {

                    Response  resp = arrResp.get(0);
                    selectedDate=resp.getBoxFullDate();
                    // A blank color leaves the layout's own background. Otherwise a six-digit
                    // "#RRGGBB" value such as "#1a2b3c" becomes "#ad1a2b3c", which parseColor
                    // reads as an ARGB color.
                    if(!resp.getBoxColor().equals("")){
                        // Insert an alpha component in front of the RGB value
                        layout_date.setBackgroundColor(Color.parseColor(resp.getBoxColor().replace("#","#ad")));}



                    // String.valueOf makes setText receive text; an int passed directly would be
                    // treated as a string resource id.
                    txt_day.setText(String.valueOf(resp.getDate()));

                    // A blank date color keeps the text color from the layout; any other value
                    // must be a format Color.parseColor accepts, or it throws
                    // IllegalArgumentException.
                    if(!resp.getBoxDateColor().equals("")){
                        txt_day.setTextColor(Color.parseColor(resp.getBoxDateColor()));}



                    if (resp.getRow1() != null) {
                        for (int i = 0; i < resp.getRow1().size(); i++) {
                            // Each "txt" entry overwrites the headline, so if several are present,
                            // the last one in the list wins. Its txtcolor must parse as a color.
                            if (resp.getRow1().get(i).getType().equals("txt")) {
                                txt_row1.setText(resp.getRow1().get(i).getVal());
                                txt_row1.setTextColor(Color.parseColor(resp.getRow1().get(i).getTxtcolor()));
                            }

                            // Image slots are chosen by pos: 2 goes to the first row-1 image, 3 to
                            // the second and 4 to the third. A val not matched below leaves that
                            // image as inflated.
                            if (resp.getRow1().get(i).getType().equals("img") && resp.getRow1().get(i).getPos() == 2) {
                                if(resp.getRow1().get(i).getVal().equals("pournima"))
                                { img_r1_1.setImageResource(R.drawable.pournima_big); }
                                if(resp.getRow1().get(i).getVal().equals("amavasya")) { img_r1_1.setImageResource(R.drawable.amavasya_big); }
                                if(resp.getRow1().get(i).getVal().equals("vardhamaan")) { img_r1_1.setImageResource(R.drawable.vardhaman_vratadhiraj_big); }
                                if(resp.getRow1().get(i).getVal().equals("ekadashi")) { img_r1_1.setImageResource(R.drawable.ekadashi_big); }
                                if(resp.getRow1().get(i).getVal().equals("sankashti")) { img_r1_1.setImageResource(R.drawable.sankashti_big); }
                                if(resp.getRow1().get(i).getVal().equals("gurucharanmas")) { img_r1_1.setImageResource(R.drawable.gurucharanmas_big); }
                                if(resp.getRow1().get(i).getVal().equals("ghorkshtuddh")) { img_r1_1.setImageResource(R.drawable.ghorkashtoddhan_big); }
                                if(resp.getRow1().get(i).getVal().equals("sacchidanand")) { img_r1_1.setImageResource(R.drawable.sachchidanand_utsav_big); }

                            }
                            if (resp.getRow1().get(i).getType().equals("img") && resp.getRow1().get(i).getPos() == 3) {
                                if(resp.getRow1().get(i).getVal().equals("pournima"))
                                { img_r1_2.setImageResource(R.drawable.pournima_big); }
                                if(resp.getRow1().get(i).getVal().equals("amavasya")) { img_r1_2.setImageResource(R.drawable.amavasya_big); }
                                if(resp.getRow1().get(i).getVal().equals("vardhamaan")) { img_r1_2.setImageResource(R.drawable.vardhaman_vratadhiraj_big); }
                                if(resp.getRow1().get(i).getVal().equals("ekadashi")) { img_r1_2.setImageResource(R.drawable.ekadashi_big); }
                                if(resp.getRow1().get(i).getVal().equals("sankashti")) { img_r1_2.setImageResource(R.drawable.sankashti_big); }
                                if(resp.getRow1().get(i).getVal().equals("gurucharanmas")) { img_r1_2.setImageResource(R.drawable.gurucharanmas_big); }
                                if(resp.getRow1().get(i).getVal().equals("ghorkshtuddh")) { img_r1_2.setImageResource(R.drawable.ghorkashtoddhan_big); }
                                if(resp.getRow1().get(i).getVal().equals("sacchidanand")) { img_r1_2.setImageResource(R.drawable.sachchidanand_utsav_big); }
                            }

                            if (resp.getRow1().get(i).getType().equals("img") && resp.getRow1().get(i).getPos() == 4) {
                                if(resp.getRow1().get(i).getVal().equals("pournima"))
                                { img_r1_3.setImageResource(R.drawable.pournima_big); }
                                if(resp.getRow1().get(i).getVal().equals("amavasya")) { img_r1_3.setImageResource(R.drawable.amavasya_big); }
                                if(resp.getRow1().get(i).getVal().equals("vardhamaan")) { img_r1_3.setImageResource(R.drawable.vardhaman_vratadhiraj_big); }
                                if(resp.getRow1().get(i).getVal().equals("ekadashi")) { img_r1_3.setImageResource(R.drawable.ekadashi_big); }
                                if(resp.getRow1().get(i).getVal().equals("sankashti")) { img_r1_3.setImageResource(R.drawable.sankashti_big); }
                                if(resp.getRow1().get(i).getVal().equals("gurucharanmas")) { img_r1_3.setImageResource(R.drawable.gurucharanmas_big); }
                                if(resp.getRow1().get(i).getVal().equals("ghorkshtuddh")) { img_r1_3.setImageResource(R.drawable.ghorkashtoddhan_big); }
                                if(resp.getRow1().get(i).getVal().equals("sacchidanand")) { img_r1_3.setImageResource(R.drawable.sachchidanand_utsav_big); }
                            }


                            // Entries with pos -1 go to the separate festival image instead of the
                            // row-1 slots. Only the five names below change it.
                            if (resp.getRow1().get(i).getType().equals("img") && resp.getRow1().get(i).getPos() == -1) {
                                if(resp.getRow1().get(i).getVal().equals("ramnavami"))
                                {  img_utsav.setImageResource(R.drawable.ram_navmi_big); }
                                if(resp.getRow1().get(i).getVal().equals("republicday")) {  img_utsav.setImageResource(R.drawable.flag_big); }
                                if(resp.getRow1().get(i).getVal().equals("ashwathmaruti")) {  img_utsav.setImageResource(R.drawable.ashwath_maruti_big); }
                                if(resp.getRow1().get(i).getVal().equals("dattajayanti")) {  img_utsav.setImageResource(R.drawable.datt_jayanti_big); }
                                if(resp.getRow1().get(i).getVal().equals("ganesh")) {  img_utsav.setImageResource(R.drawable.shri_ganesh_chaturthi_big); }

                            }
                        }
                    }




                    if (resp.getRow2() != null) {
                        // Row 2 entries fill id_txt_row2..id_txt_row9 in order; position 9 goes to id_txt_row10
                        int k = 2;
                        for (int i = 0; i < resp.getRow2().size(); i++) {
                            // Position 9 is routed by pos alone, independent of the running
                            // counter k, so it does not use up one of the id_txt_row2..id_txt_row9
                            // slots.
                            if (resp.getRow2().get(i).getPos() == 9) {
                                TextView textView = (TextView) layouts.findViewById(mContext.getResources().getIdentifier("id_txt_row10", "id", mContext.getPackageName()));
                                textView.setText(resp.getRow2().get(i).getVal());
                                Log.d("color", "value  " + resp.getRow2().get(i).getTxtcolor());
                                textView.setTextColor(Color.parseColor(resp.getRow2().get(i).getTxtcolor()));


                            } else {
                                // Only eight slots exist (k from 2 to 9). Later entries are
                                // skipped, but k still advances. Example: entries with pos 1, 9, 5
                                // put the first in id_txt_row2, the second in id_txt_row10 and the
                                // third in id_txt_row3.
                                if (k < 10) {
                                    // The view id is resolved by name at runtime, so each
                                    // id_txt_rowN must exist in messagebox_event.
                                    TextView textView = (TextView) layouts.findViewById(mContext.getResources().getIdentifier("id_txt_row" + k, "id", mContext.getPackageName()));
                                    // Long values of 25 characters or more are shrunk to 11
                                    // (scaled pixels, the setTextSize default unit) so they fit
                                    // the row.
                                    if (resp.getRow2().get(i).getVal().length() >= 25)
                                        textView.setTextSize(11);
                                    textView.setText(resp.getRow2().get(i).getVal());
                                    Log.d("color", "value  " + resp.getRow2().get(i).getTxtcolor());
                                    textView.setTextColor(Color.parseColor(resp.getRow2().get(i).getTxtcolor()));
                                }
                                k++;
                            }
                        }
                    }

                }



                // Shown on every click, whether or not the single-result branch filled the layout.
                boxdetails.show();

            }
        });






    }

    @Override
    public int getItemCount() {
        return this.calendarevent.size();
    }

    /**
     * Caches the three row views once per inflated row so that binds skip findViewById.
     */
    class MasonryView extends RecyclerView.ViewHolder  {
        Button idviewbtn;
        TextView txt_date;
        TextView  event_txt_name;


        public MasonryView(View itemView) {
            super(itemView);
            txt_date = (TextView) itemView.findViewById(R.id.id_event_date);

              event_txt_name=itemView.findViewById(R.id.event_txt_name);

            idviewbtn = (Button) itemView.findViewById(R.id.idviewbtn);


        }


    }




}
