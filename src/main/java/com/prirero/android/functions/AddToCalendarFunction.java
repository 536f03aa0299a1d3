/*
 * Opens a calendar app's insert-event screen prefilled from the parameters, and records an
 * export-calendar event only when some app can handle the request. Text fields default to empty
 * strings, the all-day flag to false, and both start and end to the current time. start_date and
 * end_date are read as seconds and converted to milliseconds. The notes text and the url are
 * combined into the event description. When no app resolves the intent, only a log line is
 * written.
 */
package com.prirero.android.functions;

import android.content.Intent;
import android.provider.CalendarContract;

import androidx.fragment.app.Fragment;

import com.prirero.android.helpers.CouchTyper;
import com.prirero.android.utils.analytics.events.ExportCalendarEvent;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import common.AppLogger;
import o.ConfigHolder;

import org.joda.time.DateTime;

class AddToCalendarFunction extends PrireRoFunction {


    private static final String titleKey = "title";
    private static final String startSecondsKey = "start_date";
    private static final String endSecondsKey = "end_date";
    private static final String allDayKey = "is_all_day";
    private static final String locationKey = "location";
    private static final String descriptionKey = "notes";
    private static final String urlKey = "url";

    @Override
    public void execute(Fragment context) {
        String title = "", description = "", location = "", uri = "";

        Map<String, Object> parameters = getParameters();
        Object titleParam = parameters.get(titleKey);
        if (titleParam != null) {
            title = titleParam.toString();
        }

        Object descriptionParam = parameters.get(descriptionKey);
        if (descriptionParam != null) {
            description = descriptionParam.toString();
        }

        Object locationParam = parameters.get(locationKey);
        if (locationParam != null) {
            location = locationParam.toString();
        }

        // CouchTyper converts the raw value, with false as the fallback.
        boolean allDay = CouchTyper.toBoolean(parameters.get(allDayKey), false);

        Object uriParam = parameters.get(urlKey);
        if (uriParam != null) {
            uri = uriParam.toString();
        }


        // These are two separate now() calls, so without parameters end may fall a millisecond
        // after start; in effect the event has no length.
        long start = DateTime.now().getMillis(), end = DateTime.now().getMillis();

        // Seconds become milliseconds: a start_date of 90 becomes 90000 ms. A null from toLong
        // keeps the current-time default.
        Number startParam = CouchTyper.toLong(parameters.get(startSecondsKey));
        if (startParam != null) {
            start = TimeUnit.SECONDS.toMillis(startParam.longValue());
        }

        Number endParam = CouchTyper.toLong(parameters.get(endSecondsKey));
        if (endParam != null) {
            end = TimeUnit.SECONDS.toMillis(endParam.longValue());
        }

        // The description is the notes, a blank line, then the url, so with no url it ends in two
        // newlines.
        Intent addToCalendarIntent = new Intent(Intent.ACTION_INSERT)
                .setData(CalendarContract.Events.CONTENT_URI)
                .putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, start)
                .putExtra(CalendarContract.EXTRA_EVENT_END_TIME, end)
                .putExtra(CalendarContract.EXTRA_EVENT_ALL_DAY, allDay)
                .putExtra(CalendarContract.Events.TITLE, title)
                .putExtra(CalendarContract.Events.DESCRIPTION, description + "\n\n" + uri)
                .putExtra(CalendarContract.Events.EVENT_LOCATION, location)
                .putExtra(CalendarContract.Events.AVAILABILITY, CalendarContract.Events.AVAILABILITY_BUSY); // mark the event as busy

        // check if there is any calendar app available to handle the intent
        boolean isIntentSafe = addToCalendarIntent.resolveActivity(context.getActivity().getPackageManager()) != null;
        // Tracking and launch happen only when a handler exists, so a missing calendar app records
        // nothing.
        if (isIntentSafe) {
            ConfigHolder uuidProvider = ConfigHolder.getInstance();
            ExportCalendarEvent exportCalendarEvent = new ExportCalendarEvent();
            uuidProvider.track(exportCalendarEvent);

            context.startActivityForResult(addToCalendarIntent, 27083);
        } else {
            AppLogger.log("Calendar app not found");
        }
    }
}
