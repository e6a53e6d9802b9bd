// Stand-in for the vendor sound-pairing library voice.* (no served artifact). The vendor's tone
// protocol is not rebuilt: the data is plain text, a type digit then the value (1 = ssid, a line
// break and the password; 3 = a string such as the camera's id). The player plays it as plain tones
// and also sends it over the loopback "air" as one UDP datagram to the camera's ear,
// 127.0.0.1:18267; the recognizer hears the camera's answering tone as a datagram on the phone's
// microphone, 127.0.0.1:18268.
package voice.decoder;

import voice.SSIDWiFiInfo;
import voice.WiFiInfo;

public class DataDecoder {
    /** Info types: 0 WiFi (mac), 1 SSID WiFi, 3 string; -1 when the data is not recognized. */
    public static int decodeInfoType(byte[] data) {
        if (data == null || data.length == 0) {
            return -1;
        }
        int type = data[0] - '0';
        return type == 0 || type == 1 || type == 3 ? type : -1;
    }

    public static String decodeString(int status, byte[] data) {
        return data == null || data.length == 0 ? null : new String(data, 1, data.length - 1);
    }

    public static SSIDWiFiInfo decodeSSIDWiFi(int status, byte[] data) {
        SSIDWiFiInfo info = new SSIDWiFiInfo();
        String text = decodeString(status, data);
        if (text != null) {
            int cut = text.indexOf('\n');
            info.ssid = cut < 0 ? text : text.substring(0, cut);
            info.pwd = cut < 0 ? "" : text.substring(cut + 1);
        }
        return info;
    }

    public static WiFiInfo decodeWiFi(int status, byte[] data) {
        WiFiInfo info = new WiFiInfo();
        info.mac = decodeString(status, data);
        return info;
    }
}
