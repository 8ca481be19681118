/*
 * Persists app settings in Android SharedPreferences through pairs of static setters and getters
 * that take a Context. The fiqa ID and the locate flag share the preference file named by
 * FIQAPREFS, each under its own key. Every other value gets its own preference file, named by its
 * constant, and is stored inside that file under the LOCATE_FLAG key. Each getter returns a fixed
 * default until its setter has stored something, so callers get that default rather than null for
 * an unset key. Setters use apply(), which updates the in-memory copy at once and writes to disk
 * asynchronously, so a getter called right after a setter already sees the new value.
 */
package com.welroro.ramadan.calendar.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import static android.content.Context.MODE_PRIVATE;

/**
 * All members are static, and the values live in SharedPreferences rather than in fields of this
 * class.
 */
public class Constants
{


    /**
     * Name of the preference file shared by the fiqa ID and the locate flag; renaming it would
     * leave previously saved values unread.
     */
    private static final String FIQAPREFS = "FIQAPREFS";
    private static final String FIQA_ID="FIQA_ID";
    /**
     * Key for the launch flag in FIQAPREFS, and also the key for the single value in every
     * per-setting file below, so changing it would stop every stored setting from being read back.
     */
    private static final String LOCATE_FLAG="LOCATE_FLAG";
    /**
     * From here on, each constant is used as a preference file name rather than as a key, and each
     * file holds one value under LOCATE_FLAG.
     */
    private static final String CURRENT_City_FLAG="CURRENT_City_FLAG";
    private static final String CURRENT_COUNTRY_FLAG="CURRENT_COUNTRY_FLAG";
    private static final String CURRENT_LAT_FLAG="CURRENT_LAT_FLAG";
    private static final String CURRENT_LNG_FLAG="CURRENT_LNG_FLAG";
    private static final String CURRENT_ADDRESS_FLAG="CURRENT_ADDRESS_FLAG";
    private static final String CURRENT_ADDRESS_INTERVAL="CURRENT_ADDRESS_INTERVAL";
    private static final String CURRENT_FAJR_FLAG="CURRENT_FAJR_FLAG";
    private static final String CURRENT_ZUHR_FLAG="CURRENT_ZUHR_FLAG";
    private static final String CURRENT_ASAR_FLAG="CURRENT_ASAR_FLAG";
    private static final String CURRENT_MAGHRIB_FLAG="CURRENT_MAGHRIB_FLAG";
    private static final String CURRENT_ISHA_FLAG="CURRENT_ISHA_FLAG";

    /**
     * The toggle files hold booleans, so reading one with getString instead of getBoolean would
     * throw ClassCastException.
     */
    private static final String CURRENT_FAJR_TOGGLE="CURRENT_FAJR_TOGGLE";
    private static final String CURRENT_ZUHR_TOGGLE="CURRENT_ZUHR_TOGGLE";
    private static final String CURRENT_ASAR_TOGGLE="CURRENT_ASAR_TOGGLE";
    private static final String CURRENT_MAGHRIB_TOGGLE="CURRENT_MAGHRIB_TOGGLE";
    private static final String CURRENT_ISHA_TOGGLE="CURRENT_ISHA_TOGGLE";
    private static final String CURRENT_NAME_FLAG="CURRENT_NAME_FLAG";
    private static final String CURRENT_MEANING_FLAG="CURRENT_MEANING_FLAG";
    private static final String CURRENT_CONECTIVITY_STATUS="CURRENT_CONECTIVITY_STATUS";
    /**
     * This file holds an int written with putInt.
     */
    private static String CURRENT_NAMES_POS="CURRENT_NAMES_POS";
    private static final String CURRENT_YEAR_FLAG="CURRENT_YEAR_FLAG";
    private static final String CURRENT_VERSE_FLAG="CURRENT_VERSE_FLAG";
    private static final String CURRENT_VERSE_LANG_FLAG="CURRENT_VERSE_LANG_FLAG";
    /**
     * The surah file holds an int, read and written with getInt and putInt.
     */
    private static String CURRENT_SURAH_NUM="CURRENT_SURAH_NUM";




