package app.ui.listener;

import android.Manifest;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.provider.CalendarContract;

import cn.babywoniu.countdown.R;

import countdown.CountDown;
import countdown.CountDownDao;

import java.util.TimeZone;
import java.util.concurrent.Callable;

import logging.Logger;

import top.bradarix.countdown.CreateActivity;
import top.bradarix.countdown.db.AppDatabase;

/**
 * Saves a countdown off the main thread: with a reminder chosen (not for birthdays and
 * anniversaries) and the calendar permission granted, it first writes the calendar event and its
 * reminder; then it inserts the item, or updates it when editing. Returns null, so the task
 * completes with no value.
 */
public final class CalendarSaveCallback implements Callable<Object> {
    public final CreateActivity activity;
    public final long userTime;
    public final CountDown item;

    public CalendarSaveCallback(CreateActivity activity, long userTime, CountDown item) {
        this.activity = activity;
        this.userTime = userTime;
        this.item = item;
    }

    @Override
    public final Object call() {
        // createMode 257 means editing a stored countdown. It is the same code other screens pass
        // as create_select to open an editor.
        boolean edit = activity.createMode == 257;
        // Checked at save time. Without it no calendar row is touched, but the countdown itself is
        // still saved.
        boolean granted = activity.checkSelfPermission(Manifest.permission.WRITE_CALENDAR) == PackageManager.PERMISSION_GRANTED;
        ContentResolver resolver = activity.getContentResolver();
        // Without the permission, the old event and reminder ids stay on the item as they were.
        if (edit) {
            // Copied from the stored item so that the update does not reset them.
            item.show = activity.editCountDown.show;
            item.calEventId = activity.editCountDown.calEventId;
            item.calRemindId = activity.editCountDown.calRemindId;
            // the old reminder is replaced by the one chosen now
            if (granted && item.calEventId > 0) {
                deleteEvent(resolver, item.calEventId);
                // Zeroed so that, if no new event is written below, the saved item points at no
                // event.
                item.calEventId = 0;
                item.calRemindId = 0;
            }
        }
        // calendarIndex 0 means no reminder. Types 2 and 3 (birthday, anniversary) never get an
        // event.
        if (granted && activity.calendarIndex > 0 && item.type != 2 && item.type != 3) {
            long calendarId = findCalendar(resolver);
            // -1 means no writable calendar; the save goes on without an event.
            if (calendarId >= 0) {
                ContentValues event = new ContentValues();
                event.put(CalendarContract.Events.CALENDAR_ID, calendarId);
                event.put(CalendarContract.Events.TITLE, item.caption);
                event.put(CalendarContract.Events.DESCRIPTION, item.remarks);
                // Start and end are the same instant, so the event has zero length.
                event.put(CalendarContract.Events.DTSTART, userTime);
                event.put(CalendarContract.Events.DTEND, userTime);
                // Inserting an event into the calendar provider needs a time zone.
                event.put(CalendarContract.Events.EVENT_TIMEZONE, TimeZone.getDefault().getID());
                event.put(CalendarContract.Events.HAS_ALARM, 1);
                Uri eventUri = resolver.insert(CalendarContract.Events.CONTENT_URI, event);
                // A null insert result leaves both ids at 0, and the countdown is saved anyway.
                if (eventUri != null) {
                    item.calEventId = ContentUris.parseId(eventUri);
                    // calendar_value holds the offset in milliseconds
                    int offset = activity.getResources().getIntArray(R.array.calendar_value)[activity.calendarIndex];
                    ContentValues reminder = new ContentValues();
                    reminder.put(CalendarContract.Reminders.EVENT_ID, item.calEventId);
                    // E.g. 900000 ms gives 15 minutes before the event; integer division drops any
                    // part under a minute.
                    reminder.put(CalendarContract.Reminders.MINUTES, offset / 60000);
                    reminder.put(CalendarContract.Reminders.METHOD, CalendarContract.Reminders.METHOD_ALERT);
                    Uri reminderUri = resolver.insert(CalendarContract.Reminders.CONTENT_URI, reminder);
                    if (reminderUri != null) {
                        item.calRemindId = ContentUris.parseId(reminderUri);
                    }
                }
            } else {
                Logger.log("no calendar account");
            }
        }
        CountDownDao dao = AppDatabase.getInstance().getCountDownDao();
        if (edit) {
            dao.updateAll(item);
        } else {
            // a new item goes above the last one added
            CountDown latest = dao.findLatest();
            // E.g. a latest sort of 7 gives 8; an empty table starts at 0.
            item.sort = latest == null ? 0 : latest.sort + 1;
            // insert hands back the row id as a Long, which is narrowed to int for the item.
            item.id = dao.insert(item).intValue();
        }
        return null;
    }

    /**
     * Removes a countdown's calendar event, as an edit, the show screen's delete and the home
     * list's swipe delete all do.
     */
    public static void deleteEvent(ContentResolver resolver, long eventId) {
        // Matches by id only; an id with no event deletes nothing.
        resolver.delete(ContentUris.withAppendedId(CalendarContract.Events.CONTENT_URI, eventId), null, null);
    }

    /**
     * The first calendar the user can add events to, or -1.
     */
    public static long findCalendar(ContentResolver resolver) {
        // Contributor access or higher means events can be written. No sort order is given, so the
        // provider's first row wins.
        Cursor cursor = resolver.query(CalendarContract.Calendars.CONTENT_URI, new String[]{CalendarContract.Calendars._ID},
                CalendarContract.Calendars.CALENDAR_ACCESS_LEVEL + ">=?",
                new String[]{String.valueOf(CalendarContract.Calendars.CAL_ACCESS_CONTRIBUTOR)}, null);
        // A null cursor counts the same as no calendar.
        if (cursor == null) {
            return -1;
        }
        // finally closes the cursor on both the found and the empty path.
        try {
            return cursor.moveToFirst() ? cursor.getLong(0) : -1;
        } finally {
            cursor.close();
        }
    }
}
