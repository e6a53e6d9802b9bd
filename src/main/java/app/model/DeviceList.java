package app.model;

/**
 * Has no members, so it carries no device data itself.
 */
public class DeviceList {
}
