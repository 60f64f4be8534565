/*
 * Tests the Vdm parser, which takes one sentence per add call and returns 0 once a message is
 * complete or nonzero while more parts are awaited; msgid then gives the message type. Multi-part
 * sentences must arrive in order with no other sentence between them, and malformed input raises
 * an exception. The last test encodes a type 1 message, parses it, then unpacks the payload bits
 * itself to check the MMSI and position.
 */
package eu.pribetec.ais_share.aisparser;

import eu.pribetec.ais_share.aisparser.encoder.MyAisEncoderHelper;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertThrows;

public class VdmTest {

    /** The simulation sentences of MyBackgroundWorker. */
    private static final String[] SAMPLES = {
            "!AIVDM,1,1,,A,17kfJwm00:0uIUdN3Kfj0Ov00000,0*79\r\n",
            "!AIVDM,1,1,,A,17kfJwU00:JOFetF@Nsj0Ov00000,0*45\r\n",
            "!AIVDM,1,1,,A,17kfJwE00:0:P=8Ku@>20Ov00000,0*7B\r\n",
            "!AIVDM,1,1,,A,17kfJw500:2d=f:OqieR0Ov00000,0*71\r\n",
            "!AIVDM,1,1,,A,17kfJvm00:9tw90DK53R0Ov00000,0*17\r\n",
            "!AIVDM,1,1,,A,17kfJvU00:0n:dDPwUMB0Ov00000,0*7E\r\n",
            "!AIVDM,1,1,,A,17kfJvE00:K8Tei`C:kj0Ov00000,0*64\r\n",
            "!AIVDM,1,1,,A,17kfJv500:1RIH3f:j6R0Ov00000,0*24\r\n",
            "!AIVDM,1,1,,A,17kfJuU00:16Vc>I4OER0Ov00000,0*6D\r\n",
            "!AIVDM,1,1,,A,17kfJum00:8pV7AkFh9B0Ov00000,0*2A\r\n",
    };

    /** Type 5 (static and voyage data) in two parts, 424 bits. */
    private static final String TYPE5_PART1 =
            "!AIVDM,2,1,1,A,55?MbV02;H;s<HtKR20EHE:0@T4@Dn2222222216L961O5Gf0NSQEp6ClRp8,0*1C\r\n";
    private static final String TYPE5_PART2 = "!AIVDM,2,2,1,A,88888888880,2*25\r\n";

    @Test
    public void samplesAreCompleteType1() throws Exception {
        Vdm vdm = new Vdm();
        for (String s : SAMPLES) {
            // The sentence is the assertion message, so a failure shows which sample broke.
            assertEquals(s, 0, vdm.add(s));
            assertEquals(s, 1, vdm.msgid());
        }
    }

    @Test
    public void textAroundSentenceIsIgnored() throws Exception {
        Vdm vdm = new Vdm();
        assertEquals(0, vdm.add(SAMPLES[0] + "Blocking que UDP message lost"));
        assertEquals(1, vdm.msgid());
        assertEquals(0, vdm.add("junk" + SAMPLES[1].trim() + "Blocking que TCP message lost"));
        assertEquals(1, vdm.msgid());
    }

    @Test
    public void twoPartMessage() throws Exception {
        Vdm vdm = new Vdm();
        vdm.add(SAMPLES[0]);
        // Nonzero means the parser is waiting for part 2.
        assertNotEquals(0, vdm.add(TYPE5_PART1));
        assertEquals(0, vdm.add(TYPE5_PART2));
        assertEquals(5, vdm.msgid());

        // part 2 again, and part 2 on a fresh parser, have no part 1 before them
        assertThrows(VDMSentenceException.class, () -> vdm.add(TYPE5_PART2));
        assertThrows(VDMSentenceException.class, () -> new Vdm().add(TYPE5_PART2));
        // a single-part sentence between the parts drops the pending message
        assertNotEquals(0, vdm.add(TYPE5_PART1));
        // Returns 0 as its own message, yet it discards the stored part 1, so the part 2 that
        // follows throws.
        assertEquals(0, vdm.add(SAMPLES[0]));
        assertThrows(VDMSentenceException.class, () -> vdm.add(TYPE5_PART2));
        // part 3 of 3 right after part 1
        assertNotEquals(0, vdm.add(withSum("AIVDM,3,1,2,A,55?MbV02,0")));
        // The part number jumps from 1 to 3, skipping part 2.
        assertThrows(VDMSentenceException.class, () -> vdm.add(withSum("AIVDM,3,3,2,A,888,0")));
    }

