/*
 * Central constants shared across the app: the local UDP endpoint, preference key names, driver
 * start actions and broadcast extra keys, plus a check for whether a given package is installed.
 * Broadcast keys are built by appending suffixes to the driver package name, so they must match
 * the names the driver itself sends. checkDriverInstalled asks the package manager for the package
 * together with its activities and treats a package without activities as absent.
 */
package eu.pribetec.ais_share.tools;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

public class MyGlobal
{

    public static final int UDP_INTERNAL_PORT=10100;
    public static final String UDP_INTERNAL_HOST="127.0.0.1";
    public static final int MAX_UDP_SHARE_CONNECTIIONS=3;
    public static final String DEFAULT_USPFS_PATH="/dev/bus/usb";
    public static final String PREFS_FIRSTTIME="first_time_start";
    public static final String PREFS_SHAREHOST_N="share_host_";
    public static final String PREFS_SHAREPORT_N="share_port_";
    public static final String PREFS_SHAREACTIVE_N="share_active_";
    public static final String PREFS_SHAREPORT_TCP="share_port_tcp1";
    public static final String PREFS_SHAREACTIVE_TCP="share_active_tcp1";
    /**
     * Upper bound on the quality samples AisStatistic keeps; the oldest sample is dropped first.
     */
    public static final int MAX_BARGRAPH_QUALITY=10;

    //Start drivers
    public static final String EXTRA_START_ACTION ="eu.pribetec.rtl_sdr_ais_driver.START_ACTION";
    public static final int START_ACTION_NONE=-1;
    public static final int START_ACTION_START=0;
    public static final int START_ACTION_STOP=1;
    public static final int START_ACTION_STATUS=2;
    //Driver communications
    public static final String DRIVER_NAME ="eu.pribetec.rtl_sdr_ais_driver";
    /**
     * For example, BROADCAST resolves to eu.pribetec.rtl_sdr_ais_driver.Broadcast, and each extra
     * key below follows the same pattern.
     */
    public static final String BROADCAST = DRIVER_NAME +".Broadcast";
    public static final String BROADCAST_EXTRA_DRIVER_RUNS = DRIVER_NAME +".DriverRuns";
    public static final String BROADCAST_EXTRA_EXCEPTION_ID = DRIVER_NAME +".ExceptionId";
    public static final String BROADCAST_EXTRA_EXCEPTION_ID_MSG = DRIVER_NAME +".excpetion_id_msg";
    public static final String BROADCAST_EXTRA_EXCEPTION_ID_SOL = DRIVER_NAME +".solution_msg";
    public static final String BROADCAST_EXTRA_MESSAGE_TYP = DRIVER_NAME +".MessageType";
    public static final String BROADCAST_EXTRA_CHAN_A_MSG = DRIVER_NAME +".chan_a_msg";
    public static final String BROADCAST_EXTRA_CHAN_B_MSG = DRIVER_NAME +".chan_b_msg";
    public static final int BROADCAST_MESSAGE_STARTSTOP = 1;
    public static final int BROADCAST_MESSAGE_LIFE = 2;
    public static final int BROADCAST_MESSAGE_QUALITY = 3;
    public static final String SAVED_INSTANCE_STAT_DRIVER = DRIVER_NAME +"_running";

    public static final String PREF_FIRST_TIME_START = "pref_first_time_start";
    public static final String PREF_DISCLAIMER_ACCEPTED = "pref_disclaimer_accepted";
    public static final String PREF_VERSION = "pref_version";
    public static final String PREF_INTRO_SHOWED = "pref_intro_showed";
    public static final int ACT_PREF_VERSION = 1;
    public static final String PREFS_DEBUG_SIMUL="debug_simu_ais";
    public static final String PREFS_DEBUG_SIMUL_AIS_LAT="debug_simu_ais_lat";
    public static final String PREFS_DEBUG_SIMUL_AIS_LONG="debug_simu_ais_long";

    //Test if the AIS-driver is installed
    static public boolean checkDriverInstalled(Context context, final String package_name)
    {
        PackageManager pm = context.getPackageManager();
        PackageInfo pi;
        try
        {
            // GET_ACTIVITIES is needed so that pi.activities is filled in for the result check
            // below.
            pi = pm.getPackageInfo(package_name, PackageManager.GET_ACTIVITIES);
        }
        catch (PackageManager.NameNotFoundException ex)
        {
            // An unknown package name ends here as false instead of propagating the exception.
            return false;
        }
        // A package that is found but declares no activities leaves activities null and is
        // reported as not installed.
        return pi != null && pi.activities != null;
    }

}
