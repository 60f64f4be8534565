/*
 * Runs the sharing work as a foreground service. Each onStartCommand first tries to post the
 * ongoing notification, then either rebuilds everything from ConfigAll or tears it down and stops.
 * startWork and stopWork share the fields below, and startWork always removes location updates and
 * releases the Wi-Fi lock before setting them up again. GPS fixes and satellite status arrive on
 * the main looper and are passed to the single MyBackgroundWorker, which is kept across restarts
 * and only ever stopped. onDestroy runs the same teardown as a stop command.
 */
package eu.pribetec.ais_share.Worker;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.location.GnssStatus;
import android.location.GpsStatus;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import androidx.core.app.NotificationCompat;

import eu.pribetec.ais_share.R;
import eu.pribetec.ais_share.tools.Logger;

/**
 * Foreground service owning the one MyBackgroundWorker. Intent extra SERVICEACTION: 1 (re)starts
 * the worker with fresh settings, 2 stops it and the service. While running it feeds GPS
 * locations and GNSS status to the worker and may hold a Wi-Fi lock.
 */
public class MyService extends Service {
    /**
     * Intent extra key read in onStartCommand. A missing extra reads as 0, and any value other
     * than ACTION_START or ACTION_STOP only brings the service to the foreground.
     */
    public static final String SERVICEACTION = "SERVICEACTION";
    public static final int ACTION_START = 1;
    public static final int ACTION_STOP = 2;

    /**
     * The same id is used on every goForeground call, so repeated start commands keep updating one
     * notification.
     */
    private static final int NOTIFICATION_ID = 1;
    /**
     * Channel created with low importance on API 26 and later; creating it again with the same id
     * does not add a second channel.
     */
    private static final String CHANNEL_ID = "ais_share_service";

    /**
     * Created on the first start command and reused afterwards; stopWork stops it but keeps the
     * reference.
     */
    private MyBackgroundWorker _worker = null;
    private LocationManager _locationManager = null;
    private LocationListener _locationListener = null;
    private GnssStatus.Callback _gnssStatusCallback = null;
    private GpsStatus.Listener _gpsStatusListener = null;
    /**
     * Time to first fix in milliseconds from onFirstFix, 0 until the first fix; passed to
     * GpsStatus.create with every satellite update.
     */
    private int _timeToFirstFix = 0;
    /**
     * Null when no lock was created or after releaseWifiLock.
     */
    private WifiManager.WifiLock _wifiLock = null;

    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not supported; the service is driven only by start commands.
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // every startForegroundService call must be answered with startForeground
        goForeground();

