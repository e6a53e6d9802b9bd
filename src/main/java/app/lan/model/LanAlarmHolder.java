/*
 * Declares an empty model class with no fields or methods.
 */
package app.lan.model;

public class LanAlarmHolder  {

}
