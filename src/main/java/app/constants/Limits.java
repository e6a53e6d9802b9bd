/*
 * Two mutable static int limits, ten and eleven, readable and writable app-wide.
 */
package app.constants;

public class Limits {
   public static int firstLimit=10;
    public static int secondLimit=11;
}
