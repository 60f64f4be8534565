package eu.pribetec.ais_share.aisparser.encoder;

import eu.pribetec.ais_share.GPSshare.NMEA;

/**
 * Builds simulated AIS sentences.
 */
public class MyAisEncoderHelper {

    /**
     * A type 1 position report as one sentence "!AIVDM,1,1,,A,<payload>,0*hh" without CRLF. Only
     * MMSI and position are set; speed, course, heading, time stamp and rate of turn are "not
     * available".
     *
     * @param lat degrees, north positive, -90..90
     * @param lon degrees, east positive, -180..180
     * @throws IllegalArgumentException for an MMSI outside 30 bits or a position out of range
     */
    public String MakeAisStringMsg1(int mmsi, float lat, float lon) {
        if (mmsi < 0 || mmsi > 0x3FFFFFFF || !(Math.abs(lat) <= 90) || !(Math.abs(lon) <= 180)) {
            throw new IllegalArgumentException("mmsi=" + mmsi + " lat=" + lat + " lon=" + lon);
        }
        StringBuilder bits = new StringBuilder(168);
        put(bits, 1, 6);        // message id
        put(bits, 0, 2);        // repeat indicator
        put(bits, mmsi, 30);
        put(bits, 15, 4);       // navigation status: not defined
        put(bits, -128, 8);     // rate of turn: not available
        put(bits, 1023, 10);    // SOG: not available
        put(bits, 0, 1);        // position accuracy
        put(bits, Math.round(lon * 600000.0), 28);  // 1/10000 minute
        put(bits, Math.round(lat * 600000.0), 27);
        put(bits, 3600, 12);    // COG: not available
        put(bits, 511, 9);      // true heading: not available
        put(bits, 60, 6);       // time stamp: not available
        put(bits, 0, 25);       // manoeuvre, spare, RAIM, radio status

        StringBuilder payload = new StringBuilder(28);
        for (int i = 0; i < bits.length(); i += 6) {
            int v = Integer.parseInt(bits.substring(i, i + 6), 2);
            payload.append((char) (v < 40 ? v + 48 : v + 56));
        }
        String body = "AIVDM,1,1,,A," + payload + ",0";
        return "!" + body + String.format("*%02X", NMEA.checksum(body));
    }

    /** Appends the low n bits of value, most significant first (two's complement if negative). */
    private static void put(StringBuilder bits, long value, int n) {
        for (int i = n - 1; i >= 0; i--) {
            bits.append((value >> i & 1) == 0 ? '0' : '1');
        }
    }
}
