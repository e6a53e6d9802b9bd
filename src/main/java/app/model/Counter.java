/*
 * Holds a single public int that starts at zero.
 */
package app.model;

/** 计数器 */
public class Counter {
  public int value;
}
