// Stand-in for the vendor sound-pairing library voice.* (no served artifact). The camera's tone protocol
// is the vendor's and is not rebuilt here: the player sends the text as plain tones, and the recognizer
// listens but never decodes a reply, so a voice scan ends in its time-out.
package voice.decoder;

import voice.SSIDWiFiInfo;
import voice.WiFiInfo;

public class DataDecoder {
    /** Info types: 0 WiFi (mac), 1 SSID WiFi, 3 string; -1 when the data is not recognized. */
    public static int decodeInfoType(byte[] data) {
        return -1;
    }

    public static String decodeString(int status, byte[] data) {
        return data == null ? null : new String(data);
    }

    public static SSIDWiFiInfo decodeSSIDWiFi(int status, byte[] data) {
        return new SSIDWiFiInfo();
    }

    public static WiFiInfo decodeWiFi(int status, byte[] data) {
        return new WiFiInfo();
    }
}
