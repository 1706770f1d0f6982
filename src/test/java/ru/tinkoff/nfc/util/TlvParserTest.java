/*
 * Plain JUnit checks, needing no Android runtime, of TlvParser looking up tags in a response
 * buffer and of ApduStatus reading the status word at its end.
 */
package ru.tinkoff.nfc.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class TlvParserTest {

    // 6F 04 | 5F20 03 "ABC" | 9F 01 02 0A 0B | 90 00
    private static final byte[] APDU = {
            0x6F, 0x04, 0x5F, 0x20, 0x03, 0x41, 0x42, 0x43, (byte) 0x9F, 0x01, 0x02, 0x0A, 0x0B,
            (byte) 0x90, 0x00};

    @Test
    public void readsTheValueAfterATag() {
        // The length byte after each tag sets how many bytes are returned: three read as text, two
        // as raw bytes.
        assertEquals("ABC", TlvParser.getTextAfter(APDU, "5F20"));
        assertArrayEquals(new byte[]{0x0A, 0x0B}, TlvParser.getBytesAfter(APDU, "9F01"));
    }

    @Test
    public void absentTagGivesNull() {
        assertNull(TlvParser.getTextAfter(APDU, "5F2D"));
        assertNull(TlvParser.getBytesAfter(APDU, "5F2D"));
        // "5F20" straddles two bytes here: 15 F2 03 41 42 43
        byte[] straddling = {0x15, (byte) 0xF2, 0x03, 0x41, 0x42, 0x43};
        assertNull(TlvParser.getTextAfter(straddling, "5F20"));
        assertNull(TlvParser.getBytesAfter(straddling, "5F20"));
    }

    @Test
    public void statusWordIsTheLastTwoBytes() {
        assertTrue(ApduStatus.isSuccess(APDU));
        // Only a trailing 90 00 counts as success; a buffer ending in 6A 82 fails, and a one-byte
        // buffer has no full status word.
        assertFalse(ApduStatus.isSuccess(new byte[]{0x6F, 0x00, 0x6A, (byte) 0x82}));
        assertFalse(ApduStatus.isSuccess(new byte[]{(byte) 0x90}));
    }
}
