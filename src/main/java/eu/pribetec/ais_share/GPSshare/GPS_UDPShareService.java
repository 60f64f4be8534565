package eu.pribetec.ais_share.GPSshare;

import eu.pribetec.ais_share.Worker.ConfigAll;
import eu.pribetec.ais_share.databinding.GlobalServiceStatus;
import eu.pribetec.ais_share.databinding.NetworkShareModel;
import eu.pribetec.ais_share.tools.Logger;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.SocketException;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * Runs one consumer thread that drains the shared queue and sends each sentence as its own UDP
 * datagram to the configured GPS share host.
 */
public class GPS_UDPShareService {
    private final BlockingQueue<String> _sharedQueue;
    private ConsumerThread _consumerThread = null;

    /**
     * constructor: creates the Service
     *
     * @param shQueue queue holding the NMEA sentences to send
     */
    public GPS_UDPShareService(BlockingQueue shQueue) {
        _sharedQueue = shQueue;
    }

    /**
     * Start the Consumer Thread which is processing the UDP forwarding
     */
    public void start() {

        Logger.i( "#GPS_UDPShareService# start");
        // A running consumer is stopped first so only one thread drains the queue.
        if (_consumerThread != null && _consumerThread.isAlive()) {
            Logger.i( "#GPS_UDPShareService# start requested but running --> stop it");
            stop();
        }
        try {
            _consumerThread = new ConsumerThread();
            _consumerThread.setName("GPS_UdpShareServiceConsumerThread");
            _consumerThread.start();
        } catch ( IllegalThreadStateException e) {
            Logger.e( "EXCEPTION #GPS_UDPShareService#: start", e);
        }
    }

    /**
     * stopp the Consumer Thread
     */
    public void stop() {
        Logger.i( "#GPS_UDPShareService# stop");
        if (_consumerThread != null) {
            _consumerThread.interrupt();
            try {
                // Waits up to 4 s; the loop checks for interruption at least every 500 ms while
                // idle.
                _consumerThread.join(4000);
            } catch (InterruptedException e) {
                Logger.e( "EXCEPTION #GPS_UDPShareService#: stop", e);
            }
        }
        // Cleared even if the join timed out.
        _consumerThread = null;
    }

    /**
     * Gets the boolean signaling if the Thread is already started.
     *
     * @return boolean Thread is started
     */
    public boolean isRunning() {

        if (_consumerThread == null) {
            return false;
        }
        // A thread that is interrupted but still alive counts as not running.
        return _consumerThread.isAlive() && (!_consumerThread.isInterrupted());
    }

    /**
     * Consumer Thread: get data from the queue and send it to the configured GPS share host
     */
    private class ConsumerThread extends  Thread {

        public void run() {
            Logger.i( "#GPS_UDPShareService#  ConsumerThread Thread starts...");
            GlobalServiceStatus.getInstance().set_IsGPSShareServiceRunning(true);
            ConfigAll.getInstance().reset_cnt_send_GPS_UDPShare();

            while (!isInterrupted()) {
                try {
                    String inputLine;
                    // read one msg
                    inputLine = _sharedQueue.poll(500, TimeUnit.MILLISECONDS);
                    if (inputLine != null) {
                        // send msg
                        if (!sendmessage2clients(inputLine)) {
                            Logger.i("NEMA Thread send fials");
                            // With the flag set, the next poll throws InterruptedException, which
                            // ends the loop.
                            this.interrupt();
                        }
                        // read all remaining msgs
                        while( ((inputLine = _sharedQueue.poll(10, TimeUnit.MILLISECONDS))) != null) {
                            // send msg
                            if (!sendmessage2clients(inputLine)) {
                                Logger.i("NEMA Thread send fials");
                                this.interrupt();
                            }
                        }
                    }
                } catch (InterruptedException e) {
                    // Catching the exception cleared the flag, so it is set again to end the loop.
                    this.interrupt();
                }
            } // while(!isInterrupted()) {
            // The running flag is cleared on every exit from the loop.
            GlobalServiceStatus.getInstance().set_IsGPSShareServiceRunning(false);
            Logger.i( "#GPS_UDPShareService#  ConsumerThread Thread ends...");
        }

        /**
         * sends message to the configured GPS share host
         * @param msg Message to send
         * @return ok bool
         */
        private boolean sendmessage2clients(String msg) {
            boolean ok = true;
            try {
                // send with datagram socket
                NetworkShareModel sendHost = ConfigAll.getInstance().get_gps_share_host();
                // With no host, or a host not in use, the message is dropped and the method still
                // reports success.
                if ( (sendHost != null) && sendHost.getIsInUse()) {
                    try {
                        // A new socket is opened for each message and always closed in the finally
                        // block.
                        DatagramSocket mSocket = new DatagramSocket(); // any free port on local machine
                        try {
                            int len = msg.length();
                            byte[] buf;
                            buf = msg.getBytes("US-ASCII");
                            DatagramPacket packet = new DatagramPacket(buf, len, sendHost.getInetAddressObj(), sendHost.getPort() );
                            mSocket.send(packet);
                        } finally {
                            mSocket.close();
                        }
                        ConfigAll.getInstance().get_gps_share_host().incr_cntSend();
                    } catch (SocketException e) {
                        Logger.e( "EXCEPTION #GPS_UDPShareService# sendmessage2clients socket exception", e);
                        // A socket failure disables the host but still returns true, so the thread
                        // keeps running and drops messages until the host is enabled again. Any
                        // other exception returns false and stops the thread.
                        sendHost.setIsInUse(false); // mark the host as no longer in use
                    }
                }
            } catch ( Exception e ) {
                Logger.e( "EXCEPTION #GPS_UDPShareService#: sendmessage2clients", e);
                ok = false;
            }
            return ok;
        }
    }
}
