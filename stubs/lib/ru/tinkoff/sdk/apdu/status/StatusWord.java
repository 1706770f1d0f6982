// Stand-in for the Tinkoff NFC SDK's APDU status word (ru.tinkoff.sdk.apdu.status.StatusWord):
// not the real library. Reads the ISO 7816 status word (SW1 SW2) from the last two bytes of a
// card response; only the success word is named, which is all callers compare against.
package ru.tinkoff.sdk.apdu.status;

public enum StatusWord {
    SW_SUCCESS(0x9000);

    private final int value;

    StatusWord(int value) {
        this.value = value;
    }

    /**
     * The status word ending the response, or null when the response is null, shorter than two
     * bytes, or ends in a word not named here.
     */
    public static StatusWord fromBytes(byte[] response) {
        if (response == null || response.length < 2) {
            return null;
        }
        int sw = ((response[response.length - 2] & 0xFF) << 8)
                | (response[response.length - 1] & 0xFF);
        for (StatusWord word : values()) {
            if (word.value == sw) {
                return word;
            }
        }
        return null;
    }
}
