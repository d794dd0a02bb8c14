/*
 * Client view of the remote exchange operation: a blocking call, and begin_exchange variants that
 * return an Ice.AsyncResult, optionally with a context map and either a generic or a typed
 * callback. end_exchange finishes an asynchronous call and returns the reply.
 */
package com.dravotia.msp.mspproxy.mpice;

public interface MspServicePrx extends Ice.ObjectPrx
{
    public MspMessage exchange(String serviceId, MspMessage message, License lic);

    public MspMessage exchange(String serviceId, MspMessage message, License lic, java.util.Map<String, String> __ctx);

    public Ice.AsyncResult begin_exchange(String serviceId, MspMessage message, License lic);

    public Ice.AsyncResult begin_exchange(String serviceId, MspMessage message, License lic, java.util.Map<String, String> __ctx);

    public Ice.AsyncResult begin_exchange(String serviceId, MspMessage message, License lic, Ice.Callback __cb);

    public Ice.AsyncResult begin_exchange(String serviceId, MspMessage message, License lic, java.util.Map<String, String> __ctx, Ice.Callback __cb);

    public Ice.AsyncResult begin_exchange(String serviceId, MspMessage message, License lic, Callback_MspService_exchange __cb);

    public Ice.AsyncResult begin_exchange(String serviceId, MspMessage message, License lic, java.util.Map<String, String> __ctx, Callback_MspService_exchange __cb);

    /**
     * Must be given a result that came from begin_exchange; it waits until the reply is in.
     */
    public MspMessage end_exchange(Ice.AsyncResult __result);
}
