/*
 * Forwards text messages from a shared blocking queue to every in-use UDP AIS host held by
 * ConfigAll, on one background consumer thread. start replaces any live thread with a new one, and
 * stop interrupts it and waits up to four seconds. The thread itself raises and clears the global
 * running flag around its loop. Each message goes out as one US-ASCII datagram per host through a
 * fresh socket. A socket error only turns that host off, while any other send error stops the
 * thread.
 */
package eu.pribetec.ais_share.UDPshare;

import eu.pribetec.ais_share.Worker.ConfigAll;
import eu.pribetec.ais_share.databinding.GlobalServiceStatus;
import eu.pribetec.ais_share.databinding.NetworkShareModel;
import eu.pribetec.ais_share.tools.Logger;
import eu.pribetec.ais_share.tools.MyGlobal;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.SocketException;
import java.util.Observable;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

public class UDPShareService  extends Observable {

    /**
     * Supplied by the caller and filled elsewhere; this class only takes messages from it.
     */
    final private BlockingQueue<String> _sharedQueue;
    private ConsumerThread				_consumerThread 	= null;

    public UDPShareService(BlockingQueue<String> sharedQueue) {
        _sharedQueue = sharedQueue;
    }

    public void start() {
        Logger.i("#UDPShareService# start");
        // A previous thread that is still alive is stopped before its reference is replaced.
        if(null != _consumerThread )
            if(_consumerThread.isAlive()  )
               this.stop(); // stop a old thread or running service

        try {
            _consumerThread = new ConsumerThread();
            _consumerThread.setName("UDPShareServiceConsumerThread");
            _consumerThread.start();
        } catch (IllegalThreadStateException e) {
            Logger.e("EXCEPTION #UDPShareService#: start", e);
        }
    }

    public void stop() {
        Logger.i("#UDPShareService# stop");
        if( null != _consumerThread ) {
            _consumerThread.interrupt();
            try {
                // Waits at most 4000 ms; if the thread has not ended by then, the reference is
                // dropped anyway.
                _consumerThread.join(4000);
            } catch (InterruptedException e) {
                Logger.e("EXCEPTION #UDPShareService#: stop", e);
            }
            _consumerThread = null;
        }
        // Cleared here as well as at the end of run, so the flag reads false once stop returns.
        GlobalServiceStatus.getInstance().set_IsUDPShareServiceRunning(false);
    }

    public boolean isRunning(){
        if( null == _consumerThread)
            return false;
        // A thread that has interrupted itself after a failed send counts as stopped before it
        // actually exits.
        return _consumerThread.isAlive() && ! _consumerThread.isInterrupted();
    }
    /**
     * Consumer-Thread fetches AIS messages from the BlockingQueue and
     * sends them to the configured UDP share hosts
     */
    private class ConsumerThread extends Thread {
        @Override
        public void run() {
            Logger.i("#UDPShareService#  ConsumerThread Thread starts...");
            String message;
            GlobalServiceStatus.getInstance().set_IsUDPShareServiceRunning(true);
            // Per-host send counters start from zero for each run of the thread.
            ConfigAll.getInstance().reset_cnt_send_UDPShare();
            while (! this.isInterrupted()) {
                try {
                    // The 500 ms timeout lets the loop re-check the interrupt flag about twice a
                    // second while the queue is empty.
                    message = _sharedQueue.poll(500, TimeUnit.MILLISECONDS);
                    if(message != null) {
                        // first item is taken with the normal wait time of poll(500)
                        if( ! this.sendmessage2clients(message)) {
                            Logger.i("#UDP SHARE SERVICE sendmessage2clients");
                            // Self-interrupt is how a failed send ends the thread: the outer while
                            // condition sees the flag on its next check.
                            this.interrupt();
                        }
                        // then drain the queue with only few ms wait time:
                        while (true) {
                            // Messages arriving less than 100 ms apart are sent in one burst
                            // without going back to the outer loop; a 100 ms gap ends the burst.
                            message = _sharedQueue.poll(100, TimeUnit.MILLISECONDS);
                            if (message != null) {
                                // when messages are taken fast send them fast
                                if ( !this.sendmessage2clients(message))
                                {
                                    Logger.i("#UDP SHARE SERVICE fast sendmessage2clients");
                                    this.interrupt();
                                }
                            }else
                                break;
                        }

                    }
                } catch (InterruptedException e) {
                    // Catching InterruptedException clears the interrupt flag, so it is set again
                    // here for the while condition to see.
                    Thread.currentThread().interrupt();
                }
            }
            GlobalServiceStatus.getInstance().set_IsUDPShareServiceRunning(false);
            Logger.i("#UDPShareService#  ConsumerThread Thread ends...");
        }

        // returns FALSE if an Exception occurs
        private boolean sendmessage2clients(String message) {
            // A SocketException for one host turns that host off and moves on to the next slot;
            // any other exception, such as an IOException from send, stops the loop and returns
            // false.
            NetworkShareModel nsm;
            // A null slot is skipped.
            for( int i = 0; i < MyGlobal.MAX_UDP_SHARE_CONNECTIIONS; i++ )
            {
                try {
                    nsm = ConfigAll.getInstance().get_udp_ais_share_host(i);
                    if (nsm != null) {
                        if (nsm.getIsInUse()) {
                            try {
                                DatagramSocket clientSocket;
                                // A new socket is opened for every host and every message and
                                // closed in finally, so no socket outlives one send.
                                clientSocket = new DatagramSocket();
                                try {
                                    int msg_length = message.length();
                                    byte[] messageD = message.getBytes("US-ASCII");
                                    DatagramPacket p = new DatagramPacket(messageD, msg_length, nsm.getInetAddressObj(), nsm.getPort());
                                    Logger.i("#UDPShareService#  send " + nsm.getInetAddress() + ":" + nsm.getPort() + " -> " + message);
                                    clientSocket.send(p);
                                } finally {
                                    clientSocket.close();
                                }
                                // The counter rises only after send returned and the socket closed
                                // without error.
                                ConfigAll.getInstance().get_udp_ais_share_host(i).incr_cntSend();
                            } catch (SocketException e) {
                                Logger.e("EXCEPTION #UDPShareService# sendmessage2clients socket exception", e);
                                // Only this host is switched off; the remaining slots are still
                                // tried for this message.
                                nsm.setIsInUse(false);
                            }
                        }
                    }
                } catch (Exception e) {
                        Logger.e("EXCEPTION #UDPShareService#: sendmessage2clients", e);
                        return false;
                }
            }
            return true;
        }
    }
}
