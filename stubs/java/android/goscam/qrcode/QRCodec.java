// Stand-in for the vendor SDK's QR codec (android.goscam.qrcode, a native library that cannot be
// had). checkValidApp is where the native library binds itself to the app; the stand-in has no
// native library to bind, so it only keeps the app's context.
//
// The vendor's own QR format is not known, so the stand-in reads and writes this plain text format.
// Fields are separated by '|' and each field is URL-encoded (UTF-8), so a '|' inside a value is safe:
//
//   GQR1|D|<devId>|<deviceType>|<flags>|<smartWifiModule>   camera label (newRecognizedQRC)
//   GQR1|S|<devId>|<user>|<password>                           sharing code (getSharingQRTextV1)
//   GQR1|W|<ssid>|<password>|<user>                            Wi-Fi details shown to the camera (getWifiQRText)
//
// deviceType and smartWifiModule are decimal ints (deviceType 200 and 300 are the non-camera
// types the presenters map). flags is a set of letters, in any order:
//   F factory-made, Q Wi-Fi setup by letting the camera scan a QR code, E ethernet socket,
//   W smart Wi-Fi, A AP hotspot, V sound pairing.
// Example label: GQR1|D|A99762101001234567890ABCDEFG|100|FQEWAV|1
// newRecognizedQRC returns null for any text that is not a label or a sharing code.
package android.goscam.qrcode;

import android.content.Context;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;

public class QRCodec {
    private static final String PREFIX = "GQR1";
    private static final String TYPE_DEVICE = "D";
    private static final String TYPE_SHARING = "S";
    private static final String TYPE_WIFI = "W";

    private static Context appContext;

    public String szDevID;
    public int c_device_type;

    private String flags = "";
    private int smartWifiModule;
    private boolean sharing;

    public static void checkValidApp(Context context) {
        appContext = context.getApplicationContext();
    }

    public static QRCodec newRecognizedQRC(String text) {
        if (text == null) {
            return null;
        }
        String[] parts = text.trim().split("\\|", -1);
        if (parts.length < 3 || !PREFIX.equals(parts[0])) {
            return null;
        }
        try {
            QRCodec codec = new QRCodec();
            if (TYPE_DEVICE.equals(parts[1]) && parts.length == 6) {
                codec.szDevID = decode(parts[2]);
                codec.c_device_type = Integer.parseInt(decode(parts[3]));
                codec.flags = decode(parts[4]);
                codec.smartWifiModule = Integer.parseInt(decode(parts[5]));
                return codec;
            }
            if (TYPE_SHARING.equals(parts[1]) && parts.length == 5) {
                codec.szDevID = decode(parts[2]);
                codec.sharing = true;
                return codec;
            }
        } catch (NumberFormatException e) {
            return null;
        }
        return null;
    }

    public static String getSharingQRTextV1(String devId, String user, String psw) {
        return join(TYPE_SHARING, devId, user, psw);
    }

    public static String getWifiQRText(String ssid, String psw, String user) {
        return join(TYPE_WIFI, ssid, psw, user);
    }

    public boolean isFactoryProduction() {
        return hasFlag('F');
    }

    public boolean hasScanQrConWifi() {
        return hasFlag('Q');
    }

    public boolean isIPCSharing() {
        return sharing;
    }

    public boolean hasEthernetSlot() {
        return hasFlag('E');
    }

    public boolean hasSmartWifi() {
        return hasFlag('W');
    }

    public boolean hasAp() {
        return hasFlag('A');
    }

    public boolean hasVoice() {
        return hasFlag('V');
    }

    public int getSmartWifiModule() {
        return smartWifiModule;
    }

    private boolean hasFlag(char flag) {
        return flags != null && flags.indexOf(flag) >= 0;
    }

    private static String join(String type, String... values) {
        StringBuilder sb = new StringBuilder(PREFIX).append('|').append(type);
        for (String value : values) {
            sb.append('|').append(encode(value == null ? "" : value));
        }
        return sb.toString();
    }

    private static String encode(String value) {
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String decode(String value) {
        try {
            return URLDecoder.decode(value, "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            throw new NumberFormatException("bad field: " + value);
        }
    }

    @Override
    public String toString() {
        return "QRCodec{szDevID='" + szDevID + "', c_device_type=" + c_device_type + ", flags='" + flags
                + "', smartWifiModule=" + smartWifiModule + ", sharing=" + sharing + "}";
    }
}
