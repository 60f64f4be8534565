/*
 * Receives UDP datagrams on a configured port, forwards each as a string to a UDP and a TCP
 * BlockingQueue, and feeds it to a Vdm parser for AIS message statistics. start() creates one
 * UDPListenerThread, stopping a live one first; stop() interrupts it, waits up to four seconds and
 * clears the shared running flag. The thread stops itself after more than 20 consecutive receive
 * errors or more than 20 consecutive failed offers to either queue. Which queues are fed depends
 * on ConfigAll's share-active flags, read once when the thread starts.
 */
package eu.pribetec.ais_share.UDPListner;

import eu.pribetec.ais_share.Worker.ConfigAll;
import eu.pribetec.ais_share.aisparser.ChecksumFailedException;
import eu.pribetec.ais_share.aisparser.StartNotFoundException;
import eu.pribetec.ais_share.aisparser.VDMSentenceException;
import eu.pribetec.ais_share.aisparser.Vdm;
import eu.pribetec.ais_share.databinding.GlobalServiceStatus;
import eu.pribetec.ais_share.statistic.AisStatistic;
import eu.pribetec.ais_share.tools.Logger;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.SocketException;
import java.util.concurrent.BlockingQueue;

public class UDPListener {

    UDPListenerThread communicationThread = null;
    private int _internal_aisdriver_udp_port =0;

    private final BlockingQueue sharedQueueUDP;
    private final BlockingQueue sharedQueueTCP;

    /**
     * Static, so start and stop calls on every instance add to one count, which is only logged.
     */
    private static int ref_count = 0;
    public UDPListener(int aisdriver_udp_port,
                    BlockingQueue sharedQueueUDP,
                    BlockingQueue sharedQueueTCP) {

        // store parameter for later use
        _internal_aisdriver_udp_port = aisdriver_udp_port;
        this.sharedQueueUDP = sharedQueueUDP;
        this.sharedQueueTCP = sharedQueueTCP;
    }

    public void start()
    {
        ref_count++;
        Logger.i("UDPListerner start() refCount="+ref_count) ;

        if(communicationThread != null && communicationThread.isAlive()) {
            Logger.i("UDPListener: start() --> stop it");
            // Stopping first closes the old thread's socket before the new thread binds the same
            // port; this stop() call also decrements ref_count.
            stop();
        }
        try {
            communicationThread = new UDPListenerThread(_internal_aisdriver_udp_port);
            communicationThread.setName("UDPListenerThread");
            communicationThread.start();
        } catch (IllegalThreadStateException ex) {
            Logger.e("UDPListener: start", ex);
        }
    }

    public void stop() {

        ref_count--;

        Logger.i("UDPListner stop") ;

        if (communicationThread != null) {
            communicationThread.interrupt();
            try {
                // Up to 4000 ms; the running flag is cleared even if the thread has not ended.
                communicationThread.join(4000);
            } catch (InterruptedException ex) {
                Logger.e("EXCEPTION UDPListener stop()", ex);
            }
       }
        communicationThread = null;
        Logger.i("UDPListner is stoped") ;
        GlobalServiceStatus.getInstance().set_IsUDPListnerServiceRunning(false);
    }

    public boolean isRunning(){
        if(communicationThread == null) return false;
        return (communicationThread.isAlive() && !communicationThread.isInterrupted());
    }
    // ============================================================================

    class UDPListenerThread  extends Thread {

        public UDPListenerThread(int aisdriver_udp_port) {
            port = aisdriver_udp_port;
        }

        /**
         * Datagrams longer than this are truncated to the buffer size by receive().
         */
        private static final int MAX_UDP_DATAGRAM_LEN = 3072;
        private final int port ;
        /**
         * Set by interrupt(); the run loop tests it together with isInterrupted().
         */
        private boolean stopRequested = false;

        DatagramSocket socket = null;
        
        @Override
        public void interrupt() {
            Logger.i("UDP Listner interrupt") ;
            stopRequested = true;
            // closing the socket unblocks a pending receive()
            if (socket != null) {
                socket.close ();
            }
            // super.interrupt() sets the flag tested by isInterrupted(); the closed socket makes a
            // pending receive throw, which the loop counts as an IOException before its condition
            // ends the run.
            super.interrupt ();    
        }

