/*
 * Tests the verse workers in two ways. First it goes through the started app, using WorkManager's
 * test driver to release the delays of the work the app enqueued. Then it runs SurahWorker and
 * NotificationWorkerSurah directly with TestWorkerBuilder. Each test reads the verse position and
 * verse text from Constants before and after a run to see what the worker changed.
 */
package com.welroro.ramadan.calendar.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import androidx.work.ListenableWorker.Result;
import androidx.work.WorkManager;
import androidx.work.testing.TestWorkerBuilder;
import androidx.work.testing.WorkManagerTestInitHelper;

import com.welroro.ramadan.calendar.Screens;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.TimeZone;
import java.util.UUID;

/** The background verse workers that MainActivity schedules. */
@RunWith(RobolectricTestRunner.class)
public class SurahWorkerTest {

    @After
    public void restoreTimeZone() {
        // setDefault(null) makes TimeZone fall back to the system zone, so a zone set during one
        // test does not carry into later ones.
        TimeZone.setDefault(null);
    }

    private static UUID work(Context context, String name) throws Exception {
        // get() blocks until WorkManager answers, and get(0) throws if nothing was enqueued under
        // that name.
        return WorkManager.getInstance(context).getWorkInfosForUniqueWork(name).get().get(0).getId();
    }

    @Test
    public void surahWorkerAdvancesFetchesStoresAndSetsTheVerseAlarm() throws Exception {
        Screens.at(0);
        Context context = Screens.startApp();
        Screens.waitFor(() -> Screens.alarmSlots(context).contains(500));
        int before = Constants.get_surah_number(context);
        String verse = Constants.get_Verse(context);
        // Every alarm is cancelled so that the later wait for slot 500 can only pass once the
        // worker has set that alarm again.
        Screens.alarmSlots(context).forEach(slot -> new NotificationManagerClass().cancelAlarm(context, slot));

        WorkManagerTestInitHelper.getTestDriver(context).setInitialDelayMet(work(context, "mywork"));
        // The stored verse text changing shows that the worker's fetch has finished.
        Screens.waitFor(() -> !verse.equals(Constants.get_Verse(context)));
        assertEquals(before + 1, Constants.get_surah_number(context));
        // The start stored position 0 and the daily worker advanced the number to 1: this is position 2.
        assertTrue(Constants.get_Verse_Lang(context).startsWith("the Most Gracious"));
        // Its alarm is the 12:50 one, in the verse's slot.
        Screens.waitFor(() -> Screens.alarmSlots(context).contains(500));

        // The periodic request is held under this second unique name; marking its period as met
        // runs the worker once more.
        WorkManagerTestInitHelper.getTestDriver(context).setPeriodDelayMet(work(context, "Wprkmanger"));
        Screens.waitFor(() -> Constants.get_surah_number(context) == before + 2);
    }

    private static SurahWorker worker(Context context) {
        // Runnable::run as executor keeps the work on the calling thread, so doWork's result can
        // be checked right away.
        return TestWorkerBuilder.from(context, SurahWorker.class, Runnable::run).build();
    }

    @Test
    public void theWorkEndsWithItsVerseStoredStartsAgainAfterTheLastAndRetriesAFailedFetch() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // Starting from 5, the first run stores 6 and the verse beginning "the path of those"; the
        // second run wraps to 0 and the opening verse.
        Constants.set_surah_number(context, 5);
        assertEquals(Result.success(), worker(context).doWork());
        assertEquals(6, Constants.get_surah_number(context));
        assertTrue(Constants.get_Verse_Lang(context).startsWith("the path of those"));
        assertEquals(Result.success(), worker(context).doWork());
        assertEquals(0, Constants.get_surah_number(context));
        assertTrue(Constants.get_Verse_Lang(context).startsWith("In the name of"));

        // No answer: the number stays, to ask for the same verse again.
        assertEquals(Result.retry(), Screens.withoutNetwork(() -> worker(context).doWork()));
        assertEquals(0, Constants.get_surah_number(context));

        Constants.set_surah_number(context, 6);
        // Run from 6, this worker also wraps the number to 0; its Result is not checked.
        TestWorkerBuilder.from(context, NotificationWorkerSurah.class, Runnable::run).build().doWork();
        assertEquals(0, Constants.get_surah_number(context));
    }
}
