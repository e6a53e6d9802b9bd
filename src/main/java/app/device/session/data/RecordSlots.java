/*
 * Holds a count, an index and an array of boolean flags, with no behavior.
 */
package app.device.session.data;

public class RecordSlots {
    public int count;
    public int index;
    public boolean[] flags;
}
