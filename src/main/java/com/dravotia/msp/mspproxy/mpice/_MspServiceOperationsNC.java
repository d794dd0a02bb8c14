/*
 * Servant exchange operation in the form that takes no Ice.Current argument.
 */
package com.dravotia.msp.mspproxy.mpice;

public interface _MspServiceOperationsNC
{
    MspMessage exchange(String serviceId, MspMessage message, License lic);
}
