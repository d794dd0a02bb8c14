/*
 * Writes a byte array to an Ice stream as one byte sequence, and reads the next byte sequence back
 * from a stream.
 */
package com.dravotia.msp.mspproxy.mpice;

public final class ByteArrayHelper
{
    public static void write(IceInternal.BasicStream __os, byte[] __v)
    {
        __os.writeByteSeq(__v);
    }

    public static byte[] read(IceInternal.BasicStream __is)
    {
        byte[] __v;
        __v = __is.readByteSeq();
        return __v;
    }
}
