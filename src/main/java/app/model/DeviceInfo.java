/*
 * Plain holder of a device name, port number and tag.
 */
package app.model;

public class DeviceInfo {
  public String deviceName;
  public int port;
  public String tag;
}