    /**
     * The write is asynchronous; passing null removes the key, so get_fiqa_ID then falls back to
     * "-1".
     */
    public static void set_fiqa_ID(Context context,String fiqa_id)
    {
        SharedPreferences.Editor editor=context.getSharedPreferences(FIQAPREFS, MODE_PRIVATE).edit();
        editor.putString(FIQA_ID,fiqa_id);
        editor.apply();
    }

    public static String get_fiqa_ID(Context context)
    {
        SharedPreferences spref=context.getSharedPreferences(FIQAPREFS, MODE_PRIVATE);
        // This value is returned until set_fiqa_ID has stored one.
        String def="-1";
        String fiqa_ID=spref.getString(FIQA_ID,def);
        return fiqa_ID;
    }

    public static void set_locate_FLAG(Context context,String FLAG)
    {
        SharedPreferences.Editor editor=context.getSharedPreferences(FIQAPREFS, MODE_PRIVATE).edit();
        editor.putString(LOCATE_FLAG,FLAG);
        editor.apply();
    }

    public static String get_locate_FLAG(Context context)
    {
        SharedPreferences spref=context.getSharedPreferences(FIQAPREFS, MODE_PRIVATE);
        // "1stLaunch" is returned until set_locate_FLAG stores something else, so comparing
        // against it tells whether any value has been saved.
        String def="1stLaunch";
        String LOCATE_FLAG=spref.getString(Constants.LOCATE_FLAG,def);
        return LOCATE_FLAG;
    }

    public static void set_crnt_city(Context context,String flag)
    {
        // Writes to the CURRENT_City_FLAG file under the LOCATE_FLAG key, and get_crnt_city must
        // read that same file and key.
        SharedPreferences.Editor editor=context.getSharedPreferences(CURRENT_City_FLAG, MODE_PRIVATE).edit();
        editor.putString(LOCATE_FLAG,flag);
        editor.apply();
    }
    public static String get_crnt_city(Context context)
    {
        SharedPreferences spref=context.getSharedPreferences(CURRENT_City_FLAG, MODE_PRIVATE);
        String def="Karachi";
        String flag=spref.getString(Constants.LOCATE_FLAG,def);
        return flag;
    }

    public static void set_crnt_country(Context context,String flag)
    {
        SharedPreferences.Editor editor=context.getSharedPreferences(CURRENT_COUNTRY_FLAG, MODE_PRIVATE).edit();
        editor.putString(LOCATE_FLAG,flag);
        editor.apply();
    }
    public static String get_crnt_country(Context context)
    {
        SharedPreferences spref=context.getSharedPreferences(CURRENT_COUNTRY_FLAG, MODE_PRIVATE);
        String def="Pakistan";
        String flag=spref.getString(Constants.LOCATE_FLAG,def);
        return flag;
    }
    /**
     * Latitude is kept as text, so no numeric format check happens in set_LAT or get_LAT.
     */
    public static void set_LAT(Context context,String flag)
    {
        SharedPreferences.Editor editor=context.getSharedPreferences(CURRENT_LAT_FLAG, MODE_PRIVATE).edit();
        editor.putString(LOCATE_FLAG,flag);
        editor.apply();
    }
    public static void set_LNG(Context context,String flag)
    {
        SharedPreferences.Editor editor=context.getSharedPreferences(CURRENT_LNG_FLAG, MODE_PRIVATE).edit();
        editor.putString(LOCATE_FLAG,flag);
        editor.apply();
    }
    public static String get_LAT(Context context)
    {
        SharedPreferences spref=context.getSharedPreferences(CURRENT_LAT_FLAG, MODE_PRIVATE);
        // This default is returned as a string until set_LAT runs; longitude keeps its own default
        // in a separate file.
        String def="24.8607";
        String flag=spref.getString(Constants.LOCATE_FLAG,def);
        return flag;
    }
    public static String get_LNG(Context context)
    {
        SharedPreferences spref=context.getSharedPreferences(CURRENT_LNG_FLAG, MODE_PRIVATE);
        String def="67.005615";
        String flag=spref.getString(Constants.LOCATE_FLAG,def);
        return flag;
    }

