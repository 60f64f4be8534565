/*
 * Supervises a set of AIS and GPS forwarding services from one background thread. start clears
 * three bounded queues, builds the listener, the UDP and TCP share services, the GPS manager and
 * the GPS UDP share service around those queues, then launches a worker thread that starts them.
 * The listener is handed both the UDP and the TCP queue, each also held by its matching share
 * service, while the GPS manager and the GPS UDP share service hold the third queue. Once a second
 * the thread rereads the configuration, restarts stopped services up to a retry limit, resends the
 * latest location when its interval has passed and can inject sample AIS sentences. Both stop and
 * a give-up interrupt the thread, and both paths stop the services and clear the global running
 * flag.
 */
package eu.pribetec.ais_share.Worker;

import android.location.GpsStatus;
import android.location.Location;

import eu.pribetec.ais_share.GPSshare.GPSManager;
import eu.pribetec.ais_share.GPSshare.GPS_UDPShareService;
import eu.pribetec.ais_share.TCPShare.TCPShareService;
import eu.pribetec.ais_share.UDPListner.UDPListener;
import eu.pribetec.ais_share.UDPshare.UDPShareService;
import eu.pribetec.ais_share.aisparser.encoder.MyAisEncoderHelper;
import eu.pribetec.ais_share.databinding.GlobalServiceStatus;
import eu.pribetec.ais_share.tools.Logger;
import eu.pribetec.ais_share.tools.MyGlobal;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.util.Observable;
import java.util.concurrent.LinkedBlockingQueue;

public class MyBackgroundWorker extends Observable {

    //--------------------------------------
    //-----------QUEUE BUFFER---------------
    //--------------------------------------

    private final int QUEUE_SIZE = 25;
    /**
     * The TCP queue holds 40 strings, more than the 25 of the other two queues.
     */
    private final int QUEUE_SIZE_TCP = 40;
    /**
     * Bounded queues: once full, LinkedBlockingQueue.offer returns false and put blocks until a
     * consumer takes an entry.
     */
    private final LinkedBlockingQueue<String> _lbq_nema_udp = new LinkedBlockingQueue<String>(QUEUE_SIZE);
    private final LinkedBlockingQueue<String> _lbq_nema_tcp = new LinkedBlockingQueue<String>(QUEUE_SIZE_TCP);
    /**
     * Shared only between the GPS manager and the GPS UDP share service.
     */
    private final LinkedBlockingQueue<String> _lbq_nemaGPS = new LinkedBlockingQueue<String>(QUEUE_SIZE);


    //--------------------------------------
    //-----------SUB SERVICES---------------
    //--------------------------------------
    private UDPListener _udpListener = null;
    private GPSManager _gpsManager = null;
    /**
     * Private copy of the latest location, resent by the worker thread on its interval and guarded
     * by _lock_location.
     */
    private Location _nextLoacation2Send = null;
    /**
     * Zero until the first send, so the first elapsed-time check compares against the epoch and
     * resends at once unless the interval exceeds the current time.
     */
    private long _nextLoacation2Send_lastsendtime = 0;

    /**
     * Serializes start and stop against each other.
     */
    private final Object _lock_main = new Object();
    /**
     * Guards creating, starting and stopping the sub services, including the restarts made by the
     * worker thread.
     */
    private final Object _lock_sub_service = new Object();
    /**
     * Guards the stored location and its send timestamp together, so a send and its timestamp
     * update are never split.
     */
    private final Object _lock_location = new Object();

    //--------------------------------------
    //-----------THREADS--------------------
    //--------------------------------------
    private MyBackgroundWorkerThread _workerThread;
    private UDPShareService _udpShareService = null;
    private TCPShareService _tcpShareService = null;
    private GPS_UDPShareService _gps_udpShareService = null;

    /**
     * Only logs; no queue, service or thread exists until start runs.
     */
    public MyBackgroundWorker() {
        Logger.i("#MyBackgroundWorker# CONSTRUCTOR-------------------------------");

    }

