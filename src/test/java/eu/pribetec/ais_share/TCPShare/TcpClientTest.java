/*
 * Drives TcpClient against a local ServerSocket. Data must go out only between enable and disable,
 * and disable must end the connection. After the peer drops the link, a failed send must be
 * followed by a fresh connection on the next send.
 */
package eu.pribetec.ais_share.TCPShare;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

public class TcpClientTest {

    @Test
    public void sendsOnlyWhileEnabled() throws Exception {
        // Port 0 picks a free port, and the loopback address keeps it local. The 5 s timeouts make
        // accept and reads fail instead of hanging.
        try (ServerSocket server = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            server.setSoTimeout(5000);
            TcpClient client = new TcpClient();
            assertTrue(client.config("127.0.0.1", server.getLocalPort()));
            client.send("dropped\n");
            client.enable();
            client.send("!AIVDM,1,1,,A,17kfJwm00:0uIUdN3Kfj0Ov00000,0*79\r\n");
            try (Socket peer = server.accept()) {
                peer.setSoTimeout(5000);
                client.disable();
                client.send("after disable\n");
                InputStream in = peer.getInputStream();
                // readAllBytes returns only at end of stream, so this read needs disable to close
                // the connection. Getting exactly one sentence shows that the sends before enable
                // and after disable were not written.
                String got = new String(in.readAllBytes(), StandardCharsets.US_ASCII);
                assertEquals("!AIVDM,1,1,,A,17kfJwm00:0uIUdN3Kfj0Ov00000,0*79\r\n", got);
            }
        }
    }

    @Test
    public void reconnectsAfterThePeerClosed() throws Exception {
        try (ServerSocket server = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            server.setSoTimeout(5000);
            TcpClient client = new TcpClient();
            assertTrue(client.config("127.0.0.1", server.getLocalPort()));
            client.enable();
            client.send("first\n");
            server.accept().close();
            boolean failed = false;
            // A write to a peer that has closed can still succeed until the reset arrives, so
            // sends are retried every 20 ms, up to 100 times, until one throws.
            for (int i = 0; i < 100 && !failed; i++) {
                try {
                    client.send("lost\n");
                    Thread.sleep(20);
                } catch (IOException e) {
                    failed = true;
                }
            }
            assertTrue(failed);
            client.send("again\n");
            try (Socket peer = server.accept()) {
                peer.setSoTimeout(5000);
                client.disable();
                // Only 'again' arrives on the new connection, so nothing sent on the lost one is
                // replayed.
                assertEquals("again\n", new String(peer.getInputStream().readAllBytes(), StandardCharsets.US_ASCII));
            }
        }
    }
}
