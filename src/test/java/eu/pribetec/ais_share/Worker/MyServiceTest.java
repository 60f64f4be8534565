/*
 * Runs MyService under Robolectric with only the GPS share active and a local UDP socket as its
 * target, then checks the NMEA sentences that arrive. A simulated location must come out as GGA,
 * GLL, RMC and ZDA with UTC times, and must be sent again after a second without new fixes. A
 * simulated GNSS status must come out as GSA and GSV. The stop action must end the worker, the
 * service and the location updates, and every datagram's checksum is verified before its body is
 * used.
 */
package eu.pribetec.ais_share.Worker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.location.GnssStatus;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.PreferenceManager;

import eu.pribetec.ais_share.AppState;
import eu.pribetec.ais_share.databinding.GlobalServiceStatus;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketTimeoutException;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.time.LocalDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.function.Predicate;

@RunWith(RobolectricTestRunner.class)
public class MyServiceTest {
    /**
     * Upper bound for each wait on sentences or on the worker starting; waits end early once their
     * condition holds.
     */
    private static final long TIMEOUT_MS = 15000;

    private Application app;
    private LocationManager locationManager;
    private DatagramSocket socket;
    private ServiceController<MyService> controller;

    @Before
    public void setUp() throws Exception {
        AppState.reset();
        app = RuntimeEnvironment.getApplication();
        // An ephemeral loopback UDP port receives the shares. The 200 ms timeout keeps each
        // receive short so the main looper can run between tries.
        socket = new DatagramSocket(0, InetAddress.getByName("127.0.0.1"));
        socket.setSoTimeout(200);

        // only the GPS share is active, resent every second
        PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putBoolean("share_gps_active", true)
                .putString("share_gps_host", "127.0.0.1")
                .putString("share_gps_port", String.valueOf(socket.getLocalPort()))
                .putString("share_gps_loactaion_update_sec", "1")
                .putString("share_gps_loactaion_update_meter", "0")
                .putString("share_gps_sendudpupdate_sec", "1")
                .putBoolean("share_active_1", false)
                .putBoolean("share_active_2", false)
                .putBoolean("share_active_3", false)
                .putBoolean("share_active_tcp1", false)
                .putBoolean("debug_simu_ais", false)
                .putBoolean("wake_lock_wifi", true)
                .commit();
        ConfigAll.getInstance().refresh(app);

        // Permissions, location services and the GPS provider are switched on so the service can
        // register for location updates, which the stop test checks through the listener list.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        locationManager = (LocationManager) app.getSystemService(LocationManager.class);
        shadowOf(locationManager).setLocationEnabled(true);
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
    }

    @After
    public void tearDown() {
        // setDefault(null) restores the JVM's default time zone after the location test changes
        // it; the service is destroyed before the socket closes.
        TimeZone.setDefault(null);
        if (controller != null) {
            controller.destroy();
        }
        socket.close();
    }

