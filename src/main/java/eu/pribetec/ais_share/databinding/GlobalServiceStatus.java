/*
 * Keeps one shared, observable set of run flags for the app's services, plus an aggregate flag, a
 * FAB-enabled flag and a calibration flag. Each setter writes and notifies only when the value
 * really changes. Every setter except set_CalibrateTaskRunning then recomputes the aggregate,
 * which combines the live flags with the sharing options read from ConfigAll; the aggregate
 * notifies only when its own value flips. needRTLAisDriver answers the driver question from
 * configuration alone, and broadcast_parse_driver_run_status feeds the driver flag from an Intent.
 */
package eu.pribetec.ais_share.databinding;

import android.content.Intent;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import eu.pribetec.ais_share.BR;
import eu.pribetec.ais_share.Worker.ConfigAll;
import eu.pribetec.ais_share.tools.Logger;
import eu.pribetec.ais_share.tools.MyGlobal;

/**
 * Holds the observable state of the app's services. The setters fire the BR property ids that the
 * debug binding maps to its dirty bits.
 */
public class GlobalServiceStatus extends BaseObservable {


    private boolean isRTLSDRAISDriverRunning = false;
    private boolean isUDPListnerServiceRunning = false;
    private boolean isUDPShareServiceRunning = false;
    private boolean isTCPShareServiceRunning = false;
    private boolean isGPSShareServiceRunning = false;
    private boolean isMyBackgroundThreadRunning = false;
    /**
     * Cached result of set_AllServicesRunning; each new result is compared against it, so
     * observers hear only real flips.
     */
    private boolean allServicesRunning = false;
    /**
     * The only flag that starts true.
     */
    private boolean enableFAB = true;
    private boolean calibrateTaskRunning = false;

    /**
     * Created on the first getInstance call and never cleared here; the constructor is private, so
     * getInstance is the only way to obtain an instance.
     */
    private static GlobalServiceStatus _instance = null;

    public static GlobalServiceStatus getInstance() {
        if (_instance == null) {
            _instance = new GlobalServiceStatus();
        }
        return _instance;
    }

    private GlobalServiceStatus() {
        Logger.i("GlobalServiceStatus CONSTRUCTOR");
    }

    @Bindable
    public boolean get_IsRTLSDRAISDriverRunning() {
        return isRTLSDRAISDriverRunning;
    }

    @Bindable
    public boolean get_IsUDPListnerServiceRunning() {
        return isUDPListnerServiceRunning;
    }

    @Bindable
    public boolean get_IsUDPShareServiceRunning() {
        return isUDPShareServiceRunning;
    }

    @Bindable
    public boolean get_IsTCPShareServiceRunning() {
        return isTCPShareServiceRunning;
    }

    @Bindable
    public boolean get_IsGPSShareServiceRunning() {
        return isGPSShareServiceRunning;
    }

    @Bindable
    public boolean get_IsMyBackgroundThreadRunning() {
        return isMyBackgroundThreadRunning;
    }

    @Bindable
    public boolean get_AllServicesRunning() {
        return allServicesRunning;
    }

    @Bindable
    public boolean get_EnableFAB() {
        return enableFAB;
    }

    @Bindable
    public boolean get_CalibrateTaskRunning() {
        return calibrateTaskRunning;
    }

    /**
     * Passing the current value does nothing: there is no notification and no recomputation of the
     * aggregate.
     */
    public void set_IsRTLSDRAISDriverRunning(boolean val) {
        if (val != isRTLSDRAISDriverRunning) {
            isRTLSDRAISDriverRunning = val;
            notifyPropertyChanged(BR._IsRTLSDRAISDriverRunning);
            // Runs after the notification, so observers of the driver flag see that change before
            // any change of the aggregate.
            set_AllServicesRunning();
        }
    }

    public void set_IsUDPListnerServiceRunning(boolean val) {
        if (val != isUDPListnerServiceRunning) {
            isUDPListnerServiceRunning = val;
            notifyPropertyChanged(BR._IsUDPListnerServiceRunning);
            set_AllServicesRunning();
        }
    }

    public void set_IsUDPShareServiceRunning(boolean val) {
        if (val != isUDPShareServiceRunning) {
            isUDPShareServiceRunning = val;
            notifyPropertyChanged(BR._IsUDPShareServiceRunning);
            set_AllServicesRunning();
        }
    }

    public void set_IsTCPShareServiceRunning(boolean val) {
        if (val != isTCPShareServiceRunning) {
            isTCPShareServiceRunning = val;
            notifyPropertyChanged(BR._IsTCPShareServiceRunning);
            set_AllServicesRunning();
        }
    }

    public void set_IsGPSShareServiceRunning(boolean val) {
        if (val != isGPSShareServiceRunning) {
            isGPSShareServiceRunning = val;
            notifyPropertyChanged(BR._IsGPSShareServiceRunning);
            set_AllServicesRunning();
        }
    }

