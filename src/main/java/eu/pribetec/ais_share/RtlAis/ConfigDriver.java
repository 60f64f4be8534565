/*
 * Parses a '#'-separated argument string of single-letter keys into settings for an RTL-SDR AIS
 * receiver driver, then fills every setting left unset with a fixed default. Each setting starts
 * at the NOT_DEFINED sentinel (or an empty string), _parse overwrites the ones it recognises, and
 * _def replaces whatever is still unset. Static helpers do the reverse: they read Android default
 * shared preferences and build the same key format. Decoding a string built by
 * build_arguments_from_setting therefore sets only the keys it emits; the rest keep their
 * defaults.
 */
package eu.pribetec.ais_share.RtlAis;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import eu.pribetec.ais_share.Worker.ConfigAll;
import eu.pribetec.ais_share.tools.Logger;
import eu.pribetec.ais_share.tools.MyGlobal;

import java.util.StringTokenizer;

public class ConfigDriver {
    /**
     * Tokens are split on this character, and every *_configstr builder starts its entry with it.
     */
    private static final String DELIMETER="#";
    /**
     * Sentinel for "not set". Parse failures and preference read failures also produce it, so an
     * explicit value of exactly 9999 is treated as unset and replaced by the default.
     */
    private static final int NOT_DEFINED=9999;
    /**
     * Default gain when none is given.
     */
    private static final int AUTO_GAIN=-100;


    /**
     * No parse key assigns fd or usbfs_path, so after fromArgsString they hold their defaults (-1
     * and the global USB path).
     */
    private int fd=NOT_DEFINED;
    private String usbfs_path="";
    private int left_freq_hz=NOT_DEFINED;
    private int right_freq_hz=NOT_DEFINED;
    private int sample_rate=NOT_DEFINED;
    private int output_rate =NOT_DEFINED;
    private int dev_index=NOT_DEFINED;
    private int gain=NOT_DEFINED;
    private int ppm=NOT_DEFINED;
    private int bandwidth=NOT_DEFINED;
    private int ais_port=NOT_DEFINED;
    private String ais_host="";
    private int sec_for_decoder_stat=NOT_DEFINED;
    private int edge=NOT_DEFINED;
    private int oversample=NOT_DEFINED;
    private int dc_filter=NOT_DEFINED;
    private int agc=NOT_DEFINED;
    private int show_nmea=NOT_DEFINED;
    private int show_levels=NOT_DEFINED;

    /**
     * The int overload tests against the sentinel and the String overload tests for emptiness. For
     * example, (NOT_DEFINED, 0) gives 0 and (40, 0) gives 40.
     */
    private int   may_set_default(int val,int defval){if(val==NOT_DEFINED)return defval; else return val;}
    private String may_set_default(String val,String defval){if(val.isEmpty())return defval; else return val;}

    /**
     * Runs after parsing, so parsed values win. For example, an unset left_freq_hz becomes
     * 161975000, and gain parsed as 40 stays 40.
     */
    private void _def(){
        fd=may_set_default(fd,-1);
        usbfs_path=may_set_default(usbfs_path,MyGlobal.DEFAULT_USPFS_PATH);
        left_freq_hz=may_set_default(left_freq_hz,161975000);
        right_freq_hz=may_set_default(right_freq_hz,162025000);
        sample_rate=may_set_default(sample_rate,24000);
        output_rate =may_set_default(output_rate ,48000);
        dev_index=may_set_default(dev_index,0);
        gain=may_set_default(gain,AUTO_GAIN);
        ppm=may_set_default(ppm,0);
        bandwidth=may_set_default(bandwidth,300000);
        sec_for_decoder_stat=may_set_default(sec_for_decoder_stat,30);
        edge=may_set_default(edge,0);
        oversample=may_set_default(oversample,0);
        dc_filter=may_set_default(dc_filter,1);
        agc=may_set_default(agc,1);
        show_nmea=may_set_default(show_nmea,0);
        show_levels=may_set_default(show_levels,0);

        ais_host=may_set_default(ais_host,MyGlobal.UDP_INTERNAL_HOST);
        ais_port=may_set_default(ais_port,10110);

    }