    public static void set_crnt_Addr(Context context,String flag)
    {
        SharedPreferences.Editor editor=context.getSharedPreferences(CURRENT_ADDRESS_FLAG, MODE_PRIVATE).edit();
        editor.putString(LOCATE_FLAG,flag);
        editor.apply();
    }
    public static String get_crnt_Addr(Context context)
    {
        SharedPreferences spref=context.getSharedPreferences(CURRENT_ADDRESS_FLAG, MODE_PRIVATE);
        // The default is a user-facing message rather than an address, so anything that displays
        // this result shows that message when no address has been saved.
        String def="Unable to Locate! Please enable location ";
        String flag=spref.getString(Constants.LOCATE_FLAG,def);
        return flag;
    }
    public static void set_interval(Context context,String flag)
    {
        // The interval is kept as a String in its own file; MyBroadcastReceiver writes "120000"
        // here on every broadcast.
        SharedPreferences.Editor editor=context.getSharedPreferences(CURRENT_ADDRESS_INTERVAL, MODE_PRIVATE).edit();
        editor.putString(LOCATE_FLAG,flag);
        editor.apply();
    }


    /**
     * Prayer times are stored as ready-made strings, which MyBroadcastReceiver reads back to build
     * notification text.
     */
    public static void set_fajr_time(Context context,String flag)
    {
        SharedPreferences.Editor editor=context.getSharedPreferences(CURRENT_FAJR_FLAG, MODE_PRIVATE).edit();
        editor.putString(LOCATE_FLAG,flag);
        editor.apply();
    }
    public static String get_fajr_time(Context context)
    {
        SharedPreferences spref=context.getSharedPreferences(CURRENT_FAJR_FLAG, MODE_PRIVATE);
        // If no time has been saved, "Default" is returned, and MyBroadcastReceiver would show
        // that word in the notification.
        String def="Default";
        String flag=spref.getString(Constants.LOCATE_FLAG,def);
        // Logs the value read, using the default string "Default" as the log tag.
        Log.d(def,""+flag);

        return flag;
    }

    /**
     * Same pattern as the Fajr pair, in a separate file.
     */
    public static void set_zuhr_time(Context context,String flag)
    {
        SharedPreferences.Editor editor=context.getSharedPreferences(CURRENT_ZUHR_FLAG, MODE_PRIVATE).edit();
        editor.putString(LOCATE_FLAG,flag);
        editor.apply();
    }
    public static String get_zuhr_time(Context context)
    {
        SharedPreferences spref=context.getSharedPreferences(CURRENT_ZUHR_FLAG, MODE_PRIVATE);
        String def="Default";
        String flag=spref.getString(Constants.LOCATE_FLAG,def);
        return flag;
    }
    public static void set_asar_time(Context context,String flag)
    {
        SharedPreferences.Editor editor=context.getSharedPreferences(CURRENT_ASAR_FLAG, MODE_PRIVATE).edit();
        editor.putString(LOCATE_FLAG,flag);
        editor.apply();
    }
    public static String get_asar_time(Context context)
    {
        SharedPreferences spref=context.getSharedPreferences(CURRENT_ASAR_FLAG, MODE_PRIVATE);
        String def="Default";
        String flag=spref.getString(Constants.LOCATE_FLAG,def);
        return flag;
    }
    public static void set_maghrib_time(Context context,String flag)
    {
        SharedPreferences.Editor editor=context.getSharedPreferences(CURRENT_MAGHRIB_FLAG, MODE_PRIVATE).edit();
        editor.putString(LOCATE_FLAG,flag);
        editor.apply();


    }
    public static String get_maghrib_time(Context context)
    {
        SharedPreferences spref=context.getSharedPreferences(CURRENT_MAGHRIB_FLAG, MODE_PRIVATE);
        String def="Default";
        String flag=spref.getString(Constants.LOCATE_FLAG,def);
        return flag;
    }
    public static void set_isha_time(Context context,String flag)
    {
        SharedPreferences.Editor editor=context.getSharedPreferences(CURRENT_ISHA_FLAG, MODE_PRIVATE).edit();
        editor.putString(LOCATE_FLAG,flag);
        editor.apply();
    }
    public static String get_isha_time(Context context)
    {
        SharedPreferences spref=context.getSharedPreferences(CURRENT_ISHA_FLAG, MODE_PRIVATE);
        String def="Default";
        String flag=spref.getString(Constants.LOCATE_FLAG,def);
        return flag;
    }
    /**
     * MyBroadcastReceiver reads the verse and its language together for request code 500, putting
     * the verse first and the language after it.
     */
    public static void set_Verse(Context context,String flag)
    {
        SharedPreferences.Editor editor=context.getSharedPreferences(CURRENT_VERSE_FLAG, MODE_PRIVATE).edit();
        editor.putString(LOCATE_FLAG,flag);
        editor.apply();
    }
    public static String get_Verse(Context context)
    {
        SharedPreferences spref=context.getSharedPreferences(CURRENT_VERSE_FLAG, MODE_PRIVATE);
        String def="Default";
        String flag=spref.getString(Constants.LOCATE_FLAG,def);
        return flag;
    }
    public static void set_Verse_Lang(Context context,String flag)
    {
        SharedPreferences.Editor editor=context.getSharedPreferences(CURRENT_VERSE_LANG_FLAG, MODE_PRIVATE).edit();
        editor.putString(LOCATE_FLAG,flag);
        editor.apply();
    }
    public static String get_Verse_Lang(Context context)
    {
        SharedPreferences spref=context.getSharedPreferences(CURRENT_VERSE_LANG_FLAG, MODE_PRIVATE);
        String def="Default";
        String flag=spref.getString(Constants.LOCATE_FLAG,def);
        return flag;
    }

