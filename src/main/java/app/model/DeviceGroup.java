/*
 * Named group with an item count and two lists; Item declares no fields.
 */
package app.model;

import java.util.List;

public class DeviceGroup {
  public String groupName;
  public int itemCount;
  public List<Item> items;
  public List<RecordInfo> devices;
  public static class Item{
  }
}
