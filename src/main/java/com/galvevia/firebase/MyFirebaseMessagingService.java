/*
 * Turns incoming FCM data messages into stored records and system notifications. onMessageReceived
 * passes a non-empty data map to sendNotificationPayload. That method first calls createdbhelper
 * so the ORMLite DatabaseHelper exists, then picks one branch by which key text appears in the
 * map. Each branch saves a NotificationDbHelper row through a matching save method and then posts
 * a notification, opening Splashactivity for the OTP branch and TabActivity for every other
 * branch. The helper is held for the service's life and released in onDestroy. On Android O and
 * later, all branches share one lazily created channel.
 */
package com.galvevia.firebase;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.galvevia.CommonUses;
import com.galvevia.Splashactivity;
import com.galvevia.PreferenceHelper;
import com.galvevia.R;
import com.galvevia.TabActivity;
import com.galvevia.database.DatabaseHelper;
import com.galvevia.database.NotificationDbHelper;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.j256.ormlite.android.apptools.OpenHelperManager;

import java.sql.SQLException;
import java.util.Map;
import java.util.Random;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    private static final String TAG = "MyFirebaseMsgService";
    /**
     * Acquired once per service instance in createdbhelper and released in onDestroy; every save
     * method dereferences it, so they depend on createdbhelper having run first.
     */
    private DatabaseHelper databaseHelper = null;
    /**
     * Replaced with a new PreferenceHelper by createdbhelper and again by each save method, so it
     * holds only the most recently built instance.
     */
    private PreferenceHelper sharedpreference;

    /**
     * Fetched lazily on the first Android O or later notification and then reused; the pre-O paths
     * look up their own local manager instead.
     */
    NotificationManager notifManager;
    /**
     * Name, id and description are applied only when the channel does not exist yet; the id is
     * also passed to every O-and-later builder so each notification is posted to that channel.
     */
    String name = "my_package_channel";
    String id = "my_package_channel_1";
    String description = "my_package_first_channel"; // The user-visible description of the channel.


    /**
     * Only data messages with at least one entry are handled; one with an empty data map is logged
     * by sender and otherwise ignored. An exception from the fee, appointment, leave or OTP
     * branches of sendNotificationPayload is not caught there and leaves this method.
     */
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        //Displaying data in log
        Log.d(TAG, "From: " + remoteMessage.getFrom());

        //Checking whether FCM message contains data or not
        if (remoteMessage.getData().size() > 0) {
            //handle the data message here
            // Only the keys are logged; the values may carry an OTP.
            Log.d(TAG, "Message data payload: " + remoteMessage.getData().keySet());
            sendNotificationPayload(remoteMessage.getData());
        }
    }

    private void handleNow() {
        Log.d(TAG, "Short lived task is done.");
    }


    /**
     * Uses the fixed id 0, so each call replaces the notification the previous call posted. The
     * one-shot pending intent can launch Splashactivity only once.
     */
    private void sendNotification(String notiMessage) {

        // CLEAR_TOP means that if a Splashactivity is already in the task, the activities above it
        // are closed when this intent is delivered.
        Intent intent = new Intent(this, Splashactivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent,
                PendingIntent.FLAG_ONE_SHOT);

        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        // Any occurrence of the text "NULL" in the message becomes a single space before display,
        // e.g. "Fee NULL due" shows as "Fee   due".
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this)
                .setSmallIcon(R.drawable.indianrupee)
                .setContentTitle("Attention !!! FCM Message !!!")
                .setContentText(notiMessage.replace("NULL", " "))
                .setAutoCancel(true)
                .setSound(defaultSoundUri)
                .setContentIntent(pendingIntent);

        NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);

        notificationManager.notify(0, notificationBuilder.build());
    }


    /**
     * Dispatches on msg.toString(), which for a Map includes both keys and values, so a branch is
     * taken when the marker text appears as a key or anywhere inside a value. Checks run in order:
     * FeeReqId, DDId, LeaveRequestId, LeaveTypeFinalStatus, then a Types value containing OTP,
     * then the general case. A payload holding both FeeReqId and DDId goes down the fee branch
     * only. Each branch saves first and then notifies.
     */
    private void sendNotificationPayload(Map<String, String> msg) {
        // Must precede every save call below, since they all use databaseHelper.
        createdbhelper();

        Intent intent;
        PendingIntent pendingIntent;
        NotificationCompat.Builder notificationBuilder;
        NotificationManager notificationManager;

        // Example: a map holding FeeReqId=12 and Types=Fees has a string form containing FeeReqId,
        // so the fee branch runs and the general branch's Fees icon handling is never reached.
        if (msg.toString().contains("FeeReqId")) {
            // A failure inside saveNotificationForFee is caught and logged there, so the
            // notification below still posts even when no row was stored.
            saveNotificationForFee(msg);
            intent = new Intent(this, TabActivity.class);
            // TabActivity receives NOTIFICATION_CLICK as the string TRUE, not as a boolean extra.
            intent.putExtra("NOTIFICATION_CLICK", "TRUE");
            // NEW_TASK lets the activity start outside an existing activity's task; CLEAR_TOP
            // closes anything above a TabActivity already in the task.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // A random request code gives each notification its own PendingIntent; with an equal
            // intent and a repeated code, getActivity with flags 0 returns the PendingIntent
            // already registered.
            pendingIntent = PendingIntent.getActivity(this, generateRandom(), intent, 0);

            Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

            // On Android O and later, a notification that names no channel is not shown. This path
            // therefore ensures the channel exists and builds with its id, while earlier versions
            // use the channel-less builder in the else branch.
            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                if (notifManager == null) {
                    notifManager = (NotificationManager) getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
                }
                // getNotificationChannel returns null while the channel is absent, so creation
                // runs only then. Later edits to importance or vibration here do not alter a
                // channel that already exists on the device.
                NotificationChannel mChannel = notifManager.getNotificationChannel(id);
                if (mChannel == null) {
                    int importance = NotificationManager.IMPORTANCE_HIGH;
                    mChannel = new NotificationChannel(id, name, importance);
                    mChannel.setDescription(description);
                    mChannel.enableVibration(true);
                    // In the platform's pattern format, values alternate off and on durations in
                    // milliseconds starting with off: wait 100, vibrate 200, wait 300, and so on
                    // through all nine values.
                    mChannel.setVibrationPattern(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});
                    notifManager.createNotificationChannel(mChannel);
                }
                // Title and text come from StudentFullNameForFee and GrandTotalAmtForFee with
                // "NULL" turned into a space. If either key is absent, get returns null and
                // replace throws out of this method after the row was already saved.
                Notification notification = new NotificationCompat.Builder(getApplicationContext(), id)
                        .setSmallIcon(R.drawable.noti_white)
                        .setContentTitle(msg.get("StudentFullNameForFee").replace("NULL", " "))
                        .setContentText(msg.get("GrandTotalAmtForFee").replace("NULL", " "))
                        .setAutoCancel(true)
                        .setColorized(true)
                        .setColor(Color.BLUE)
                        .setSound(defaultSoundUri)
                        .setSmallIcon(R.drawable.noti_white)
                        .setContentIntent(pendingIntent)
                        .setStyle(new NotificationCompat.BigTextStyle().bigText(msg.get("Message"))).build();

                // Uses a fresh random id from generateRandom, drawn separately from the request
                // code above, so this notification normally sits beside earlier ones instead of
                // replacing them.
                notifManager.notify(generateRandom(), notification);
            } else {

                // The one-argument builder carries no channel id, which only the pre-O branch can
                // rely on.
                notificationBuilder = new NotificationCompat.Builder(this)
                        .setSmallIcon(R.drawable.noti_white)
                        .setContentTitle(msg.get("StudentFullNameForFee").replace("NULL", " "))
                        .setContentText(msg.get("GrandTotalAmtForFee").replace("NULL", " "))
                        .setSound(defaultSoundUri)
                        .setContentIntent(pendingIntent);

                notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
                notificationManager.notify(generateRandom(), notificationBuilder.build());
            }
        } else if (msg.toString().contains("DDId")) {
            // Stores DDId, MeetingWith, Name and MainPoint before the notification is built from
            // the same map.
            saveNotificationForappointment(msg);
            intent = new Intent(this, TabActivity.class);
            intent.putExtra("NOTIFICATION_CLICK", "TRUE");
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            pendingIntent = PendingIntent.getActivity(this, generateRandom(), intent, 0);

            Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                if (notifManager == null) {
                    notifManager = (NotificationManager) getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
                }
                NotificationChannel mChannel = notifManager.getNotificationChannel(id);
                if (mChannel == null) {
                    int importance = NotificationManager.IMPORTANCE_HIGH;
                    mChannel = new NotificationChannel(id, name, importance);
                    mChannel.setDescription(description);
                    mChannel.enableVibration(true);
                    mChannel.setVibrationPattern(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});
                    notifManager.createNotificationChannel(mChannel);
                }
                // The title is the Name value, and the text prefixes MeetingWith with "Appointment
                // With :"; e.g. MeetingWith "NULL" shows as "Appointment With : ".
                Notification notification = new NotificationCompat.Builder(getApplicationContext(), id)
                        .setSmallIcon(R.drawable.noti_white)
                        .setContentTitle(msg.get("Name").replace("NULL", " "))
                        .setContentText("Appointment With :" + msg.get("MeetingWith").replace("NULL", " "))
                        .setAutoCancel(true)
                        .setColorized(true)
                        .setColor(Color.BLUE)
                        .setSound(defaultSoundUri)
                        .setSmallIcon(R.drawable.noti_white)
                        .setContentIntent(pendingIntent)
                        .setStyle(new NotificationCompat.BigTextStyle().bigText(msg.get("Message"))).build();

                notifManager.notify(generateRandom(), notification);
            } else {

                notificationBuilder = new NotificationCompat.Builder(this)
                        .setSmallIcon(R.drawable.noti_white)
                        .setContentTitle(msg.get("Name").replace("NULL", " "))
                        .setContentText("Appointment With :" + msg.get("MeetingWith").replace("NULL", " "))
                        .setSound(defaultSoundUri)
                        .setContentIntent(pendingIntent);

                notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
                notificationManager.notify(generateRandom(), notificationBuilder.build());
            }
        } else if (msg.toString().contains("LeaveRequestId")) {
            saveNotificationForLeave(msg);
            intent = new Intent(this, TabActivity.class);
            intent.putExtra("NOTIFICATION_CLICK", "TRUE");
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            pendingIntent = PendingIntent.getActivity(this, generateRandom(), intent, 0);

            Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                if (notifManager == null) {
                    notifManager = (NotificationManager) getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
                }
                NotificationChannel mChannel = notifManager.getNotificationChannel(id);
                if (mChannel == null) {
                    int importance = NotificationManager.IMPORTANCE_HIGH;
                    mChannel = new NotificationChannel(id, name, importance);
                    mChannel.setDescription(description);
                    mChannel.enableVibration(true);
                    mChannel.setVibrationPattern(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});
                    notifManager.createNotificationChannel(mChannel);
                }
                // Unlike the fee and appointment branches, "NULL" is replaced by an empty string
                // here, so a StudentNameForLeave of "NULL" yields "Student Name: " with nothing
                // after it.
                Notification notification = new NotificationCompat.Builder(getApplicationContext(), id)
                        .setSmallIcon(R.drawable.noti_white)
                        .setContentTitle("Leave Approval")
                        .setContentText("Student Name: " + msg.get("StudentNameForLeave").replace("NULL", ""))
                        .setAutoCancel(true)
                        .setColorized(true)
                        .setColor(Color.BLUE)
                        .setSound(defaultSoundUri)
                        .setSmallIcon(R.drawable.noti_white)
                        .setContentIntent(pendingIntent)
                        .setStyle(new NotificationCompat.BigTextStyle().bigText(msg.get("Message"))).build();

                notifManager.notify(generateRandom(), notification);
            } else {

                notificationBuilder = new NotificationCompat.Builder(this)
                        .setSmallIcon(R.drawable.noti_white)
                        .setContentTitle("Leave Approval")
                        .setContentText("Student Name: " + msg.get("StudentNameForLeave").replace("NULL", ""))
                        .setSound(defaultSoundUri)
                        .setContentIntent(pendingIntent)
                        .setStyle(new NotificationCompat.BigTextStyle().bigText(msg.get("Message")));

                notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
                notificationManager.notify(generateRandom(), notificationBuilder.build());

            }

        } else if (msg.toString().contains("LeaveTypeFinalStatus")) {
            // Reached only when none of FeeReqId, DDId or LeaveRequestId occurs in the payload
            // text, so a final-status message carrying any of them is routed to an earlier branch.
            saveNotificationForLeaveStatus(msg);
            intent = new Intent(this, TabActivity.class);
            intent.putExtra("NOTIFICATION_CLICK", "TRUE");
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            pendingIntent = PendingIntent.getActivity(this, generateRandom(), intent, 0);

            Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                if (notifManager == null) {
                    notifManager = (NotificationManager) getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
                }
                NotificationChannel mChannel = notifManager.getNotificationChannel(id);
                if (mChannel == null) {
                    int importance = NotificationManager.IMPORTANCE_HIGH;
                    mChannel = new NotificationChannel(id, name, importance);
                    mChannel.setDescription(description);
                    mChannel.enableVibration(true);
                    mChannel.setVibrationPattern(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});
                    notifManager.createNotificationChannel(mChannel);
                }
                // StudentFullNameFinalStatus and LeaveStatus must both be present; a missing one
                // makes replace throw after saveNotificationForLeaveStatus has already run.
                Notification notification = new NotificationCompat.Builder(getApplicationContext(), id)
                        .setSmallIcon(R.drawable.noti_white)
                        .setContentTitle(msg.get("StudentFullNameFinalStatus").replace("NULL", ""))
                        .setContentText("Leave Status : " + msg.get("LeaveStatus").replace("NULL", ""))
                        .setAutoCancel(true)
                        .setColorized(true)
                        .setColor(Color.BLUE)
                        .setSound(defaultSoundUri)
                        .setSmallIcon(R.drawable.noti_white)
                        .setContentIntent(pendingIntent)
                        .setStyle(new NotificationCompat.BigTextStyle().bigText(msg.get("Message"))).build();

                notifManager.notify(generateRandom(), notification);
            } else {

                notificationBuilder = new NotificationCompat.Builder(this)
                        .setSmallIcon(R.drawable.noti_white)
                        .setContentTitle(msg.get("StudentFullNameFinalStatus").replace("NULL", ""))
                        .setContentText("Leave Status : " + msg.get("LeaveStatus").replace("NULL", ""))
                        .setSound(defaultSoundUri)
                        .setContentIntent(pendingIntent)
                        .setStyle(new NotificationCompat.BigTextStyle().bigText(msg.get("Message")));

                notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
                notificationManager.notify(generateRandom(), notificationBuilder.build());

            }
        } else if (msg.get("Types").contains("OTP")) {
            // This branch needs a Types entry: if it is absent, get returns null and the contains
            // call in the condition throws before anything is saved or shown.
            showOTP(msg);
            intent = new Intent(this, Splashactivity.class);
            // SINGLE_TOP delivers the intent to a Splashactivity already on top instead of starting
            // another instance.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            pendingIntent = PendingIntent.getActivity(this, generateRandom(), intent, 0);

            Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                if (notifManager == null) {
                    notifManager = (NotificationManager) getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
                }
                NotificationChannel mChannel = notifManager.getNotificationChannel(id);
                if (mChannel == null) {
                    int importance = NotificationManager.IMPORTANCE_HIGH;
                    mChannel = new NotificationChannel(id, name, importance);
                    mChannel.setDescription(description);
                    mChannel.enableVibration(true);
                    mChannel.setVibrationPattern(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});
                    notifManager.createNotificationChannel(mChannel);
                }
                // The content text shows the whole Message with "NULL" turned into a space, while
                // the big text style repeats Message unmodified.
                Notification notification = new NotificationCompat.Builder(getApplicationContext(), id)
                        .setSmallIcon(R.drawable.noti_white)
                        .setContentTitle("iERP OTP")
                        .setContentText(msg.get("Message").replace("NULL", " "))
                        .setAutoCancel(true)
                        .setColorized(true)
                        .setColor(Color.BLUE)
                        .setSound(defaultSoundUri)
                        .setSmallIcon(R.drawable.noti_white)
                        .setContentIntent(pendingIntent)
                        .setStyle(new NotificationCompat.BigTextStyle().bigText(msg.get("Message"))).build();

                notifManager.notify(generateRandom(), notification);
            } else {

                notificationBuilder = new NotificationCompat.Builder(this)
                        .setSmallIcon(R.drawable.noti_white)
                        .setContentTitle("iERP OTP")
                        .setContentText(msg.get("Message").replace("NULL", " "))
                        .setSound(defaultSoundUri)
                        .setContentIntent(pendingIntent)
                        .setStyle(new NotificationCompat.BigTextStyle().bigText(msg.get("Message")));

                notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
                notificationManager.notify(generateRandom(), notificationBuilder.build());

            }
        } else {

            // Only this general branch is wrapped in a catch. A missing Types, CourseName or
            // Remarks value is logged under the tag "tag" and no notification is posted, though
            // saveNotification may already have stored the row.
            try {
                saveNotification(msg);

                // Icon checks run in sequence and each match overwrites the previous one, so the
                // later check wins: Types "Homework Notice" ends with noticewhite, and any Types
                // containing Fees ends with indianrupee. A Circular type keeps this default.
                int iconResourceId = R.drawable.noti_white;
                if (msg.get("Types").contains("Circular")) {

                }
                if (msg.get("Types").contains("Innovations")) {
                    iconResourceId = R.drawable.inventionwhite;
                }
                if (msg.get("Types").contains("Homework")) {
                    iconResourceId = R.drawable.homeworkwhite;
                }
                if (msg.get("Types").contains("Notice")) {
                    iconResourceId = R.drawable.noticewhite;
                }
                if (msg.get("Types").contains("Fees")) {
                    iconResourceId = R.drawable.indianrupee;
                }


                intent = new Intent(this, TabActivity.class);
                intent.putExtra("NOTIFICATION_CLICK", "TRUE");
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                pendingIntent = PendingIntent.getActivity(this, generateRandom(), intent, 0);

                Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

                if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {


                    if (notifManager == null) {
                        notifManager = (NotificationManager) getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
                    }
                    NotificationChannel mChannel = notifManager.getNotificationChannel(id);
                    if (mChannel == null) {
                        int importance = NotificationManager.IMPORTANCE_HIGH;
                        mChannel = new NotificationChannel(id, name, importance);
                        mChannel.setDescription(description);
                        mChannel.enableVibration(true);
                        mChannel.setVibrationPattern(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});
                        notifManager.createNotificationChannel(mChannel);
                    }
                    // The title joins Types and CourseName with " !!! "; e.g. Types "Homework" and
                    // CourseName "NULL" give "Homework !!!  ", with the NULL replaced by a space.
                    Notification notification = new NotificationCompat.Builder(getApplicationContext(), id)
                            .setSmallIcon(iconResourceId)
                            .setContentTitle(msg.get("Types").replace("NULL", " ") + " !!! " + msg.get("CourseName").replace("NULL", " "))
                            .setContentText(msg.get("Remarks").replace("NULL", " "))
                            .setAutoCancel(true)
                            .setColorized(true)
                            .setColor(Color.BLUE)
                            .setSound(defaultSoundUri)
                            .setSmallIcon(iconResourceId)
                            .setContentIntent(pendingIntent)
                            .setStyle(new NotificationCompat.BigTextStyle().bigText(msg.get("Message"))).build();

                    notifManager.notify(generateRandom(), notification);
                } else {

                    notificationBuilder = new NotificationCompat.Builder(this)
                            .setSmallIcon(iconResourceId)
                            .setContentTitle(msg.get("Types").replace("NULL", " ") + " !!! " + msg.get("CourseName").replace("NULL", " "))
                            .setContentText(msg.get("Remarks").replace("NULL", " "))
                            .setSound(defaultSoundUri)
                            .setContentIntent(pendingIntent)
                            .setStyle(new NotificationCompat.BigTextStyle().bigText(msg.get("Message")));

                    notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
                    notificationManager.notify(generateRandom(), notificationBuilder.build());

                }
            } catch (Exception e) {
                Log.d("tag", "exe is " + e.getMessage());
            }

        }

    }

    private void scheduleJob(){
    }

    /**
     * Passes the current time, formatted as "dd MMMM yyyy || HH:mm", to
     * CommonUses.insertsharedpreference under LASTLOGIN_TIME, then copies the general payload into
     * a new NotificationDbHelper and inserts it. In InstituteName, Remarks, InsertedByName and
     * SubjectName, the literal text u0027 becomes an apostrophe and u0026 an ampersand, e.g. "Arts
     * u0026 Crafts" becomes "Arts & Crafts". Those four keys must be present, since a null value
     * makes replace throw and the outer catch skips the insert. InsertedByName is stored as
     * TeacherName.
     */
    private void saveNotification(Map<String, String> msg) {
        try {

            sharedpreference = new PreferenceHelper(this, "VidyaMandirSP");
            sharedpreference.initPref();
            CommonUses.insertsharedpreference(sharedpreference, "LASTLOGIN_TIME", CommonUses.getCurrentTimestamp("dd MMMM yyyy || HH:mm"));

            NotificationDbHelper simpleDb = new NotificationDbHelper();
            simpleDb.SendToAllId = msg.get("SendToAllId");
            simpleDb.Insertedon = msg.get("Insertedon");
            simpleDb.Types = msg.get("Types");
            simpleDb.StudentFullName = msg.get("StudentFullName");
            simpleDb.RollNo = msg.get("RollNo");
            simpleDb.GRNo = msg.get("GRNo");
            simpleDb.InstituteName = msg.get("InstituteName").replace("u0027", "'").replace("u0026", "&");
            simpleDb.CourseName = msg.get("CourseName");
            simpleDb.Standard = msg.get("Standard");
            simpleDb.Division = msg.get("Division");
            simpleDb.TitleForMsg = msg.get("TitleForMsg");
            simpleDb.Remarks = msg.get("Remarks").replace("u0027", "'").replace("u0026", "&");
            simpleDb.IsActive = msg.get("IsActive");
            simpleDb.StudentID = msg.get("StudentID");
            simpleDb.FilePath = msg.get("FilePath");
            simpleDb.TeacherName = msg.get("InsertedByName").replace("u0027", "'").replace("u0026", "&");
            simpleDb.SubjectName = msg.get("SubjectName").replace("u0027", "'").replace("u0026", "&");

            try {
                // SQL failures from the DAO are caught and only logged; the method returns
                // normally either way, so the caller still posts its notification.
                databaseHelper.getNotificationDao().create(simpleDb);
            } catch (SQLException e) {
                e.printStackTrace();
                Log.e("Error!", "Error in saving Data SQL Exception");
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("Error!", "Error in saving Data Unknown Exception");
        }
    }

    /**
     * Stores the OTP payload: registration_ids, Types, and Message with the same u0027 and u0026
     * replacements. A missing Message makes replace throw, which the outer catch logs, and no row
     * is written. It posts no notification; the OTP branch of sendNotificationPayload does that
     * after this returns.
     */
    private void showOTP(Map<String, String> msg) {
        try {

            sharedpreference = new PreferenceHelper(this, "VidyaMandirSP");
            sharedpreference.initPref();
            CommonUses.insertsharedpreference(sharedpreference, "LASTLOGIN_TIME", CommonUses.getCurrentTimestamp("dd MMMM yyyy || HH:mm"));

            NotificationDbHelper simpleDb = new NotificationDbHelper();
            simpleDb.registration_ids = msg.get("registration_ids");
            simpleDb.Message = msg.get("Message").replace("u0027", "'").replace("u0026", "&");
            simpleDb.Types = msg.get("Types");
            try {
                databaseHelper.getNotificationDao().create(simpleDb);
            } catch (SQLException e) {
                e.printStackTrace();
                Log.e("Error!", "Error in saving Data SQL Exception");
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("Error!", "Error in saving Data Unknown Exception");
        }
    }

    /**
     * Stores the appointment payload, putting the Name key into NameForAppo alongside DDId,
     * MeetingWith, MainPoint, Types and registration_ids. Only MainPoint gets the u0027 and u0026
     * replacement, so it must be present for the insert to happen.
     */
    private void saveNotificationForappointment(Map<String, String> msg) {
        try {

            sharedpreference = new PreferenceHelper(this, "VidyaMandirSP");
            sharedpreference.initPref();
            CommonUses.insertsharedpreference(sharedpreference, "LASTLOGIN_TIME", CommonUses.getCurrentTimestamp("dd MMMM yyyy || HH:mm"));

            NotificationDbHelper simpleDb = new NotificationDbHelper();
            simpleDb.registration_ids = msg.get("registration_ids");
            simpleDb.DDId = msg.get("DDId");
            simpleDb.MeetingWith = msg.get("MeetingWith");
            simpleDb.NameForAppo = msg.get("Name");
            simpleDb.MainPoint = msg.get("MainPoint").replace("u0027", "'").replace("u0026", "&");
            simpleDb.Types = msg.get("Types");
            try {
                databaseHelper.getNotificationDao().create(simpleDb);
            } catch (SQLException e) {
                e.printStackTrace();
                Log.e("Error!", "Error in saving Data SQL Exception");
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("Error!", "Error in saving Data Unknown Exception");
        }
    }

    /**
     * Stores a leave request. Only RemarksForLeave passes through replace and is therefore
     * required, while absent values for the other keys are assigned as null.
     */
    private void saveNotificationForLeave(Map<String, String> msg) {
        try {

            sharedpreference = new PreferenceHelper(this, "VidyaMandirSP");
            sharedpreference.initPref();
            CommonUses.insertsharedpreference(sharedpreference, "LASTLOGIN_TIME", CommonUses.getCurrentTimestamp("dd MMMM yyyy || HH:mm"));


            NotificationDbHelper simpleDb = new NotificationDbHelper();
            simpleDb.LeaveRequestId = msg.get("LeaveRequestId");
            simpleDb.FromDt = msg.get("FromDt");
            simpleDb.ToDt = msg.get("ToDt");
            simpleDb.TotalDays = msg.get("TotalDays");
            simpleDb.RemarksForLeave = msg.get("RemarksForLeave").replace("u0027", "'").replace("u0026", "&");
            simpleDb.StudentNameForLeave = msg.get("StudentNameForLeave");
            simpleDb.LeaveType = msg.get("LeaveType");
            simpleDb.Types = msg.get("Types");
            try {
                databaseHelper.getNotificationDao().create(simpleDb);
            } catch (SQLException e) {
                e.printStackTrace();
                Log.e("Error!", "Error in saving Data SQL Exception");
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("Error!", "Error in saving Data Unknown Exception");
        }
    }

    /**
     * Stores a final leave decision. RemarksForLeaveFinalStatus and StudentFullNameFinalStatus are
     * required because both go through replace before the insert.
     */
    private void saveNotificationForLeaveStatus(Map<String, String> msg) {
        try {

            sharedpreference = new PreferenceHelper(this, "VidyaMandirSP");
            sharedpreference.initPref();
            CommonUses.insertsharedpreference(sharedpreference, "LASTLOGIN_TIME", CommonUses.getCurrentTimestamp("dd MMMM yyyy || HH:mm"));


            NotificationDbHelper simpleDb = new NotificationDbHelper();
            simpleDb.FromDtFinalStatus = msg.get("FromDtFinalStatus");
            simpleDb.ToDtFinalStatus = msg.get("ToDtFinalStatus");
            simpleDb.TotalDaysFinalStatus = msg.get("TotalDaysFinalStatus");
            simpleDb.RemarksForLeaveFinalStatus = msg.get("RemarksForLeaveFinalStatus").replace("u0027", "'").replace("u0026", "&");
            simpleDb.StudentFullNameFinalStatus = msg.get("StudentFullNameFinalStatus").replace("u0027", "'").replace("u0026", "&");
            simpleDb.LeaveTypeFinalStatus = msg.get("LeaveTypeFinalStatus");
            simpleDb.LeaveStatus = msg.get("LeaveStatus");
            simpleDb.Types = msg.get("Types");
            try {
                databaseHelper.getNotificationDao().create(simpleDb);
            } catch (SQLException e) {
                e.printStackTrace();
                Log.e("Error!", "Error in saving Data SQL Exception");
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("Error!", "Error in saving Data Unknown Exception");
        }
    }

    /**
     * Maps fee keys to differently named fields, e.g. StudentFullNameForFee to
     * StudentFullNameForFees, StudentID to StudentIDForfees and Remarks to RemarksForFees.
     * StudentFullNameForFee, InstituteNameForFee and Remarks must be present for the row to be
     * written.
     */
    private void saveNotificationForFee(Map<String, String> msg) {
        try {

            sharedpreference = new PreferenceHelper(this, "VidyaMandirSP");
            sharedpreference.initPref();
            CommonUses.insertsharedpreference(sharedpreference, "LASTLOGIN_TIME", CommonUses.getCurrentTimestamp("dd MMMM yyyy || HH:mm"));

            NotificationDbHelper simpleDb = new NotificationDbHelper();

            simpleDb.FeeReqId = msg.get("FeeReqId");
            simpleDb.StudentFullNameForFees = msg.get("StudentFullNameForFee").replace("u0027", "'").replace("u0026", "&");
            simpleDb.GRNoForFees = msg.get("GRNoForFee");
            simpleDb.InstituteNameForFees = msg.get("InstituteNameForFee").replace("u0027", "'").replace("u0026", "&");
            simpleDb.StudentIDForfees = msg.get("StudentID");
            simpleDb.FMobNo = msg.get("FMobNo");
            simpleDb.GrandTotalAmt = msg.get("GrandTotalAmtForFee");
            simpleDb.RemarksForFees = msg.get("Remarks").replace("u0027", "'").replace("u0026", "&");
            simpleDb.DivisionForFees = msg.get("Division");
            simpleDb.Types = msg.get("Types");

            try {
                databaseHelper.getNotificationDao().create(simpleDb);
            } catch (SQLException e) {
                e.printStackTrace();
                Log.e("Error!", "Error in saving Data SQL Exception");
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("Error!", "Error in saving Data Unknown Exception");
        }
    }

    /**
     * The null check acquires the ORMLite helper once per service instance, and ORMLite counts
     * getHelper calls against the single releaseHelper in onDestroy. A repeated call leaves the
     * helper unchanged and only rebuilds sharedpreference.
     */
    private void createdbhelper() {
        if (databaseHelper == null) {
            databaseHelper = OpenHelperManager.getHelper(getApplicationContext(), DatabaseHelper.class);
        }
        sharedpreference = new PreferenceHelper(this, "VidyaMandirSP");
        sharedpreference.initPref();
    }

    /**
     * Releases the helper only if createdbhelper acquired one, and clears the field so a later
     * createdbhelper call would acquire a new reference.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (databaseHelper != null) {
            OpenHelperManager.releaseHelper();
            databaseHelper = null;
        }
    }

    /**
     * nextInt(8999) yields 0 to 8998, so results run from 1000 to 9998; e.g. a draw of 42 returns
     * 1042. Draws are independent, so two notifications can receive the same id, and a repeated id
     * replaces the earlier notification.
     */
    public int generateRandom() {
        Random random = new Random();
        return random.nextInt(8999) + 1000;
    }


}