    @Test
    public void badSentencesThrow() {
        Vdm vdm = new Vdm();
        // The checksum digit no longer matches the XOR of the body.
        assertThrows(ChecksumFailedException.class,
                () -> vdm.add(SAMPLES[0].replace("*79", "*78")));
        assertThrows(StartNotFoundException.class, () -> vdm.add(SAMPLES[0].substring(1)));
        // Has no "*hh" checksum field.
        assertThrows(VDMSentenceException.class, () -> vdm.add("!AIVDM,1,1,,A,17kfJum00\r\n"));
        // the sentences below have valid checksums
        assertThrows(VDMSentenceException.class,
                () -> vdm.add(withSum("AIVDM,1,1,,A,17kfJum00")));
        assertThrows(VDMSentenceException.class,
                () -> vdm.add(withSum("AIVDM,2,3,1,A,17kfJum00,0")));
        // Each character lies outside the payload character ranges.
        for (String bad : new String[] {"X", "{"}) {
            assertThrows(bad, VDMSentenceException.class,
                    () -> vdm.add(withSum("AIVDM,1,1,,A,17kf" + bad + "um00,0")));
        }
    }

    @Test
    public void encoderType1IsReadBack() throws Exception {
        checkEncoded(40.0f, 10.2f);
        checkEncoded(-33.9f, -70.65f);
    }

    private static void checkEncoded(float lat, float lon) throws Exception {
        String s = new MyAisEncoderHelper().MakeAisStringMsg1(523999990, lat, lon);
        Vdm vdm = new Vdm();
        assertEquals(s, 0, vdm.add(s));
        assertEquals(1, vdm.msgid());

        String payload = s.split(",")[5];
        StringBuilder bits = new StringBuilder();
        for (char c : payload.toCharArray()) {
            // Undoes the six-bit armoring: '1' (49) gives 1, while '`' (96) gives 48, which is
            // over 40, so 96-56 = 40.
            int v = c - 48 > 40 ? c - 56 : c - 48;
            for (int i = 5; i >= 0; i--) {
                bits.append(v >> i & 1);
            }
        }
        // 28 payload characters of 6 bits each make the 168 bits of a type 1 message.
        assertEquals(168, bits.length());
        assertEquals(523999990, field(bits, 8, 30, false));
        // Positions are in 1/10000 minute, so dividing by 600000 gives degrees.
        assertEquals(lon, field(bits, 61, 28, true) / 600000.0, 1e-4);
        assertEquals(lat, field(bits, 89, 27, true) / 600000.0, 1e-4);
    }

    private static long field(StringBuilder bits, int from, int len, boolean signed) {
        long v = Long.parseLong(bits.substring(from, from + len), 2);
        // Two's complement: with 27 bits and the top bit set, v - 2^27 gives the negative value.
        return signed && bits.charAt(from) == '1' ? v - (1L << len) : v;
    }

    /**
     * Adds the '!' start and the checksum: the XOR of every body character, written as two
     * uppercase hex digits ("A" gives "*41").
     */
    private static String withSum(String body) {
        int sum = 0;
        for (char c : body.toCharArray()) {
            sum ^= c;
        }
        return String.format("!%s*%02X\r\n", body, sum);
    }
}
