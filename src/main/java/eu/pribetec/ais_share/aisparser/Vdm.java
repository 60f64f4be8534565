package eu.pribetec.ais_share.aisparser;

import eu.pribetec.ais_share.GPSshare.NMEA;

/**
 * Assembles AIS messages from NMEA VDM/VDO sentences, one sentence per add(). Multi-part messages
 * must come in order; a new part 1 drops any message still pending.
 */
public class Vdm {

    /** Armoured payload of the last complete message, empty until one is complete. */
    private String payload = "";

    /** Payload of the multi-part message being assembled, null when none is pending. */
    private StringBuilder pending = null;
    private int pendingTotal;
    private int pendingNext;
    private String pendingSeq;

    /**
     * Adds one sentence such as "!AIVDM,1,1,,A,<payload>,0*hh". Text before the '!' and after the
     * two checksum digits is ignored.
     *
     * @return 0 when a message is complete, 1 while parts of a multi-part message are pending
     */
    public int add(String message)
            throws StartNotFoundException, ChecksumFailedException, VDMSentenceException {
        int start = message.indexOf('!');
        if (start < 0) {
            throw new StartNotFoundException("no '!' in: " + message);
        }
        int star = message.indexOf('*', start);
        if (star < 0 || star + 3 > message.length()) {
            throw new VDMSentenceException("no '*hh' checksum in: " + message);
        }
        String body = message.substring(start + 1, star);
        int given;
        try {
            given = Integer.parseInt(message.substring(star + 1, star + 3), 16);
        } catch (NumberFormatException ex) {
            throw new VDMSentenceException("bad checksum digits in: " + message);
        }
        int sum = NMEA.checksum(body);
        if (sum != given) {
            throw new ChecksumFailedException("checksum " + Integer.toHexString(sum)
                    + " expected, sentence: " + message);
        }

        // address, total, part, sequence id, channel, payload, fill bits
        String[] f = body.split(",", -1);
        if (f.length != 7 || f[0].length() != 5
                || !(f[0].endsWith("VDM") || f[0].endsWith("VDO"))) {
            throw new VDMSentenceException("not a VDM/VDO sentence: " + body);
        }
        int total = digit(f[1], 1, 9, body);
        int part = digit(f[2], 1, total, body);
        digit(f[6], 0, 5, body);
        String data = f[5];
        if (data.isEmpty()) {
            throw new VDMSentenceException("empty payload: " + body);
        }
        for (int i = 0; i < data.length(); i++) {
            char c = data.charAt(i);
            if (c < '0' || c > 'w' || (c > 'W' && c < '`')) {
                throw new VDMSentenceException("bad payload character '" + c + "': " + body);
            }
        }

        if (part == 1) {
            pending = null;
            if (total == 1) {
                payload = data;
                return 0;
            }
            pending = new StringBuilder(data);
            pendingTotal = total;
            pendingNext = 2;
            pendingSeq = f[3];
            return 1;
        }
        if (pending == null || part != pendingNext || total != pendingTotal
                || !f[3].equals(pendingSeq)) {
            pending = null;
            throw new VDMSentenceException("part out of order: " + body);
        }
        pending.append(data);
        if (part < total) {
            pendingNext++;
            return 1;
        }
        payload = pending.toString();
        pending = null;
        return 0;
    }

    /**
     * Message id of the last complete message: the first 6 bits of its payload. -1 before any.
     */
    public int msgid() {
        if (payload.isEmpty()) {
            return -1;
        }
        int v = payload.charAt(0) - 48;
        return v > 40 ? v - 8 : v;
    }

    /** One decimal digit in min..max, else VDMSentenceException. */
    private static int digit(String field, int min, int max, String body)
            throws VDMSentenceException {
        if (field.length() != 1 || field.charAt(0) - '0' < min || field.charAt(0) - '0' > max) {
            throw new VDMSentenceException("bad field '" + field + "': " + body);
        }
        return field.charAt(0) - '0';
    }
}
