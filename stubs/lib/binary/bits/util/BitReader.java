// Stand-in for binary.bits.util.BitReader: not the original library; reads bit fields from a
// byte array by delegating to bit-lib4j's fr.devnied.bitlib.BitUtils.
package binary.bits.util;

import fr.devnied.bitlib.BitUtils;

public class BitReader {
    private final BitUtils bits;

    public BitReader(byte[] data) {
        bits = new BitUtils(data);
    }

    /** The next size bits as an unsigned integer. */
    public int readInt(int size) {
        return bits.getNextInteger(size);
    }

    /** The next size bits as a string in the platform's default charset. */
    public String readString(int size) {
        return bits.getNextString(size);
    }
}
