/*
 * Shows one month of prayer timings in a list, fetched through Retrofit for the stored city,
 * country and fiqa setting. The current month loads when the view is created. A month-and-year
 * picker fetches any other month through the same method. Every fetch reopens one shared progress
 * dialog, and a successful answer puts a fresh adapter on the RecyclerView.
 */
package com.welroro.ramadan.calendar.fragments;

import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welroro.ramadan.calendar.R;
import com.welroro.ramadan.calendar.adapter.MonthPrayTimngsAdapter;
import com.welroro.ramadan.calendar.alldatamodel.MonthPrayerModel.MonthPrayerMainModel;
import com.welroro.ramadan.calendar.utils.Constants;
import com.welroro.ramadan.calendar.utils.RestDbApi;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class MonthlyPrayerTimingsFragment extends Fragment {

    RecyclerView recyclerView;
    MonthPrayTimngsAdapter monthPrayTimngsAdapter;
    private ProgressDialog progressDialog;
    List<MonthPrayerMainModel> monthPrayerMainModels;
    /**
     * Month (1–12) and year from the picker, kept as strings because the API call takes strings.
     */
    String chngMonth,chngYear;
    /**
     * Seed values for the picker; each tap resets them to today's date.
     */
    private int mYear, mMonth, mDay;

    Retrofit retrofit;
    RestDbApi restDbApi;
    TextView text_change_mnth,monthtext;
    /**
     * Read once in onCreateView and sent as the last argument of every monthly request, so a
     * changed setting only takes effect when the view is rebuilt.
     */
    String selectedFiqa ;

    public MonthlyPrayerTimingsFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_monthly_prayer_timings, container, false);
        selectedFiqa =Constants. get_fiqa_ID(Objects.requireNonNull(getActivity()));
        initviews(rootView);
        monthPrayerMainModels = new ArrayList<>();
        monthPrayerMainModels.clear();
        // One dialog is created per view and reused by every fetch, which calls show() again each
        // time.
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setTitle("Loading...");
        progressDialog.setMax(100);
        progressDialog.show();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(linearLayoutManager);

        recyclerView.setHasFixedSize(true);
        retrofit = new Retrofit.Builder().baseUrl("https://api.aladhan.com/").addConverterFactory(GsonConverterFactory.create()).build();
        restDbApi = retrofit.create(RestDbApi.class);
        // Fetches the current month first; the picker only adds later requests on top.
        getMonthsPrayerData(getCurrentYear(), getCurrentMonth());
        text_change_mnth.setOnClickListener(view -> {
            // Get Current Date
            final Calendar c = Calendar.getInstance();
            mYear = c.get(Calendar.YEAR);
            mMonth = c.get(Calendar.MONTH);
            mDay = c.get(Calendar.DAY_OF_MONTH);

            // requireNonNull fails fast if the fragment is no longer attached when the label is
            // tapped.
            DatePickerDialog datePickerDialog = new DatePickerDialog(Objects.requireNonNull(getActivity()),
                    DatePickerDialog.THEME_HOLO_LIGHT,
                    (datePicker, year, month, dayOfMonth) -> {
                        // DatePicker months are zero-based, so choosing March gives 2, which is
                        // sent as "3".
                        chngMonth = String.valueOf(month+1);
                        chngYear = String.valueOf(year);

                        Log.d("chngDate",chngMonth + " " + chngYear);

                        getMonthsPrayerData(chngYear,chngMonth);
                    }, mYear, mMonth, mDay) {
                @Override
                protected void onCreate(Bundle savedInstanceState) {
                    super.onCreate(savedInstanceState);
                    //Hide the day spinner
                    getDatePicker().findViewById(getResources().getIdentifier("day", "id", "android")).setVisibility(View.GONE);
                }
            };
            datePickerDialog.setTitle("Select month");
            datePickerDialog.show();
        });
        return rootView;
    }

    /**
     * Calendar.MONTH counts from 0, so January returns "1", the same 1–12 form the picker
     * produces.
     */
    private String getCurrentMonth() {
        Calendar c = Calendar.getInstance();
        return String.valueOf(c.get(Calendar.MONTH) + 1);
    }

    private String getCurrentYear() {
        Calendar c = Calendar.getInstance();
        return String.valueOf(c.get(Calendar.YEAR));

    }

    private void initviews(View view) {
        recyclerView = view.findViewById(R.id.recyclerMonthTims);
        text_change_mnth = view.findViewById(R.id.text_change_mnth);
        monthtext = view.findViewById(R.id.monthtext);
    }

    /**
     * Starts an asynchronous monthly request, with city and country taken from Constants. The
     * callback runs later on the main thread and either fills the list or leaves the dialog up
     * under a "Network Failure" title.
     */
    private void getMonthsPrayerData(String year, String month) {
        progressDialog.show();

        Call<MonthPrayerMainModel> call = restDbApi.prayTimesByMonths(Constants.get_crnt_city(Objects.requireNonNull(getActivity())), Constants.get_crnt_country(getActivity()), "8", month, year,selectedFiqa);
        call.enqueue(new Callback<MonthPrayerMainModel>() {
            @Override
            public void onResponse(Call<MonthPrayerMainModel> call, Response<MonthPrayerMainModel> response) {
                // The body is read before the success check; Retrofit returns null here for
                // non-2xx answers. requireNonNull only runs on the success path.
                MonthPrayerMainModel monthPrayerMainModel = response.body();
                if (response.isSuccessful()){
                    if (Objects.requireNonNull(monthPrayerMainModel).getStatus().equals("OK")){
                        // Takes the English Gregorian month name from the entry at index 1, so the
                        // data list needs at least two days. The year shown is the argument, not a
                        // value from the response.
                        monthtext.setText(monthPrayerMainModel.getData().get(1).getDate().getGregorian().getMonth().getEn() + " " + year);
                        // A new adapter replaces the old one on each fetch rather than updating
                        // it, so the list always shows exactly the last month loaded.
                        monthPrayTimngsAdapter = new MonthPrayTimngsAdapter(monthPrayerMainModel.getData(),getActivity());
                        recyclerView.setAdapter(monthPrayTimngsAdapter);
                        monthPrayTimngsAdapter.notifyDataSetChanged();
                        progressDialog.dismiss();
                    }else {
                        // On a non-"OK" status or an HTTP error the dialog is only retitled, not
                        // dismissed.
                        progressDialog.setTitle("Network Failure");
                    }

                }else {
                    progressDialog.setTitle("Network Failure");
                }
            }

            @Override
            public void onFailure(Call<MonthPrayerMainModel> call, Throwable t) {
                progressDialog.setTitle("Network Failure");
            }
        });
    }

    @Override
    public void onDestroy() {
        // Closes the dialog with the screen, so it neither outlives it nor is dismissed later on a
        // window that is gone.
        progressDialog.dismiss();
        super.onDestroy();
    }
}
