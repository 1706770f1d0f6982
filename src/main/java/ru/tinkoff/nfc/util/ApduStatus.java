/*
 * Reports whether an APDU response carries the success status word; a null parse gives false.
 */
package ru.tinkoff.nfc.util;

import ru.tinkoff.sdk.apdu.status.StatusWord;

public class ApduStatus {
    public static boolean isSuccess(byte[] response) {
        StatusWord status = StatusWord.fromBytes(response);
        return status != null && status == StatusWord.SW_SUCCESS;
    }
}