        // A null intent is treated as action 0, so only the notification is posted.
        int action = (intent != null) ? intent.getIntExtra(SERVICEACTION, 0) : 0;
        Logger.i("#MyService# onStartCommand action=" + action);
        if (action == ACTION_START) {
            startWork();
        } else if (action == ACTION_STOP) {
            stopWork();
            // The notification is removed before stopSelf. onDestroy then calls stopWork again:
            // the location and lock steps return early on their null fields, and _worker.stop() is
            // called a second time.
            stopForeground(true);
            stopSelf();
        }
        // The system does not restart the service after killing it; the next start must come from
        // the app.
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        Logger.i("#MyService# onDestroy");
        stopWork();
        super.onDestroy();
    }

    private void goForeground() {
        try {
            // Notification channels exist from API 26 (O); below that, NotificationCompat ignores
            // the channel id.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                NotificationManager nm = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                if (nm != null) {
                    nm.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                            getString(R.string.app_name), NotificationManager.IMPORTANCE_LOW));
                }
            }
            Notification notification = new NotificationCompat.Builder(this, CHANNEL_ID)
                    .setSmallIcon(android.R.drawable.stat_sys_upload)
                    .setContentTitle(getString(R.string.app_name))
                    .setContentText("Sharing AIS and GPS data")
                    .setOngoing(true)
                    .build();
            // A failure here is only logged, and the requested action in onStartCommand still
            // runs.
            startForeground(NOTIFICATION_ID, notification);
        } catch (Exception e) {
            Logger.e("EXCEPTION #MyService# goForeground", e);
        }
    }

    /**
     * Restarts everything with the current settings; the worker restarts itself if running.
     */
    private void startWork() {
        // Tearing down first means a repeated start does not register a second listener or keep an
        // old lock. It also lets new intervals and the new lock setting take effect.
        stopLocationUpdates();
        releaseWifiLock();

        // Settings must be reloaded before the worker starts and before the two checks below read
        // them.
        ConfigAll.getInstance().refresh(this);
        if (_worker == null) {
            _worker = new MyBackgroundWorker();
        }
        _worker.start();

        if (ConfigAll.getInstance().get_IsAnyGPS_ShareActive()) {
            startLocationUpdates();
        }
        if (ConfigAll.getInstance().get_use_WiFi_wakeLock()) {
            acquireWifiLock();
        }
    }

    private void stopWork() {
        stopLocationUpdates();
        releaseWifiLock();
        if (_worker != null) {
            _worker.stop();
        }
    }

    //--------------------------------------
    //-----------LOCATION-------------------
    //--------------------------------------
    private void startLocationUpdates() {
        // This field stays set even if both registrations below fail, so stopLocationUpdates still
        // gets past its null check and clears the state.
        _locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        if (_locationManager == null) {
            return;
        }
        // Location updates and satellite status are registered in separate try blocks, so one can
        // fail while the other keeps working. A failed registration leaves its field null, and
        // stopLocationUpdates skips it.
        try {
            _locationListener = new LocationListener() {
                @Override
                public void onLocationChanged(Location location) {
                    // Null locations are dropped and not forwarded.
                    if (_worker != null && location != null) {
                        _worker.ForwardNewLocation(location);
                    }
                }

                // needed below API 30, where these are abstract
                @Override
                public void onStatusChanged(String provider, int status, Bundle extras) {
                }

                @Override
                public void onProviderEnabled(String provider) {
                }

                @Override
                public void onProviderDisabled(String provider) {
                }
            };
            // The minimum time in milliseconds and the minimum distance in metres between updates
            // come from ConfigAll; callbacks run on the main thread.
            _locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER,
                    ConfigAll.getInstance().get_iLocationUpdatesMilliseconds(),
                    ConfigAll.getInstance().get_iLocationUpdatesMeter(),
                    _locationListener, Looper.getMainLooper());
            Logger.i("#MyService# location updates requested");
        } catch (SecurityException e) {
            Logger.e("#MyService# no location permission", e);
            _locationListener = null;
        } catch (Exception e) {
            Logger.e("EXCEPTION #MyService# requestLocationUpdates", e);
            _locationListener = null;
        }

        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                // GpsStatus.create is there from API 30; getGpsStatus no longer works with target >= 31
                _gnssStatusCallback = new GnssStatus.Callback() {
                    @Override
                    public void onFirstFix(int ttffMillis) {
                        _timeToFirstFix = ttffMillis;
                    }

                    @Override
                    public void onSatelliteStatusChanged(GnssStatus status) {
                        if (_worker != null && status != null) {
                            // Wraps each GnssStatus in the GpsStatus type that the worker takes,
                            // using the last time to first fix.
                            _worker.ForwardNewGpsStatus(GpsStatus.create(status, _timeToFirstFix));
                        }
                    }
                };
                _locationManager.registerGnssStatusCallback(_gnssStatusCallback,
                        new Handler(Looper.getMainLooper()));
            } else {
                _gpsStatusListener = new GpsStatus.Listener() {
                    @Override
                    public void onGpsStatusChanged(int event) {
                        if (_worker != null && _locationManager != null) {
                            try {
                                // Below API 30 the status is read on each event with
                                // getGpsStatus(null), which returns a new GpsStatus object.
                                _worker.ForwardNewGpsStatus(_locationManager.getGpsStatus(null));
                            } catch (SecurityException e) {
                                Logger.e("#MyService# getGpsStatus", e);
                            }
                        }
                    }
                };
                _locationManager.addGpsStatusListener(_gpsStatusListener);
            }
        } catch (SecurityException e) {
            Logger.e("#MyService# no location permission for GNSS status", e);
            _gnssStatusCallback = null;
            _gpsStatusListener = null;
        } catch (Exception e) {
            Logger.e("EXCEPTION #MyService# GNSS status", e);
            _gnssStatusCallback = null;
            _gpsStatusListener = null;
        }
    }

    /**
     * Does nothing if startLocationUpdates has not run since the last teardown.
     */
    private void stopLocationUpdates() {
        if (_locationManager == null) {
            return;
        }
        try {
            if (_locationListener != null) {
                _locationManager.removeUpdates(_locationListener);
            }
            if (_gnssStatusCallback != null) {
                _locationManager.unregisterGnssStatusCallback(_gnssStatusCallback);
            }
            if (_gpsStatusListener != null) {
                _locationManager.removeGpsStatusListener(_gpsStatusListener);
            }
        } catch (Exception e) {
            Logger.e("EXCEPTION #MyService# stopLocationUpdates", e);
        }
        // All fields are cleared even when a removal throws, so the next startLocationUpdates
        // begins from empty fields.
        _locationListener = null;
        _gnssStatusCallback = null;
        _gpsStatusListener = null;
        _locationManager = null;
    }

    //--------------------------------------
    //-----------WIFI LOCK------------------
    //--------------------------------------
    private void acquireWifiLock() {
        try {
            WifiManager wm = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            if (wm != null) {
                // High-performance mode keeps Wi-Fi at full power while the screen is off; the tag
                // names the lock in system diagnostics.
                _wifiLock = wm.createWifiLock(WifiManager.WIFI_MODE_FULL_HIGH_PERF, "ais_share:wifilock");
                // Not reference-counted, so the single release in releaseWifiLock frees it.
                _wifiLock.setReferenceCounted(false);
                _wifiLock.acquire();
                Logger.i("#MyService# WifiLock acquired");
            }
        } catch (Exception e) {
            Logger.e("EXCEPTION #MyService# acquireWifiLock", e);
        }
    }

    private void releaseWifiLock() {
        try {
            // The isHeld check skips a lock that is already released.
            if (_wifiLock != null && _wifiLock.isHeld()) {
                _wifiLock.release();
                Logger.i("#MyService# WifiLock released");
            }
        } catch (Exception e) {
            Logger.e("EXCEPTION #MyService# releaseWifiLock", e);
        }
        _wifiLock = null;
    }
}
