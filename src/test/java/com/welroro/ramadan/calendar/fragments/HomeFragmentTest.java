/*
 * Gives the app a last known GPS fix in Lahore and a Geocoder shadow that turns any point into one
 * Lahore address, then checks what MainActivity's home stores and shows. The first test grants
 * location before start and checks the stored city, country and coordinates, then the home
 * screen's full text. The second starts without permission and takes the single permission
 * request. It then grants the permission and replays the request through
 * onRequestPermissionsResult, so locating happens in the result callback. The @Before sets the fix
 * before each test, so both see the same location.
 */
package com.welroro.ramadan.calendar.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;

import com.welroro.ramadan.calendar.R;
import com.welroro.ramadan.calendar.Screens;
import com.welroro.ramadan.calendar.activities.MainActivity;
import com.welroro.ramadan.calendar.utils.Constants;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/** The home screen's dates, address and verse, and locating the user. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = HomeFragmentTest.LahoreGeocoder.class)
public class HomeFragmentTest {

    /** Every Geocoder the app makes finds this address (Robolectric's own keeps one per instance). */
    @Implements(Geocoder.class)
    public static class LahoreGeocoder {
        /**
         * Ignores the coordinates and max, and returns a single address, so the stored city,
         * country and address line are always these.
         */
        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int max) {
            Address address = new Address(Locale.ENGLISH);
            address.setLocality("Lahore");
            address.setCountryName("Pakistan");
            address.setAddressLine(0, "Mall Road, Lahore, Pakistan");
            return Collections.singletonList(address);
        }
    }

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void deviceIsInLahore() {
        // These coordinates come back from Constants as LAT and LNG strings with the same four
        // decimals.
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(31.5204);
        fix.setLongitude(74.3587);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE))
                .setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
    }

    @Test
    public void homeShowsTodayTheLocatedAddressAndTheVerse() {
        // Granting before start lets the app locate at once, with no permission request.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        MainActivity main = Screens.startApp();
        assertEquals("Lahore", Constants.get_crnt_city(main));
        assertEquals("Pakistan", Constants.get_crnt_country(main));
        assertEquals("31.5204", Constants.get_LAT(main));
        assertEquals("74.3587", Constants.get_LNG(main));
        // The verse arrives after this Home was made: the next Home shows it.
        Screens.waitFor(() -> !Constants.get_Verse(main).isEmpty());
        // Switching to prayer times and back builds a new home, which reads the verse the poll
        // above waited for.
        main.findViewById(R.id.pryrtim).performClick();
        main.findViewById(R.id.home).performClick();
        Screens.waitFor(() -> true);
        Calendar now = Calendar.getInstance();
        // The expected screen has one text per line: the English date, then the Hijri date from
        // ConverterFragment. ConverterFragment gets the same year, zero-based month and day. Then
        // come the stored address line, the heading, the verse and the get_Verse_Lang text.
        assertEquals(new SimpleDateFormat("dd MMMM yyyy", Locale.ENGLISH).format(now.getTime()) + "\n"
                        + new ConverterFragment().getIslamicDate(now.get(Calendar.YEAR), now.get(Calendar.MONTH),
                        now.get(Calendar.DATE)) + "\nMall Road, Lahore, Pakistan\nVerse of the Day\n"
                        + Constants.get_Verse(main) + "\n" + Constants.get_Verse_Lang(main) + "\n",
                Screens.text(main.findViewById(R.id.frameLay)));
    }

    @Test
    public void withoutPermissionHomeAsksOnceAndLocatesWhenGranted() {
        MainActivity main = Screens.startApp();
        // The first start asks for fine location; its request code and permissions are replayed
        // below.
        ShadowActivity.PermissionsRequest asked = shadowOf(main).getLastRequestedPermission();
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION, asked.requestedPermissions[0]);
        // A later start does not ask again.
        assertNull(shadowOf(Robolectric.buildActivity(MainActivity.class).setup().get()).getLastRequestedPermission());
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // Only the first result is granted; with it, the callback locates the device and stores
        // the Lahore address.
        main.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED});
        Screens.waitFor(() -> true);
        assertEquals("Lahore", Constants.get_crnt_city(main));
        assertEquals("Mall Road, Lahore, Pakistan", Constants.get_crnt_Addr(main));
    }
}