    /**
     * Replaces every service reference with a fresh instance. It must run before the worker thread
     * starts, because run starts these services and dereferences them.
     */
    private void configureSubServices() {
        synchronized (_lock_sub_service) {
            // Internal listener port, its data is forwarded to other apps via UDP and TCP
            _udpListener = new UDPListener(
                    ConfigAll.getInstance().get_udp_internal_aisdriver_listener_port(),
                    _lbq_nema_udp,
                    _lbq_nema_tcp);
            // The UDP share service and the listener share _lbq_nema_udp; the TCP pair shares
            // _lbq_nema_tcp the same way.
            _udpShareService = new UDPShareService(_lbq_nema_udp);
            _tcpShareService = new TCPShareService(_lbq_nema_tcp);

            // The GPS manager is never started by startAllSubServices; it only receives locations
            // through SendNextLocation.
            _gpsManager = new GPSManager(_lbq_nemaGPS);
            _gps_udpShareService = new GPS_UDPShareService(_lbq_nemaGPS);
        }
    }

    /**
     * Stops each service that exists and reports itself running; the GPS manager has no running
     * check and is stopped whenever present. Both the thread's exit path and stop call this, so a
     * second call finds the four cleared references null and skips them.
     */
    private void stopAllSubServices() {
        Logger.i("#MyBackgroundWorker#  stopAllSubServices enter...");
        synchronized (_lock_sub_service) {
            Logger.i("#MyBackgroundWorker#  stopAllSubServices inside...");
            if (_udpListener != null) {
                if (_udpListener.isRunning())
                    _udpListener.stop();
            }
            if (_udpShareService != null)
            {
                if(_udpShareService.isRunning()) {
                    _udpShareService.stop();
                }
            }
            if (_tcpShareService != null) {
                if (_tcpShareService.isRunning()) {
                    _tcpShareService.stop();
                }
            }
            if(_gpsManager!=null){
                _gpsManager.stop();
            }
            if(_gps_udpShareService!=null){
                if(_gps_udpShareService.isRunning()) {
                    _gps_udpShareService.stop();
                }
            }
            // After clearing, startAllSubServices skips these services until configureSubServices
            // builds new ones.
            _udpListener = null;
            _udpShareService = null;
            _tcpShareService = null;
            _gps_udpShareService = null;
        }
    }

    /**
     * Called only from the worker thread at the start of run; the null checks skip any service
     * that was not configured.
     */
    private void startAllSubServices() {
        Logger.i("#MyBackgroundWorker#  startAllSubServices enter...");
        synchronized (_lock_sub_service) {
            Logger.i("#MyBackgroundWorker#  startAllSubServices inside...");
            if (_udpListener != null)
                _udpListener.start();
            if (_udpShareService != null)
                _udpShareService.start();
            if (_tcpShareService != null)
                _tcpShareService.start();
            if (_gps_udpShareService != null)
                _gps_udpShareService.start();
        }
    }

    /**
     * Copies the location under the lock, so later changes to the caller's object don't alter what
     * is stored, then sends it at once, which also restarts the resend interval.
     */
    public void ForwardNewLocation(Location location) {
        synchronized (_lock_location) {
            _nextLoacation2Send = new Location(location);
        }
        SendNextLocation();
    }

    /**
     * Hands the stored location to the GPS manager and stamps the time. With no manager nothing
     * happens and the timestamp stays old. The worker loop calls this while already holding
     * _lock_location, which works because Java monitors are reentrant.
     */
    private void SendNextLocation(){
        synchronized (_lock_location) {
            if(_gpsManager!=null) {
                _gpsManager.onLocationChanged(_nextLoacation2Send);
                _nextLoacation2Send_lastsendtime = System.currentTimeMillis();
                Logger.i("#MyBackgroundWorker --> send Location");
            }
        }
    }

    /**
     * Passes the status straight through without a lock and does nothing when no GPS manager
     * exists.
     */
    public void ForwardNewGpsStatus(GpsStatus gpsstatus){
        if(_gpsManager!=null)
            _gpsManager.onGPSStatusCahnged(gpsstatus);
    }



