// Stand-in for the vendor sound-pairing library voice.* (no served artifact). The vendor's tone
// protocol is not rebuilt: the data is plain text, a type digit then the value (1 = ssid, a line
// break and the password; 3 = a string such as the camera's id). The player plays it as plain tones
// and also sends it over the loopback "air" as one UDP datagram to the camera's ear,
// 127.0.0.1:18267; the recognizer hears the camera's answering tone as a datagram on the phone's
// microphone, 127.0.0.1:18268.
package voice.encoder;

public class DataEncoder {

    /** Type 1, then SSID and password on two lines. */
    public static String encodeSSIDWiFi(String ssid, String pwd) {
        return "1" + (ssid == null ? "" : ssid) + "\n" + (pwd == null ? "" : pwd);
    }
}
