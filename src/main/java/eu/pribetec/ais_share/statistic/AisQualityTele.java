/*
 * Holds one quality sample: the frame counts received on AIS channels A and B.
 */
package eu.pribetec.ais_share.statistic;

public class AisQualityTele {
    public long timestamp;
    public int chan_A_frames;
    public int chan_B_frames;
}
