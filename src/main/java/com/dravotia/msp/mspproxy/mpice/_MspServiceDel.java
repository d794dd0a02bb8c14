package com.dravotia.msp.mspproxy.mpice;

/**
 * Delegate contract; LocalExceptionWrapper tells the proxy whether a retry is possible.
 */
public interface _MspServiceDel extends Ice._ObjectDel
{
    public MspMessage exchange(String serviceId, MspMessage message, License lic, java.util.Map<String, String> __ctx) throws IceInternal.LocalExceptionWrapper;
}
