/*
 * Callbacks for a calibration run: final ppm, cancellation, failure, and a per-attempt boolean
 * query.
 */
package eu.pribetec.ais_share.Worker;

public interface CalibrateListener {
    public void onCalibrateReady(int ppm);

    public void onCalibrateCancelled();

    public void onCalibrateFailed();

    public boolean onTryPpm(boolean opt, int jcstart, int jcstop);

}
