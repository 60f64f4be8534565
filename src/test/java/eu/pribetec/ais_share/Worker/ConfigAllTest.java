/*
 * Robolectric tests of ConfigAll and the share models. They cover where the internal listener port
 * goes when shares already use a port, when a share may be in use, and which services
 * GlobalServiceStatus needs running for an active share.
 */
package eu.pribetec.ais_share.Worker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.preference.PreferenceManager;

import eu.pribetec.ais_share.AppState;
import eu.pribetec.ais_share.databinding.GlobalServiceStatus;
import eu.pribetec.ais_share.databinding.NetworkShareModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ConfigAllTest {

    @Test
    public void listenerPortMovesOffTheSharePorts() throws Exception {
        AppState.reset();
        Application app = RuntimeEnvironment.getApplication();
        PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putString("share_host_1", "127.0.0.1").putString("share_port_1", "10100")
                .putString("share_gps_host", "127.0.0.1").putString("share_gps_port", "10101")
                .commit();
        ConfigAll c = ConfigAll.getInstance();
        // Before refresh the listener port reads 10100. After refresh, with share 1 on 10100 and
        // GPS on 10101, it is expected at 10102, clear of both.
        assertEquals(10100, c.get_udp_internal_aisdriver_listener_port());
        c.refresh(app);
        assertEquals(10102, c.get_udp_internal_aisdriver_listener_port());
    }

    @Test
    public void aShareGoesInUseOnlyWithAnAddressAndAPort() throws Exception {
        AppState.reset();
        Application app = RuntimeEnvironment.getApplication();
        PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putString("share_host_1", "127.0.0.1").putString("share_port_1", "")
                .putBoolean("share_active_1", true).commit();
        // share_active_1 is true but the port is empty, so share 1 must stay off.
        ConfigAll.getInstance().refresh(app);
        assertFalse(ConfigAll.getInstance().get_udp_ais_share_host(0).getIsInUse());

        NetworkShareModel source = new NetworkShareModel();
        source.setInetAddress("127.0.0.1");
        source.setPort(10110);
        source.setIsInUse(true);
        NetworkShareModel m = new NetworkShareModel();
        assertTrue(m.updateFrom(source));
        // With the source address set to 'not specified', the next updateFrom must return false
        // and leave the target not in use.
        source.setInetAddress("not specified");
        assertFalse(m.updateFrom(source));
        assertFalse(m.getIsInUse());
    }

    @Test
    public void anyAisShareNeedsTheDriverAndTheListener() throws Exception {
        AppState.reset();
        Application app = RuntimeEnvironment.getApplication();
        PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putBoolean("share_active_1", false).putString("share_port_tcp1", "10113")
                .putBoolean("share_active_tcp1", true).commit();
        // Only the TCP share is active here. The flags below show that the worker thread and the
        // TCP share are not enough: the driver and the UDP listener must run as well.
        ConfigAll.getInstance().refresh(app);
        GlobalServiceStatus s = GlobalServiceStatus.getInstance();
        s.set_IsMyBackgroundThreadRunning(true);
        s.set_IsTCPShareServiceRunning(true);
        s.set_IsRTLSDRAISDriverRunning(true);
        assertFalse(s.get_AllServicesRunning());
        s.set_IsUDPListnerServiceRunning(true);
        assertTrue(s.get_AllServicesRunning());
        s.set_IsRTLSDRAISDriverRunning(false);
        assertFalse(s.get_AllServicesRunning());
    }
}
