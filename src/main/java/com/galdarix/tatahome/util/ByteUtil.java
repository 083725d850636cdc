/*
 * Converts ints to byte arrays, and byte arrays to and from lowercase hex strings.
 */
package com.galdarix.tatahome.util;

public class ByteUtil {

    /**
     * Little-endian, lowest byte first: 0x12345678 becomes {0x78, 0x56, 0x34, 0x12}.
     */
    public static byte[] int2Bytes(final int intValue) {
        byte[] b = new byte[4];
        b[3] = (byte) ((intValue >>> 24) & 0xFF);
        b[2] = (byte) ((intValue >>> 16) & 0xFF);
        b[1] = (byte) ((intValue >>> 8) & 0xFF);
        b[0] = (byte) (intValue & 0xFF);
        return b;
    }


    public static String bytesToHexString(byte[] src) {
        StringBuilder stringBuilder = new StringBuilder();
        // Null or empty input gives null, not an empty string.
        if (src == null || src.length <= 0) {
            return null;
        }
        for (byte aSrc : src) {
            int v = aSrc & 0xFF;
            String hv = Integer.toHexString(v);
            // Single hex digits are zero-padded, so {0x0A, (byte) 0xFF} gives "0aff".
            if (hv.length() < 2) {
                stringBuilder.append(0);
            }
            stringBuilder.append(hv);
        }
        return stringBuilder.toString();
    }

    private static byte[] hexStr2Bytes(String src) {
        int m = 0, n = 0;
        // Two characters make one byte; a trailing odd character is ignored.
        int l = src.length() / 2;
        byte[] ret = new byte[l];
        for (int i = 0; i < l; i++) {
            m = i * 2 + 1;
            n = m + 1;
            ret[i] = Byte.decode("0x" + src.substring(i * 2, m) + src.substring(m, n));
        }
        return ret;
    }
}
