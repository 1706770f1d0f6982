// Stand-in for binary.bits.util.HexConverter: not the original library; converts between bytes
// and hex strings by delegating to bit-lib4j's fr.devnied.bitlib.BytesUtils.
package binary.bits.util;

import fr.devnied.bitlib.BytesUtils;

public final class HexConverter {
    private HexConverter() {
    }

    /** Upper-case hex without spaces, e.g. {0x5F, 0x20} gives "5F20". */
    public static String bytesToHex(byte[] bytes) {
        return BytesUtils.bytesToStringNoSpace(bytes);
    }

    /** The bytes of a hex string; spaces are ignored. */
    public static byte[] hexToBytes(String hex) {
        return BytesUtils.fromString(hex);
    }
}