    /**
     * A running thread is stopped first; stop takes _lock_main itself, so this happens before
     * start takes the lock. Any exception is logged and not rethrown.
     */
    public void start() {
        Logger.i("#MyBackgroundWorker# start");
        if (_workerThread != null) {
            if (_workerThread.isAlive() && !_workerThread.isInterrupted()) {
                Logger.i("#MyBackgroundWorkerThread# start requested but running --> stop it");
                stop();
            }
        }

        try {

            synchronized (_lock_main) {
                _workerThread = new MyBackgroundWorkerThread();
                _workerThread.setName("MyBackgroundWorkerThread");
                _workerThread.setPriority(Thread.MAX_PRIORITY);
                // Clearing drops sentences left from a previous run so they are not forwarded
                // after a restart.
                _lbq_nema_udp.clear();
                _lbq_nema_tcp.clear();
                _lbq_nemaGPS.clear();
                // Must precede _workerThread.start(), since run immediately starts and checks
                // these services.
                configureSubServices();
                _workerThread.start();
            }
        } catch (Exception ex) {
            Logger.e( "EXCEPTION #MyBackgroundWorkerThread#: start", ex);
        }
    }

    /**
     * Interrupts the thread and waits at most 4000 ms for it; if it is still alive after that,
     * stop goes on anyway and stops the services itself.
     */
    public void stop() {
        try {
            synchronized (_lock_main) {
                Logger.i("#MyBackgroundWorker# stop");
                if (_workerThread != null) {
                    if (_workerThread.isAlive() && !_workerThread.isInterrupted()) {
                        _workerThread.interrupt();
                        try {
                            _workerThread.join(4000);
                        } catch (InterruptedException e) {
                            Logger.e("EXCEPTION #MyBackgroundWorker#: stop",e);
                        }
                    }
                }
                stopAllSubServices();
                _workerThread = null;
                // Cleared here too, since a thread that did not finish within the wait has not yet
                // cleared it.
                GlobalServiceStatus.getInstance().set_IsMyBackgroundThreadRunning(false);
            }
        } catch (Exception ex) {
            Logger.e("EXCEPTION #MyBackgroundWorker# stop", ex);
        }
    }

    /**
     * A thread that has given up has interrupted itself, so it counts as not running even while it
     * is still shutting its services down.
     */
    public boolean isWorkerRunning() {
        if (_workerThread == null) return false;
        return _workerThread.isAlive() && !_workerThread.isInterrupted();
    }

    /**
     * Supervision loop. Each restart counter counts consecutive one-second ticks in which its
     * service is wanted but down, and resets on any tick where it runs or its sharing is off.
     */
    class MyBackgroundWorkerThread extends Thread {
        /**
         * With the pre-increment checks, ticks one to five each try a restart and the sixth
         * consecutive failure gives up.
         */
        public static final int RESTART_TRY = 5;
        private int restart_counter_udpShareService;
        private int restart_counter_tcpShareService;
        private int restart_counter_udp_listner;
        private int restart_counter_gps_udpShareService;

