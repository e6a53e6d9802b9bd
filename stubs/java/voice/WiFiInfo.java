// Stand-in for the vendor sound-pairing library voice.* (no served artifact). The camera's tone protocol
// is the vendor's and is not rebuilt here: the player sends the text as plain tones, and the recognizer
// listens but never decodes a reply, so a voice scan ends in its time-out.
package voice;

public class WiFiInfo {
    public String mac;
    public String pwd;
}
