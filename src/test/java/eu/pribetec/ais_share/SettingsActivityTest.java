/*
 * Robolectric tests of the settings screen and of how preference values reach the rest of the app.
 * Every key in KEYS must get a default from the three preference XML files and must be shown by
 * SettingsActivity. ConfigAll.refresh turns those defaults into share hosts, ports and timings,
 * and ConfigDriver turns the dongle settings into driver tokens. A value changed in
 * SettingsActivity must appear on MainActivity's card once the settings screen returns.
 */
package eu.pribetec.ais_share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.CheckBoxPreference;
import android.preference.EditTextPreference;
import android.preference.PreferenceFragment;
import android.preference.PreferenceManager;

import eu.pribetec.ais_share.RtlAis.ConfigDriver;
import eu.pribetec.ais_share.Worker.ConfigAll;
import eu.pribetec.ais_share.databinding.NeworkShareViewBinding;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {

    /**
     * Preference keys checked by two tests: each must have a default and each must appear in the
     * settings fragment. They are matched as exact strings, so every spelling here has to equal
     * the key in the XML.
     */
    private static final String[] KEYS = {
            "share_host_1", "share_host_2", "share_host_3",
            "share_port_1", "share_port_2", "share_port_3", "share_port_tcp1",
            "share_active_1", "share_active_2", "share_active_3", "share_active_tcp1",
            "wake_lock_wifi", "debug_simu_ais", "debug_simu_ais_lat", "debug_simu_ais_long",
            "share_gps_active", "share_gps_host", "share_gps_port",
            "share_gps_loactaion_update_meter", "share_gps_loactaion_update_sec",
            "share_gps_sendudpupdate_sec",
            "ppm", "agc", "show_stat", "dc_filter", "edge"};

    private Context context;

    @Before
    public void setUp() throws Exception {
        // Each test starts after AppState.reset(), with Robolectric's application as context,
        // whose default SharedPreferences the tests read and write.
        AppState.reset();
        context = RuntimeEnvironment.getApplication();
    }

    private void setDefaults() {
        // readAgain=true makes Android apply each file's defaults even if they were applied
        // before, while keys that already hold a value keep it.
        PreferenceManager.setDefaultValues(context, R.xml.pref_dongle, true);
        PreferenceManager.setDefaultValues(context, R.xml.pref_ais_share, true);
        PreferenceManager.setDefaultValues(context, R.xml.pref_gps_share, true);
    }

    @Test
    public void defaultsFillPreferencesAndConfigAll() {
        setDefaults();
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        for (String key : KEYS) {
            assertTrue("no default for " + key, sp.contains(key));
        }

        ConfigAll config = ConfigAll.getInstance();
        config.refresh(context);

        assertEquals("127.0.0.1", config.get_udp_ais_share_host(0).getInetAddress());
        assertEquals(10110, config.get_udp_ais_share_host(0).getPort());
        assertTrue(config.get_udp_ais_share_host(0).getIsInUse());
        assertEquals(10111, config.get_udp_ais_share_host(1).getPort());
        assertFalse(config.get_udp_ais_share_host(1).getIsInUse());
        assertEquals(10112, config.get_udp_ais_share_host(2).getPort());
        assertFalse(config.get_udp_ais_share_host(2).getIsInUse());
        assertEquals(10113, config.get_tcp_ais_share_host().getPort());
        assertFalse(config.get_IsAnyTCP_AisShareActive());
        assertEquals("127.0.0.1", config.get_gps_share_host().getInetAddress());
        assertEquals(10114, config.get_gps_share_host().getPort());
        assertFalse(config.get_IsAnyGPS_ShareActive());
        assertEquals(10, config.get_iLocationUpdatesMeter());
        assertEquals(1000, config.get_iLocationUpdatesMilliseconds());
        assertEquals(2000, config.get_iSendUDPGpsLocationMilliseconds());
        assertTrue(config.get_use_WiFi_wakeLock());
        assertFalse(config.get_SimulAISData());
        assertEquals(40f, config.get_SimulAISDataLat(), 0.0001f);
        assertEquals(10f, config.get_SimulAISDataLong(), 0.0001f);
    }

    @Test
    public void settingsActivityShowsEveryKey() {
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        // The fragment is added through a transaction, so pending transactions are run first to
        // have it attached before findFragmentById looks it up under android.R.id.content.
        activity.getFragmentManager().executePendingTransactions();
        PreferenceFragment fragment =
                (PreferenceFragment) activity.getFragmentManager().findFragmentById(android.R.id.content);
        assertNotNull(fragment);
        for (String key : KEYS) {
            assertNotNull("missing preference " + key, fragment.findPreference(key));
        }
    }

    @Test
    public void changedValuesReachTheCardOnReturn() {
        MainActivityTest.notFirstStart(RuntimeEnvironment.getApplication());
        MainActivity main = MainActivityTest.start();
        shadowOf(main).clickMenuItem(R.id.action_settings);
        // Choosing settings from the menu starts SettingsActivity for a result; the recorded
        // intent is reused to build that activity and later to hand the result back.
        ShadowActivity.IntentForResult request = shadowOf(main).getNextStartedActivityForResult();
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class, request.intent).setup().get();
        activity.getFragmentManager().executePendingTransactions();
        PreferenceFragment fragment =
                (PreferenceFragment) activity.getFragmentManager().findFragmentById(android.R.id.content);
        ((EditTextPreference) fragment.findPreference("share_port_2")).setText("10120");
        ((CheckBoxPreference) fragment.findPreference("share_active_2")).setChecked(true);

        // The result is RESULT_CANCELED with no data, yet the card must still show the new port
        // and in-use state, so MainActivity has to reread the settings on this return too.
        shadowOf(main).receiveResult(request.intent, Activity.RESULT_CANCELED, null);
        MainActivityTest.idle(0);
        NeworkShareViewBinding card = MainActivityTest.content(main).udpAisShare2;
        assertEquals("10120", card.newtworkShareViewPort.getText().toString());
        assertTrue(card.getViewModel().getIsInUse());
    }

    @Test
    public void driverArgumentsFollowDongleSettings() {
        setDefaults();
        // With the XML defaults the tokens are ppm 0, AGC on, '#S 30', DC filter on and edge off.
        // Each boolean maps to 1 or 0, except show_stat, which gives 30 when on and 0 when off.
        String args = ConfigDriver.build_arguments_from_setting(context);
        assertTrue(args, args.contains("#p 0"));
        assertTrue(args, args.contains("#R 1"));
        assertTrue(args, args.contains("#S 30"));
        assertTrue(args, args.contains("#D 1"));
        assertTrue(args, args.contains("#E 0"));

        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putString("ppm", "5")
                .putBoolean("agc", false)
                .putBoolean("show_stat", false)
                .putBoolean("dc_filter", false)
                .putBoolean("edge", true)
                .commit();
        args = ConfigDriver.build_arguments_from_setting(context);
        assertTrue(args, args.contains("#p 5"));
        assertTrue(args, args.contains("#R 0"));
        assertTrue(args, args.contains("#S 0"));
        assertTrue(args, args.contains("#D 0"));
        assertTrue(args, args.contains("#E 1"));
    }
}
