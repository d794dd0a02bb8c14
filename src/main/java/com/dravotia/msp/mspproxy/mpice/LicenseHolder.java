/*
 * Mutable box around a public License field that starts null unless given.
 */
package com.dravotia.msp.mspproxy.mpice;

public final class LicenseHolder
{
    public
    LicenseHolder()
    {
    }

    public
    LicenseHolder(License value)
    {
        this.value = value;
    }

    public License value;
}