        @Override
        public void run() {
            boolean isAnyUDP_AisShareActive;
            boolean isAnyTCP_AisShareActive;
            boolean isAnyGPS_ShareActive;
            // Cycles through ten sample sentences: steps 1 to 9 pick their own branch, and 0 and
            // 10 fall into the final else, which resets to 0 before the increment yields 1.
            int simulStep =0;
            Logger.i("#MyBackgroundWorker#  Thread starts...");
            GlobalServiceStatus.getInstance().set_IsMyBackgroundThreadRunning(true);

            restart_counter_udpShareService = 0;
            restart_counter_tcpShareService = 0;
            restart_counter_udp_listner = 0;
            restart_counter_gps_udpShareService = 0;
            // Starts the services that start configured just before launching this thread.
            startAllSubServices();

            while (!isInterrupted()) {
                try {
                    // An interrupt during sleep throws InterruptedException and clears the flag;
                    // the catch at the end sets it again so the loop condition ends the thread.
                    sleep(1000);

                    // The settings are reread every tick, so turning sharing on or off takes
                    // effect within about a second.
                    isAnyUDP_AisShareActive = ConfigAll.getInstance().get_IsAnyUDP_AisShareActive();
                    isAnyTCP_AisShareActive = ConfigAll.getInstance().get_IsAnyTCP_AisShareActive();
                    isAnyGPS_ShareActive = ConfigAll.getInstance().get_IsAnyGPS_ShareActive();

                    if ((isAnyUDP_AisShareActive ||
                            isAnyTCP_AisShareActive) &&
                            !_udpListener.isRunning() && !isInterrupted()) {
                        // Counts consecutive ticks with the listener down. On the sixth
                        // (RESTART_TRY 5 + 1) the thread interrupts itself, which ends the loop
                        // and stops every sub service. The listener is supervised while UDP or TCP
                        // sharing is active, since it feeds both.
                        if (++restart_counter_udp_listner > RESTART_TRY) {
                            Logger.i("#MyBackgroundWorker#  udpListern is not racting --> give up");
                            interrupt();
                        } else {
                            Logger.i("#MyBackgroundWorker#  Restart udpListern ...");
                            synchronized (_lock_sub_service) {
                                _udpListener.start();
                            }
                        }
                    } else {
                        restart_counter_udp_listner = 0;
                    }

                    // Supervised only while UDP sharing is active. Example: down for three ticks,
                    // then up, resets the counter to 0, so a later outage again gets five restart
                    // tries.
                    if (isAnyUDP_AisShareActive &&
                            !_udpShareService.isRunning() && !isInterrupted()) {
                        if (++restart_counter_udpShareService > RESTART_TRY) {
                            Logger.i("#MyBackgroundWorker#  _udpShareService is not reacting --> give up");
                            // The interrupt ends the loop after this tick; the later checks in the
                            // same tick see isInterrupted and take their else branches, resetting
                            // their counters.
                            interrupt();
                        } else {
                            Logger.i("#MyBackgroundWorker#  Restart _udpShareService ...");
                            synchronized (_lock_sub_service) {
                                _udpShareService.start();
                            }
                        }
                    } else {
                        restart_counter_udpShareService = 0;
                    }

                    // Same rule as the UDP share service, applied while TCP sharing is active.
                    if (isAnyTCP_AisShareActive &&
                            !_tcpShareService.isRunning() && !isInterrupted()) {
                        if (++restart_counter_tcpShareService > RESTART_TRY) {
                            Logger.i("#MyBackgroundWorker#  _tcpShareService is not reacting --> give up");
                            interrupt();
                        } else {
                            Logger.i("#MyBackgroundWorker#  Restart _tcpShareService ...");
                            synchronized (_lock_sub_service) {
                                _tcpShareService.start();
                            }
                        }
                    } else {
                        restart_counter_tcpShareService = 0;
                    }

                    //Resend the last location to the GPS manager when the send interval has elapsed
                    if(isAnyGPS_ShareActive){
                        // The comparison is strict: with an interval of 5000 ms, an elapsed time
                        // of exactly 5000 ms waits for the next tick, so at one-second ticks the
                        // resend comes about six seconds after the last send.
                        synchronized (_lock_location) {
                            if (System.currentTimeMillis() - _nextLoacation2Send_lastsendtime > ConfigAll.getInstance().get_iSendUDPGpsLocationMilliseconds()) {
                                SendNextLocation();
                            }
                        }
                    }

                    // check restart gps udp share service
                    if (isAnyGPS_ShareActive &&
                            !_gps_udpShareService.isRunning() && !isInterrupted()) {
                        // Same retry rule as the other services, applied while GPS sharing is
                        // active.
                        if (++restart_counter_gps_udpShareService > RESTART_TRY) {
                            Logger.i("#MyBackgroundWorker#  _gps_udpShareService is not reacting--> give up");
                            interrupt();
                        } else {
                            Logger.i("#MyBackgroundWorker#  Restart _gps_udpShareService ...");
                            synchronized (_lock_sub_service) {
                                _gps_udpShareService.start();
                            }
                        }
                    } else {
                        restart_counter_gps_udpShareService = 0;
                    }


                    // Simulation errors are logged here, so they never end the supervision loop.
                    try {
                        // Simulation: cycle through sample AIS messages and send them to the internal listener
                        if(ConfigAll.getInstance().get_SimulAISData()) {
                            // Sends to the listener's own port, so simulated sentences take the
                            // same path as received data.
                            int port = ConfigAll.getInstance().get_udp_internal_aisdriver_listener_port();
                            String aismsg="";
                            if(simulStep==1) {
                                aismsg = "!AIVDM,1,1,,A,17kfJwm00:0uIUdN3Kfj0Ov00000,0*79\r\n";
                            }
                            else if(simulStep==2) {
                                aismsg = "!AIVDM,1,1,,A,17kfJwU00:JOFetF@Nsj0Ov00000,0*45\r\n";
                            }
                            else if(simulStep==3) {
                                aismsg = "!AIVDM,1,1,,A,17kfJwE00:0:P=8Ku@>20Ov00000,0*7B\r\n";
                            }
                            else if(simulStep==4) {
                                aismsg = "!AIVDM,1,1,,A,17kfJw500:2d=f:OqieR0Ov00000,0*71\r\n";
                            }
                            else if(simulStep==5) {
                                aismsg = "!AIVDM,1,1,,A,17kfJvm00:9tw90DK53R0Ov00000,0*17\r\n";
                            }
                            else if(simulStep==6) {
                                aismsg = "!AIVDM,1,1,,A,17kfJvU00:0n:dDPwUMB0Ov00000,0*7E\r\n";
                            }
                            else if(simulStep==7) {
                                aismsg = "!AIVDM,1,1,,A,17kfJvE00:K8Tei`C:kj0Ov00000,0*64\r\n";
                            }
                            else if(simulStep==8) {
                                aismsg = "!AIVDM,1,1,,A,17kfJv500:1RIH3f:j6R0Ov00000,0*24\r\n";
                            }
                            else if(simulStep==9) {
                                // Step 9 encodes a message from the configured simulation latitude
                                // and longitude; if encoding throws, a fixed sentence is used
                                // instead, so every step yields a sentence.
                                MyAisEncoderHelper myAisEncoderHelper = new MyAisEncoderHelper();
                                try {
                                    aismsg = myAisEncoderHelper.MakeAisStringMsg1(523999990, ConfigAll.getInstance().get_SimulAISDataLat(), ConfigAll.getInstance().get_SimulAISDataLong()) + "\r\n";
                                    Logger.i("custom fake ais "+ aismsg);

                                }catch (Exception ex){
                                    Logger.e(ex.getMessage());
                                    aismsg = "!AIVDM,1,1,,A,17kfJuU00:16Vc>I4OER0Ov00000,0*6D\r\n";
                                }
                            }
                            else {
                                // Reached at steps 0 and 10; resetting to 0 here lets the
                                // increment below restart the cycle at 1.
                                aismsg = "!AIVDM,1,1,,A,17kfJum00:8pV7AkFh9B0Ov00000,0*2A\r\n";
                                simulStep = 0;
                            }
                            simulStep++;

                            // A new socket is opened and closed for each simulated sentence.
                            DatagramSocket socket = new DatagramSocket();
                            InetAddress destination = InetAddress.getByName(MyGlobal.UDP_INTERNAL_HOST);

                            // Each sentence already ends in CR LF and is sent as US-ASCII bytes in
                            // a single datagram.
                            byte[] buff = aismsg.getBytes("US-ASCII");
                            int len = buff.length;
                            socket.send(new DatagramPacket(buff, len, destination, port));
                            socket.close();
                        }
                    } catch (Exception ex) {
                        Logger.e("EXCEPTION #MyBackgroundWorker# simulation", ex);
                    }
                } catch (InterruptedException e) {
                    // Restores the interrupt flag that sleep cleared, so the while condition stops
                    // the loop.
                    interrupt();
                }
            }
            // Runs on every exit from the loop, whether caused by stop or by a give-up.
            stopAllSubServices();
            GlobalServiceStatus.getInstance().set_IsMyBackgroundThreadRunning(false);
            Logger.i("#MyBackgroundWorker#  Thread ends...");
        }
    }


}
