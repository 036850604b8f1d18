/*
 * Keeps alarm-based reminders for roadshow events the user opted into. The opted-in events live in
 * GeneralPreferences as a list of JSON strings. updateEventNotificationList edits that list, and
 * when the list is non-empty and system notifications are on it calls setUpEventAlarm, which
 * cancels earlier alarms and schedules one per event still in the future. Alarms use request codes
 * counted up from a resource base value, so cancelling and scheduling must agree on that
 * numbering. Each public call that gets past its early checks refreshes isSystemPermissionOn from
 * PushNotificationManager.
 */
package com.eldalix.app.android.ui.warehouse.specialevents.detail;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.eldalix.app.android.R;
import com.eldalix.app.android.ui.warehouse.specialevents.model.Roadshow;
import com.eldalix.app.android.util.ActivityExt;
import com.eldalix.app.android.util.DateUtil;
import com.eldalix.app.android.util.locale.LocaleManager;
import com.eldalix.app.android.util.preferences.GeneralPreferences;
import com.eldalix.app.notification.notificationmanager.PushNotificationManager;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;

import javax.inject.Inject;

public class SpecialEventNotificationManager {
    private static final String TAG = SpecialEventNotificationManager.class.getSimpleName();
    // hours added to the event start date when scheduling the reminder
    public static final Integer OFF_HOURS = 9;
    /**
     * Last notification permission read; meaningful only after a public method has refreshed it.
     */
    private boolean isSystemPermissionOn;
    private final LocaleManager localeManager;
    private final PushNotificationManager pushNotificationManager;
    private final GeneralPreferences generalPreferences;

    @Inject
    public SpecialEventNotificationManager(PushNotificationManager notificationManager, GeneralPreferences generalPreferences, LocaleManager localeManager) {
        this.pushNotificationManager = notificationManager;
        this.generalPreferences = generalPreferences;
        this.localeManager = localeManager;
    }

