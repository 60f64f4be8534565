/*
 * Checks ConfigDriver's handling of '#'-separated driver tokens. fromArgsString returns how many
 * known tokens it took, or -1 for an empty string. toString lists every setting as ' name:value ',
 * and validate reports whether values were in range.
 */
package eu.pribetec.ais_share.RtlAis;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class ConfigDriverTest {

    @Test
    public void parsesKnownTokensAndDefaultsTheRest() {
        ConfigDriver c = new ConfigDriver();
        // empty tokens are dropped, 'x' is unknown, a bare 'l' counts but keeps the default
        assertEquals(4, c.fromArgsString("#p 5##R 0#x 9#l#h localhost "));
        String s = c.toString();
        assertTrue(s, s.contains(" ppm:5 "));
        assertTrue(s, s.contains(" agc:0 "));
        assertTrue(s, s.contains(" ais_host:localhost "));
        assertTrue(s, s.contains(" left_freq_hz:161975000 "));
        assertTrue(s, s.contains(" ais_port:10110 "));
        assertTrue(s, s.contains(" usbfs_path:/dev/bus/usb "));
        assertTrue(c.validate());

        // A driver given only an empty string still reports its default dc_filter of 1.
        ConfigDriver empty = new ConfigDriver();
        assertEquals(-1, empty.fromArgsString(""));
        assertTrue(empty.toString().contains(" dc_filter:1 "));
    }

    @Test
    public void validateCapsAnOutOfRangePpm() {
        ConfigDriver c = new ConfigDriver();
        c.fromArgsString("#p -1001");
        assertFalse(c.validate());
        assertTrue(c.toString().contains(" ppm:1000 "));
    }

    @Test
    public void builtFrequencyTokensParseBack() {
        ConfigDriver c = new ConfigDriver();
        // Token order does not matter here: right is given before left, yet both are counted, and
        // toString still prints left_freq_hz before right_freq_hz.
        assertEquals(2, c.fromArgsString(ConfigDriver.right_freq_hz_configstr(162025500)
                + ConfigDriver.left_freq_hz_configstr(161975500)));
        assertTrue(c.toString(), c.toString().contains(" left_freq_hz:161975500 right_freq_hz:162025500 "));
    }
}
