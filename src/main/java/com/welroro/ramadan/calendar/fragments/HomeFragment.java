/*
 * Fills the home screen from today's date and from the values Constants has stored. If location
 * permission is held, it then refreshes the stored position and address from the device. Without
 * permission it asks for it only while the stored flag reads "1stLaunch", and it sets the flag to
 * "asked" before asking. Permission leads to locate either at creation or through
 * onRequestPermissionsResult. locate writes the latitude, longitude, city, country and address
 * back into Constants, updates the address text and sets the flag to "located".
 */
package com.welroro.ramadan.calendar.fragments;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.welroro.ramadan.calendar.R;
import com.welroro.ramadan.calendar.utils.Constants;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

/**
 * Shows today's dates, the stored address and the verse of the day, and locates the user when
 * location permission is granted. The permission is asked for once, on the first launch.
 */
public class HomeFragment extends Fragment {

    /**
     * Request code that onRequestPermissionsResult checks, so it ignores answers to other
     * requests.
     */
    private static final int LOCATION_REQUEST = 1;
    TextView text_gregorian_date, text_islamic_date, text_address, text_verse, text_verse_lang;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_home, container, false);
        Context context = Objects.requireNonNull(getActivity());
        text_gregorian_date = rootView.findViewById(R.id.text_gregorian_date);
        text_islamic_date = rootView.findViewById(R.id.text_islamic_date);
        text_address = rootView.findViewById(R.id.text_address);
        text_verse = rootView.findViewById(R.id.text_verse);
        text_verse_lang = rootView.findViewById(R.id.text_verse_lang);

        Calendar calendar = Calendar.getInstance();
        text_gregorian_date.setText(new SimpleDateFormat("dd MMMM yyyy", Locale.ENGLISH).format(calendar.getTime()));
        // Calendar.MONTH is zero-based, which is what getIslamicDate expects.
        text_islamic_date.setText(new ConverterFragment().getIslamicDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DATE)));
        // Shows the stored address at once; locate replaces it only when it finds a new one.
        text_address.setText(Constants.get_crnt_Addr(context));
        text_verse.setText(Constants.get_Verse(context));
        text_verse_lang.setText(Constants.get_Verse_Lang(context));

        // Holding either the fine or the coarse permission is enough to try locating.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            locate();
        } else if (Constants.get_locate_FLAG(context).equals("1stLaunch")) {
            // Asked only once: later launches keep the stored or default location.
            Constants.set_locate_FLAG(context, "asked");
            // Fragment.requestPermissions delivers the answer to this fragment's
            // onRequestPermissionsResult. Because the flag changed first, a denial is never asked
            // about again.
            requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}, LOCATION_REQUEST);
        }
        return rootView;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Answers to other request codes are ignored.
        if (requestCode != LOCATION_REQUEST) {
            return;
        }
        // Either grant will do: a coarse location is enough to find the city.
        for (int grantResult : grantResults) {
            // Any granted entry is enough. If both are denied, or the array is empty because the
            // request was cancelled, nothing happens and the flag stays "asked".
            if (grantResult == PackageManager.PERMISSION_GRANTED) {
                locate();
                return;
            }
        }
    }

    /**
     * Takes the last known GPS fix, else the network one. Without either nothing changes.
     */
    @SuppressLint("MissingPermission")
    private void locate() {
        Context context = Objects.requireNonNull(getActivity());
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // The last known location is a cached value that may be old; no new reading is requested.
        Location location = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
        if (location == null) {
            location = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
        }
        // With neither provider holding a location, nothing is stored and the flag keeps its
        // value.
        if (location == null) {
            return;
        }
        // Coordinates are stored as decimal strings, so 24.86 becomes "24.86". They are saved
        // before geocoding, so they are kept even if the lookup fails.
        Constants.set_LAT(context, String.valueOf(location.getLatitude()));
        Constants.set_LNG(context, String.valueOf(location.getLongitude()));
        try {
            // Asks for at most one address, with English names. This call blocks the calling
            // thread until it returns.
            List<Address> addresses = new Geocoder(context, Locale.ENGLISH).getFromLocation(location.getLatitude(), location.getLongitude(), 1);
            // A null or empty result leaves the stored city, country and address unchanged.
            if (addresses != null && !addresses.isEmpty()) {
                Address address = addresses.get(0);
                // The locality or country name can be null for some places, and it is stored as it
                // comes.
                Constants.set_crnt_city(context, address.getLocality());
                Constants.set_crnt_country(context, address.getCountryName());
                Constants.set_crnt_Addr(context, address.getAddressLine(0));
                text_address.setText(address.getAddressLine(0));
            }
        } catch (IOException e) {
            // An IOException, such as no network or no geocoder service, is only logged; the
            // coordinates saved above remain.
            Log.d("GeocoderError", "" + e.getMessage());
        }
        // Reached whenever a location was found, whether or not geocoding succeeded.
        Constants.set_locate_FLAG(context, "located");
    }
}
