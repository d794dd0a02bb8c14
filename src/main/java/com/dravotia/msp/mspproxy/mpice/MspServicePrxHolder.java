/*
 * Mutable box around a public MspServicePrx field that starts null unless given.
 */
package com.dravotia.msp.mspproxy.mpice;

public final class MspServicePrxHolder
{
    public
    MspServicePrxHolder()
    {
    }

    public
    MspServicePrxHolder(MspServicePrx value)
    {
        this.value = value;
    }

    public MspServicePrx value;
}
