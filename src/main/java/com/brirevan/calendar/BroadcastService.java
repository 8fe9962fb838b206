/*
 * Posts a notification for each local reminder that is due today and not yet shown, then reports
 * each one to a remote mark-read endpoint and records it locally so it is not shown again. On each
 * broadcast, onReceive queries the reminder database for the current date and time and filters the
 * results. buildNotification posts each notification. UpdateReminderstatus sends the request in
 * the background, then sets the reminder's status to 1 and stores its shown id. The inner task
 * reads the kpdb and user_id fields, so onReceive must set them before any task runs.
 */
package com.brirevan.calendar;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;
import android.text.Html;

import androidx.core.app.NotificationCompat;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;

import java.util.ArrayList;
import java.util.Calendar;

import org.json.JSONException;
import org.json.JSONObject;

public class BroadcastService extends BroadcastReceiver {


    private String LOG_TAG = null;
    private String dateOfReminder;
    String notifytime;
    ArrayList<ReminderAll> reminders;
    private NotificationManager mnotificationmanager;
    /**
     * Static, so it is shared by every receiver instance in the process; each notification
     * increments it before posting, which gives ids 1, 2, 3 and keeps later notifications from
     * replacing earlier ones.
     */
    private static int NOTIFICATION = 0;
    krupasindhudb kpdb;
    String user_id,reminderid;
    GoogleSignInClient mGoogleSignInClient;
    String NOTIFICATION_CHANNEL_ID = "Krupasindhu Calendar";
    String currentdate;

    @Override
    public void onReceive(Context context, Intent intent) {
        // With no signed-in account, user_id is left as it was, possibly null, and is still passed
        // to the query and the request body.
        GoogleSignInAccount googleAccount = GoogleSignIn.getLastSignedInAccount(context);
        if (googleAccount != null) {
            user_id = googleAccount.getId();
        }

        kpdb = new krupasindhudb(context);
        reminders = new ArrayList<>();

        if (!Utility.isInternetAvailable(context) || Utility.isInternetAvailable(context)) {

            try {
                //current date and time to compare with the reminder date and time
                Calendar cal = Calendar.getInstance();
                int dd = cal.get(Calendar.DAY_OF_MONTH);
                // Calendar.MONTH is zero-based, so 1 is added to give months 01 to 12.
                int mm = cal.get(Calendar.MONTH) + 1;
                int yyyy = cal.get(Calendar.YEAR);
                int hour = cal.get(Calendar.HOUR_OF_DAY);
                int minute = cal.get(Calendar.MINUTE);
                int second = cal.get(Calendar.SECOND);
                // A zero-padded year-month-day string, which is compared as text with the first
                // token of each reminder's stored date.
                currentdate = yyyy + "-"
                        + String.format("%02d", mm) + "-" + String.format("%02d", dd);
                // The time is pushed one minute ahead: 14:05:30 gives "14:06:30". At minute 59 the
                // minute is kept, so 14:59:10 stays "14:59:10" and the hour never rolls over.
                notifytime = String.format("%02d", hour) + ":" + String.format("%02d", minute < 59 ? minute + 1 : minute) + ":" + String.format("%02d", second);

                // The query fills the reminders list in place; the returned flag says whether
                // anything matched.
                Boolean found = kpdb.get_reminders_for_norification(user_id, currentdate, notifytime, reminders);

                if (found.equals(true)) {

                    for (int i = 0; i < reminders.size(); i++) {

                        String shownId = kpdb.get_shown_reminder_id(reminders.get(i).id);
                        dateOfReminder = reminders.get(i).dateOfReminder;
                        // Takes the date as the first space-separated token.
                        String date1 = dateOfReminder.split(" ")[0];

                        // Shows a reminder only when its date is today, its shown id is empty
                        // and its status is still 0.
                        if (currentdate.equals(date1) && shownId.equals("") && reminders.get(i).reminder_status == 0) {

                            buildNotification(context, reminders.get(i).text, reminders.get(i).dateOfReminder);
                            new UpdateReminderstatus().execute(reminders.get(i).id);
                        }

                    }
                }
            } catch (Exception e) {
                // Any exception ends the loop, so the remaining reminders are skipped for this
                // broadcast; the exception is only printed.
                e.printStackTrace();
            }
        }

    }

    /**
     * date must hold a date and a time separated by a space; without the space, dateString[1]
     * throws, and onReceive's catch handles it.
     */
    private void buildNotification(Context context, String reminder, String date) {
        String dateString[] = date.split(" ");
        String dateval = dateString[0];
        String timeval = dateString[1];
        Intent resultIntent;
        PendingIntent resultPendingIntent;
        resultIntent = new Intent(context, MainActivity.class);
        resultPendingIntent = PendingIntent.getActivity(context, 0,
                resultIntent, 0);
        NotificationCompat.Builder builder;
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        String channelId = "krupasindhu_calendar";
        // Notification channels exist only from Android 8.0; creating a channel that already
        // exists with the same id has no effect.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            CharSequence channel = "Krupasindhu Calendar";
            String description = "Channel description";
            int importance = NotificationManager.IMPORTANCE_DEFAULT;
            NotificationChannel notificationChannel = new NotificationChannel(channelId, channel, importance);
            notificationChannel.setDescription(description);
            notificationManager.createNotificationChannel(notificationChannel);
        }
        // The timestamp is hidden because the reminder's time is written into the body.
        // Html.fromHtml turns the <br> into a line break and also reads the reminder text as HTML.
        builder = new NotificationCompat.Builder(context, channelId)
                .setShowWhen(false)
                .setAutoCancel(true)
                .setSmallIcon(R.drawable.krupasindhu_logo)
                .setVibrate(new long[]{1000, 1000, 1000, 1000, 1000})
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setContentTitle(("Your Reminder on " + dateval))
                .setDefaults(NotificationCompat.DEFAULT_SOUND)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(Html.fromHtml("Time : " + timeval + "<br>" + reminder)))
                .setContentIntent(resultPendingIntent);

        NOTIFICATION +=1;
        notificationManager.notify(NOTIFICATION, builder.build());
    }

    /**
     * The task uses the outer receiver's kpdb and user_id rather than copies.
     */
    public class UpdateReminderstatus extends AsyncTask<Object, String, String> {
        NetworkConnectNew ntnew = new NetworkConnectNew();
        String strResp = "";
        // Each task keeps its own id: with several due reminders, a later task's doInBackground may
        // run before an earlier task's onPostExecute.
        String reminderid;

        @Override
        protected String doInBackground(Object... params) {
            reminderid = String.valueOf(params[0]);
            int reminder_version = kpdb.is_reminder_version_present(reminderid);
            JSONObject jsonObject = new JSONObject();

            try {
                jsonObject.put("reminderId", reminderid);
                jsonObject.put("username", user_id);
                // Sends the next version number, which is the locally stored version plus 1.
                jsonObject.put("versionNo", (reminder_version + 1));
            } catch (JSONException e1) {
                e1.printStackTrace();
            }
            String url = "https://calendar-service.example/calendar-management-service/reminders/reminder/mark-read";

            // The network call runs on the background thread; its response is returned to
            // onPostExecute.
            strResp = ntnew.updateResp(url, jsonObject);
            return strResp;
        }

        @Override
        protected void onPostExecute(String result) {
            // Runs on the main thread after the request, whatever the response. Status 1 and the
            // stored shown id make both checks in onReceive fail for this reminder afterwards.
            kpdb.update_reminder_status(reminderid, 1);
            kpdb.insert_shown_reminders(reminderid);
        }
    }

}
