/*
 * Drives the AIS forwarding path over real loopback sockets under Robolectric. It covers simulated
 * sentences from the started service reaching a UDP receiver and a TCP client, and the UDP
 * listener queuing and counting incoming datagrams. It also covers the background worker starting
 * its listener again once a taken port is freed. Each test first clears the app singletons and
 * marks the first start as done, then sets preferences and reloads ConfigAll where needed. Results
 * arrive asynchronously, so they are polled with deadlines.
 */
package eu.pribetec.ais_share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.preference.PreferenceManager;

import eu.pribetec.ais_share.UDPListner.UDPListener;
import eu.pribetec.ais_share.Worker.ConfigAll;
import eu.pribetec.ais_share.Worker.MyBackgroundWorker;
import eu.pribetec.ais_share.Worker.MyService;
import eu.pribetec.ais_share.databinding.ContentMainBinding;
import eu.pribetec.ais_share.databinding.GlobalServiceStatus;
import eu.pribetec.ais_share.databinding.VDMMsgStatModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class ForwardingTest {
    private Application app;

    @Before
    public void setUp() throws Exception {
        // Reset comes first so singletons left by an earlier test are gone; notFirstStart then
        // keeps MainActivity from opening the intro.
        AppState.reset();
        app = RuntimeEnvironment.getApplication();
        MainActivityTest.notFirstStart(app);
    }

    private static int freeTcpPort() throws Exception {
        // Binding port 0 lets the system pick a free port; the socket is closed again and only the
        // number is kept.
        try (ServerSocket s = new ServerSocket(0)) {
            return s.getLocalPort();
        }
    }

    private static int freeUdpPort() throws Exception {
        try (DatagramSocket s = new DatagramSocket(0, InetAddress.getLoopbackAddress())) {
            return s.getLocalPort();
        }
    }

    private static Socket connect(int port) throws Exception {
        // The share server may not be listening yet when the service returns, so connecting is
        // retried every 100 ms; after 10 s the last IOException is rethrown.
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            try {
                return new Socket(InetAddress.getLoopbackAddress(), port);
            } catch (java.io.IOException e) {
                if (System.currentTimeMillis() > end) {
                    throw e;
                }
                Thread.sleep(100);
            }
        }
    }

    private static void waitFor(java.util.function.BooleanSupplier condition) throws Exception {
        // Polls every 50 ms for at most 10 s and returns quietly on timeout; the caller's
        // following assertion is what fails.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            Thread.sleep(50);
        }
    }

    @Test
    public void simulationSharesOverUdpAndTcpUntilStopped() throws Exception {
        try (DatagramSocket udpHost = new DatagramSocket(0, InetAddress.getLoopbackAddress())) {
            // udpHost receives the UDP share traffic; the timeout makes receive fail instead of
            // hanging.
            udpHost.setSoTimeout(15000);
            int tcpPort = freeTcpPort();
            // Turns on simulated AIS input, points UDP share 1 at udpHost and opens TCP share 1 on
            // tcpPort; commit writes them before the activity reads them.
            PreferenceManager.getDefaultSharedPreferences(app).edit()
                    .putBoolean("debug_simu_ais", true)
                    .putString("share_port_1", String.valueOf(udpHost.getLocalPort()))
                    .putBoolean("share_active_tcp1", true)
                    .putString("share_port_tcp1", String.valueOf(tcpPort))
                    .commit();
            MainActivity a = MainActivityTest.start();
            MainActivityTest.binding(a).fabStartstop.performClick();
            // Robolectric only records the started service, so the test builds MyService from that
            // intent and runs its start command itself. Action 1 starts the service; the stop
            // click below sends 2.
            Intent start = shadowOf(app).getNextStartedService();
            assertEquals(1, start.getIntExtra("SERVICEACTION", 0));
            ServiceController<MyService> service = Robolectric.buildService(MyService.class, start).create().startCommand(0, 1);
            try (Socket tcpClient = connect(tcpPort)) {
                tcpClient.setSoTimeout(15000);
                BufferedReader in = new BufferedReader(new InputStreamReader(tcpClient.getInputStream(), StandardCharsets.US_ASCII));
                String line = in.readLine();
                // Blank lines are skipped up to the first sentence.
                while (line.isEmpty()) {
                    line = in.readLine();
                }
                assertTrue(line, line.startsWith("!AIVDM,1,1,,A,"));

                // Uses a 512-byte buffer; a longer datagram is cut to that size.
                DatagramPacket p = new DatagramPacket(new byte[512], 512);
                udpHost.receive(p);
                assertTrue(new String(p.getData(), 0, p.getLength(), StandardCharsets.US_ASCII).startsWith("!AIVDM,1,1,,A,"));
            }
            // The statistics and the send counter are updated asynchronously, so they are awaited
            // before the assertions.
            waitFor(() -> VDMMsgStatModel.getInstance().getVdmMsg123() > 0
                    && ConfigAll.getInstance().get_tcp_ais_share_host().getCntSend() > 0);
            assertTrue(VDMMsgStatModel.getInstance().getVdmMsg123() > 0);
            assertTrue(ConfigAll.getInstance().get_tcp_ais_share_host().getCntSend() > 0);
            // Lets the main looper run the posted UI updates, so the card counter and the checkbox
            // show them.
            MainActivityTest.idle(100);
            ContentMainBinding c = MainActivityTest.content(a);
            assertTrue(Integer.parseInt(c.udpAisShare1.newtworkShareViewCnt.getText().toString()) > 0);
            assertTrue(c.debugView1.cbWorkerThread.isChecked());
            assertTrue(GlobalServiceStatus.getInstance().get_AllServicesRunning());

            // The button stays disabled for a while after a click; 1800 ms of looper time
            // re-enables it, as MainActivityTest also checks, so this click is taken.
            MainActivityTest.idle(1800);
            MainActivityTest.binding(a).fabStartstop.performClick();
            Intent stop = shadowOf(app).getNextStartedService();
            assertEquals(2, stop.getIntExtra("SERVICEACTION", 0));
            // Delivers the stop command to the same service instance, as start id 2.
            service.withIntent(stop).startCommand(0, 2);
            GlobalServiceStatus s = GlobalServiceStatus.getInstance();
            // The background-thread flag is already false when the stop command returns, whereas
            // the three share flags are waited for.
            assertFalse(s.get_IsMyBackgroundThreadRunning());
            waitFor(() -> !s.get_IsUDPListnerServiceRunning() && !s.get_IsTCPShareServiceRunning() && !s.get_IsUDPShareServiceRunning());
            assertFalse(s.get_IsUDPListnerServiceRunning() || s.get_IsTCPShareServiceRunning() || s.get_IsUDPShareServiceRunning());
        }
    }

    @Test
    public void listenerQueuesAndCountsEachDatagram() throws Exception {
        // ConfigAll is loaded from the preferences before the listener reads the share settings.
        ConfigAll.getInstance().refresh(app);
        LinkedBlockingQueue<String> udp = new LinkedBlockingQueue<>();
        LinkedBlockingQueue<String> tcp = new LinkedBlockingQueue<>();
        int port = freeUdpPort();
        // the UDP share is on in the defaults; the TCP queue is only fed with the TCP share on
        UDPListener listener = new UDPListener(port, udp, tcp);
        listener.start();
        try (DatagramSocket sender = new DatagramSocket()) {
            // Datagrams sent before the listener has bound its socket would be lost.
            waitFor(() -> GlobalServiceStatus.getInstance().get_IsUDPListnerServiceRunning());
            // Four datagrams carry the same payload: two with different checksums, one with none,
            // and one without the leading '!'. All four are expected in the UDP queue unchanged
            // and in send order.
            String[] sentences = {
                    "!AIVDM,1,1,,A,17kfJwm00:0uIUdN3Kfj0Ov00000,0*79\r\n",
                    "!AIVDM,1,1,,A,17kfJwm00:0uIUdN3Kfj0Ov00000,0*78\r\n",
                    "!AIVDM,1,1,,A,17kfJwm00:0uIUdN3Kfj0Ov00000\r\n",
                    "no start here\r\n"};
            for (String m : sentences) {
                byte[] b = m.getBytes(StandardCharsets.US_ASCII);
                sender.send(new DatagramPacket(b, b.length, InetAddress.getLoopbackAddress(), port));
            }
            for (String m : sentences) {
                assertEquals(m, udp.poll(5, TimeUnit.SECONDS));
            }
        } finally {
            // Stopped in finally so the port is freed even when an assertion fails.
            listener.stop();
        }
        assertTrue(tcp.isEmpty());
        // a good sentence counts by its id, a bad checksum or sentence as "other", no start not at all
        assertEquals(1, VDMMsgStatModel.getInstance().getVdmMsg123());
        assertEquals(2, VDMMsgStatModel.getInstance().getVdmMsgOther());
    }

    @Test
    public void aFullUdpQueueLeavesTheTcpCopyUnchanged() throws Exception {
        // TCP share 1 is turned on, so the listener feeds the TCP queue.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("share_active_tcp1", true).commit();
        ConfigAll.getInstance().refresh(app);
        // A capacity-1 queue that already holds an entry has no room for the sentence; the TCP
        // copy must still arrive unchanged.
        ArrayBlockingQueue<String> udp = new ArrayBlockingQueue<>(1);
        udp.add("full");
        LinkedBlockingQueue<String> tcp = new LinkedBlockingQueue<>();
        int port = freeUdpPort();
        UDPListener listener = new UDPListener(port, udp, tcp);
        listener.start();
        try (DatagramSocket sender = new DatagramSocket()) {
            waitFor(() -> GlobalServiceStatus.getInstance().get_IsUDPListnerServiceRunning());
            String m = "!AIVDM,1,1,,A,17kfJwm00:0uIUdN3Kfj0Ov00000,0*79\r\n";
            byte[] b = m.getBytes(StandardCharsets.US_ASCII);
            sender.send(new DatagramPacket(b, b.length, InetAddress.getLoopbackAddress(), port));
            assertEquals(m, tcp.poll(5, TimeUnit.SECONDS));
        } finally {
            listener.stop();
        }
    }

    @Test
    public void workerRestartsTheListenerWithOnlyUdpSharing() throws Exception {
        // the defaults share over UDP only
        ConfigAll.getInstance().refresh(app);
        MyBackgroundWorker worker = new MyBackgroundWorker();
        try {
            // Holding the configured listener port keeps the worker's listener from binding; the
            // socket closes at the end of this block and frees the port.
            try (DatagramSocket taken = new DatagramSocket(ConfigAll.getInstance().get_udp_internal_aisdriver_listener_port())) {
                worker.start();
                // Gives the worker time to try starting the listener while the port is held.
                Thread.sleep(1500);
                assertFalse(GlobalServiceStatus.getInstance().get_IsUDPListnerServiceRunning());
            }
            // Once the port is free, the worker is expected to start the listener again without
            // any further call.
            waitFor(() -> GlobalServiceStatus.getInstance().get_IsUDPListnerServiceRunning());
            assertTrue(GlobalServiceStatus.getInstance().get_IsUDPListnerServiceRunning());
        } finally {
            worker.stop();
        }
    }
}
