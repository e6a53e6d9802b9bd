/*
 * Summarizes readings for one channel: a sample count plus minimum, maximum and average.
 */
package app.device.session.data;

/**
 * Measurement values
 */
public class Measurement {
    public int channel;
    public int count;
    public double min;
    public double max;
    public double average;
}