    public static void set_fajr_toggle(Context context,boolean flag)
    {
        // This setter takes a primitive boolean, while the other toggle setters take Boolean.
        SharedPreferences.Editor editor=context.getSharedPreferences(CURRENT_FAJR_TOGGLE, MODE_PRIVATE).edit();
        editor.putBoolean(LOCATE_FLAG,flag);
        editor.apply();
    }
    public static Boolean get_fajr_toggle(Context context)
    {
        SharedPreferences spref=context.getSharedPreferences(CURRENT_FAJR_TOGGLE, MODE_PRIVATE);
        // Toggles default to true, so each prayer reads as on until a setter stores false.
        boolean def=true;
        boolean flag=spref.getBoolean(Constants.LOCATE_FLAG,def);
        return flag;
    }

    /**
     * The Boolean parameter is unboxed for putBoolean, so passing null throws
     * NullPointerException.
     */
    public static void set_zuhr_toggle(Context context,Boolean flag)
    {
        SharedPreferences.Editor editor=context.getSharedPreferences(CURRENT_ZUHR_TOGGLE, MODE_PRIVATE).edit();
        editor.putBoolean(LOCATE_FLAG,flag);
        editor.apply();
    }
    public static Boolean get_zuhr_toggle(Context context)
    {
        SharedPreferences spref=context.getSharedPreferences(CURRENT_ZUHR_TOGGLE, MODE_PRIVATE);
        boolean def=true;
        boolean flag=spref.getBoolean(Constants.LOCATE_FLAG,def);
        return flag;
    }
    public static void set_asar_toggle(Context context,Boolean flag)
    {
        SharedPreferences.Editor editor=context.getSharedPreferences(CURRENT_ASAR_TOGGLE, MODE_PRIVATE).edit();
        editor.putBoolean(LOCATE_FLAG,flag);
        editor.apply();
    }
    public static Boolean get_asar_toggle(Context context)
    {
        SharedPreferences spref=context.getSharedPreferences(CURRENT_ASAR_TOGGLE, MODE_PRIVATE);
        boolean def=true;
        boolean flag=spref.getBoolean(Constants.LOCATE_FLAG,def);
        return flag;
    }
    public static void set_maghrib_toggle(Context context,Boolean flag)
    {
        SharedPreferences.Editor editor=context.getSharedPreferences(CURRENT_MAGHRIB_TOGGLE, MODE_PRIVATE).edit();
        editor.putBoolean(LOCATE_FLAG,flag);
        editor.apply();
    }
    public static Boolean get_maghrib_toggle(Context context)
    {
        SharedPreferences spref=context.getSharedPreferences(CURRENT_MAGHRIB_TOGGLE, MODE_PRIVATE);
        boolean def=true;
        boolean flag=spref.getBoolean(Constants.LOCATE_FLAG,def);
        return flag;
    }
    public static void set_isha_toggle(Context context,Boolean flag)
    {
        SharedPreferences.Editor editor=context.getSharedPreferences(CURRENT_ISHA_TOGGLE, MODE_PRIVATE).edit();
        editor.putBoolean(LOCATE_FLAG,flag);
        editor.apply();
    }
    public static Boolean get_isha_toggle(Context context)
    {
        SharedPreferences spref=context.getSharedPreferences(CURRENT_ISHA_TOGGLE, MODE_PRIVATE);
        boolean def=true;
        boolean flag=spref.getBoolean(Constants.LOCATE_FLAG,def);
        return flag;
    }

