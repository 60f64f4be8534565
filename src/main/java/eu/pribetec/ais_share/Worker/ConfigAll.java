/*
 * Keeps the app-wide sharing settings in one lazily created instance. These are a fixed number of
 * UDP AIS share hosts, one TCP AIS host and one UDP GPS host, plus location update intervals, a
 * wake-lock switch, the battery-optimization state, simulation coordinates and a listener port for
 * the internal AIS driver. refresh reads the default SharedPreferences and copies the values into
 * the existing host objects through updateFrom, so objects already handed out by the getters see
 * the new settings. Unparsable numbers fall back to 0 or a default, and the listener port is moved
 * off any port used by the UDP and GPS hosts.
 */
package eu.pribetec.ais_share.Worker;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.PowerManager;
import android.preference.PreferenceManager;

import eu.pribetec.ais_share.databinding.NetworkShareModel;
import eu.pribetec.ais_share.tools.Logger;
import eu.pribetec.ais_share.tools.MyGlobal;

import java.util.ArrayList;

public class ConfigAll {
    /**
     * Filled with one model per slot in the constructor and never resized; refresh updates the
     * elements in place.
     */
    private final ArrayList<NetworkShareModel> _udp_ais_share_hosts = new ArrayList<>(MyGlobal.MAX_UDP_SHARE_CONNECTIIONS);
    private final NetworkShareModel _tcp_ais_share_host;

    private final NetworkShareModel _udp_gps_share_host;
    private  static ConfigAll _instance = null;
    private final Object _lock;
    private boolean _use_WiFi_wakeLock;
    private boolean _simul_ais_data;
    private int _iLocationUpdatesMeter; // in meters
    /**
     * Kept in milliseconds; refresh multiplies the seconds stored in preferences by 1000.
     */
    private int _iLocationUpdatesMilliseconds; // in milliseconds
    private int _iSendUDPGpsLocationMilliseconds; // in milliseconds

    /**
     * Starts at MyGlobal.UDP_INTERNAL_PORT and is only ever increased by
     * set_udp_internal_aisdriver_listener_port.
     */
    private int _udp_internal_aisdriver_listener_port;
    private boolean _isIgnoringBatteryOptimizations;

    private float _simul_ais_data_long;
    private float _simul_ais_data_lat;


    private ConfigAll() {
        for( int i = 0; i < MyGlobal.MAX_UDP_SHARE_CONNECTIIONS; i++){
            _udp_ais_share_hosts.add(new NetworkShareModel());
        }
        _lock = new Object();
        _use_WiFi_wakeLock = true;
        _simul_ais_data = false;
        _udp_gps_share_host = new NetworkShareModel();
        _tcp_ais_share_host = new NetworkShareModel();
        _iLocationUpdatesMeter = 10;
        _iLocationUpdatesMilliseconds = 1000;
        _iSendUDPGpsLocationMilliseconds = 2000;
        // Stays true unless refresh runs on an API level where PowerManager can report the state.
        _isIgnoringBatteryOptimizations = true;
        _udp_internal_aisdriver_listener_port = MyGlobal.UDP_INTERNAL_PORT;
        _simul_ais_data_long = 10.2f;
        _simul_ais_data_lat  = 40.0f;

        Logger.i("ConfigAll CONSTRUCTOR");

    }

    /**
     * Builds the instance on first use; later calls return the same object.
     */
    public static ConfigAll getInstance() { //method to get the single instance of the class

        if (_instance == null) { //if there is no instance available create new one
            _instance = new ConfigAll();
        }
        return _instance;
    }

