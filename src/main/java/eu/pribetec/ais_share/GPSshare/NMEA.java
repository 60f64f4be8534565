package eu.pribetec.ais_share.GPSshare;

import android.location.GpsSatellite;
import android.location.GpsStatus;
import android.location.Location;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Static helpers that format location and satellite data as NMEA 0183 fields. All numbers use
 * Locale.US, all times and dates are UTC.
 */
public final class NMEA {

    /** Knots per metre per second (1 kn = 1852 m / 3600 s). */
    private static final double KNOTS_PER_MPS = 3600.0 / 1852.0;

    /** Number of PRN slots in a GSA sentence. */
    private static final int GSA_PRN_SLOTS = 12;

    /** Satellites per GSV sentence. */
    private static final int GSV_SATS_PER_SENTENCE = 4;

    // Forbid instance
    private NMEA() {
    }

    /**
     * Wraps a sentence body as "$" + body + "*hh\r\n", hh being the XOR of all body characters as
     * two uppercase hex digits.
     */
    public static String decorate(String body) {
        return "$" + body + "*" + String.format(Locale.US, "%02X", checksum(body) & 0xFF) + "\r\n";
    }

    /**
     * The NMEA 0183 checksum: the XOR of all characters between the start character and '*'.
     */
    public static int checksum(String body) {
        int sum = 0;
        for (int i = 0; i < body.length(); i++) {
            sum ^= body.charAt(i);
        }
        return sum;
    }

    /**
     * UTC time of the fix as hhmmss.ss.
     */
    public static String formatTime(Location location) {
        Calendar c = utcCalendar(location);
        return String.format(Locale.US, "%02d%02d%02d.%02d",
                c.get(Calendar.HOUR_OF_DAY), c.get(Calendar.MINUTE), c.get(Calendar.SECOND),
                c.get(Calendar.MILLISECOND) / 10);
    }

    /**
     * UTC date of the fix as ddmmyy.
     */
    public static String formatDate(Location location) {
        Calendar c = utcCalendar(location);
        return String.format(Locale.US, "%02d%02d%02d",
                c.get(Calendar.DAY_OF_MONTH), c.get(Calendar.MONTH) + 1, c.get(Calendar.YEAR) % 100);
    }

    /**
     * Position as ddmm.mmmm,N|S,dddmm.mmmm,E|W.
     */
    public static String formatPosition(Location location) {
        double lat = location.getLatitude();
        double lon = location.getLongitude();
        return formatDegrees(Math.abs(lat), 2) + "," + (lat < 0 ? "S" : "N") + ","
                + formatDegrees(Math.abs(lon), 3) + "," + (lon < 0 ? "W" : "E");
    }

    /**
     * Number of satellites from the extras key "satellites" (0 if absent), two digits.
     */
    public static String formatSatellites(Location location) {
        Bundle extras = location.getExtras();
        int count = (extras == null) ? 0 : extras.getInt("satellites", 0);
        return String.format(Locale.US, "%02d", count);
    }

    /**
     * Altitude as "m,M" with one decimal; only ",M" when the location has no altitude.
     */
    public static String formatAltitude(Location location) {
        String value = location.hasAltitude()
                ? String.format(Locale.US, "%.1f", location.getAltitude()) : "";
        return value + ",M";
    }

    /**
     * Speed over ground in knots with one decimal; empty when the location has no speed.
     */
    public static String formatSpeedKt(Location location) {
        if (!location.hasSpeed()) {
            return "";
        }
        return String.format(Locale.US, "%.1f", location.getSpeed() * KNOTS_PER_MPS);
    }

    /**
     * Course in degrees with one decimal; empty when the location has no bearing.
     */
    public static String formatBearing(Location location) {
        if (!location.hasBearing()) {
            return "";
        }
        return String.format(Locale.US, "%.1f", location.getBearing());
    }

    /**
     * GSA fields after "GPGSA,A,": fix type, 12 PRN slots of the satellites used in the fix,
     * then PDOP,HDOP,VDOP, which stay empty because GpsStatus has no DOP.
     */
    public static String formatGpsGsa(GpsStatus status) {
        List<Integer> used = new ArrayList<>();
        for (GpsSatellite sat : status.getSatellites()) {
            if (sat.usedInFix()) {
                used.add(sat.getPrn());
            }
        }

        int fixType = (used.size() >= 4) ? 3 : (used.size() >= 3) ? 2 : 1;
        StringBuilder sb = new StringBuilder();
        sb.append(fixType);
        for (int i = 0; i < GSA_PRN_SLOTS; i++) {
            sb.append(',');
            if (i < used.size()) {
                sb.append(used.get(i));
            }
        }
        // PDOP, HDOP, VDOP
        sb.append(",,,");
        return sb.toString();
    }

    /**
     * GSV fields after "GPGSV,count,index,", one string per group of up to four satellites in
     * view: total in view, then prn,elevation,azimuth,snr for each satellite of the group.
     * An empty list when no satellite is in view.
     */
    public static List<String> formatGpsGsv(GpsStatus status) {
        List<GpsSatellite> sats = new ArrayList<>();
        for (GpsSatellite sat : status.getSatellites()) {
            sats.add(sat);
        }

        List<String> result = new ArrayList<>();
        for (int start = 0; start < sats.size(); start += GSV_SATS_PER_SENTENCE) {
            StringBuilder sb = new StringBuilder();
            sb.append(sats.size());
            int end = Math.min(start + GSV_SATS_PER_SENTENCE, sats.size());
            for (int i = start; i < end; i++) {
                GpsSatellite sat = sats.get(i);
                sb.append(',').append(sat.getPrn())
                        .append(',').append(Math.round(sat.getElevation()))
                        .append(',').append(Math.round(sat.getAzimuth()))
                        .append(',').append(Math.round(sat.getSnr()));
            }
            result.add(sb.toString());
        }
        return result;
    }

    private static Calendar utcCalendar(Location location) {
        Calendar c = Calendar.getInstance(TimeZone.getTimeZone("UTC"), Locale.US);
        c.setTimeInMillis(location.getTime());
        return c;
    }

    /**
     * Unsigned degrees as degrees (degreeDigits wide) and minutes mm.mmmm. Rounding is done on
     * the whole value so the minutes never show 60.
     */
    private static String formatDegrees(double degrees, int degreeDigits) {
        long tenThousandthMinutes = Math.round(degrees * 60.0 * 10000.0);
        long deg = tenThousandthMinutes / 600000L;
        long rest = tenThousandthMinutes % 600000L;
        return String.format(Locale.US, "%0" + degreeDigits + "d%02d.%04d",
                deg, rest / 10000L, rest % 10000L);
    }
}
