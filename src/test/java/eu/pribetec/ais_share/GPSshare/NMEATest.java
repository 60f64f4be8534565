/*
 * Checks the NMEA string builders against fixed inputs. It covers the checksum wrapper, latitude
 * and longitude in degrees and minutes, UTC time and date, speed in knots, and the satellite
 * fields taken from a GPS status. Default time zone and locale are swapped and restored in
 * finally, to show the output does not depend on them.
 */
package eu.pribetec.ais_share.GPSshare;

import static org.junit.Assert.assertEquals;

import android.location.GnssStatus;
import android.location.GpsStatus;
import android.location.Location;

import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

@RunWith(org.robolectric.RobolectricTestRunner.class)
public class NMEATest {

    @Test
    public void decorateAppendsChecksumOfPublishedSentences() {
        // decorate wraps the body as '$', body, '*', a two-digit hex checksum and CR LF.
        assertEquals("$GPGGA,123519,4807.038,N,01131.000,E,1,08,0.9,545.4,M,46.9,M,,*47\r\n",
                NMEA.decorate("GPGGA,123519,4807.038,N,01131.000,E,1,08,0.9,545.4,M,46.9,M,,"));
        // checksum with hex letters must be uppercase
        assertEquals("$GPRMC,123519,A,4807.038,N,01131.000,E,022.4,084.4,230394,003.1,W*6A\r\n",
                NMEA.decorate("GPRMC,123519,A,4807.038,N,01131.000,E,022.4,084.4,230394,003.1,W"));
    }

    @Test
    public void formatPositionPadsAndUsesHemispheres() {
        // Worked values: -3.5 gives 3 degrees and 0.5 × 60 = 30 minutes, so '0330.0000,S'; -0.25
        // gives 0 degrees and 15 minutes, padded to three degree digits as '00015.0000,W'; 48.1173
        // gives 48 degrees and 7.038 minutes.
        Location sw = new Location("gps");
        sw.setLatitude(-3.5);
        sw.setLongitude(-0.25);
        assertEquals("0330.0000,S,00015.0000,W", NMEA.formatPosition(sw));

        Location ne = new Location("gps");
        ne.setLatitude(48.1173);
        ne.setLongitude(11.516667);
        assertEquals("4807.0380,N,01131.0000,E", NMEA.formatPosition(ne));
    }

    @Test
    public void formatTimeAndDateAreUtc() {
        TimeZone saved = TimeZone.getDefault();
        try {
            // UTC+13 in March: local time is already the next day
            TimeZone.setDefault(TimeZone.getTimeZone("Pacific/Auckland"));
            Location location = new Location("gps");
            location.setTime(1614899167890L); // 2021-03-04T23:06:07.890Z
            // The time is hhmmss with two fraction digits and the date is ddmmyy, both taken from
            // UTC rather than the local zone.
            assertEquals("230607.89", NMEA.formatTime(location));
            assertEquals("040321", NMEA.formatDate(location));
        } finally {
            TimeZone.setDefault(saved);
        }
    }

    @Test
    public void formatSpeedKtConvertsWithDecimalPoint() {
        Locale saved = Locale.getDefault();
        try {
            Locale.setDefault(Locale.GERMANY);
            Location location = new Location("gps");
            // A location without speed gives an empty field; 10 m/s is about 19.44 knots, shown
            // with one decimal and a point even though the German locale would use a comma.
            assertEquals("", NMEA.formatSpeedKt(location));
            location.setSpeed(10f);
            assertEquals("19.4", NMEA.formatSpeedKt(location));
        } finally {
            Locale.setDefault(saved);
        }
    }

    @Test
    public void formatGsaAndGsvFromGpsStatus() {
        // The eighth argument of addSatellite is usedInFix: true for PRNs 2, 5, 7 and 12, false
        // for 19 and 25.
        GpsStatus status = GpsStatus.create(new GnssStatus.Builder()
                .addSatellite(GnssStatus.CONSTELLATION_GPS, 2, 40.1f, 45.2f, 120.3f, true, true, true, false, 0f, false, 0f)
                .addSatellite(GnssStatus.CONSTELLATION_GPS, 5, 35f, 30f, 200f, true, true, true, false, 0f, false, 0f)
                .addSatellite(GnssStatus.CONSTELLATION_GPS, 7, 30f, 20f, 300f, true, true, true, false, 0f, false, 0f)
                .addSatellite(GnssStatus.CONSTELLATION_GPS, 12, 25f, 10f, 10f, true, true, true, false, 0f, false, 0f)
                .addSatellite(GnssStatus.CONSTELLATION_GPS, 19, 20f, 5f, 90f, true, true, false, false, 0f, false, 0f)
                .addSatellite(GnssStatus.CONSTELLATION_GPS, 25, 15f, 3f, 180f, true, true, false, false, 0f, false, 0f)
                .build(), 0);

        String gsa = NMEA.formatGpsGsa(status);
        // Fix type 3, then the PRNs used in the fix; unused slots stay empty.
        assertEquals("3,2,5,7,12,,,,,,,,,,,", gsa);
        // fix type + 12 PRN slots + PDOP,HDOP,VDOP
        assertEquals(16, gsa.split(",", -1).length);

        List<String> gsv = NMEA.formatGpsGsv(status);
        assertEquals(2, gsv.size());
        // Each GSV string starts with the satellites-in-view count 6, followed by up to four
        // groups of PRN, elevation, azimuth and signal without decimals; 45.2, 120.3 and 40.1
        // become 45,120,40. Six satellites need two strings.
        assertEquals("6,2,45,120,40,5,30,200,35,7,20,300,30,12,10,10,25", gsv.get(0));
        assertEquals("6,19,5,90,20,25,3,180,15", gsv.get(1));
    }
}
