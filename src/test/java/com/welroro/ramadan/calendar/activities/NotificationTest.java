/*
 * Starts MainActivity at local hour 0, finds its alarms by their PendingIntent request codes (0
 * for Fajr, 500 for the verse), fires them through ShadowAlarmManager and reads the posted
 * notification. The notification's text and content intent show what it says and which screen it
 * opens. A second test calls MyBroadcastReceiver directly with SDK_INT forced to 26 and checks
 * that the notification names a channel that exists. Both tests change global state, the default
 * time zone or SDK_INT, and put it back afterwards.
 */
package com.welroro.ramadan.calendar.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.welroro.ramadan.calendar.Screens;
import com.welroro.ramadan.calendar.utils.Constants;
import com.welroro.ramadan.calendar.utils.MyBroadcastReceiver;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.util.ReflectionHelpers;

import java.util.TimeZone;

/** The alarms that MainActivity sets post their notifications, which open their screens. */
@RunWith(RobolectricTestRunner.class)
public class NotificationTest {

    /**
     * Set by the first test before alarm and fire are used; both read their system services from
     * it.
     */
    private MainActivity main;

    @After
    public void restoreZone() {
        // Passing null returns the default zone to the one the VM started with, so a zone set by
        // Screens.at does not leak into other tests.
        TimeZone.setDefault(null);
    }

    /**
     * Matches on the request code of the alarm's PendingIntent and returns null when no such alarm
     * is scheduled, which is what the first test polls on.
     */
    private ShadowAlarmManager.ScheduledAlarm alarm(int slot) {
        for (ShadowAlarmManager.ScheduledAlarm a : shadowOf(main.getSystemService(AlarmManager.class)).getScheduledAlarms()) {
            if (shadowOf(a.operation).getRequestCode() == slot) {
                return a;
            }
        }
        return null;
    }

    /** Fires the slot's alarm and returns the notification it posts. */
    private Notification fire(int slot) {
        shadowOf(main.getSystemService(AlarmManager.class)).fireAlarm(alarm(slot));
        Screens.waitFor(() -> true);
        // Both fires read the notification posted under id 1, so the verse's notification is read
        // from the same id as the prayer's.
        return shadowOf((NotificationManager) main.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(1);
    }

    /**
     * The content intent's saved Intent tells which activity a tap on the notification would
     * start.
     */
    private static Intent opens(Notification notification) {
        return shadowOf(notification.contentIntent).getSavedIntent();
    }

    @Test
    public void prayerAlarmShowsItsTimeAndOpensMainVerseAlarmOpensTheVerse() {
        Screens.at(0);
        main = Screens.startApp();
        // Both alarms are set asynchronously after start-up, so the test waits until slot 0 and
        // slot 500 both exist.
        Screens.waitFor(() -> alarm(0) != null && alarm(500) != null);

        Notification prayer = fire(0);
        // The text is the prayer's name, then the stored Fajr time on the next line.
        assertEquals("Fajar\n" + Constants.get_fajr_time(main), prayer.extras.getString(Notification.EXTRA_TEXT));
        assertEquals(MainActivity.class.getName(), opens(prayer).getComponent().getClassName());

        Notification verse = fire(500);
        assertEquals("Verse Of the Day", verse.extras.getString(Notification.EXTRA_TITLE));
        // The expected text joins the stored verse and the get_Verse_Lang text. The non-empty
        // check keeps the assert from passing on two empty strings.
        String shown = Constants.get_Verse(main) + "\n" + Constants.get_Verse_Lang(main);
        assertFalse(Constants.get_Verse(main).isEmpty());
        assertEquals(shown, verse.extras.getString(Notification.EXTRA_TEXT));
        // The screen is built from the notification's own intent, so it shows only what that
        // intent carries; Screens.text ends each text with a newline.
        NotificationShowActivity screen = Robolectric.buildActivity(NotificationShowActivity.class, opens(verse)).setup().get();
        assertEquals(shown + "\n", Screens.text(screen.findViewById(android.R.id.content)));
    }

    @Test
    public void onApi26TheAlarmPostsOnAChannelThatExists() {
        // Level 26 takes the path that needs a notification channel; the finally sets the field
        // back to 35 even when an assert fails.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 26);
        try {
            Context context = RuntimeEnvironment.getApplication();
            // Calling onReceive directly with request code 0 needs no activity or scheduled alarm.
            new MyBroadcastReceiver().onReceive(context, new Intent().putExtra("requestCode", 0));
            NotificationManager manager = context.getSystemService(NotificationManager.class);
            // Nothing else posts in this test, so the first notification is the receiver's.
            Notification posted = shadowOf(manager).getAllNotifications().get(0);
            assertNotNull(posted.getChannelId());
            assertNotNull(manager.getNotificationChannel(posted.getChannelId()));
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 35);
        }
    }
}
