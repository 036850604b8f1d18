package com.eldalix.app.android.settings.debugPushNotifications;

import java.util.Calendar;

/**
 * One push alert of the debug list (OfferManager's notification list, shown by NotificationAdapter):
 * its title, message and when it came.
 */
public class PushAlert
{

    private final String title;

    private final String message;

    private final Calendar calendar;

    public PushAlert(String title, String message, Calendar calendar)
    {
        this.title = title;
        this.message = message;
        this.calendar = calendar;
    }

    public String getTitle()
    {
        return title;
    }

    public String getMessage()
    {
        return message;
    }

    public Calendar getCalendar()
    {
        return calendar;
    }
}
