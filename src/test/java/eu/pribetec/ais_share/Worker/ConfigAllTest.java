package eu.pribetec.ais_share.Worker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.app.Application;
import android.preference.PreferenceManager;

import eu.pribetec.ais_share.AppState;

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
        assertEquals(10100, c.get_udp_internal_aisdriver_listener_port());
        c.refresh(app);
        assertEquals(10102, c.get_udp_internal_aisdriver_listener_port());
    }
}
