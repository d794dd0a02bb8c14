/*
 * Servant exchange operation that also receives the Ice.Current of the incoming call.
 */
package com.dravotia.msp.mspproxy.mpice;

public interface _MspServiceOperations
{
    MspMessage exchange(String serviceId, MspMessage message, License lic, Ice.Current __current);
}