    /**
     * Builds the intent whose SERVICEACTION extra selects the action: the tests use 1 to start and
     * 2 to stop.
     */
    private static Intent intent(int action) {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), MyService.class);
        i.putExtra("SERVICEACTION", action);
        return i;
    }

    private void startService() {
        controller = Robolectric.buildService(MyService.class, intent(1)).create().startCommand(0, 1);
    }

    /** Checks "$body*hh\r\n" and returns body. */
    private static String checkedBody(String datagram) {
        assertTrue(datagram, datagram.startsWith("$") && datagram.endsWith("\r\n"));
        // The checksum is the XOR of every character between '$' and '*', written as two uppercase
        // hex digits. For a body 'AB', 0x41 ^ 0x42 = 0x03, so the sentence must end in '*03\r\n'.
        int star = datagram.lastIndexOf('*');
        String body = datagram.substring(1, star);
        int cs = 0;
        for (int i = 0; i < body.length(); i++) {
            cs ^= body.charAt(i);
        }
        assertEquals(datagram, String.format(Locale.US, "%02X", cs),
                datagram.substring(star + 1, star + 3));
        return body;
    }

    /** Receives sentence bodies until done or the timeout, running the main looper meanwhile. */
    private List<String> receiveUntil(Predicate<List<String>> done) throws IOException {
        List<String> bodies = new ArrayList<>();
        byte[] buf = new byte[1024];
        long deadline = System.currentTimeMillis() + TIMEOUT_MS;
        // The condition is checked before each receive, and whatever has arrived is returned at
        // the deadline even if the condition is unmet, so callers assert on the list afterwards.
        while (!done.test(bodies) && System.currentTimeMillis() < deadline) {
            // Idling the main looper lets queued main-thread work, such as listener callbacks, run
            // while the test waits.
            shadowOf(Looper.getMainLooper()).idle();
            DatagramPacket p = new DatagramPacket(buf, buf.length);
            try {
                socket.receive(p);
            } catch (SocketTimeoutException e) {
                continue;
            }
            bodies.add(checkedBody(new String(p.getData(), 0, p.getLength(), StandardCharsets.US_ASCII)));
        }
        return bodies;
    }

    private static List<String> ofType(List<String> bodies, String type) {
        List<String> res = new ArrayList<>();
        for (String b : bodies) {
            // Matching the type plus a comma keeps a type from matching a longer one that starts
            // the same way.
            if (b.startsWith(type + ",")) {
                res.add(b);
            }
        }
        return res;
    }

    private static Predicate<List<String>> hasAll(String... types) {
        return bodies -> {
            for (String t : types) {
                if (ofType(bodies, t).isEmpty()) return false;
            }
            return true;
        };
    }

    @Test
    public void locationIsSharedAsNmeaAndResent() throws IOException {
        // Asia/Kolkata is UTC+5:30, so any use of local time would turn 23:06:07 UTC into 04:36:07
        // on the next day and break the time and date checks.
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Kolkata"));
        startService();

        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(48.5);
        location.setLongitude(-12.25);
        location.setAccuracy(5f);
        location.setTime(1614899167890L); // 2021-03-04T23:06:07.890Z
        location.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        shadowOf(locationManager).simulateLocation(location);

        List<String> first = receiveUntil(hasAll("GPGGA", "GPGLL", "GPRMC", "GPZDA"));
        // 48.5 degrees is 48 degrees 30.0000 minutes north, and -12.25 is 012 degrees 15.0000
        // minutes west, in NMEA ddmm.mmmm and dddmm.mmmm form.
        String pos = "4830.0000,N,01215.0000,W";
        assertFalse(first.toString(), ofType(first, "GPGGA").isEmpty());
        // GGA must carry the fix time 23:06:07.89 in UTC and fix quality 1.
        assertTrue(ofType(first, "GPGGA").get(0), ofType(first, "GPGGA").get(0).startsWith("GPGGA,230607.89," + pos + ",1,"));
        assertEquals("GPGLL," + pos + ",230607.89,A", ofType(first, "GPGLL").get(0));
        // The RMC date field is ddmmyy, so 4 March 2021 appears as 040321.
        String rmc = ofType(first, "GPRMC").get(0);
        assertTrue(rmc, rmc.startsWith("GPRMC,230607.89,A," + pos + ",") && rmc.contains(",040321,"));
        // ZDA carries the current UTC time and date
        String[] zda = ofType(first, "GPZDA").get(0).split(",");
        // ZDA fields are time, day, month and year. Year, month, day and the whole seconds of the
        // time are joined into yyyyMMddHHmmss.
        LocalDateTime sent = LocalDateTime.parse(zda[4] + zda[3] + zda[2] + zda[1].substring(0, 6),
                DateTimeFormatter.ofPattern("yyyyMMddHHmmss"));
        long ago = Duration.between(sent, LocalDateTime.now(ZoneOffset.UTC)).getSeconds();
        assertTrue(String.join(",", zda), ago >= 0 && ago < 60);

        // no new location: the worker resends the last one after share_gps_sendudpupdate_sec
        List<String> again = receiveUntil(hasAll("GPGGA"));
        assertFalse("location not resent", ofType(again, "GPGGA").isEmpty());
        assertTrue(ofType(again, "GPGGA").get(0).contains(pos));
    }

    @Test
    public void gnssStatusIsSharedAsGsaAndGsv() throws IOException {
        startService();

        GnssStatus.Builder builder = new GnssStatus.Builder();
        // Satellite i gets signal 30+i, elevation 40 and azimuth 100+i, so svid 3 gives 40,100,30
        // and svid 25 gives 40,104,34.
        int[] svids = {3, 7, 12, 19, 25};
        for (int i = 0; i < svids.length; i++) {
            // the last satellite is in view but not used in the fix
            builder.addSatellite(GnssStatus.CONSTELLATION_GPS, svids[i], 30f + i, 40f, 100f + i,
                    true, true, i < 4, false, 0f, false, 0f);
        }
        shadowOf(locationManager).simulateGnssStatus(builder.build());

        List<String> bodies = receiveUntil(b -> !ofType(b, "GPGSA").isEmpty()
                && ofType(b, "GPGSV").size() >= 2);
        List<String> gsa = ofType(bodies, "GPGSA");
        assertFalse(bodies.toString(), gsa.isEmpty());
        // 'A,3' is automatic mode with a 3D fix, followed by the ids of the four satellites used
        // in the fix; svid 25 is left out.
        assertTrue(gsa.get(0), gsa.get(0).startsWith("GPGSA,A,3,"));
        for (int i = 0; i < 4; i++) {
            assertTrue(gsa.get(0), gsa.get(0).contains("," + svids[i] + ","));
        }
        assertFalse(gsa.get(0), gsa.get(0).contains(",25,"));

        List<String> gsv = ofType(bodies, "GPGSV");
        // Five satellites at four per GSV sentence make two sentences. Each holds the sentence
        // count 2, its sentence number and 5 in view, then id, elevation, azimuth and signal per
        // satellite, so the second holds only svid 25.
        assertEquals(bodies.toString(), 2, gsv.size());
        assertTrue(gsv.get(0), gsv.get(0).startsWith("GPGSV,2,1,5,3,40,100,30"));
        assertTrue(gsv.get(1), gsv.get(1).startsWith("GPGSV,2,2,5,25,40,104,34"));
    }

    @Test
    public void stopActionStopsWorkerAndService() throws InterruptedException {
        startService();
        assertFalse(shadowOf(locationManager).getLocationUpdateListeners().isEmpty());
        // The worker thread may start after startCommand returns, so the flag is polled every 50
        // ms until it is set or TIMEOUT_MS passes.
        long deadline = System.currentTimeMillis() + TIMEOUT_MS;
        while (!GlobalServiceStatus.getInstance().get_IsMyBackgroundThreadRunning()
                && System.currentTimeMillis() < deadline) {
            Thread.sleep(50);
        }
        assertTrue(GlobalServiceStatus.getInstance().get_IsMyBackgroundThreadRunning());
        assertNotNull(shadowOf(controller.get()).getLastForegroundNotification());

        // The checks below run without waiting. The flag reset, stopSelf and the removal of the
        // location listener must all have happened by the time startCommand returns.
        controller.withIntent(intent(2)).startCommand(0, 2);

        assertFalse(GlobalServiceStatus.getInstance().get_IsMyBackgroundThreadRunning());
        assertTrue(shadowOf(controller.get()).isStoppedBySelf());
        assertTrue(shadowOf(locationManager).getLocationUpdateListeners().isEmpty());
    }
}
