/*
 * Shared, mutable static ints: a zero count and level values one and two.
 */
package app.constants;

public class Defaults {
    public static int count=0;
    public static int levelOne=1;
    public static int levelTwo=2;
}