    /**
     * Surrounding spaces are trimmed, so "g 40" yields 40. Text that is not a number gives
     * NOT_DEFINED, which _def later turns back into the default.
     */
    private int _getIntValue(String s){
        try {
            return Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return NOT_DEFINED;
        }
    }
    /**
     * The first character picks the field and the rest is its value; keys are case-sensitive ('l'
     * left frequency, 'L' show_levels). Returns true for any known key, even with no value or an
     * unparseable one. Returns false for an empty token or an unknown key.
     */
    private boolean _parse(String txt){
        if(txt.isEmpty()) return false;
        switch (txt.charAt(0))
        {
            case 's':
                if(txt.length()>1) sample_rate =_getIntValue(txt.substring(1));
                return true;
            case 'n':
                if(txt.length()>1) show_nmea=_getIntValue(txt.substring(1));
                return true;
            case 'E':
                if(txt.length()>1) edge=_getIntValue(txt.substring(1));
                return true;
            case 'l':
                if(txt.length()>1) left_freq_hz=_getIntValue(txt.substring(1));
                return true;
            case 'L':
                if(txt.length()>1) show_levels=_getIntValue(txt.substring(1));
                return true;
            case 'O':
                if(txt.length()>1) oversample=_getIntValue(txt.substring(1));
                return true;
            case 'D':
                if(txt.length()>1) dc_filter=_getIntValue(txt.substring(1));
                return true;
            case 'r':
                if(txt.length()>1) right_freq_hz=_getIntValue(txt.substring(1));
                return true;
            case 'o':
                if(txt.length()>1) output_rate =_getIntValue(txt.substring(1));
                return true;
            case 'd':
                if(txt.length()>1) dev_index=_getIntValue(txt.substring(1));
                return true;
            case 'g':
                if(txt.length()>1) gain=_getIntValue(txt.substring(1));
                return true;
            case 'p':
                if(txt.length()>1) ppm=_getIntValue(txt.substring(1));
                return true;
            case 'w':
                if(txt.length()>1) bandwidth=_getIntValue(txt.substring(1));
                return true;
            case 'R':
                if(txt.length()>1) agc=_getIntValue(txt.substring(1));
                return true;
            case 'h':
                // The host is only trimmed. A value of only spaces becomes empty, which _def
                // replaces with the internal UDP host.
                if(txt.length()>1)ais_host=txt.substring(1).trim();
                return true;
            case 'P':
                if(txt.length()>1) ais_port =_getIntValue(txt.substring(1));
                return true;
            case 'S':
                if(txt.length()>1) sec_for_decoder_stat =_getIntValue(txt.substring(1));
                return true;
            default:
                return false;
        }

    }


    /**
     * Returns the number of tokens with a known key, or -1 for empty input; _def runs on both
     * paths. StringTokenizer skips empty tokens, so a leading '#' is harmless. Example: "#l
     * 161975000#g 40#x 1" returns 2. Fields are not reset between calls, so values from an earlier
     * call persist.
     */
    public int fromArgsString(String instr){
        int num;
        if(instr.isEmpty()){
            _def();
            return -1;
        }

        StringTokenizer tok = new StringTokenizer(instr,DELIMETER);
        num=0;
        while(tok.hasMoreTokens()){
            String el = tok.nextToken();
            if(_parse(el))num++;
        }
        _def();
        return num;
    }

    /**
     * Only ppm is checked. A value outside -1000..1000 on either side is replaced with 1000 and
     * false is returned.
     */
    public boolean validate(){
        if(ppm<-1000 || ppm >1000)
        {
            ppm=1000;
            return false;
        }
        return true;
    }


    /**
     * Lists every field on one line after a header line. Run it after fromArgsString to see the
     * defaults applied.
     */
    public String toString(){
        String ret="Device StartParam:\n";
        ret+=" fd:"+fd;
        ret+=" usbfs_path:"+usbfs_path;
        ret+=" left_freq_hz:"+left_freq_hz;
        ret+=" right_freq_hz:"+right_freq_hz;
        ret+=" sample_rate:"+sample_rate;
        ret+=" output_rate:"+ output_rate;
        ret+=" dev_index:"+dev_index;
        ret+=" gain:"+gain;
        ret+=" ppm:"+ppm;
        ret+=" bandwidth:"+bandwidth;
        ret+=" ais_port:"+ais_port;
        ret+=" ais_host:"+ais_host;
        ret+=" sec_for_decoder_stat:"+sec_for_decoder_stat;
        ret+=" edge:"+edge;
        ret+=" oversample:"+oversample;
        ret+=" dc_filter:"+dc_filter;
        ret+=" agc:"+agc;
        ret+=" show_nmea:"+show_nmea;
        ret+=" show_levels:"+show_levels;
        return ret;
    }


