/*
 * Serves queued NMEA text to one TCP client at a time on a configured local port. start() launches
 * a single ConsumerThread, stopping any live one first. The thread binds a ServerSocket, waits for
 * a client, then keeps taking lines from the shared BlockingQueue and writing them to that client
 * until a write throws. Status is shared through the GlobalServiceStatus running flag and the
 * ConfigAll host model, whose address, in-use flag and send counter the thread updates. stop()
 * interrupts the thread, waits up to five seconds and clears the running flag.
 */
package eu.pribetec.ais_share.TCPShare;

import eu.pribetec.ais_share.Worker.ConfigAll;
import eu.pribetec.ais_share.databinding.GlobalServiceStatus;
import eu.pribetec.ais_share.databinding.NetworkShareModel;
import eu.pribetec.ais_share.tools.Logger;

import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

public class TCPShareService {
        private ConsumerThread _consumerThread = null;
        /**
         * Only read here, always with timed polls, so an empty queue never blocks the consumer
         * indefinitely.
         */
        private final BlockingQueue<String> _sharedQueue;

        public TCPShareService(BlockingQueue sharedQueue) {
            // store parameter for later use
            _sharedQueue = sharedQueue;
        }

        public void start() {
            Logger.i("#TCPShareService# start");
            // A live thread is interrupted and joined before a new one is created, so a second
            // start() replaces the consumer instead of adding one.
            if(_consumerThread != null && _consumerThread.isAlive()) {
                stop();
            }
            try {
                _consumerThread = new ConsumerThread();
                _consumerThread.setName("TCPShareServiceConsumerThread");
                _consumerThread.start();
            } catch (IllegalThreadStateException ex) {
                Logger.e("EXCEPTION #TCPShareService#: start", ex);
            }

        }

        public void stop() {
            Logger.i("#TCPShareService# stop");
            if (_consumerThread != null) {
                _consumerThread.interrupt();
                try {
                    // Waits at most 5000 ms; if the thread has not ended by then, the reference is
                    // still dropped and the flag cleared below.
                    _consumerThread.join(5000);
                } catch (InterruptedException ex) {
                    Logger.e("EXCEPTION #TCPShareService#: stop", ex);
                }
            }
            _consumerThread = null;

            GlobalServiceStatus .getInstance() .set_IsTCPShareServiceRunning(false);
        }

        public boolean isRunning(){
            if(_consumerThread == null) return false;
            // An interrupt request counts as not running even while the thread is still winding
            // down.
            return (_consumerThread.isAlive() && !_consumerThread.isInterrupted());
        }

        private class ConsumerThread extends Thread {

            @Override
            public void run() {
                Logger.i("#TCPShareService#  ConsumerThread Thread starts...");

                ServerSocket   server = null;
                Socket         client = null;
                int            port   = 0;
                int error_cntr=0;

                // accept() gives up after 1500 ms so the outer loop can re-check the interrupt
                // flag; SleepTime paces each send round by 10 ms.
                int SocketTimeout=1500;
                int  SleepTime=10;

                // CHECK THE PORT AND CREATE SERVER SOCKET
                ConfigAll.getInstance().get_tcp_ais_share_host().setInetAddress("127.0.0.1");
                try{
                    port   = ConfigAll.getInstance().get_tcp_ais_share_host().getPort();
                    server = new ServerSocket();
                    // Reuse lets the port be bound again while connections from an earlier socket
                    // on it are still in TIME_WAIT.
                    server.setReuseAddress (true);
                    server.bind(new InetSocketAddress(port));

                    server.setSoTimeout (SocketTimeout);// The given timeout is in milliseconds.
                } catch(Exception ex){
                    Logger.e( "EXCEPTION #TCPShareService# ServerSocket",ex);
                    GlobalServiceStatus.getInstance().set_IsTCPShareServiceRunning(false);
                    ConfigAll.getInstance().get_tcp_ais_share_host().setIsInUse(false);
                    return;
                }
                GlobalServiceStatus.getInstance().set_IsTCPShareServiceRunning(true);
                // The send counter starts from zero after each successful bind.
                ConfigAll.getInstance().reset_cnt_send_TCPShare();

                while (!isInterrupted()) {
                    try {
                        // GET NMEA FROM QUEUE
                        String nmea  = _sharedQueue.poll (1000, TimeUnit.MILLISECONDS);
                        // A null from a timed-out poll becomes an empty string, so the first round
                        // still writes (zero bytes) once a client is connected;
                        // sendmessage2clients counts only strings longer than three characters.
                        if (nmea == null) {
                            nmea="";
                        }

                        // Blocks until a client connects or the 1500 ms timeout raises
                        // SocketTimeoutException, handled below.
                        client = server.accept ();
                        client.setKeepAlive(true);

                        ConfigAll.getInstance().get_tcp_ais_share_host().setInetAddress(client.getInetAddress().getHostAddress());
                        // isConnected() stays true once the socket has connected, even after the
                        // peer closes, so this loop ends through the break when a send throws, or
                        // through an InterruptedException from the poll or sleep.
                        outerwhile: while (client.isConnected()) {
                            if (nmea != null) {
                                try {
                                    sendmessage2clients(client, nmea);
                                    // error_cntr counts consecutive clients dropped on a failed
                                    // send, and one success resets it; six clients in a row whose
                                    // writes fail bring it to 6 and stop the thread at the check
                                    // below.
                                    error_cntr = 0;
                                } catch (Exception ex) {
                                    Logger.e("E X C  E P T ION TCPShareService ", ex);
                                    error_cntr++;
                                    break outerwhile;
                                }
                            }

                            nmea = _sharedQueue.poll(600, TimeUnit.MILLISECONDS); // next round nmea
                            if (nmea == null) {
                                nmea = "";
                            }
                            Thread.sleep(SleepTime);
                        }
                        Logger.i("#TCPShareService# Client closed");
                        client.close();
                        ConfigAll.getInstance().get_tcp_ais_share_host().setInetAddress("127.0.0.1");
                        client = null;
                    } catch (SocketTimeoutException ste) {
                        // no client connected within the accept timeout
                        ConfigAll.getInstance().get_tcp_ais_share_host().setInetAddress("127.0.0.1");
                    } catch (IOException exc) {
                        Logger.e("EXCEPTION #TCPShareService# server.accept();", exc);
                        // Any other I/O error from accept or close ends the service rather than
                        // retrying.
                        interrupt();
                    } catch (InterruptedException int_exc) {
                        // Catching the exception clears the interrupt flag, so it is set again for
                        // the loop condition to see; continue skips the error check.
                        interrupt();
                        continue;
                    }

                    if(error_cntr>5){
                        Logger.i("Too much error TCP--> givwe up");
                        interrupt();
                    }
                }

                try {
                    // client is non-null here only if the loop ended while a client was still
                    // open.
                    if(client != null) client.close();
                    server.close();
                } catch (IOException exc) {
                    Logger.e("EXCEPTION #TCPShareService# close server / client ();",exc);
                }

                Logger.i("#TCPShareService#  ConsumerThread Thread ends...");
                GlobalServiceStatus.getInstance().set_IsTCPShareServiceRunning(false);
            }

