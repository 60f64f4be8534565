/*
 * Checks UDPHostModel. It goes in use only with a valid address and port, and get_hasChanged
 * reports a change once and then reads false. A model filled by updateFrom equals its source until
 * the source gets an invalid port.
 */
package eu.pribetec.ais_share.UDPshare;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class UDPHostModelTest {

    @Test
    public void onlyAValidHostGoesInUse() {
        UDPHostModel m = new UDPHostModel();
        m.set_isInUse(true);
        assertFalse(m.get_isInUse());
        assertTrue(m.get_hasChanged());
        assertFalse(m.get_hasChanged());

        assertTrue(m.set_hostIpAdrStr("127.0.0.1"));
        m.set_hostPort(10110);
        m.set_isInUse(true);
        assertTrue(m.get_isInUse());

        UDPHostModel copy = new UDPHostModel();
        assertTrue(copy.updateFrom(m));
        assertEquals(m, copy);
        assertEquals("127.0.0.1", copy.get_hostIpAdrStr());

        m.set_hostPort(-1);
        assertFalse(m.validate());
        assertFalse(m.equals(copy));
    }
}
