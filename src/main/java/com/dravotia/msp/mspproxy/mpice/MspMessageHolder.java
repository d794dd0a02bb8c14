/*
 * Mutable box around a public MspMessage field that starts null unless given.
 */
package com.dravotia.msp.mspproxy.mpice;

public final class MspMessageHolder
{
    public
    MspMessageHolder()
    {
    }

    public
    MspMessageHolder(MspMessage value)
    {
        this.value = value;
    }

    public MspMessage value;
}
