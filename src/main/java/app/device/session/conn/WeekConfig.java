/*
 * Holds one public mutable static integer, starting at 1, that every user shares.
 */
package app.device.session.conn;

public class WeekConfig {
    public static int baseValue = 1;
}