            private void sendmessage2clients(Socket sckt, String data) throws IOException {
                NetworkShareModel model = ConfigAll.getInstance().get_tcp_ais_share_host();
                if (model == null) return;
                // Nothing is written when the host model is missing or not in use, and no
                // exception is raised, so the caller treats the round as a success.
                if (!model.getIsInUse()) return;
                DataOutputStream out = new DataOutputStream(sckt.getOutputStream());
                DataInputStream  in  = new DataInputStream(sckt.getInputStream());
                // The character count is used as the length, which equals the byte count for
                // US-ASCII.
                out.write(data.getBytes("US-ASCII"),0,data.length());
                out.flush();

                // Empty strings from timed-out polls, and any string of three characters or fewer,
                // are written but not counted.
                if (data.length() > 3) {
                    ConfigAll.getInstance().get_tcp_ais_share_host().incr_cntSend();
                }

                Logger.i("#TCPShareService# ["+  ConfigAll.getInstance().get_tcp_ais_share_host().getCntSend() + "] Ip+" + sckt.getInetAddress () +"-->"+ data);
            }
        }

    /**
     * CLASS FOR TCP REPLYS
     */
    private class SocketServerReplyThread extends Thread {

        /**
         * Socket and message come from the constructor; run() writes the message once and leaves
         * the socket open.
         */
        private       Socket        hostThreadSocket;
        private       String        lastNemaMsg       = null;

        SocketServerReplyThread(Socket socket, String nmeaMsg) {
            hostThreadSocket = socket;
            this.lastNemaMsg = nmeaMsg;
        }

        @Override
        public void run() {
            try {
                InputStreamReader is = new InputStreamReader(hostThreadSocket.getInputStream());
                BufferedReader br = new BufferedReader(is);

                // A null message means nothing is sent.
                if (lastNemaMsg != null) {
                    sendmessage2clients(hostThreadSocket, lastNemaMsg);
                }

            } catch (IOException e) {
                e.printStackTrace();
                Logger.e( "EXCEPTION #TCPShareService# close server / client ();",e);
            }
        }


        private void sendmessage2clients(Socket sckt, String data) throws IOException {
            NetworkShareModel model = ConfigAll.getInstance().get_tcp_ais_share_host();
            if (model == null) return;
            if (!model.getIsInUse()) return;
            DataOutputStream out = new DataOutputStream(sckt.getOutputStream());
            DataInputStream  in  = new DataInputStream(sckt.getInputStream());

            out.write(data.getBytes("US-ASCII"), 0, data.length());
            out.flush();

            // Unlike the consumer's version, every send is counted here, whatever its length.
            ConfigAll.getInstance().get_tcp_ais_share_host().incr_cntSend();

            Logger.i("#TCPShareService# ["+  ConfigAll.getInstance().get_tcp_ais_share_host().getCntSend() + "] Ip+" + sckt.getInetAddress () +"-->"+ data);
        }

    }// End C L A S S

}