    public void refresh( Context c){
        try {
            SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(c);
            NetworkShareModel nsm;
            for(int i = 0; i < MyGlobal.MAX_UDP_SHARE_CONNECTIIONS; i++ ) {
                // Each slot has its own try, so a bad entry is logged and the remaining slots are
                // still read.
                try {
                     nsm = new NetworkShareModel();
                     // Preference keys are numbered from 1, so slot 0 reads the key ending in 1.
                     nsm.setInetAddress(settings.getString(MyGlobal.PREFS_SHAREHOST_N + (i + 1), ""));
                     String port = settings.getString(MyGlobal.PREFS_SHAREPORT_N + (i + 1), "");
                    int p;
                    try {
                         // An empty or non-numeric port becomes 0.
                         p = Integer.parseInt(port);
                    } catch (NumberFormatException nfe) {
                         p = 0;
                    }
                    nsm.setPort(p);

                    nsm.setIsInUse(settings.getBoolean(MyGlobal.PREFS_SHAREACTIVE_N + (i + 1), false));
                    nsm.setInfo( "UDP");
                    _udp_ais_share_hosts.get(i).updateFrom(nsm);
                } catch (Exception e) {
                    Logger.e("ConfigAll refresh", e );
                }
            }

            nsm = new NetworkShareModel();
            // The TCP host always targets the loopback address; only its port and active flag come
            // from preferences.
            nsm.setInetAddress("127.0.0.1");
            String port = settings.getString(MyGlobal.PREFS_SHAREPORT_TCP, "");
            int p;
            try {
                p = Integer.parseInt(port);
            } catch (NumberFormatException nfe) {
                p = 0;
            }
            nsm.setPort(p);
            nsm.setIsInUse(settings.getBoolean(MyGlobal.PREFS_SHAREACTIVE_TCP,false));
            nsm.setInfo( "TCP");
            _tcp_ais_share_host.updateFrom(nsm);

            boolean w = settings.getBoolean("wake_lock_wifi", false);
            if( w != _use_WiFi_wakeLock ) {
                _use_WiFi_wakeLock = w;

            }
            PowerManager pm = (PowerManager) c.getApplicationContext().getSystemService(Context.POWER_SERVICE);
            if( null != pm ) {
                // isIgnoringBatteryOptimizations exists from API 23 on; on older devices the
                // previous value, initially true, is kept.
                if ( android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {

                    _isIgnoringBatteryOptimizations =
                            pm.isIgnoringBatteryOptimizations(MyGlobal.DRIVER_NAME);
                    // True only when both the driver package and this app are exempt; the
                    // non-short-circuit & still queries both.
                    _isIgnoringBatteryOptimizations = _isIgnoringBatteryOptimizations
                            & pm.isIgnoringBatteryOptimizations(c.getApplicationContext().getPackageName());
                }
            }

            nsm = new NetworkShareModel();
            nsm.setInetAddress( settings.getString("share_gps_host", ""));
            port = settings.getString("share_gps_port", "");
            try {
                p = Integer.parseInt(port);
            } catch (NumberFormatException nfe) {
                p = 0;
            }
            nsm.setPort(p);
            nsm.setIsInUse(settings.getBoolean("share_gps_active", false));
            _udp_gps_share_host.updateFrom(nsm);

            // Must run after the UDP and GPS hosts are updated so that it compares against their
            // new ports.
            this.set_udp_internal_aisdriver_listener_port();

            port = settings.getString("share_gps_loactaion_update_meter", "");
            // Because p is reset to 0, an empty or invalid value passes the range check and sets
            // 0, unlike the UDP send interval below.
            p = 0;
            try {
                p = Integer.parseInt(port);
            } catch (NumberFormatException nfe) {
                //nothing
            }
            if( p >= 0 && p <= 999999 )
                _iLocationUpdatesMeter = p;

            port = settings.getString("share_gps_loactaion_update_sec", "");
            p = 0;
            try {
                p = Integer.parseInt(port);
            } catch (NumberFormatException nfe) {
                //nothing
            }
            if( p >= 0 && p <= 999999 )
                _iLocationUpdatesMilliseconds = p * 1000 ;

            String updTime = settings.getString("share_gps_sendudpupdate_sec", "");
            int ut = 0;
            try {
                ut = Integer.parseInt(updTime);
            } catch (NumberFormatException nfe) {
                //nothing
            }
            // The lower bound of 1 makes an empty, invalid or zero value keep the previous
            // interval, 2000 ms at first.
            if( ut >= 1 && ut <= 999999 )
                _iSendUDPGpsLocationMilliseconds = ut * 1000 ;

            Logger.i("ConfigAll LocationUpdate meter=" + _iLocationUpdatesMeter + " millisec=" + _iLocationUpdatesMilliseconds+ " UDP min send time " + _iSendUDPGpsLocationMilliseconds);

            boolean s = settings.getBoolean(MyGlobal.PREFS_DEBUG_SIMUL, false);
            if( s != _simul_ais_data) {
                _simul_ais_data = s;
            }
            // A missing key gives "10" and a parse failure gives 10, and either one replaces the
            // constructor's 10.2.
            String simu_ais_long = settings.getString(MyGlobal.PREFS_DEBUG_SIMUL_AIS_LONG,"10");
            float long_t;
            try {
                long_t = Float.parseFloat( simu_ais_long);
            } catch (NumberFormatException nfe) {
                long_t = 10;
            }
            _simul_ais_data_long = long_t;

            String simu_ais_lat = settings.getString(MyGlobal.PREFS_DEBUG_SIMUL_AIS_LAT, "40");
            float lat_t;
            try {
                lat_t = Float.parseFloat( simu_ais_lat);
            } catch (NumberFormatException nfe) {
                lat_t = 40;
            }
            _simul_ais_data_lat = lat_t;

        }catch (Exception e) {
            // An exception outside the per-slot tries skips every setting after it, and those keep
            // their earlier values.
            Logger.e("ConfigAll refresh",e);
        }
    }

    /**
     * Raises the listener port while it equals one of the ports of the UDP and GPS hosts. It
     * starts from the current value, so the port never decreases across refreshes.
     */
    private void set_udp_internal_aisdriver_listener_port(){
        // Ports are compared as decimal strings. Example: with the listener at 5000 and hosts on
        // 5000 and 5001, the first loop stops at 5002.
        ArrayList<String> listOfUsedPorts = new ArrayList<>();
        for( NetworkShareModel n:_udp_ais_share_hosts)
        {
             listOfUsedPorts.add(String.valueOf(n.getPort()));

        }
        listOfUsedPorts.add(String.valueOf(_udp_gps_share_host.getPort()));
        String str = String.valueOf(_udp_internal_aisdriver_listener_port);
        while( listOfUsedPorts.contains(str) ){
            _udp_internal_aisdriver_listener_port ++;
            str = String.valueOf(_udp_internal_aisdriver_listener_port);
        }
        str = String.valueOf(_udp_internal_aisdriver_listener_port);
        while( listOfUsedPorts.contains(str) ){
            _udp_internal_aisdriver_listener_port ++;
            str = String.valueOf(_udp_internal_aisdriver_listener_port);
        }
    }

    public NetworkShareModel get_udp_ais_share_host( int index){
        // An out-of-range index gives null instead of an exception, and the UDP consumer checks
        // for that null.
        if( (index < 0) || ( index >= MyGlobal.MAX_UDP_SHARE_CONNECTIIONS ) )
            return null;
        return _udp_ais_share_hosts.get(index);
    }

    public NetworkShareModel get_gps_share_host(){
        return _udp_gps_share_host;
    }

    public NetworkShareModel get_tcp_ais_share_host(){
        return _tcp_ais_share_host;
    }

    public boolean get_use_WiFi_wakeLock(){
        return _use_WiFi_wakeLock;
    }

    public boolean get_isIgnoringBatteryOptimizations(){
        return _isIgnoringBatteryOptimizations;
    }

    public int get_udp_internal_aisdriver_listener_port(){
        return _udp_internal_aisdriver_listener_port;
    }
    public int get_iLocationUpdatesMeter(){
        return _iLocationUpdatesMeter;
    }
    public int get_iLocationUpdatesMilliseconds(){
        return _iLocationUpdatesMilliseconds;
    }
    public int get_iSendUDPGpsLocationMilliseconds(){
        return _iSendUDPGpsLocationMilliseconds;
    }

    /**
     * True as soon as one slot is in use, false when all slots are off.
     */
    public boolean get_IsAnyUDP_AisShareActive(){
        for( int i = 0; i < MyGlobal.MAX_UDP_SHARE_CONNECTIIONS; i++){
            if( _udp_ais_share_hosts.get(i).getIsInUse() )
                return true;
        }
        return false;
    }

    public boolean get_IsAnyTCP_AisShareActive(){
        if( _tcp_ais_share_host.getIsInUse() )
            return true;
        return false;
    }
    public boolean get_IsAnyGPS_ShareActive(){
        if( _udp_gps_share_host.getIsInUse() )
            return true;
        return false;
    }

    /**
     * Called when the UDP consumer thread starts, so each run counts from zero.
     */
    public void reset_cnt_send_UDPShare(){
        for( int i = 0; i < MyGlobal.MAX_UDP_SHARE_CONNECTIIONS; i++){
            _udp_ais_share_hosts.get(i).setCntSend(0);
        }
    }
    public void reset_cnt_send_GPS_UDPShare(){
        _udp_gps_share_host.setCntSend(0);
    }
    public void reset_cnt_send_TCPShare(){
        _tcp_ais_share_host.setCntSend(0);
    }

    public boolean get_SimulAISData(){
        return _simul_ais_data;
    }

    public float get_SimulAISDataLong(){
        return _simul_ais_data_long;
    }
    public float get_SimulAISDataLat(){
        return _simul_ais_data_lat;
    }

}