        @Override
        public void run() {
            Logger.i("#UDPListener#  ConsumerThread Thread starts...");

            byte[] buffer         = new byte[MAX_UDP_DATAGRAM_LEN];
            
	    int socket_receive_err_cntr=0;
	    int udp_queue_full_err_cntr=0;
	    int tcp_queue_full_err_cntr=0;
	    int tmep_cntr = 0;

            Vdm vdm= new Vdm();

            // One buffer and packet serve every receive; the text is copied out with
            // packet.getLength() before the next call overwrites it.
            DatagramPacket packet = new DatagramPacket (buffer, buffer.length);
            try {
                socket = new DatagramSocket (port);
                Logger.i("#UDPListenerThread: DatagramSocket with port "+port+" created");
            } catch (SocketException ex) {
                Logger.e("UDPListenerThread: SocketException  Can't create socket: ", ex);
                GlobalServiceStatus.getInstance().set_IsUDPListnerServiceRunning(false);
                return;
            } catch (SecurityException ex) {
                Logger.e("UDPListenerThread: SecurityException Can't create socket: ", ex);
                GlobalServiceStatus.getInstance().set_IsUDPListnerServiceRunning(false);
                return;
            }
            if(socket == null || packet == null){
                Logger.e("UDPListenerThread: socket or paket is null");
                return;
            }

            GlobalServiceStatus.getInstance().set_IsUDPListnerServiceRunning(true);

            Logger.i("UDP Listner Thread runs...") ;
            stopRequested = false;
            String message;
            boolean tcp_share_active_set = false;
            boolean udp_share_active_set = false;
            // Read once, so changing these config flags takes effect only after the listener is
            // restarted.
            if(ConfigAll.getInstance().get_IsAnyUDP_AisShareActive())udp_share_active_set = true;
            if(ConfigAll.getInstance().get_IsAnyTCP_AisShareActive())tcp_share_active_set = true;

            while (!isInterrupted() && !stopRequested) {

                try {
                    socket.receive(packet);
                    socket_receive_err_cntr=0;

                    // Decoded with the platform default charset.
                    message = new String (buffer, 0, packet.getLength());
                    Logger.i("###########UDP LISTERN ===> " + message);
                    if(udp_share_active_set){// udp is in use
                        // offer never blocks: a full queue loses this message and raises the
                        // counter, while a successful offer resets it. If the TCP consumer stops
                        // draining and its queue stays full, the 21st lost message in a row makes
                        // the check below stop the thread.
                        if (sharedQueueUDP != null && sharedQueueUDP.offer (message)) {
                            udp_queue_full_err_cntr = 0;
                            Logger.i("###########UDP LISTERN ===> sharedQueueUDP" + message );
                        } else {
                            Logger.i("Blocking que UDP message lost");
                            udp_queue_full_err_cntr++;
                        }
                    } else {
                        // With sharing off the counter is held at zero, so its abort check cannot
                        // fire.
                        udp_queue_full_err_cntr = 0;
                    }
                    if(tcp_share_active_set){

                        if (sharedQueueTCP != null && sharedQueueTCP.offer (message)) {
                            tcp_queue_full_err_cntr = 0;
                            tmep_cntr++;
                            Logger.i("###########UDP LISTERN ===> sharedQueueTCP tmep_cntr = " + tmep_cntr + " remainingcapacity=" + sharedQueueTCP.remainingCapacity());
                        } else {
                            Logger.i("Blocking que TCP message lost");
                            tcp_queue_full_err_cntr++;
                        }
                   } else {
                        tcp_queue_full_err_cntr = 0;
                    }

                    try {
                        // Only a return of 0 records the message id in AisStatistic; other returns
                        // record nothing.
                        if( ( vdm.add(message) ) == 0){
                            AisStatistic.add_to_vdm_stat(vdm.msgid());
                        }
                    } catch (StartNotFoundException StartNotFoundExc) {
                        // A missing start is only logged, while checksum and sentence errors are
                        // also counted under UNKNOWN_MSG_IDX.
                        Logger.e("vdm_message StartNotFoundException", StartNotFoundExc);
                    } catch (ChecksumFailedException ChecksumFailedException_Exc) {
                        Logger.e("vdm_message ChecksumFailedException", ChecksumFailedException_Exc);
                        AisStatistic.add_to_vdm_stat(AisStatistic.UNKNOWN_MSG_IDX);
                    } catch (VDMSentenceException VDMSentenceException_Exc) {
                        AisStatistic.add_to_vdm_stat(AisStatistic.UNKNOWN_MSG_IDX);
                        Logger.e("vdm_message VDMSentenceException", VDMSentenceException_Exc);
                    }

                } catch (IOException ex) {
                    Logger.e("RUN #UDPListenerThread#: IOException", ex);
                    socket_receive_err_cntr++;
                }
                // Each counter must exceed 20, that is 21 consecutive failures, before the thread
                // interrupts itself and the loop condition ends it.
                if(socket_receive_err_cntr > 20) {
                    Logger.e("UDPListenerThread: too much socket receive errors: abort ");
                    interrupt();
                }
                if(udp_queue_full_err_cntr > 20) {
                    Logger.e("UDPListenerThread: too much shared queue errors UDP: abort ");
                    interrupt();
                }
                if(tcp_queue_full_err_cntr > 20) {
                    Logger.e("UDPListenerThread: too much shared queue errors TCP: abort ");
                    interrupt();
                }
             }  // controller loop
            if(socket != null) {
                // interrupt() may already have closed the socket, so cleanup runs only if it is
                // still open.
                if (!socket.isClosed()) {
                    socket.disconnect();
                    socket.close();
                }
            }
            Logger.i("UDP LITSNER THREAD END") ;
            // The flag is cleared on every normal exit from run, whichever check ended the loop.
            GlobalServiceStatus.getInstance().set_IsUDPListnerServiceRunning(false);
        }
    }
    // ============================================================================
}// End Class
