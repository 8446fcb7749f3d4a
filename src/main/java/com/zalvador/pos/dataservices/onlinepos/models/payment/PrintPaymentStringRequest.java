/*
 * Widens signed bytes describing a print string (size, alignment, length and data) into unsigned
 * ints, so that JSON carries values from 0 to 255 rather than negative numbers.
 */
package com.zalvador.pos.dataservices.onlinepos.models.payment;

import com.google.gson.annotations.SerializedName;

public class PrintPaymentStringRequest {
    @SerializedName("Size")
    public int Size;

    @SerializedName("Alignment")
    public int Alignment;

    @SerializedName("Len")
    public int Len;

    @SerializedName("Data")
    public int[] Data;

    public PrintPaymentStringRequest(byte size, byte alignment, byte len, byte[] data) {
        // Masking with 0xFF stops sign extension: byte -1 becomes 255, while 0x7F stays 127.
        Size = (int) size & 0xFF;
        Alignment = (int) alignment & 0xFF;
        Len = (int)len & 0xFF;

        // Null or empty data gives an empty array, so Data is never null after construction.
        if (data == null || data.length == 0) {
            Data = new int[0];
        } else {
            Data = new int[data.length];
            for (int i = 0; i < data.length; i++) {
                Data[i] = data[i] & 0xFF;
            }
        }
    }
}
