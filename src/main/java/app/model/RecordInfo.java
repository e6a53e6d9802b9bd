package app.model;

/**
 * Empty type, although DeviceGroup.devices holds a list of it.
 */
public class RecordInfo {
}
