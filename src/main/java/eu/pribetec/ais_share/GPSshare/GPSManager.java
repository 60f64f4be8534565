package eu.pribetec.ais_share.GPSshare;

import android.location.GpsStatus;
import android.location.Location;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import eu.pribetec.ais_share.Worker.ConfigAll;
import eu.pribetec.ais_share.tools.Logger;

import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * Takes location and GPS status callbacks on the caller's thread, keeps the latest of each under
 * its own lock, and signals a background looper that builds NMEA sentences and offers them to the
 * shared queue.
 */
public class GPSManager {

    private final BlockingQueue sharedQueue;

    /**
     * Separate locks so a location update never waits on a status update; each lock guards only
     * its own field.
     */
    private final Object _lockLocation;
    private final Object _lockGpsStatus;

    private Location lastLocation;
    private GpsStatus lastGpsStatus;

    // needed to define the thread for the HANDLER
    private GPSManagerHandler mGPSManagerHandler;
    private Looper mGPSManagerLooper;

    /**
     * GPSManager constructor. Handles the onLocationChanged and onGpsStatusChanged events to manufacture NMEA messages.
     *
     * @param sharedQueue queue receiving the finished NMEA sentences
     */
    public GPSManager(BlockingQueue sharedQueue) {
        super();

        this.sharedQueue = sharedQueue;

        _lockLocation = new Object();
        _lockGpsStatus = new Object();

        try {
            // If this setup throws, the handler stays null and every later callback's send fails
            // inside its own try and is only logged.
            HandlerThread handlerThread = new HandlerThread("GPSHandlerHandlerThread", android.os.Process.THREAD_PRIORITY_BACKGROUND);
            handlerThread.start();
            mGPSManagerLooper = handlerThread.getLooper();

            mGPSManagerHandler = new GPSManagerHandler(mGPSManagerLooper);
        } catch ( Exception e) {
            Logger.e("Exception GPSManager: ",e );
        }
    }

    /**
     * Stop the GPS Manager and thus stop GPS -> NMEA transformation.
     */
    public void stop() {
        // After quit, messages already queued are dropped and later sends to the handler are
        // refused.
        if( mGPSManagerLooper != null ){
            mGPSManagerLooper.quit();
        }
    }

    /**
     * Event handler for the location events.
     *
     * @param location pointer to GPS Location data record
     */
    public void onLocationChanged(Location location) {
        // Update last location for GPS Info
        synchronized (_lockLocation) {
            // Stored before the null check, so a null location replaces the last value even though
            // nothing is sent.
            lastLocation = location;
        }

        if( location == null){
            return;
        }

        try {
            Message msg;
            msg = mGPSManagerHandler.obtainMessage();
            if (msg == null) {
                return;
            }
            // The message carries only the kind of work (1 = location, 2 = status); the handler
            // reads the stored value when it runs, so a burst of updates may send the newest value
            // several times.
            msg.arg1 = 1;
            mGPSManagerHandler.sendMessage(msg);
        } catch (Exception e) {
            Logger.e("Exception GPSManager:onLocationChanged ", e);
        }
    }

    public void onGPSStatusCahnged(GpsStatus gpsStatus) {
        // Update last GPS status for GPS Info
        synchronized (_lockGpsStatus) {
            lastGpsStatus = gpsStatus;
        }

        if (gpsStatus == null) {
            return;
        }

        try {
            Message msg;
            msg = mGPSManagerHandler.obtainMessage();
            if (msg == null) {
                return;
            }
            msg.arg1 = 2;
            mGPSManagerHandler.sendMessage(msg);
        } catch (Exception e) {
            Logger.e("Exception GPSManager:onGPSStatusCahnged ", e);
        }
    }

    /**
     * Sentences are offered only while GPS sharing is active; offer never blocks, so a full queue
     * drops the sentence.
     */
    private synchronized void sendWithChecksum(String msg) {
        msg = NMEA.decorate(msg);
        // if any GPS Forward run forward
        if (ConfigAll.getInstance().get_IsAnyGPS_ShareActive()) {
            if ( sharedQueue != null) {
                if (msg != null) {
                    sharedQueue.offer(msg);
                }
            }
        }
    }

