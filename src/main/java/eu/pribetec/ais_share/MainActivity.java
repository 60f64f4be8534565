/*
 * Runs the app's main screen. It binds the shared configuration and status models to the layout.
 * It starts and stops the background service and, when the settings need it, an external driver
 * app that it reaches through VIEW intents on a URI scheme taken from a string resource. The
 * floating action button switches both sides on or off; replies come back through onActivityResult
 * and through a broadcast receiver that shows driver errors and stops the service. Chart redraws
 * and the first-start check run through UpdateGUIHandler on the main looper, fed by AisStatistic
 * callbacks that are registered only between onStart and onStop. Running state is kept in the
 * model returned by GlobalServiceStatus.getInstance(), which these paths read and write.
 */
package eu.pribetec.ais_share;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.ColorTemplate;

import eu.pribetec.ais_share.RtlAis.ConfigDriver;
import eu.pribetec.ais_share.RtlAis.RTLSDRAIS_Exception;
import eu.pribetec.ais_share.RtlAis.RtlAisErrorDialog;
import eu.pribetec.ais_share.Worker.ConfigAll;
import eu.pribetec.ais_share.Worker.MyService;
import eu.pribetec.ais_share.chart.MyValueFormatter;
import eu.pribetec.ais_share.chart.MyYAxisValueFormatter;
import eu.pribetec.ais_share.databinding.ActivityMainBinding;
import eu.pribetec.ais_share.databinding.GlobalServiceStatus;
import eu.pribetec.ais_share.databinding.VDMMsgStatModel;
import eu.pribetec.ais_share.statistic.AisQualityTele;
import eu.pribetec.ais_share.statistic.AisStatistic;
import eu.pribetec.ais_share.tools.Logger;
import eu.pribetec.ais_share.tools.MyGlobal;
import eu.pribetec.ais_share.tools.ebcTools;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Queue;

/**
 * Implements the chart selection listener only with empty handlers, and the AisStatistic talk
 * callback so that new statistics lead to a chart redraw.
 */
@SuppressWarnings({"UnusedParameters", "SameReturnValue", "CanBeFinal"})
public class MainActivity extends AppCompatActivity implements OnChartValueSelectedListener, AisStatistic.OnAisStatisticTalkCallback {

    //Intent request codes
    private final static int MY_PERMISSIONS_REQUEST_ACCESS_FINE_LOCATION = 1;
    // Request codes that onActivityResult checks. The location permission code also has the value
    // 1 without clashing, because permission answers arrive in onRequestPermissionsResult instead.
    private static final int START_REQ_CODE = 1;
    private static final int STOP_REQ_CODE = 2;
    private static final int STATUS_REQ_CODE = 3;
    private static final int INTRO_REQ_CODE = 4;
    private static final int SETTINGS_REQ_CODE = 5;
    private static final int CALIBRATE_REQ_CODE = 6;
    // Built once in onCreate and reused for every driver error that a broadcast reports.
    private RtlAisErrorDialog rtlAisErrorDialog;
    // Created in onCreate after the content view is set, because its constructor looks up the
    // chart view; sending to it from onStart or from callbacks assumes onCreate has already run.
    private UpdateGUIHandler updateGUIHandler;


