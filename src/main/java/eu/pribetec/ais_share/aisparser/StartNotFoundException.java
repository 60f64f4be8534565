package eu.pribetec.ais_share.aisparser;

/**
 * Thrown by Vdm.add() when the text holds no '!' sentence start.
 */
public class StartNotFoundException extends Exception {

    public StartNotFoundException(String message) {
        super(message);
    }
}
