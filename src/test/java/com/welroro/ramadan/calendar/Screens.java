package com.welroro.ramadan.calendar;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welroro.ramadan.calendar.activities.MainActivity;
import com.welroro.ramadan.calendar.activities.SplashActivity;
import com.welroro.ramadan.calendar.utils.ActivityStepsPreferences;

import org.robolectric.Robolectric;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;
import java.net.ServerSocket;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.util.List;
import java.util.TimeZone;
import java.util.stream.Collectors;
import java.util.function.BooleanSupplier;
import java.util.function.Supplier;

/** Test helpers: wait as the phone would, and print what a screen shows. */
public final class Screens {

    private Screens() {
    }

    /**
     * Starts the app as a new process would: the splash, then after its 5 s MainActivity on a
     * first launch, with its first network answers in.
     */
    public static MainActivity startApp() {
        MainActivity.currentFrag = "HomeFragment";
        ReflectionHelpers.setStaticField(ActivityStepsPreferences.class, "preferences", null);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        waitFor(splash::isFinishing);
        return next(splash, MainActivity.class);
    }

    /**
     * Moves the default time zone to where it is now between localHour:00 and localHour:59; hour 0
     * puts every prayer and alarm of the day still ahead. Undo with TimeZone.setDefault(null).
     */
    public static void at(int localHour) {
        int offset = Math.floorMod(localHour - ZonedDateTime.now(ZoneOffset.UTC).getHour(), 24);
        TimeZone.setDefault(TimeZone.getTimeZone(ZoneOffset.ofHours(offset > 12 ? offset - 24 : offset)));
    }

    /** The request codes (the app's alarm slots) of the alarms that are set, in order. */
    public static List<Integer> alarmSlots(Context context) {
        return shadowOf((AlarmManager) context.getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms()
                .stream().map(alarm -> shadowOf(alarm.operation).getRequestCode()).sorted().collect(Collectors.toList());
    }

    /** Runs the main looper until the condition holds, for at most 15 s. */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the steps with the web APIs' replacement out of reach, as when the network is down. */
    public static <T> T withoutNetwork(Supplier<T> steps) throws IOException {
        String port = System.getProperty("https.proxyPort");
        try (ServerSocket closed = new ServerSocket(0)) {
            System.setProperty("https.proxyPort", String.valueOf(closed.getLocalPort()));
        }
        try {
            return steps.get();
        } finally {
            System.setProperty("https.proxyPort", port);
        }
    }

    /** Starts the activity that the given one asked for, as the system would. */
    public static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null || !type.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError("expected " + type.getSimpleName() + ", got " + intent);
        }
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The texts of the visible text views under the view, one a line. */
    public static String text(View view) {
        StringBuilder out = new StringBuilder();
        collect(view, out);
        return out.toString();
    }

    /** Prints the screen's texts under its name. */
    public static String print(String name, View view) {
        String shown = text(view);
        System.out.println("== " + name + "\n" + shown);
        return shown;
    }

    private static void collect(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }
}
