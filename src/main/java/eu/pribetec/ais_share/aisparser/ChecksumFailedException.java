package eu.pribetec.ais_share.aisparser;

/**
 * Thrown by Vdm.add() when the '*hh' checksum does not match the sentence.
 */
public class ChecksumFailedException extends Exception {

    public ChecksumFailedException(String message) {
        super(message);
    }
}
