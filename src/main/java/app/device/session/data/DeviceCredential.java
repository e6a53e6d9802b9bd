/*
 * Bundles a username, a password and an integer auth type for one device.
 */
package app.device.session.data;

public class DeviceCredential {
    public String username;
    public String password;
    public int authType;
}