    /** builds and returns launch command string of  left_freq_hz*/
    public static String left_freq_hz_configstr(int val){return "#l "+val;}
    /** builds and returns launch command string of right_freq_hz */
    public static String right_freq_hz_configstr(int val){return "#r "+val;}
    /** builds and returns launch command string of sample_rate */
    public static String sample_rate_configstr(int val){return "#s "+val;}
    /** builds and returns launch command string of output_rate */
    public static String output_rate_configstr(int val)    {return "#o "+val;}
    /** builds and returns launch command string of dev_index */
    public static String dev_index_configstr(int val)    {return "#d "+val;}
    /** builds and returns launch command string of gain */
    public static String gain_configstr(int val)    {return "#g "+val;}
    /** builds and returns launch command string of ppm */
    private static String ppm_configstr(int val)    {return "#p "+val;}
    /** builds and returns launch command string of bandwidth */
    public static String bandwidth_configstr(int val)    {return "#w "+val;}
    /** builds and returns launch command string of ais_host */
    private static String ais_host_configstr(String val) {return "#h "+val;}
    /** builds and returns launch command string of ais_port */
    private static String ais_port_configstr(int val)
    {
        // Every builder emits '#', the key letter, a space and the value. The space is removed by
        // the trim in _getIntValue or in the 'h' case.
        return "#P "+val;
    }
    /** builds and returns launch command string of seconds for decoder stat info */
    private static String sec_for_decoder_stat_configstr(int val) {return "#S "+val;}
    /** builds and returns launch command string of edge */
    private static String edge_configstr(int val){return "#E "+val;}
    /** builds and returns launch command string of oversample */
    public static String oversample_configstr(int val)  {return "#O "+val;}
    /** builds and returns launch command string of dc_filter */
    private static String dcfilter_configstr(int val)  {return "#D "+val;}
    /** builds and returns launch command string of agc */
    private static String agc_configstr(int val){return "#R "+val;}
    /** builds and returns launch command string of show_nmea */
    private static String show_nema_configstr(int val) {return "#n "+val;}
    /** builds and returns launch command string of show_levels */
    public static String show_levels_configstr(int val) {return "#L "+val;}



    //***************************************************
    //shared preferences conversion
    //***************************************************
    private static int getBoolPreference(SharedPreferences shp,String pref){
        // Maps true to 1 and false to 0, and a missing key reads as false (0). If reading throws,
        // for example because the key holds a non-boolean value, the error is logged and
        // NOT_DEFINED is returned.
        boolean val;
        try {
            val = shp.getBoolean(pref, false);
        }catch (Exception ex)
        {
            Logger.e("MainActivity",ex);
            return NOT_DEFINED;
        }
        if(val)return 1;
        return 0;
    }

    /**
     * The preference is stored as text. A missing key yields "9999", and non-numeric text throws;
     * both end as NOT_DEFINED.
     */
    private static int getIntPreference(SharedPreferences shp,String pref){
        String def=Integer.toString(NOT_DEFINED);
        String val=null;
        try {
            val = shp.getString(pref, def);
            return Integer.valueOf(val);
        }
        catch (Exception ex)
        {
            return NOT_DEFINED;
        }
    }

    /**
     * Appends entries in a fixed order. An unreadable preference is emitted as 9999, which the
     * parser's _def turns into the default: a missing "ppm" gives "#p 9999" and then ppm 0.
     */
    public static String build_arguments_from_setting(Context ct)
    {
        SharedPreferences sh_def=  PreferenceManager.getDefaultSharedPreferences(ct);
        String args="";
        String pref;
        int ii;

        pref="ppm";
        ii=getIntPreference(sh_def,pref);
        args+=ppm_configstr(ii);

        pref="agc";
        ii=getBoolPreference(sh_def,pref);
        args+=agc_configstr(ii);


        // show_nmea is always emitted as 0, whatever the preferences hold.
        ii=0;
        args+= show_nema_configstr(ii);


        pref="show_stat";
        ii=getBoolPreference(sh_def,pref);
        // A checked "show_stat" becomes 1 + 29 = 30 seconds of statistics interval; unchecked
        // stays 0.
        if(ii>0)ii+=29;
        args+= sec_for_decoder_stat_configstr(ii);


        pref="dc_filter";
        ii=getBoolPreference(sh_def,pref);
        args+= dcfilter_configstr(ii);


        String ais_host=MyGlobal.UDP_INTERNAL_HOST;
        args+= ais_host_configstr(ais_host);


        // The port comes from the ConfigAll singleton rather than from preferences.
        ii= ConfigAll.getInstance().get_udp_internal_aisdriver_listener_port();
        args+= ais_port_configstr(ii);


        pref="edge";
        ii=getBoolPreference(sh_def,pref);
        args+= edge_configstr(ii);


        // Frequencies, rates, gain, bandwidth, device index, oversample and show_levels are not
        // emitted, so a parser fed this string falls back to their defaults.
        return args;

    }

}