    public static void set_name(Context context,String flag)
    {
        SharedPreferences.Editor editor=context.getSharedPreferences(CURRENT_NAME_FLAG, MODE_PRIVATE).edit();
        editor.putString(LOCATE_FLAG,flag);
        editor.apply();
    }
    public static String get_name(Context context)
    {
        SharedPreferences spref=context.getSharedPreferences(CURRENT_NAME_FLAG, MODE_PRIVATE);
        // The placeholder strings "name" and "name_meaning" are returned until the matching setter
        // stores real text.
        String def="name";
        String flag=spref.getString(Constants.LOCATE_FLAG,def);
        return flag;
    }
    public static void set_name_meaning(Context context,String flag)
    {
        SharedPreferences.Editor editor=context.getSharedPreferences(CURRENT_MEANING_FLAG, MODE_PRIVATE).edit();
        editor.putString(LOCATE_FLAG,flag);
        editor.apply();
    }
    public static String get_name_meaning(Context context)
    {
        SharedPreferences spref=context.getSharedPreferences(CURRENT_MEANING_FLAG, MODE_PRIVATE);
        String def="name_meaning";
        String flag=spref.getString(Constants.LOCATE_FLAG,def);
        return flag;
    }

    public static void set_connectivity_status(Context context,boolean flag)
    {
        SharedPreferences.Editor editor=context.getSharedPreferences(CURRENT_CONECTIVITY_STATUS, MODE_PRIVATE).edit();
        editor.putBoolean(LOCATE_FLAG,flag);
        editor.apply();
    }
    public static Boolean get_connectivity_status(Context context)
    {
        SharedPreferences spref = context.getSharedPreferences(CURRENT_CONECTIVITY_STATUS, MODE_PRIVATE);
        // Reads true when nothing has been stored.
        boolean def=true;
        Boolean flag=spref.getBoolean(Constants.LOCATE_FLAG,def);
        return flag;
    }
    public static int get_names_pos(Context context)
    {
        SharedPreferences spref = context.getSharedPreferences(CURRENT_NAMES_POS, MODE_PRIVATE);
        // Returns 0 until set_names_pos stores a value, so an unset position and a stored 0 look
        // the same.
        int def=0;
        int flag=spref.getInt(Constants.LOCATE_FLAG,def);
        return flag;
    }
    public static void set_names_pos(Context context, int num)
    {
        SharedPreferences.Editor editor = context.getSharedPreferences(CURRENT_NAMES_POS, MODE_PRIVATE).edit();
        editor.putInt(LOCATE_FLAG, num);
        editor.apply();
    }
    //All YEAR From Here
    public static void set_year_name(Context context,String year)
    {
        // Stores the year string under LOCATE_FLAG in its own CURRENT_YEAR_FLAG file.
        SharedPreferences.Editor editor=context.getSharedPreferences(CURRENT_YEAR_FLAG, MODE_PRIVATE).edit();
        editor.putString(LOCATE_FLAG,year);
        editor.apply();
    }


    /**
     * Returns 0 until set_surah_number runs, so an unset value and a stored 0 cannot be told
     * apart.
     */
    public static int get_surah_number(Context context) {
        SharedPreferences spref = context.getSharedPreferences(CURRENT_SURAH_NUM, MODE_PRIVATE);
        int def=0;
        int flag=spref.getInt(Constants.LOCATE_FLAG,def);
        return flag;
    }
    public static void set_surah_number(Context context, int pos)
    {
        // Stored with putInt, so reading this value with getString would throw ClassCastException.
        SharedPreferences.Editor editor = context.getSharedPreferences(CURRENT_SURAH_NUM, MODE_PRIVATE).edit();
        editor.putInt(LOCATE_FLAG, pos);
        editor.apply();
    }

}
