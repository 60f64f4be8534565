/*
 * Prints a text snapshot of MainActivity's main screen right after start. The snapshot holds the
 * title, one line per share card with its state, address, port and sent count, the AIS message
 * counters, the six status checkboxes, the chart's bar count and the start/stop button label. It
 * asserts nothing, and the output goes only to standard output.
 */
package eu.pribetec.ais_share;

import android.widget.CheckBox;

import eu.pribetec.ais_share.databinding.ContentMainBinding;
import eu.pribetec.ais_share.databinding.DebugViewBinding;
import eu.pribetec.ais_share.databinding.VdmStatViewBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The start command (see README): Robolectric launches the launcher activity and this prints what
 * its main screen shows. Not a test: surefire's default includes leave it out of the test run.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() {
        MainActivity a = MainActivityTest.start();
        ContentMainBinding c = MainActivityTest.content(a);
        // The snapshot opens with a blank line, then the activity title between '==' markers.
        StringBuilder s = new StringBuilder("\n== " + a.getTitle() + " ==\n");
        s.append(card("UDP share 1", c.udpAisShare1.getViewModel().getIsInUse(), c.udpAisShare1.newtworkShareViewIp.getText(),
                c.udpAisShare1.newtworkShareViewPort.getText(), c.udpAisShare1.newtworkShareViewCnt.getText()));
        s.append(card("UDP share 2", c.udpAisShare2.getViewModel().getIsInUse(), c.udpAisShare2.newtworkShareViewIp.getText(),
                c.udpAisShare2.newtworkShareViewPort.getText(), c.udpAisShare2.newtworkShareViewCnt.getText()));
        s.append(card("UDP share 3", c.udpAisShare3.getViewModel().getIsInUse(), c.udpAisShare3.newtworkShareViewIp.getText(),
                c.udpAisShare3.newtworkShareViewPort.getText(), c.udpAisShare3.newtworkShareViewCnt.getText()));
        s.append(card("GPS share", c.gpsShare1.getViewModel().getIsInUse(), c.gpsShare1.newtworkShareViewIp.getText(),
                c.gpsShare1.newtworkShareViewPort.getText(), c.gpsShare1.newtworkShareViewCnt.getText()));
        s.append(card("TCP share", c.tcpUdpShare1.getViewModel().getIsInUse(), c.tcpUdpShare1.newtworkShareViewIp.getText(),
                c.tcpUdpShare1.newtworkShareViewPort.getText(), c.tcpUdpShare1.newtworkShareViewCnt.getText()));
        // Each counter prints as its label text, '=', and its value, with two spaces between
        // counters, all on one line.
        VdmStatViewBinding v = c.vdmStat1;
        s.append("AIS messages: ")
                .append(v.aisStatTextMsg123.getText()).append('=').append(v.aisStatValueMsg123.getText()).append("  ")
                .append(v.aisStatTextMsg5.getText()).append('=').append(v.aisStatValueMsg5.getText()).append("  ")
                .append(v.aisStatTextMsg1819.getText()).append('=').append(v.aisStatValueMsg1819.getText()).append("  ")
                .append(v.aisStatTextMsg24.getText()).append('=').append(v.aisStatValueMsg24.getText()).append("  ")
                .append(v.aisStatTextMsgOther.getText()).append('=').append(v.aisStatValueMsgOther.getText()).append('\n');
        DebugViewBinding d = c.debugView1;
        s.append("Status:");
        // Checked boxes print as '[x]' and others as '[ ]', each followed by the box's own text;
        // this array fixes their order in the output.
        for (CheckBox b : new CheckBox[]{d.cbRTLAisDriver, d.cbUDPListener, d.cbUDPShare, d.cbTCPShare, d.cbGPSShare, d.cbWorkerThread}) {
            s.append(b.isChecked() ? " [x] " : " [ ] ").append(b.getText());
        }
        // The bar count is the number of entries in the chart data's data set; the fab label is
        // printed inside brackets on the last line.
        s.append("\n").append(c.headerStat.getText()).append(": ")
                .append(c.chart1.getData().getDataSet().getEntries().size()).append(" bars\n")
                .append("[").append(MainActivityTest.binding(a).fabStartstop.getText()).append("]\n");
        System.out.println(s);
    }

    private static String card(String name, boolean inUse, CharSequence ip, CharSequence port, CharSequence sent) {
        return String.format("%-12s %-7s %s:%s  sent %s%n", name, inUse ? "in use" : "off", ip, port, sent);
    }
}
