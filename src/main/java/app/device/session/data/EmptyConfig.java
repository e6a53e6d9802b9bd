/*
 * Declares no fields or methods, so its instances carry no data.
 */
package app.device.session.data;

public class EmptyConfig {
}