    /**
     * Cancels request codes base+0 through base+iCount inclusive, so an iCount of 3 clears four
     * codes; Android matches pending intents by request code and intent identity, with extras not
     * compared.
     */
    private void cancelEventAlarm(Context context, int iCount) {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        Intent intent = new Intent(context, SpecialEventNotificationReceiver.class);
        for (int i = 0; i <= iCount; i++) {
            int iRequestId = context.getResources().getInteger(R.integer.PendingIntent_EventNotification_Start) + i ;
            PendingIntent pendingIntent = PendingIntent.getBroadcast(
                    context, iRequestId, intent,
                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            alarmManager.cancel(pendingIntent);
        }
    }

    /**
     * Schedules one reminder carrying the title and the same subtitle the detail screen shows;
     * FLAG_UPDATE_CURRENT replaces the extras of any pending intent already on that request code.
     */
    private void setAlarmForRoadshow(Context context, Roadshow roadshow, int iRequestCode) {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        String eventSubtitle = context.getString(R.string.SpecialEvents_Detail_Subtitle,
                roadshow.getHelperWarehouseName(),
                DateUtil.eventDateRangeCaption(roadshow.getStartDate(), roadshow.getEndDate(), localeManager.getDeviceLocale()));
        Intent intent  = SpecialEventNotificationReceiver.getEventNotificationIntent(context, roadshow);
        intent.putExtra("EVENT_NOTIFICATION_RECEIVER_TITLE_KEY", roadshow.getTitle());
        intent.putExtra("EVENT_NOTIFICATION_RECEIVER_MESSAGE_KEY", eventSubtitle);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(
                context, context.getResources().getInteger(R.integer.PendingIntent_EventNotification_Start) + iRequestCode, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        // Set the alarm to start at that time
        Calendar alarmCalendar = DateUtil.offsetCalendarHours(DateUtil.createBookCalendar(roadshow.getStartDate()), OFF_HOURS);
        Log.d(TAG, "Scheduling event notification");
        // RTC uses wall-clock time and does not wake the device; the fire time is the start date
        // calendar plus OFF_HOURS hours.
        alarmManager.set(AlarmManager.RTC, alarmCalendar.getTimeInMillis(), pendingIntent);
    }

    /**
     * Returns null for unparseable JSON and logs the error, so callers skip that entry.
     */
    private Roadshow strToRoadShow(String sEvent) {
        Roadshow event = null;
        try {
            Gson gson = new Gson();
            event = gson.fromJson(sEvent, Roadshow.class);
        } catch (JsonParseException e) {
            Log.d(TAG, "Gson parsing error", e);
        }
        return event;
    }

    /**
     * Request codes go only to events whose fire time is still ahead, which keeps them
     * consecutive: for [past, A, B], A gets base+0 and B gets base+1. The earlier cancel covers
     * base+0 to base+size. A null list returns before the permission is read, and with permission
     * off nothing is cancelled or set.
     */
    public void setUpEventAlarm(Context context, List<String> events) {
        int i = 0;
        if (events == null) {
            Log.d(TAG, "no events notifications");
            return;
        }
        isSystemPermissionOn = pushNotificationManager.isSystemNotificationOn();
        if(isSystemPermissionOn) {
            if(!events.isEmpty()) {
                cancelEventAlarm(context, events.size());
            }
            Iterator<String> lstEvents = events.iterator();
            while (lstEvents.hasNext()) {
                String sEvent = lstEvents.next();
                Roadshow event = strToRoadShow(sEvent);
                if (event == null) continue;
                Calendar calendar
                        = DateUtil.offsetCalendarHours(DateUtil.createBookCalendar(event.getStartDate()), SpecialEventNotificationManager.OFF_HOURS);
                // Must be strictly in the future; an event at or before now is skipped and takes
                // no request code.
                if (calendar.getTimeInMillis() - System.currentTimeMillis() > 0) {
                    Log.d(TAG, "start to set up alarm for this event");
                    setAlarmForRoadshow(context, event, i);
                    i++;
                }
            }
        }
    }

    /**
     * Adds the event when it is checked and absent, removes it when unchecked, saves the list,
     * then cancels or rebuilds alarms. context must be an Activity, because the settings prompt
     * casts it. Unchecking with no stored list saves that null or empty list unchanged.
     */
    public void updateEventNotificationList(Roadshow roadshow, boolean isEventChecked, Context context) {
        String gsonString = roadshow.toGsonString();
        isSystemPermissionOn = pushNotificationManager.isSystemNotificationOn();
        ArrayList<String> listEvents = generalPreferences.getArrayListNotificationEvents();
        if (listEvents == null || listEvents.isEmpty()){
            if (isEventChecked) {
                listEvents = new ArrayList<>();
                listEvents.add(gsonString);
            }
        } else {
            if (isEventChecked) {
                if(!listEvents.contains(gsonString)) {
                    // Appending only when absent keeps the list free of duplicates.
                    listEvents.add(listEvents.size(), gsonString);
                }
            } else {
                if(listEvents.contains(gsonString)) {
                    listEvents.remove(gsonString);
                }

            }
        }

        generalPreferences.setListNotificationEvent(listEvents);
        if(listEvents == null || listEvents.isEmpty()) {
            // From a one-event list, the only alarm setUpEventAlarm could have set is base+0, so
            // that code alone is cancelled.
            cancelEventAlarm(context, 0);
            if(!isSystemPermissionOn) {
                // Without permission, the user is sent to system notification settings even though
                // nothing is left to schedule.
                ActivityExt.showNotificationSystemSettings((Activity) context, true, null);
            }

        } else {
            if(isSystemPermissionOn) {
                // Rebuilds alarms from the whole list, not just the toggled event.
                setUpEventAlarm(context, listEvents);
            } else {
                ActivityExt.showNotificationSystemSettings((Activity) context, true, null);
            }
        }


    }

}
