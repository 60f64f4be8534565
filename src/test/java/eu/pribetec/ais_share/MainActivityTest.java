/*
 * Exercises MainActivity under Robolectric: first-start defaults and the intro, and how the cards,
 * counters and checkboxes follow the shared models. It also covers the driver's broadcasts, the
 * menu dialogs, the start/stop button with and without the driver app, resume notices, the
 * location permission request and the large-screen layouts. notFirstStart, start, idle, binding
 * and content are shared with the other activity tests. The driver app is represented by
 * broadcasts, an installed package record and activity results passed back by hand.
 */
package eu.pribetec.ais_share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;

import eu.pribetec.ais_share.RtlAis.ConfigDriver;
import eu.pribetec.ais_share.Worker.ConfigAll;
import eu.pribetec.ais_share.Worker.MyService;
import eu.pribetec.ais_share.databinding.ActivityMainBinding;
import eu.pribetec.ais_share.databinding.ContentMainBinding;
import eu.pribetec.ais_share.databinding.DebugViewBindingW500dpImpl;
import eu.pribetec.ais_share.databinding.GlobalServiceStatus;
import eu.pribetec.ais_share.databinding.NetworkShareGpsViewBindingXlargeImpl;
import eu.pribetec.ais_share.databinding.NetworkShareTcpViewBindingXlargeImpl;
import eu.pribetec.ais_share.databinding.NeworkShareViewBindingXlargeImpl;
import eu.pribetec.ais_share.statistic.AisStatistic;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * The driver's package name, also used as the prefix of its intent extras and of its broadcast
     * action.
     */
    static final String DRIVER = "eu.pribetec.rtl_sdr_ais_driver";
    private Application app;

    @Before
    public void setUp() throws Exception {
        AppState.reset();
        app = RuntimeEnvironment.getApplication();
    }

    /** The state after a first start whose intro was accepted. */
    static void notFirstStart(Application app) {
        // readAgain true applies the XML defaults even if they were applied before; keys that
        // already hold a value keep it.
        PreferenceManager.setDefaultValues(app, R.xml.pref_dongle, true);
        PreferenceManager.setDefaultValues(app, R.xml.pref_ais_share, true);
        PreferenceManager.setDefaultValues(app, R.xml.pref_gps_share, true);
        // Marks the first start as done, with the intro shown and the disclaimer accepted, so
        // MainActivity opens no intro.
        app.getSharedPreferences("first_time_start", Activity.MODE_PRIVATE).edit()
                .putBoolean("pref_first_time_start", true).putInt("pref_version", 1)
                .putBoolean("pref_intro_showed", true).putBoolean("pref_disclaimer_accepted", true)
                .commit();
    }

    static MainActivity start() {
        // setup runs create, start and resume; idle(0) then flushes what they posted.
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle(0);
        return a;
    }

    static void idle(int ms) {
        // Advances the main looper clock by ms plus 50 and runs everything due by then, so idle(0)
        // still runs tasks posted with a short delay.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms + 50));
    }

    static ContentMainBinding content(Activity a) {
        return binding(a).myMainContent;
    }

    static ActivityMainBinding binding(Activity a) {
        // The first child of the content frame is the layout root, which holds the binding set
        // when the layout was bound.
        View root = ((ViewGroup) a.findViewById(android.R.id.content)).getChildAt(0);
        return DataBindingUtil.getBinding(root);
    }

    private void sendDriverBroadcast(Intent extras) {
        // The given extras are copied onto an intent with the driver's broadcast action.
        app.sendBroadcast(new Intent("eu.pribetec.rtl_sdr_ais_driver.Broadcast").putExtras(extras));
        idle(0);
    }

    private static String text(TextView v) {
        return v.getText().toString();
    }

    private static Dialog latestDialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        assertNotNull(d);
        assertTrue(d.isShowing());
        return d;
    }

    private static String title(Dialog d) {
        return text(d.findViewById(androidx.appcompat.R.id.alertTitle));
    }

    /**
     * Depth-first search that returns the first view of the type, or null when there is none.
     */
    private static <T extends View> T find(View v, Class<T> type) {
        if (type.isInstance(v)) {
            return type.cast(v);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T t = find(((ViewGroup) v).getChildAt(i), type);
                if (t != null) {
                    return t;
                }
            }
        }
        return null;
    }

    private void installDriver() {
        // Registers a package with the driver's name and a MainActivity, so the app finds the
        // driver installed.
        PackageInfo pi = new PackageInfo();
        pi.packageName = DRIVER;
        pi.applicationInfo = new ApplicationInfo();
        pi.applicationInfo.packageName = DRIVER;
        ActivityInfo ai = new ActivityInfo();
        ai.packageName = DRIVER;
        ai.name = DRIVER + ".MainActivity";
        pi.activities = new ActivityInfo[]{ai};
        shadowOf(app.getPackageManager()).installPackage(pi);
    }

    @Test
    public void firstStartWritesDefaultsAndOpensIntro() {
        // Without notFirstStart the activity writes the preference defaults and opens the intro
        // for a result.
        MainActivity a = start();

        ShadowActivity.IntentForResult intro = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(IntroActivity.class.getName(), intro.intent.getComponent().getClassName());
        SharedPreferences p = PreferenceManager.getDefaultSharedPreferences(app);
        assertEquals("127.0.0.1", p.getString("share_host_1", null));
        assertTrue(p.getBoolean("agc", false));
        assertEquals("10", p.getString("share_gps_loactaion_update_meter", null));
        ContentMainBinding c = content(a);
        assertEquals("127.0.0.1", text(c.udpAisShare1.newtworkShareViewIp));
        assertEquals("10110", text(c.udpAisShare1.newtworkShareViewPort));
        assertTrue(ConfigAll.getInstance().get_udp_ais_share_host(0).getIsInUse());
    }

    @Test
    public void cardsCountersAndCheckboxesFollowTheModels() {
        notFirstStart(app);
        MainActivity a = start();
        assertNull(shadowOf(a).getNextStartedActivityForResult());
        ContentMainBinding c = content(a);
        assertEquals("10114", text(c.gpsShare1.newtworkShareViewPort));
        assertEquals("10113", text(c.tcpUdpShare1.newtworkShareViewPort));
        assertEquals("0", text(c.udpAisShare2.newtworkShareViewCnt));

        // Statistic ids map to cards: 5 to Msg5, 18 to Msg18/19 and 25 to Other, so Msg123 stays
        // 0. The send counter of UDP share host 1 drives the second UDP card.
        ConfigAll.getInstance().get_udp_ais_share_host(1).incr_cntSend();
        AisStatistic.add_to_vdm_stat(5);
        AisStatistic.add_to_vdm_stat(18);
        AisStatistic.add_to_vdm_stat(25);
        GlobalServiceStatus.getInstance().set_IsUDPShareServiceRunning(true);
        // Model changes reach the views through posted updates, so the looper is run before
        // reading them.
        idle(100);

        assertEquals("1", text(c.udpAisShare2.newtworkShareViewCnt));
        assertEquals("1", text(c.vdmStat1.aisStatValueMsg5));
        assertEquals("1", text(c.vdmStat1.aisStatValueMsg1819));
        assertEquals("1", text(c.vdmStat1.aisStatValueMsgOther));
        assertEquals("0", text(c.vdmStat1.aisStatValueMsg123));
        assertTrue(c.debugView1.cbUDPShare.isChecked());
        assertFalse(c.debugView1.cbTCPShare.isChecked());
    }

    @Test
    public void driverBroadcastsSetStatusChartAndErrorDialog() {
        notFirstStart(app);
        MainActivity a = start();
        ContentMainBinding c = content(a);

        // Message type 2 carries the driver's run state.
        sendDriverBroadcast(new Intent().putExtra(DRIVER + ".MessageType", 2)
                .putExtra(DRIVER + ".DriverRuns", true));
        idle(100);
        assertTrue(c.debugView1.cbRTLAisDriver.isChecked());

        // Type 3 reports channel A and B counts. Twelve reports, i = 0 to 11, are sent and the two
        // oldest drop out, so the first bar is channel A of report 2 (value 2) and the last is
        // channel B of report 11 (100 + 11 = 111).
        for (int i = 0; i < 12; i++) {
            sendDriverBroadcast(new Intent().putExtra(DRIVER + ".MessageType", 3)
                    .putExtra(DRIVER + ".chan_a_msg", i).putExtra(DRIVER + ".chan_b_msg", 100 + i));
        }
        // at most 10 reports, each a ChA and a ChB bar, the oldest dropped
        assertEquals(20, c.chart1.getData().getDataSet().getEntries().size());
        assertEquals(2f, c.chart1.getData().getDataSet().getEntries().get(0).getVal(), 0);
        assertEquals(111f, c.chart1.getData().getDataSet().getEntries().get(19).getVal(), 0);

        // Cleared so that the next started service is the one caused by the error report.
        shadowOf(app).clearStartedServices();
        // Type 1 is an error report. It shows a dialog with the exception id in its title and both
        // messages in its text, marks the driver as stopped and sends the stop action 2 to
        // MyService.
        sendDriverBroadcast(new Intent().putExtra(DRIVER + ".MessageType", 1)
                .putExtra(DRIVER + ".ExceptionId", 16)
                .putExtra(DRIVER + ".excpetion_id_msg", "open failed")
                .putExtra(DRIVER + ".solution_msg", "plug the dongle in"));
        Dialog d = latestDialog();
        assertTrue(title(d).contains("16"));
        String msg = text(d.findViewById(android.R.id.message));
        assertTrue(msg.contains("open failed") && msg.contains("plug the dongle in"));
        assertFalse(GlobalServiceStatus.getInstance().get_IsRTLSDRAISDriverRunning());
        Intent stop = shadowOf(app).getNextStartedService();
        assertEquals(MyService.class.getName(), stop.getComponent().getClassName());
        assertEquals(2, stop.getIntExtra("SERVICEACTION", 0));
    }

    @Test
    public void menuItemsOpenTheirDialogsAndCloseFinishes() {
        notFirstStart(app);
        MainActivity a = start();
        ShadowActivity sa = shadowOf(a);

        assertTrue(sa.clickMenuItem(R.id.action_settings));
        ShadowActivity.IntentForResult settings = sa.getNextStartedActivityForResult();
        assertEquals(SettingsActivity.class.getName(), settings.intent.getComponent().getClassName());

        sa.clickMenuItem(R.id.action_help);
        assertEquals(a.getString(R.string.action_help), title(latestDialog()));

        sa.clickMenuItem(R.id.action_license);
        assertEquals("file:///android_asset/open_source_licenses.html",
                shadowOf(find(latestDialog().getWindow().getDecorView(), WebView.class)).getLastLoadedUrl());
        sa.clickMenuItem(R.id.action_privacy);
        assertEquals("file:///android_asset/privacy.html",
                shadowOf(find(latestDialog().getWindow().getDecorView(), WebView.class)).getLastLoadedUrl());

        sa.clickMenuItem(R.id.action_about);
        assertTrue(text(latestDialog().findViewById(android.R.id.message)).contains("Version= 1.2.1"));

        sa.clickMenuItem(R.id.action_batteryoptimization);
        AlertDialog battery = (AlertDialog) latestDialog();
        // A toast with the battery notice appears together with the dialog.
        assertEquals(a.getString(R.string.info_battery_optimization), ShadowToast.getTextOfLatestToast());
        battery.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle(0);
        // The negative button opens the system battery optimization settings.
        assertEquals(Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS, sa.getNextStartedActivity().getAction());

        shadowOf(app).clearStartedServices();
        sa.clickMenuItem(R.id.action_close_app);
        // Close sends the stop action to the service and finishes the activity.
        assertEquals(2, shadowOf(app).getNextStartedService().getIntExtra("SERVICEACTION", 0));
        assertTrue(a.isFinishing());
    }

    @Test
    public void startStopAsksForTheDriverOrDrivesIt() {
        notFirstStart(app);
        MainActivity a = start();
        binding(a).fabStartstop.performClick();
        // Without the driver app installed, the button only shows the missing-driver dialog.
        assertEquals(a.getString(R.string.action_driver_missing), title(latestDialog()));

        installDriver();
        a = start();
        ShadowActivity sa = shadowOf(a);
        // With the driver installed, starting the activity itself launches the driver with
        // START_ACTION 2.
        assertEquals(2, sa.getNextStartedActivity().getIntExtra(DRIVER + ".START_ACTION", -1));
        binding(a).fabStartstop.performClick();
        idle(0);
        // The button is disabled straight after a click; after 1800 ms of looper time it is
        // enabled again.
        assertFalse(binding(a).fabStartstop.isEnabled());
        ShadowActivity.IntentForResult req = sa.getNextStartedActivityForResult();
        // Starting asks the driver with request code 1, START_ACTION 0 and a data URI made of the
        // app's scheme plus the arguments built from the settings. The service is started with
        // action 1, and RESULT_OK marks the driver as running.
        assertEquals(1, req.requestCode);
        assertEquals(0, req.intent.getIntExtra(DRIVER + ".START_ACTION", -1));
        assertEquals(a.getString(R.string.intent_filter_schema) + "://" + ConfigDriver.build_arguments_from_setting(a),
                req.intent.getData().toString());
        assertEquals(1, shadowOf(app).getNextStartedService().getIntExtra("SERVICEACTION", 0));
        sa.receiveResult(req.intent, Activity.RESULT_OK, null);
        assertTrue(GlobalServiceStatus.getInstance().get_IsRTLSDRAISDriverRunning());

        idle(1800);
        assertTrue(binding(a).fabStartstop.isEnabled());
        binding(a).fabStartstop.performClick();
        req = sa.getNextStartedActivityForResult();
        // A click while the driver runs asks for START_ACTION 1, and its RESULT_OK marks the
        // driver as stopped.
        assertEquals(1, req.intent.getIntExtra(DRIVER + ".START_ACTION", -1));
        sa.receiveResult(req.intent, Activity.RESULT_OK, null);
        assertFalse(GlobalServiceStatus.getInstance().get_IsRTLSDRAISDriverRunning());
    }

    @Test
    public void resumeToastsOnMismatchAndSimulation() {
        notFirstStart(app);
        // The status already claims a running driver before the activity starts; after 3 s of
        // looper time the inconsistency toast is expected.
        GlobalServiceStatus.getInstance().set_IsRTLSDRAISDriverRunning(true);
        start();
        idle(3000);
        assertEquals(app.getString(R.string.info_inconsistency_driverrunning), ShadowToast.getTextOfLatestToast());

        // With simulation on, the latest toast is the simulation notice instead.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("debug_simu_ais", true).commit();
        start();
        idle(3000);
        assertEquals(app.getString(R.string.info_simulation), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void gpsShareAsksForLocationPermission() {
        notFirstStart(app);
        // With GPS sharing on, the start requests fine location permission.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("share_gps_active", true).commit();
        MainActivity a = start();
        assertEquals(android.Manifest.permission.ACCESS_FINE_LOCATION,
                shadowOf(a).getLastRequestedPermission().requestedPermissions[0]);
    }

    @Test
    @Config(qualifiers = "w960dp-h720dp-xlarge")
    public void largeScreensBindTheirOwnLayouts() {
        notFirstStart(app);
        ContentMainBinding c = content(start());
        assertTrue(c.udpAisShare1 instanceof NeworkShareViewBindingXlargeImpl);
        assertTrue(c.gpsShare1 instanceof NetworkShareGpsViewBindingXlargeImpl);
        assertTrue(c.tcpUdpShare1 instanceof NetworkShareTcpViewBindingXlargeImpl);
        assertTrue(c.debugView1 instanceof DebugViewBindingW500dpImpl);
        assertEquals("10110", text(c.udpAisShare1.newtworkShareViewPort));
        assertEquals("10113", text(c.tcpUdpShare1.newtworkShareViewPort));
        GlobalServiceStatus.getInstance().set_IsTCPShareServiceRunning(true);
        idle(100);
        assertTrue(c.debugView1.cbTCPShare.isChecked());
    }
}
