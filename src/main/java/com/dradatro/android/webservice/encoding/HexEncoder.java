/*
 * Converts bytes to a lowercase hexadecimal string, two characters per byte with the high nibble
 * first. Null input returns null, and an empty array returns "".
 */
package com.dradatro.android.webservice.encoding;

public class HexEncoder {
    public static String toHex(byte[] data) {
        if (data == null) {
            return null;
        }
        StringBuffer buf = new StringBuffer();
        int i = 0;
        while (true) {
            if (i >= data.length) {
                break;
            }
            // Example: byte 0xA7 (-89) sign-extends, and the mask keeps high nibble 10, giving 'a'
            // (10-10+97); the next pass takes low nibble 7, giving '7' (7+48), so "a7".
            int halfByte = (data[i] >>> 4) & 15;
            int two_halfs = 0;
            while (true) {
                if (two_halfs >= 2) {
                    break;
                }
                if (halfByte < 0 || halfByte > 9) {
                    buf.append((char) (((halfByte - 10) + 97) & 255));
                } else {
                    buf.append((char) ((halfByte + 48) & 255));
                }
                halfByte = data[i] & 15;
                two_halfs++;
            }
            i++;
        }
        return buf.toString();
    }
}
