package ru.tinkoff.nfc.util;

import org.apache.commons.lang3.StringUtils;

import fr.devnied.bitlib.BitUtils;
import fr.devnied.bitlib.BytesUtils;

/**
 * Простой парсер Tlv объектов.
 */
public class TlvParser {
    /**
     * Finds the first match of the tag on a byte in the hex form of the APDU. The next byte is the
     * length, then that many bytes are read as a string. E.g. "5F2003414243" with tag "5F20" gives length
     * 3 and bytes 41 42 43. Returns null when the tag is absent or nothing follows it.
     */
    public static String getTextAfter(byte[] apdu, String tag) {
        String hexApdu = BytesUtils.bytesToStringNoSpace(apdu);
        String afterTag = afterTag(hexApdu, tag);
        if (StringUtils.isNotBlank(afterTag)) {
            BitUtils buf = new BitUtils(BytesUtils.fromString(afterTag));
            int length = buf.getNextInteger(8);
            return buf.getNextString(length * 8);
        } else {
            return null;
        }
    }

    /**
     * Same lookup, returning raw bytes. The length is a single byte, so at most 255 bytes come
     * back.
     */
    public static byte[] getBytesAfter(byte[] apdu, String tag) {
        String hexApdu = BytesUtils.bytesToStringNoSpace(apdu);
        String afterTag = afterTag(hexApdu, tag);
        if (StringUtils.isNotBlank(afterTag)) {
            BitUtils buf = new BitUtils(BytesUtils.fromString(afterTag));
            int length = buf.getNextInteger(8);
            byte[] result = new byte[length];
            for (int i = 0; i < length; i++) {
                byte curByte = (byte) buf.getNextInteger(8);
                result[i] = curByte;
            }
            return result;
        } else {
            return null;
        }
    }

    /**
     * The hex text after the first match of the tag that starts on a byte, or "" without one: a
     * match across two bytes ("5F20" in "15 F2 03") is no tag.
     */
    private static String afterTag(String hexApdu, String tag) {
        int at = hexApdu.indexOf(tag);
        while (at >= 0 && at % 2 != 0) at = hexApdu.indexOf(tag, at + 1);
        return at < 0 ? "" : hexApdu.substring(at + tag.length());
    }
}