    /**
     * Create the NMEA GPGGA, GPGLL, GPRMC, and GPZDA sentences and send them.
     *
     * @param location pointer to GPS Location data record
     */
    private void sendLocation(Location location) {
        final String time = NMEA.formatTime(location);
        final String date = NMEA.formatDate(location);
        final String latlon = NMEA.formatPosition(location);
        final String fix = "1";
        final String satCount = NMEA.formatSatellites(location);
        final String accuracy = Float.toString(location.getAccuracy());
        final String altitude = NMEA.formatAltitude(location);

        // Fix quality is always 1, and the location's accuracy goes in the field after the
        // satellite count.
        sendWithChecksum("GPGGA" + ","
                + time + "," + latlon
                + "," + fix + "," + satCount
                + "," + accuracy + "," + altitude + ",,,,");

        sendWithChecksum("GPGLL" + "," + latlon + "," + time + ",A");

        sendWithChecksum("GPRMC" + "," + time + ",A," + latlon
                + "," + NMEA.formatSpeedKt(location)
                + "," + NMEA.formatBearing(location) + "," + date + ",,");

        // This sentence uses the device clock at send time, not the location's own time. Time
        // and date are UTC; the zone fields give the device's offset.
        final Calendar calendar = Calendar.getInstance();
        final Calendar utc = Calendar.getInstance(TimeZone.getTimeZone("UTC"));

        String tmp;
        // Each field is zero-padded to two digits, e.g. 7 becomes "07".
        tmp = "" + utc.get(Calendar.HOUR_OF_DAY);
        final String hr = (tmp.length() == 1) ? "0" + tmp : tmp;
        tmp = "" + utc.get(Calendar.MINUTE);
        final String minutes = (tmp.length() == 1) ? "0" + tmp : tmp;
        tmp = "" + utc.get(Calendar.SECOND);
        final String secs = (tmp.length() == 1) ? "0" + tmp : tmp;
        tmp = "" + utc.get(Calendar.DAY_OF_MONTH);
        final String day = (tmp.length() == 1) ? "0" + tmp : tmp;
        tmp = "" + (utc.get(Calendar.MONTH) + 1);
        final String month = (tmp.length() == 1) ? "0" + tmp : tmp;
        final String year = "" + utc.get(Calendar.YEAR);
        // ZONE_OFFSET leaves out daylight saving. Example: 5400000 ms gives 1 hour and 90 - 60 =
        // 30 minutes, sent as "01","30".
        final long offset = calendar.get(Calendar.ZONE_OFFSET);
        final long hoursOff = TimeUnit.MILLISECONDS.toHours(offset);
        tmp = "" + hoursOff;
        final String offHr = (tmp.length() == 1) ? "0" + tmp : tmp;
        final long minOff = TimeUnit.MILLISECONDS.toMinutes(offset) - TimeUnit.HOURS.toMinutes(hoursOff);
        tmp = "" + minOff;
        final String offMin = (tmp.length() == 1) ? "0" + tmp : tmp;

        sendWithChecksum("GPZDA" + "," + hr + minutes + secs + ".00" + "," + day + "," + month
                + "," + year + "," + offHr + "," + offMin);
    }

    /**
     * Create the NMEA GPGSA, GPGSV sentences and send them.
     *
     * @param status pointer to GPS Status data record
     */
    private void sendSatellite(GpsStatus status) {
        sendWithChecksum("GPGSA" + "," + "A" + "," + NMEA.formatGpsGsa(status));

        List<String> svs;
        svs = NMEA.formatGpsGsv(status);
        // Each GSV sentence carries the total count, a 1-based index, then the entry.
        for (String sv : svs) {
            sendWithChecksum("GPGSV" + "," + svs.size() + "," + Integer.toString(svs.indexOf(sv) + 1) + "," + sv);
        }
    }

    /**
     * Handler running on the manager's own looper thread; builds and queues the NMEA sentences.
     */
    private final class GPSManagerHandler extends Handler {

        public GPSManagerHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            if (msg == null) {
                return;
            }

            try {
                if (msg.arg1 == 1) { // = 1 means handle location message

                    Location newLocation;

                    synchronized (_lockLocation) {
                        // The location may have been cleared after this message was posted.
                        if (lastLocation == null) {
                            return;
                        }
                        // A copy is taken under the lock so later updates cannot change it while
                        // sentences are formatted.
                        newLocation = new Location(lastLocation);
                    }

                    try {
                        sendLocation(newLocation);
                    } catch (Exception e) {
                        Logger.e("EXCEPTION GPSManagerHandler Location ", e);
                    }
                }

                if (msg.arg1 == 2) { // = 2 means handle GPS Status message

                    GpsStatus newGPSStatus;
                    synchronized (_lockGpsStatus) {
                        newGPSStatus = lastGpsStatus;
                    }
                    // The status may have been cleared after this message was posted.
                    if( newGPSStatus == null ){
                        return;
                    }

                    try {
                        sendSatellite(newGPSStatus);
                    } catch (Exception e) {
                        Logger.e("EXCEPTION GPSManagerHandler GPS Status", e);
                    }
                }
            } catch ( Exception e) {
                Logger.e("EXCEPTION GPSManagerHandler ", e);
                Thread.currentThread().interrupt();
            }
        }
    }

} // class GPSManager
