/*
 * Writes and reads a sequence of byte arrays on an Ice stream as a size followed by each element
 * through ByteArrayHelper.
 */
package com.dravotia.msp.mspproxy.mpice;

public final class ByteArraysHelper
{
    public static void write(IceInternal.BasicStream __os, byte[][] __v)
    {
        if(__v != null)
        {
            __os.writeSize(__v.length);
            for(int __i0 = 0; __i0 < __v.length; __i0++)
            {
                ByteArrayHelper.write(__os, __v[__i0]);
            }
        }
        else
        {
            // A null outer array is written as size 0, so it reads back as an empty array, not
            // null.
            __os.writeSize(0);
        }
    }

    public static byte[][] read(IceInternal.BasicStream __is)
    {
        byte[][] __v;
        final int __len0 = __is.readAndCheckSeqSize(1);
        __v = new byte[__len0][];
        for(int __i0 = 0; __i0 < __len0; __i0++)
        {
            __v[__i0] = ByteArrayHelper.read(__is);
        }
        return __v;
    }

}