    /*
     *    this BR checks if this app get's a MessageType
     */
    private final BroadcastReceiver br = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            // Only broadcasts carrying the message type extra are handled; a type other than
            // start/stop is ignored.
            if (intent.hasExtra(MyGlobal.BROADCAST_EXTRA_MESSAGE_TYP)) {
                int action = intent.getIntExtra(MyGlobal.BROADCAST_EXTRA_MESSAGE_TYP, 0);
                if (action == MyGlobal.BROADCAST_MESSAGE_STARTSTOP) {
                    Logger.i("MainActivity: BroadCastReceiver BROADCAST_MESSAGE_START STOP");
                    // Start/stop broadcasts may carry a driver exception id, which decides whether
                    // the error dialog appears.
                    broadcast_parse_driver_exception(intent);
                }
            }
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Data binding inflates the layout here; the toolbar lookup and the chart lookup in
        // UpdateGUIHandler depend on this running first.
        ActivityMainBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_main);

        // Set toolbar from resources
        final Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        //create GlobalInit class to initialise some things
        GlobalInit.getInstance(this);


        //connect to our one and only models in the Binding-Layer
        binding.myMainContent.udpAisShare1.setViewModel(ConfigAll.getInstance().get_udp_ais_share_host(0));
        // Indexes 0 to 2 attach the three UDP share host models from ConfigAll to the three
        // included share layouts, one model per view.
        binding.myMainContent.udpAisShare2.setViewModel(ConfigAll.getInstance().get_udp_ais_share_host(1));
        binding.myMainContent.udpAisShare3.setViewModel(ConfigAll.getInstance().get_udp_ais_share_host(2));

        binding.myMainContent.gpsShare1.setViewModel(ConfigAll.getInstance().get_gps_share_host());

        binding.myMainContent.tcpUdpShare1.setViewModel(ConfigAll.getInstance().get_tcp_ais_share_host());

        // The statistics view, the debug view and the root layout bind to the same status models
        // that the FAB logic and onActivityResult set, so the flags changed here are the ones the
        // layout shows.
        binding.myMainContent.vdmStat1.setViewModel(VDMMsgStatModel.getInstance());
        binding.myMainContent.debugView1.setViewModel(GlobalServiceStatus.getInstance());
        binding.setViewModel(GlobalServiceStatus.getInstance());


        //create the updateGUIHandler
        updateGUIHandler = new UpdateGUIHandler(this);


        //create a the RtlErrorDialog
        rtlAisErrorDialog = new RtlAisErrorDialog(this);


        doDebugHelperThings();


        //fetch all data from default_shared_pref
        ConfigAll.getInstance().refresh(this);


        //ask driver status
        if (MyGlobal.checkDriverInstalled(getApplicationContext(), MyGlobal.DRIVER_NAME)) {
            // The status request goes out through startActivity with no request code, so its
            // answer never reaches onActivityResult.
            askDriverStatus();
        }


        /****************************************************************************************************
     /   *                                 Floating Action Button                                          *
       /*****************************************************************************************************/
        //enabled the FAB button in dthe globalserviceStatusModel
        GlobalServiceStatus.getInstance().set_EnableFAB(true);


        //start stop button
        binding.fabStartstop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Logger.i("B U T T O N   FAB START STOP PRESSED -------------->");

                //first check if the target driver is installed
                boolean driver_installed = MyGlobal.checkDriverInstalled(getApplicationContext(), MyGlobal.DRIVER_NAME);
                // Stored settings are reloaded on every press before the mode check and the start
                // or stop that follows.
                ConfigAll.getInstance().refresh(getApplicationContext());
                boolean needs_rtl_driver = GlobalServiceStatus.getInstance().needRTLAisDriver();
                // In driver mode without the driver app installed, the press only shows the
                // install dialog; nothing starts and the FAB stays enabled.
                if (needs_rtl_driver && !driver_installed) {
                    ask_to_install_driver_app();
                } else {
                    boolean service_running = false;
                    // Which flag counts as running depends on the mode: the driver's flag in
                    // driver mode, otherwise the all-services flag. Example: driver mode, driver
                    // installed, driver flag true leads to sendStop; with the flag false it leads
                    // to sendStart.
                    if (needs_rtl_driver) {
                        service_running = GlobalServiceStatus.getInstance().get_IsRTLSDRAISDriverRunning();
                    } else {
                        service_running = GlobalServiceStatus.getInstance().get_AllServicesRunning();

                    }

                    if (service_running) {
                        sendStop(driver_installed);
                    } else {
                        sendStart(driver_installed);
                    }

                    //disable the FAB button and reenable it after a delay
                    GlobalServiceStatus.getInstance().set_EnableFAB(false);
                    // The button stays disabled for 1800 ms so quick repeated taps cannot queue
                    // opposite commands; Handler() binds to the main looper here because onClick
                    // runs on it.
                    new Handler().postDelayed(
                            new Runnable() {
                                public void run() {
                                    GlobalServiceStatus.getInstance().set_EnableFAB(true);
                                }
                            }, 1800
                    );


                }


            }
        });

        //call the update handler to check the first start
        updateGUIHandler.sendEmptyMessage(UpdateGUIHandler.UPDATE_CHECK_FIRST_START);


        // The first-start message sent just above is handled only after onCreate returns, once
        // setup is complete; the saved state check below only logs and restores nothing.
        if (savedInstanceState == null) {
            Logger.i("############  MainActivity onCreate savedInstanceState ==null ");
        }


        //ask for GPS permission if necessary
        requestGPSPermission();

        Logger.i("||||||||||||||||||||||  MainActivity-->onCreate()");
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        Logger.i("||||||||||||||||||||||  MainActivity: onRestart()");
    }

    @Override
    protected void onResume() {
        super.onResume();
        Logger.i("||||||||||||||||||||||  MainActivity: onResume()");

        // The consistency checks run 3000 ms after resume, on the main looper, and read the flags
        // as they stand at that moment.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                //give some info if background service and the driver are not running in sync
                if (GlobalServiceStatus.getInstance().needRTLAisDriver()) {
                    // The flags only have to agree in driver mode. Example: driver flag true and
                    // services flag false gives the driver-running toast, the reverse gives the
                    // service toast, and equal flags give none.
                    if (GlobalServiceStatus.getInstance().get_IsRTLSDRAISDriverRunning()
                            != GlobalServiceStatus.getInstance().get_AllServicesRunning()) {
                        if (GlobalServiceStatus.getInstance().get_IsRTLSDRAISDriverRunning()) {
                            Toast.makeText(getApplicationContext(), R.string.info_inconsistency_driverrunning, Toast.LENGTH_LONG).show();
                        } else {
                            Toast.makeText(getApplicationContext(), R.string.info_inconsistency_service, Toast.LENGTH_LONG).show();
                        }
                    }
                }

                //give some info if AIS Sniffer is enabled to simulate the AISMsg's
                if (ConfigAll.getInstance().get_SimulAISData()) {
                    // Shown after every resume while simulated AIS data is enabled, whatever the
                    // mode.
                    Toast.makeText(getApplicationContext(), R.string.info_simulation, Toast.LENGTH_LONG).show();
                }

            }
        }, 3000);


    }

    @Override
    protected void onPause() {
        super.onPause();

        Logger.i("||||||||||||||||||||||  MainActivity: onPause()");
    }

    @Override
    protected void onStart() {
        super.onStart();
        Logger.i("||||||||||||||||||||||  MainActivity: on start()");
        registerBroadcastReceiver();  //register our BroadcastReceiver
        // The receiver and the statistic callback are active only while the activity is visible;
        // since they were off while it was stopped, a chart redraw is also queued below so
        // statistics gathered in the meantime appear.
        AisStatistic.registerTalkCallback(this);  //register the Statistic callback


        // enable the FAB buttons
        new Handler().postDelayed(
                new Runnable() {
                    // Re-enables the FAB 1800 ms after every onStart, whatever state an earlier
                    // press left it in.
                    public void run() {
                        GlobalServiceStatus.getInstance().set_EnableFAB(true);
                    }
                }, 1800
        );

        // call the handler for the charts
        updateGUIHandler.sendEmptyMessage(UpdateGUIHandler.UPDATE_STAT_QUALITY_CHART_OBJS);

    }

    @Override
    protected void onStop() {
        super.onStop();
        Logger.i("||||||||||||||||||||||  MainActivity: on stop()");
        // Mirrors the registration in onStart; unregisterBroadcastReceiver catches the error if
        // the receiver was never registered.
        unregisterBroadcastReceiver();
        AisStatistic.unregisterTalkCallback(this);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        Logger.i("||||||||||||||||||||||  MainActivity-->onDestroy()");

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Check which request we're responding to

        Logger.i("MainActivity: requestCode = " + requestCode + " onActivityResult= " + resultCode);

        if (requestCode == START_REQ_CODE) {
            // A cancelled driver launch clears the driver flag and enables the FAB at once instead
            // of waiting out the delay; any other result code marks the driver as running.
            if (resultCode == RESULT_CANCELED) {
                GlobalServiceStatus.getInstance().set_IsRTLSDRAISDriverRunning(false);
                GlobalServiceStatus.getInstance().set_EnableFAB(true);
            } else {
                GlobalServiceStatus.getInstance().set_IsRTLSDRAISDriverRunning(true);

            }
        }

        // Any result to a stop request, cancel included, marks the driver as stopped.
        if (requestCode == STOP_REQ_CODE) {
            GlobalServiceStatus.getInstance().set_IsRTLSDRAISDriverRunning(false);

        }


        if (requestCode == INTRO_REQ_CODE) {
            // first check if disclaimer was accepted
            SharedPreferences shared_preferences = getSharedPreferences(MyGlobal.PREFS_FIRSTTIME, MODE_PRIVATE);
            final boolean disclaimer_isAccepted = shared_preferences.getBoolean(MyGlobal.PREF_DISCLAIMER_ACCEPTED, false);
            // The intro is launched by check_firstTimeStart. If the disclaimer flag is still false
            // when it returns, this activity finishes, so the main screen cannot be used before
            // the disclaimer is accepted.
            if (!disclaimer_isAccepted) {
                finish();
            }
        }


        if (requestCode == SETTINGS_REQ_CODE) {
            Logger.i("MainActivity:onActivityResult SETTINGS_REQ_CODE");

            // Settings may have changed, so ConfigAll is reloaded at once; the permission prompt
            // and the restart notice follow 2000 ms later.
            ConfigAll.getInstance().refresh(this);
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    // Asked again because GPS sharing may just have been switched on;
                    // requestGPSPermission returns early while it is off.
                    requestGPSPermission();
                    //inform the user that after changing important settings and
                    // server is restarting (if running)
                    if (GlobalServiceStatus.getInstance().get_IsRTLSDRAISDriverRunning()
                            || GlobalServiceStatus.getInstance().get_IsMyBackgroundThreadRunning()) {
                        // The restart notice appears only when the driver flag or the background
                        // thread flag is set.
                        Toast.makeText(getApplicationContext(), R.string.info_restart, Toast.LENGTH_SHORT).show();
                    }

                }

            }, 2000);

        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions, int[] grantResults) {
        // Answers to the location request made in requestGPSPermission arrive here under its
        // request code.
        switch (requestCode) {
            case MY_PERMISSIONS_REQUEST_ACCESS_FINE_LOCATION: {
                // If request is cancelled, the result arrays are empty.

                if (grantResults.length > 0) {
                    int grantResult = grantResults[0];
                }
                return;
            }
        }
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_settings) {
            // Opened for a result so that the SETTINGS_REQ_CODE branch reloads the configuration
            // on return.
            startActivityForResult(new Intent(this, SettingsActivity.class), SETTINGS_REQ_CODE);
            return true;
        } else if (id == R.id.action_help) {
            displayHelpAlertDialog();
            return true;
        } else if (id == R.id.action_license) {
            displayLicensesAlertDialog();
            return true;
        } else if (id == R.id.action_privacy) {
            displayPrivacyAlertDialog();
            return true;
        } else if (id == R.id.action_batteryoptimization) {
            displayBatteryOptmizationDialog();
            return true;
        } else if (id == R.id.action_about) {
            displayAboutAlertDialog();
            return true;
        } else if (id == R.id.action_close_app) {
            // Close sends a stop to the driver and to the background service before finishing the
            // activity; the other items only open dialogs.
            sendStopToDriverwithoutResult();
            requestStopBackgroundService();
            finish();
            return true;
        }


        // Unmatched ids fall through to the default menu handling.
        return super.onOptionsItemSelected(item);
    }


    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        Logger.i("||||||||||||||||||||||  MainActivity: onSaveInstanceState");

    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        Logger.i("||||||||||||||||||||||  MainActivity: onRestoreInstanceState");
    }

    /*
    *     parse the possible exception in the broadcast message
    */
    private void broadcast_parse_driver_exception(Intent data) {
        // Broadcasts without an exception id are ignored completely.
        if (data.hasExtra(MyGlobal.BROADCAST_EXTRA_EXCEPTION_ID)) {
            int exception_id = data.getIntExtra(MyGlobal.BROADCAST_EXTRA_EXCEPTION_ID, RTLSDRAIS_Exception.UNKNOWN);
            Logger.i("MainActivity: broadcast_parse_driver_exception ==> requestStopBackgroundService() ID=" + exception_id);

            // The message and solution texts fall back to "unknown" when their extras are absent,
            // so the dialog still has text for those cases.
            String exception_msg = "unknown";
            if (data.hasExtra(MyGlobal.BROADCAST_EXTRA_EXCEPTION_ID_MSG)) {
                exception_msg = data.getStringExtra(MyGlobal.BROADCAST_EXTRA_EXCEPTION_ID_MSG);
            }

            String solution_msg = "unknown";
            if (data.hasExtra(MyGlobal.BROADCAST_EXTRA_EXCEPTION_ID_SOL)) {
                solution_msg = data.getStringExtra(MyGlobal.BROADCAST_EXTRA_EXCEPTION_ID_SOL);
            }

            // EXIT_OK shows nothing. Any other id shows the error dialog, clears the driver flag
            // and requests a stop of the background service.
            if (exception_id != RTLSDRAIS_Exception.EXIT_OK) {

                //display an error dialog with the correct message
                rtlAisErrorDialog.show(exception_id, exception_msg, solution_msg);
                GlobalServiceStatus.getInstance().set_IsRTLSDRAISDriverRunning(false);
                requestStopBackgroundService();
            }

        }
    }


    /********************************************************************************************
     /        Our private functions
     /********************************************************************************************/


    /*******************************************************
     * Broadcast methods
     */
    private void registerBroadcastReceiver() {
        try {
            // The filter matches only the app's own BROADCAST action; a failure is caught and
            // logged so onStart cannot crash on it.
            IntentFilter i = new IntentFilter();
            i.addAction(MyGlobal.BROADCAST);
            registerReceiver(br, i); //register the BroadcastReceiver

        } catch (Exception e) {
            Logger.e("EXCEPTION #MainActivity# registerBroadcastReceiver", e);
        }
    }

    private void unregisterBroadcastReceiver() {
        try {

            // unregisterReceiver throws IllegalArgumentException when br is not registered, for
            // example after a failed registration; the catch keeps onStop from crashing.
            unregisterReceiver(br);
        } catch (Exception e) {
            Logger.e("EXCEPTION #MainActivity# unregisterBroadcastReceiver", e);
        }
    }

    /*******************************************************
     * Start CLick
     */
    private void sendStart(boolean driver_installed) {

        Logger.i("###########  MainActivity: sendStart <---->");
        //clear Statistic
        AisStatistic.reset_vdm_stat();
        // Both statistics are cleared before every start, so counts and chart cover only the new
        // run.
        AisStatistic.reset_quality_stat();


        // The background service is started in both modes; only the driver handling below differs.
        requestStartBackgroundService();

        if (GlobalServiceStatus.getInstance().needRTLAisDriver()) {
            if (driver_installed) {
                // The driver's start parameters travel in the URI after the scheme and are built
                // from the current settings by ConfigDriver.
                String parStr = ConfigDriver.build_arguments_from_setting(this);
                Intent i_out = new Intent("android.intent.action.VIEW");
                i_out.setData(Uri.parse(getString(R.string.intent_filter_schema) + "://" + parStr));
                i_out.putExtra(MyGlobal.EXTRA_START_ACTION, MyGlobal.START_ACTION_START);
                // The result comes back under START_REQ_CODE, where cancel clears the driver flag
                // and any other result sets it.
                startActivityForResult(i_out, START_REQ_CODE);
            }
        } else { // make certain that the driver is really stopped
            // Outside driver mode, an installed driver receives a stop that expects no result, and
            // its flag is cleared.
            if (driver_installed) {
                sendStopToDriverwithoutResult();
            }
        }
    }


    /*******************************************************
     * Stop CLick
     */
    private void sendStop(boolean driver_installed) {


        Logger.i("###########  MainActivity: sendStart <---->");

        // The service is stopped first in both modes; in driver mode the stop carries the same
        // settings-built arguments as a start.
        requestStopBackgroundService();

        if (GlobalServiceStatus.getInstance().needRTLAisDriver()) {
            if (driver_installed) {
                String parStr = ConfigDriver.build_arguments_from_setting(this);
                Intent i_out = new Intent("android.intent.action.VIEW");
                i_out.setData(Uri.parse(getString(R.string.intent_filter_schema) + "://" + parStr));
                i_out.putExtra(MyGlobal.EXTRA_START_ACTION, MyGlobal.START_ACTION_STOP);
                // STOP_REQ_CODE makes onActivityResult clear the driver flag whatever the result.
                startActivityForResult(i_out, STOP_REQ_CODE);
            }
        } else {// make certain that the driver is really stopped
            if (driver_installed) {
                sendStopToDriverwithoutResult();
            }
        }


    }


    /*
     *         sends a message to the driver to get its status
     */
    private void askDriverStatus() {
        try {
            Intent i_out = new Intent("android.intent.action.VIEW");
            i_out.setData(Uri.parse(getString(R.string.intent_filter_schema) + ":// "));
            Logger.i("MainActivity --> askDriverStatus");
            i_out.putExtra(MyGlobal.EXTRA_START_ACTION, MyGlobal.START_ACTION_STATUS);
            // Launched with startActivity, so no result comes back. If no app handles the intent,
            // startActivity throws ActivityNotFoundException, which ends in the catch and a log
            // entry.
            startActivity(i_out);

        } catch (Exception e) {
            Logger.e("MainActivity: sendStopToDriver", e);
        }

    }


    /*
     *         sends a message to the driver to stop it if it is running
     */
    private void sendStopToDriverwithoutResult() {

        try {
            Intent i_out = new Intent("android.intent.action.VIEW");
            i_out.setData(Uri.parse(getString(R.string.intent_filter_schema) + ":// "));
            Logger.i("MainActivity --> sendStopToDriver");
            i_out.putExtra(MyGlobal.EXTRA_START_ACTION, MyGlobal.START_ACTION_STOP);
            startActivity(i_out);
            // The driver flag is cleared right after sending, without waiting for any reply. If
            // the launch throws, this step is skipped and the error is only logged.
            GlobalServiceStatus.getInstance().set_IsRTLSDRAISDriverRunning(false);
        } catch (Exception e) {
            Logger.e("MainActivity: sendStopToDriver", e);
        }
    }


    /**************************************************************************************************
     * Start Stop MyService directly
     *
     **************************************************************************************************/

    private void requestStartBackgroundService() {
        Logger.i("#MainActivity# requestStartBackgroundService");
        // Start and stop use the same explicit intent to MyService and differ only in the
        // SERVICEACTION extra.
        Intent intent = new Intent(this, MyService.class);
        intent.putExtra(MyService.SERVICEACTION, MyService.ACTION_START);
        // From Android O, startForegroundService is used; older versions use startService.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            startForegroundService(intent);
        } else {
            startService(intent);
        }
    }

    private void requestStopBackgroundService() {
        Logger.i("#MainActivity# requestStopBackgroundService");
        Intent intent = new Intent(this, MyService.class);
        intent.putExtra(MyService.SERVICEACTION, MyService.ACTION_STOP);
        // The stop request also goes through startForegroundService on Android O and later, so the
        // service receives it as another start command carrying ACTION_STOP.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            startForegroundService(intent);
        } else {
            startService(intent);
        }
    }


    /**************************************************************************************************
     * Handler that updates the quality chart and runs the first start check
     *
     **************************************************************************************************/
    static class UpdateGUIHandler extends Handler {
        /**
         * The message codes that handleMessage acts on; any other what value is dropped.
         */
        public static final int UPDATE_STAT_QUALITY_CHART_OBJS = 4;
        public static final int UPDATE_CHECK_FIRST_START = 6;

        /**
         * Held weakly so queued messages do not keep a destroyed activity reachable; handleMessage
         * skips all work once it is gone.
         */
        private final WeakReference<MainActivity> mMainActivity;
        /**
         * Looked up once in the constructor and reused for every redraw.
         */
        protected BarChart barChart;

        UpdateGUIHandler(MainActivity mainActivity) {
            // Bound to the main looper, so messages sent from any thread, such as from
            // OnNewStatistic, touch the views on the UI thread.
            super(Looper.getMainLooper());
            mMainActivity = new WeakReference<>(mainActivity);

            // Requires the content view to be set already; otherwise the lookup returns null and
            // the next line throws.
            barChart = mainActivity.findViewById(R.id.chart1);

            barChart.setDescription("frames");
            barChart.setDrawValueAboveBar(true);

        }


        @Override
        public void handleMessage(Message msg) {
            MainActivity mainActivity = mMainActivity.get();

            // Messages that arrive after the activity has been collected are discarded, including
            // chart updates.
            if (mainActivity != null) {
                switch (msg.what) {
                    case UPDATE_STAT_QUALITY_CHART_OBJS:
                        update_gui_stat_quality_chart_objs();
                        break;

                    case UPDATE_CHECK_FIRST_START:
                        Logger.i("handleMessage: UPDATE_CHECK_FIRST_START");
                        // Calls back into the activity, which is why the weak reference is
                        // resolved first.
                        mainActivity.check_firstTimeStart();
                        break;
                }
            }


        }

        /********************************************************************************************
         *
         * all GUI update stuff
         *
         *******************************************************************************************/

        //----------------------------------------------------------------------------------------------
        //    fetch the AisStatistic model and populates as bardata
        //----------------------------------------------------------------------------------------------

        private void update_gui_stat_quality_chart_objs() {


            Logger.i("In function update_gui_stat_quality_chart_objs()");
            try {


                // Each AisQualityTele in the returned queue becomes one pair of bars.
                Queue<AisQualityTele> tele = AisStatistic.get();


                ArrayList<BarEntry> barE = new ArrayList<>();
                ArrayList<String> barLabel = new ArrayList<>();
                // Bars are placed in pairs on a running index: channel A at the even slot, channel
                // B at the next one. Example: three entries give x indexes 0 to 5 with labels ChA,
                // ChB, ChA, ChB, ChA, ChB; an empty queue yields an empty chart.
                int indx_count = 0;

                for (AisQualityTele qtele : tele) {

                    barE.add(new BarEntry(qtele.chan_A_frames, indx_count));
                    barLabel.add("ChA");
                    barE.add(new BarEntry(qtele.chan_B_frames, indx_count + 1));
                    barLabel.add("ChB");
                    indx_count += 2;
                }


                BarDataSet bDS = new BarDataSet(barE, "# msg rcv");
                bDS.setValueFormatter(new MyValueFormatter());
                bDS.setColors(ColorTemplate.COLORFUL_COLORS);

                barChart.getAxisLeft().setValueFormatter(new MyYAxisValueFormatter());

                barChart.getAxisRight().setEnabled(false);
                // This BarData constructor takes one x label per index, so barLabel and the entry
                // indexes must grow together as in the loop.
                BarData bD = new BarData(barLabel, bDS);
                barChart.setData(bD);
                // invalidate forces a redraw with the new data.
                barChart.invalidate();
            } catch (Exception e) {
                // A failure while building the data is logged; it happens before setData, so the
                // chart keeps its previous data.
                Logger.e("UpdateGUIHandler: update_gui_stat_quality_chart_objs()", e);
            }

        }

    }


    /*
     *  check if it is the first time the app is started after installation
     */

    private void check_firstTimeStart() {
        Logger.i("MainActivity: check_firstTimestart");


        // The first-start flag, the stored version, the intro flag and the disclaimer flag all
        // live in the PREFS_FIRSTTIME file, separate from the default preferences filled below.
        SharedPreferences shared_preferences = getSharedPreferences(MyGlobal.PREFS_FIRSTTIME, MODE_PRIVATE);

        //check first if it is a new update to this version
        final boolean firstTimeStart = shared_preferences.getBoolean(MyGlobal.PREF_FIRST_TIME_START, false);
        int pref_version = shared_preferences.getInt(MyGlobal.PREF_VERSION, 0);

        int my_code_version = MyGlobal.ACT_PREF_VERSION;
        // An update means the first-start flag is already set but the stored version differs from
        // ACT_PREF_VERSION. Example: a fresh install with the flag false enters the block
        // directly; a set flag with equal versions skips it.
        boolean firstStartAfterUpdate = (firstTimeStart && (my_code_version != pref_version));


        if (!firstTimeStart || firstStartAfterUpdate) { // we have an update of the pref
            //reset shared preference
            if (!firstTimeStart) {
                // Only on a fresh install: setDefaultValues with readAgain true applies the XML
                // defaults again, writing only keys that have no stored value, so existing user
                // settings stay.
                PreferenceManager.setDefaultValues(this, R.xml.pref_dongle, true);
                PreferenceManager.setDefaultValues(this, R.xml.pref_ais_share, true);
            }
            // A stored version below 1, including the 0 default when none was saved, also fills
            // the GPS share defaults.
            if (pref_version < 1) {
                PreferenceManager.setDefaultValues(this, R.xml.pref_gps_share, true);
            }

            // Saving the flag and the current version makes this block run once per install and
            // once per version change.
            SharedPreferences.Editor e = shared_preferences.edit();
            e.putBoolean(MyGlobal.PREF_FIRST_TIME_START, true);
            e.putInt(MyGlobal.PREF_VERSION, MyGlobal.ACT_PREF_VERSION);
            // commit writes synchronously, so the values are stored before the refresh and the
            // intro check that follow.
            e.commit();

            // ConfigAll is reloaded so that it sees the defaults just written.
            ConfigAll.getInstance().refresh(this);  //refresh all settings data fields manually
        }

        final boolean userhas_seendisclaimer = shared_preferences.getBoolean(MyGlobal.PREF_DISCLAIMER_ACCEPTED, false);

        // was the intro shown before
        final boolean intro_shown = shared_preferences.getBoolean(MyGlobal.PREF_INTRO_SHOWED, false);


        // The intro shows when it was never shown or the disclaimer is not yet accepted. A
        // declined disclaimer therefore brings the intro back on the next start, even though the
        // shown flag is set right after the launch.
        if (!intro_shown || !userhas_seendisclaimer) {
            Logger.i("START INTRO");
            Intent i_intro = new Intent(this, IntroActivity.class);
            // The result comes back under INTRO_REQ_CODE, where an unaccepted disclaimer finishes
            // this activity.
            startActivityForResult(i_intro, INTRO_REQ_CODE);
            SharedPreferences.Editor e = shared_preferences.edit();
            e.putBoolean(MyGlobal.PREF_INTRO_SHOWED, true);
            e.commit();
        }


    }


    /********************************************************************************************
     /        GUI ALERT DILAOG Notification
     /********************************************************************************************/

    private void displayAboutAlertDialog() {
        // The version text comes from ebcTools; the dialog has only an OK button.
        final String app_info = ebcTools.getVersionInfo(this);

        new AlertDialog.Builder(this, R.style.Theme_AppCompat_Light_Dialog_Alert)
                .setTitle(getString(R.string.action_about))
                .setMessage(app_info)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }


    private void displayPrivacyAlertDialog() {
        // The privacy and license dialogs both inflate the dialog_licenses WebView layout and load
        // a bundled HTML asset into it.
        final WebView dialogView = (WebView) LayoutInflater.from(this).inflate(R.layout.dialog_licenses, null);
        dialogView.loadUrl("file:///android_asset/privacy.html");

        new AlertDialog.Builder(this, R.style.Theme_AppCompat_Light_Dialog_Alert)
                .setTitle(getString(R.string.action_privacy))
                .setView(dialogView)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }

    private void displayLicensesAlertDialog() {
        final WebView dialogView = (WebView) LayoutInflater.from(this).inflate(R.layout.dialog_licenses, null);
        dialogView.loadUrl("file:///android_asset/open_source_licenses.html");

        new AlertDialog.Builder(this, R.style.Theme_AppCompat_Light_Dialog_Alert)
                .setTitle(getString(R.string.action_licenses))
                .setView(dialogView)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }

    private void displayBatteryOptmizationDialog() {
        final TextView dialogView = (TextView) LayoutInflater.from(this).inflate(R.layout.dialog_battery_optimization, null);
        // Html.fromHtml turns the string resource into styled text, and LinkMovementMethod makes
        // its links clickable.
        dialogView.setText(Html.fromHtml(getString(R.string.battery_info)));
        dialogView.setMovementMethod(LinkMovementMethod.getInstance());
        dialogView.setClickable(true);

        // Refreshed first so that the exemption state read next is the current one.
        ConfigAll.getInstance().refresh(this);

        boolean is_in_whitelist = ConfigAll.getInstance().get_isIgnoringBatteryOptimizations();

        // A toast warns when the app is not exempt from battery optimization; the dialog opens
        // either way.
        if (!is_in_whitelist) {
            Toast.makeText(getApplicationContext(), R.string.info_battery_optimization, Toast.LENGTH_SHORT).show();
        }

        new AlertDialog.Builder(this, R.style.Theme_AppCompat_Light_Dialog_Alert)
                .setTitle(getString(R.string.action_batteryoptimization))
                .setView(dialogView)
                .setPositiveButton(android.R.string.ok, null)
                .setNegativeButton(getString(R.string.whitelist_button_text), new DialogInterface.OnClickListener() {
                    // The system screen for battery optimization exemptions exists from Android M;
                    // on older versions this button only closes the dialog.
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        //show the battery optimization settings of the OS
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            Intent intent = new Intent();
                            intent.setAction(Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS);
                            startActivity(intent);
                        }

                    }
                })
                .show();
    }

    private void displayHelpAlertDialog() {
        final TextView dialogView = (TextView) LayoutInflater.from(this).inflate(R.layout.dialog_help, null);
        // Uses the same HTML rendering with clickable links as the battery dialog, with the help
        // text.
        dialogView.setText(Html.fromHtml(getString(R.string.help_info)));
        dialogView.setMovementMethod(LinkMovementMethod.getInstance());
        dialogView.setClickable(true);

        new AlertDialog.Builder(this, R.style.Theme_AppCompat_Light_Dialog_Alert)
                .setTitle(getString(R.string.action_help))
                .setView(dialogView)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }


    /**************************************************************************************************
     * GPS permission
     *
     **************************************************************************************************/

    private void requestGPSPermission() {
        //check if gps-shares is enabled
        if (!ConfigAll.getInstance().get_gps_share_host().getIsInUse()) {
            // Nothing is requested while GPS sharing is off.
            Logger.i("GPSReceiver: GPS is disabled in local settings");
            return;
        }

        Logger.i("#MainActivity#  askPermission GPS");
        // Logs the current grant state of both location permissions before deciding.
        Logger.i("#MainActivity# ACCESS_FINE_LOCATION = " + ContextCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_FINE_LOCATION));
        Logger.i("#MainActivity# ACCESS_COARSE_LOCATION = " + ContextCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_COARSE_LOCATION));

        // The request is made only when neither fine nor coarse location is granted; either one
        // alone is enough to skip it.
        if (ContextCompat.checkSelfPermission(this,
                android.Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED

                && ContextCompat.checkSelfPermission(this,
                android.Manifest.permission.ACCESS_COARSE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
            // Permission is not granted

            Logger.i("#MainActivity#: requestPermissions");

            // Both permissions are asked for together; the answer arrives in
            // onRequestPermissionsResult under MY_PERMISSIONS_REQUEST_ACCESS_FINE_LOCATION.
            ActivityCompat.requestPermissions(this,
                    new String[]{android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION},
                    MY_PERMISSIONS_REQUEST_ACCESS_FINE_LOCATION);
        }
    }


    /**************************************************************************************************
     * MyOnAisStatisticTalkCallback
     *
     **************************************************************************************************/

    @Override
    public void OnNewStatistic() {
        Logger.i("MainActivity: AisStatistic --> update");
        // Posts a message instead of drawing directly, so the chart is rebuilt on the main looper
        // whichever thread AisStatistic calls from.
        updateGUIHandler.sendEmptyMessage(UpdateGUIHandler.UPDATE_STAT_QUALITY_CHART_OBJS);
    }

    //override zwecks data binding von der graphiklib erzwungen
    @Override
    public void onValueSelected(Entry entry, int dataSetIndex, Highlight highlight) {

    }

    // Empty, like onValueSelected: selecting a bar has no effect.
    @Override
    public void onNothingSelected() {

    }


    private void ask_to_install_driver_app() {

        // Shown when driver mode is set but the driver app is missing; the HTML text gets
        // clickable links, and OK only closes the dialog.
        final TextView dialogView = (TextView) LayoutInflater.from(this).inflate(R.layout.dialog_install_driver, null);
        dialogView.setText(Html.fromHtml(getString(R.string.install_driver_text)));
        dialogView.setMovementMethod(LinkMovementMethod.getInstance());
        dialogView.setClickable(true);

        new AlertDialog.Builder(this, R.style.Theme_AppCompat_Light_Dialog_Alert)
                .setTitle(getString(R.string.action_driver_missing))
                .setView(dialogView)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }


    /********************************************************************************************
     /        TEST AND DEBUG
     /********************************************************************************************/

    private void doDebugHelperThings() {

    }


}