    public void set_IsMyBackgroundThreadRunning(boolean val) {
        if (val != isMyBackgroundThreadRunning) {
            isMyBackgroundThreadRunning = val;
            notifyPropertyChanged(BR._IsMyBackgroundThreadRunning);
            set_AllServicesRunning();
        }
    }


    /**
     * Derives allServicesRunning from the config and the service flags, and notifies BR._AllServicesRunning only
     * when the result flips. Example: with TCP and UDP sharing active, no simulated data and the
     * driver stopped, the result is false even if every other service runs.
     */
    public void set_AllServicesRunning() {

        boolean _AllServicesRunning = false;
        // The four configuration values are read fresh on each call, so a change in ConfigAll is
        // reflected only the next time this method runs.
        boolean isAnyGPS_ShareActive = ConfigAll.getInstance().get_IsAnyGPS_ShareActive();
        boolean isAnyTCP_AisShareActive = ConfigAll.getInstance().get_IsAnyTCP_AisShareActive();
        boolean isAnyUDP_AisShareActive = ConfigAll.getInstance().get_IsAnyUDP_AisShareActive();
        boolean isSimulAISData = ConfigAll.getInstance().get_SimulAISData();

        // the AIS driver is checked when TCP or UDP sharing is active
        boolean driverOptional = !isAnyTCP_AisShareActive && !isAnyUDP_AisShareActive;

        // True when the driver runs or when simulated AIS data replaces it.
        boolean AisDriverNotNeeded = get_IsRTLSDRAISDriverRunning() || isSimulAISData;

        // The starting value is true when no TCP or UDP sharing is configured, or when the driver
        // requirement is met.
        _AllServicesRunning = driverOptional || AisDriverNotNeeded;

        // The background thread is required in every configuration.
        _AllServicesRunning &= get_IsMyBackgroundThreadRunning();

             // enable if active
        boolean needUDPListener = isAnyTCP_AisShareActive || isAnyUDP_AisShareActive;
        // Example: with UDP sharing on, simulated data on and the driver stopped, the result needs
        // the background thread, the UDP listener and the UDP share running; the GPS and TCP flags
        // are ignored because their sharing is off.
        if (needUDPListener) {
            _AllServicesRunning &= get_IsUDPListnerServiceRunning();
        }

        if (isAnyGPS_ShareActive) {
            _AllServicesRunning &= get_IsGPSShareServiceRunning();
        }

        if (isAnyTCP_AisShareActive) {
            _AllServicesRunning &= get_IsTCPShareServiceRunning();
        }

        if (isAnyUDP_AisShareActive) {
            _AllServicesRunning &= get_IsUDPShareServiceRunning();
        }


        if (_AllServicesRunning != allServicesRunning) {
            allServicesRunning = _AllServicesRunning;
            notifyPropertyChanged(BR._AllServicesRunning);
        }
    }

    /**
     * Example: with simulated data on, this returns false even while TCP sharing is active;
     * otherwise it returns true exactly when TCP or UDP sharing is active.
     */
    public boolean needRTLAisDriver() {
        boolean isSimulAISData = ConfigAll.getInstance().get_SimulAISData();
        if (isSimulAISData) {
            return false;
        }

        boolean isAnyTCP_AisShareActive = ConfigAll.getInstance().get_IsAnyTCP_AisShareActive();
        boolean isAnyUDP_AisShareActive = ConfigAll.getInstance().get_IsAnyUDP_AisShareActive();

        return isAnyTCP_AisShareActive || isAnyUDP_AisShareActive;
    }

    public void set_EnableFAB(boolean val) {

        if (val != enableFAB) {
            enableFAB = val;
            notifyPropertyChanged(BR._EnableFAB);
            // set_AllServicesRunning does not read enableFAB, so this call only re-evaluates the
            // aggregate against the current configuration.
            set_AllServicesRunning();
        }

    }

    /**
     * Unlike the other setters, this one leaves the aggregate alone.
     */
    public void set_CalibrateTaskRunning(boolean val) {
        if (val != calibrateTaskRunning) {
            calibrateTaskRunning = val;
            notifyPropertyChanged(BR._CalibrateTaskRunning);

        }
    }

    public void broadcast_parse_driver_run_status(Intent intent) {
        try {
                // An Intent without the extra leaves the driver flag unchanged.
                if (intent.hasExtra(MyGlobal.BROADCAST_EXTRA_DRIVER_RUNS)) {
                    boolean bDriverRuns = intent.getBooleanExtra(MyGlobal.BROADCAST_EXTRA_DRIVER_RUNS, false);
                    set_IsRTLSDRAISDriverRunning(bDriverRuns);
                }
        } catch (Exception ex) {
            // Any exception, including the one a null intent raises, is logged and swallowed, and
            // the flag keeps its previous value.
            Logger.e("EXCEPTION #GlobalServiceStatus# broadcast_parse_driver_run_status", ex);
        }
    }
}
