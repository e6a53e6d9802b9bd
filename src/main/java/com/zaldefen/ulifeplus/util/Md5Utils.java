/*
 * Computes the MD5 digest of a file and returns it as an uppercase hexadecimal string. md5File
 * streams the file through MessageDigest in 10 KB chunks. It then hands the 16-byte digest to
 * toHex, which turns it into 32 characters.
 */
package com.zaldefen.ulifeplus.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Md5Utils {
    /**
     * Returns null for a missing or empty file, and for one that cannot be opened or read. Any
     * other throwable is rethrown after the stream has been closed.
     */
    public static String md5File(String fileName) {
        File file = new File(fileName);
        if (!file.exists() || file.length() <= 0) {
            return null;
        }
        InputStream in = null;
        try {
            in = new FileInputStream(file);
            // Reading in fixed chunks keeps memory use constant whatever the file size.
            byte[] buffer = new byte[10240];
            MessageDigest digest = MessageDigest.getInstance("MD5");
            while (true) {
                int len = in.read(buffer);
                // read returns -1 at the end of the stream. The last chunk can be shorter than the
                // buffer, which is why only len bytes are fed to the digest.
                if (len == -1) {
                    break;
                }
                digest.update(buffer, 0, len);
            }
            String toHex = toHex(digest.digest());
            // A failure while closing is logged, and the hash already computed is still returned.
            try {
                in.close();
                return toHex;
            } catch (IOException e) {
                e.printStackTrace();
                return toHex;
            }
        } catch (FileNotFoundException e2) {
            e2.printStackTrace();
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e3) {
                    e3.printStackTrace();
                }
            }
            return null;
        } catch (NoSuchAlgorithmException e4) {
            e4.printStackTrace();
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e5) {
                    e5.printStackTrace();
                }
            }
            return null;
        } catch (IOException e6) {
            e6.printStackTrace();
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e7) {
                    e7.printStackTrace();
                }
            }
            return null;
        } catch (Throwable th) {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e8) {
                    e8.printStackTrace();
                }
            }
            throw th;
        }
    }

    /**
     * Each byte becomes two characters, high nibble first, so byte 0x3F gives '3' then 'F'. The
     * shift acts on the sign-extended int, and the mask keeps only four bits. As a result a
     * negative byte such as 0xA5 still maps to 'A' and '5'.
     */
    static String toHex(byte[] bytes) {
        char[] HEX_STR = new char[]{'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'};
        char[] arr = new char[(bytes.length * 2)];
        int n = 0;
        for (byte b : bytes) {
            int n2 = n + 1;
            arr[n] = HEX_STR[(b >>> 4) & 15];
            n = n2 + 1;
            arr[n2] = HEX_STR[b & 15];
        }
        return new String(arr).toUpperCase().trim();
    }
}
