/*
 * Encodes text into a string of octal digits behind a one-digit mode prefix. If every char is a
 * tab or lies between space and code 129, plain mode packs three chars into each seven-digit octal
 * block through charToDigit. Otherwise hex mode applies: encodeHex writes the text's two-byte
 * units as hex, and hexToOctal re-reads that hex three bits at a time.
 */
package com.qihoo360.voicebarcode;

/**
 * 将文本编码为八进制数字串
 */
public final class CodingHelper {
    private static Boolean littleEndian;

    private static int charToDigit(char c) {
        // Tab maps to 1 and space to 2, so every char allowed into plain mode gets a value from 1
        // to 99, and 0 can mark a missing char.
        return (c == '\t') ? 1 : (c - 30);
    }

    private static String byteToHex(byte b) {
        int i = b & 255;
        String str = (i < 16) ? "0" : "";
        return str + Integer.toHexString(i).toUpperCase();
    }

    private static String encodeHex(String str) {
        if (str == null || str.length() <= 0) return null;
        try {
            byte[] bytes = str.getBytes("UNICODE");
            // Swaps each byte pair when the encoding is little-endian, so the loop below always
            // reads the high byte before the low byte.
            if (isLittleEndian())
                for (int i = 0; (i < bytes.length) && (i + 1 < bytes.length); i += 2) {
                    byte tmp = bytes[i];
                    bytes[i] = bytes[(i + 1)];
                    bytes[(i + 1)] = tmp;
                }
            StringBuffer result = new StringBuffer();
            StringBuffer group = null;
            int groupCount = 0;
            // 跳过开头的两字节字节序标记
            for (int i = 2; (i < bytes.length) && (i + 1 < bytes.length); i += 2) {
                int high = bytes[i] & 0xFF;
                int low = bytes[(i + 1)] & 0xFF;
                // Units below 0x80 are written as two hex digits, whose first digit is 0 to 7.
                if ((high == 0) && ((low & 0x80) == 0)) {
                    if (group != null) {
                        // A run of other units is written as one count digit, 16 minus the run
                        // length, followed by four hex digits per unit. Runs are cut at eight, so
                        // a count digit runs from F down to 8 and never clashes with a plain
                        // unit's first digit. Example: one unit 0x4E 0x2D gives F4E2D.
                        result.append(Integer.toHexString(16 - groupCount).toUpperCase());
                        result.append(group);
                        group = null;
                        groupCount = 0;
                    }
                    result.append(byteToHex((byte)low));
                } else {
                    if (group == null) {
                        group = new StringBuffer();
                        groupCount = 0;
                    }
                    group.append(byteToHex((byte)high)).append(byteToHex((byte)low));
                    groupCount++;
                    if (groupCount == 8) {
                        result.append(Integer.toHexString(16 - groupCount).toUpperCase());
                        result.append(group);
                        group = null;
                        groupCount = 0;
                    }
                }
            }
            if (group != null) {
                result.append(Integer.toHexString(16 - groupCount).toUpperCase());
                result.append(group);
            }
            return result.toString();
        } catch (Exception e) {
            return null;
        }
    }

    private static boolean isLittleEndian() {
        if (littleEndian == null) {
            try {
                byte[] bytes = "123".getBytes("UNICODE");
                // A first byte of 0xFE (-2 as a signed byte) is taken as big-endian, anything else
                // as little-endian; on an exception, false is returned without caching.
                littleEndian = bytes[0] != -2;
            } catch (Exception e) {
                return false;
            }
        }
        return littleEndian.booleanValue();
    }

    private static int hexDigitValue(char c) {
        switch (c) {
            case '1':
                return 1;
            case '2':
                return 2;
            case '3':
                return 3;
            case '4':
                return 4;
            case '5':
                return 5;
            case '6':
                return 6;
            case '7':
                return 7;
            case '8':
                return 8;
            case '9':
                return 9;
            case 'A':
                return 10;
            case 'B':
                return 11;
            case 'C':
                return 12;
            case 'D':
                return 13;
            case 'E':
                return 14;
            case 'F':
                return 15;
        }
        // '0' and any char not listed yield 0.
        return 0;
    }

    private static int maskForShift(int shift) {
        switch (shift) {
            case 3:
                return 7;
            case 2:
                return 3;
            case 1:
                return 1;
        }
        return 0;
    }

    private static String encodeOctal(String str) {
        char[] chars = str.toCharArray();

        StringBuffer result = new StringBuffer(200);
        for (int i = 0; i < chars.length; i += 3) {
            int first = charToDigit(chars[i]);
            int second = i + 1 < chars.length ? charToDigit(chars[(i + 1)]) : 0;
            int third = i + 2 < chars.length ? charToDigit(chars[(i + 2)]) : 0;
            // Packs the three values as decimal pairs, at most 999999, which fits in seven octal
            // digits. Example: "AB" gives 35, 36 and 0, so 353600, octal 1262500, and encode
            // returns "01262500".
            String octal = Integer.toOctalString(first * 100 * 100 + second * 100 + third);

            while (octal.length() < 7) {
                octal = "0" + octal;
            }
            result.append(octal);
        }
        return result.toString();
    }

    private static String hexToOctal(String str) {
        str = encodeHex(str);
        str = str.toUpperCase();

        StringBuffer result = new StringBuffer(200);
        int bits = 0;
        int bitCount = 0;
        for (int i = 0; i < str.length(); i++) {
            bits = bits << 4 | hexDigitValue(str.charAt(i));
            bitCount += 4;
            // Emits the top three buffered bits as one octal digit while at least three remain; at
            // most six bits are ever buffered.
            for (; bitCount >= 3; ) {
                int shift = bitCount - 3;
                int mask = maskForShift(shift);
                result.append(Integer.toOctalString(bits >> shift));
                bits &= mask;
                bitCount -= 3;
            }
        }
        if (bitCount > 0) {
            // Leftover bits are shifted left to fill a last octal digit. Example: hex F gives 7
            // with one bit left, then that 1 shifted by 2 gives 4, so the result is "74".
            result.append(Integer.toOctalString(bits << 3 - bitCount));
        }
        return result.toString();
    }

    public static String encode(String str) {
        boolean needsHex = false;
        if ((str != null) && (str.length() > 0)) {
            char[] chars = str.toCharArray();
            for (int i = 0; i < chars.length; i++) {
                // Hex mode is used if any char is above 129 (its digit would exceed 99), or is a
                // control char other than tab.
                if ((chars[i] > 129) ||
                        ((chars[i] < ' ') && (chars[i] != '\t'))) {
                    needsHex = true;
                    break;
                }
            }
        }
        String result;
        if (needsHex) {
            // The first digit marks the mode: 1 for hex mode, 0 for plain; empty input gives just
            // "0".
            result = "1" + hexToOctal(str);
        } else {
            result = "0" + encodeOctal(str);
        }
        return result;
    }
}
