/*
 * Mutable box around a public byte[][] field that starts null unless given.
 */
package com.dravotia.msp.mspproxy.mpice;

public final class ByteArraysHolder
{
    public
    ByteArraysHolder()
    {
    }

    public
    ByteArraysHolder(byte[][] value)
    {
        this.value = value;
    }

    public byte[][] value;
}
