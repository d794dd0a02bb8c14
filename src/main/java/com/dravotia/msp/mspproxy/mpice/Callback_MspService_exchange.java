/*
 * Base for typed asynchronous exchange callbacks: on completion it finishes the call through the
 * proxy and passes the reply MspMessage to response, or an Ice local exception to exception
 * instead.
 */
package com.dravotia.msp.mspproxy.mpice;

public abstract class Callback_MspService_exchange extends IceInternal.TwowayCallback
{
    public abstract void response(MspMessage ret);

    public final void __completed(Ice.AsyncResult __result)
    {
        MspServicePrx __proxy = (MspServicePrx)__result.getProxy();
        MspMessage __ret = null;
        try
        {
            __ret = __proxy.end_exchange(__result);
        }
        catch(Ice.LocalException __ex)
        {
            exception(__ex);
            return;
        }
        response(__ret);
    }
}
