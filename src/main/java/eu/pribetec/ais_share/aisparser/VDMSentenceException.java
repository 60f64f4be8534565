package eu.pribetec.ais_share.aisparser;

/**
 * Thrown by Vdm.add() when a sentence cannot be read: missing fields, bad part numbers, a part
 * out of order or payload characters outside the AIS 6-bit alphabet.
 */
public class VDMSentenceException extends Exception {

    public VDMSentenceException(String message) {
        super(message);
    }
}
