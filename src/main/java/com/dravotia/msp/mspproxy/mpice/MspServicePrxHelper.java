/*
 * Implements the client proxy for exchange. Every public exchange and begin_exchange overload
 * leads into one private begin_exchange that writes serviceId, the MspMessage and the License and
 * sends the request; the blocking exchange is begin_exchange followed at once by end_exchange,
 * which waits, wraps a user exception as UnknownUserException and reads the reply MspMessage.
 * checkedCast asks the server with ice_isA before wrapping a plain Ice.ObjectPrx, uncheckedCast
 * wraps it without asking, and __write/__read move a proxy to or from a stream.
 */
package com.dravotia.msp.mspproxy.mpice;

public final class MspServicePrxHelper extends Ice.ObjectPrxHelperBase implements MspServicePrx
{
    private static final String __exchange_name = "exchange";

    public MspMessage exchange(String serviceId, MspMessage message, License lic)
    {
        // No context map was given, so the explicit-context flag is false.
        return exchange(serviceId, message, lic, null, false);
    }

    public MspMessage exchange(String serviceId, MspMessage message, License lic, java.util.Map<String, String> __ctx)
    {
        // Passing true marks the map as given by the caller, even when the map itself is null.
        return exchange(serviceId, message, lic, __ctx, true);
    }

    private MspMessage exchange(String serviceId, MspMessage message, License lic, java.util.Map<String, String> __ctx, boolean __explicitCtx)
    {
        // Rejects a proxy that cannot return a reply before anything is sent, since exchange needs
        // a reply value.
        __checkTwowayOnly(__exchange_name);
        // The synchronous flag is true and no callback is given; end_exchange then blocks until
        // the reply arrives.
        return end_exchange(begin_exchange(serviceId, message, lic, __ctx, __explicitCtx, true, null));
    }

    public Ice.AsyncResult begin_exchange(String serviceId, MspMessage message, License lic)
    {
        return begin_exchange(serviceId, message, lic, null, false, false, null);
    }

    public Ice.AsyncResult begin_exchange(String serviceId, MspMessage message, License lic, java.util.Map<String, String> __ctx)
    {
        return begin_exchange(serviceId, message, lic, __ctx, true, false, null);
    }

    public Ice.AsyncResult begin_exchange(String serviceId, MspMessage message, License lic, Ice.Callback __cb)
    {
        return begin_exchange(serviceId, message, lic, null, false, false, __cb);
    }

    public Ice.AsyncResult begin_exchange(String serviceId, MspMessage message, License lic, java.util.Map<String, String> __ctx, Ice.Callback __cb)
    {
        return begin_exchange(serviceId, message, lic, __ctx, true, false, __cb);
    }

    public Ice.AsyncResult begin_exchange(String serviceId, MspMessage message, License lic, Callback_MspService_exchange __cb)
    {
        return begin_exchange(serviceId, message, lic, null, false, false, __cb);
    }

    public Ice.AsyncResult begin_exchange(String serviceId, MspMessage message, License lic, java.util.Map<String, String> __ctx, Callback_MspService_exchange __cb)
    {
        return begin_exchange(serviceId, message, lic, __ctx, true, false, __cb);
    }

    private Ice.AsyncResult begin_exchange(String serviceId, MspMessage message, License lic, java.util.Map<String, String> __ctx, boolean __explicitCtx, boolean __synchronous, IceInternal.CallbackBase __cb)
    {
        __checkAsyncTwowayOnly(__exchange_name);
        IceInternal.OutgoingAsync __result = getOutgoingAsync(__exchange_name, __cb);
        try
        {
            __result.prepare(__exchange_name, Ice.OperationMode.Normal, __ctx, __explicitCtx, __synchronous);
            // Parameters are written as serviceId, message, lic, and the server must read them in
            // that order; a null message or lic throws NullPointerException here, which the catch
            // below does not take.
            IceInternal.BasicStream __os = __result.startWriteParams(Ice.FormatType.DefaultFormat);
            __os.writeString(serviceId);
            message.__write(__os);
            lic.__write(__os);
            __result.endWriteParams();
            __result.invoke();
        }
        catch(Ice.Exception __ex)
        {
            // An Ice exception while preparing or sending goes to __result.abort instead of
            // propagating, so begin_exchange still returns the result object.
            __result.abort(__ex);
        }
        return __result;
    }

    public MspMessage end_exchange(Ice.AsyncResult __iresult)
    {
        // Fails unless the result came from this proxy's exchange call.
        IceInternal.OutgoingAsync __result = IceInternal.OutgoingAsync.check(__iresult, this, __exchange_name);
        try
        {
            // A false __wait means the server answered with a user exception; exchange declares
            // none, so any one is rethrown wrapped as Ice.UnknownUserException carrying its name.
            if(!__result.__wait())
            {
                try
                {
                    __result.throwUserException();
                }
                catch(Ice.UserException __ex)
                {
                    throw new Ice.UnknownUserException(__ex.ice_name(), __ex);
                }
            }
            IceInternal.BasicStream __is = __result.startReadParams();
            MspMessage __ret = new MspMessage();
            __ret.__read(__is);
            __result.endReadParams();
            return __ret;
        }
        finally
        {
            if(__result != null)
            {
                // Runs on every exit path, success or exception.
                __result.cacheMessageBuffers();
            }
        }
    }

    public static MspServicePrx checkedCast(Ice.ObjectPrx __obj)
    {
        MspServicePrx __d = null;
        if(__obj != null)
        {
            try
            {
                // A proxy that already implements MspServicePrx is returned as it is, with no
                // remote call.
                __d = (MspServicePrx)__obj;
            }
            catch(ClassCastException ex)
            {
                // Otherwise the server is asked with ice_isA whether the object is an MspService;
                // a false answer returns null, and a failed remote call propagates.
                if(__obj.ice_isA("::mpice::MspService"))
                {
                    MspServicePrxHelper __h = new MspServicePrxHelper();
                    __h.__copyFrom(__obj);
                    __d = __h;
                }
            }
        }
        return __d;
    }

    public static MspServicePrx checkedCast(Ice.ObjectPrx __obj, java.util.Map<String, String> __ctx)
    {
        MspServicePrx __d = null;
        if(__obj != null)
        {
            try
            {
                __d = (MspServicePrx)__obj;
            }
            catch(ClassCastException ex)
            {
                if(__obj.ice_isA("::mpice::MspService", __ctx))
                {
                    MspServicePrxHelper __h = new MspServicePrxHelper();
                    __h.__copyFrom(__obj);
                    __d = __h;
                }
            }
        }
        return __d;
    }

    public static MspServicePrx checkedCast(Ice.ObjectPrx __obj, String __facet)
    {
        MspServicePrx __d = null;
        if(__obj != null)
        {
            // The facet variants always build a proxy for the named facet and ask the server, even
            // if __obj is already the right type; a missing facet yields null rather than an
            // exception.
            Ice.ObjectPrx __bb = __obj.ice_facet(__facet);
            try
            {
                if(__bb.ice_isA("::mpice::MspService"))
                {
                    MspServicePrxHelper __h = new MspServicePrxHelper();
                    __h.__copyFrom(__bb);
                    __d = __h;
                }
            }
            catch(Ice.FacetNotExistException e)
            {
            }
        }
        return __d;
    }

    public static MspServicePrx checkedCast(Ice.ObjectPrx __obj, String __facet, java.util.Map<String, String> __ctx)
    {
        MspServicePrx __d = null;
        if(__obj != null)
        {
            Ice.ObjectPrx __bb = __obj.ice_facet(__facet);
            try
            {
                if(__bb.ice_isA("::mpice::MspService", __ctx))
                {
                    MspServicePrxHelper __h = new MspServicePrxHelper();
                    __h.__copyFrom(__bb);
                    __d = __h;
                }
            }
            catch(Ice.FacetNotExistException e)
            {
            }
        }
        return __d;
    }

    public static MspServicePrx uncheckedCast(Ice.ObjectPrx __obj)
    {
        MspServicePrx __d = null;
        if(__obj != null)
        {
            try
            {
                __d = (MspServicePrx)__obj;
            }
            catch(ClassCastException ex)
            {
                // No remote check is made, so any proxy is wrapped and the target's type is not
                // verified.
                MspServicePrxHelper __h = new MspServicePrxHelper();
                __h.__copyFrom(__obj);
                __d = __h;
            }
        }
        return __d;
    }

    public static MspServicePrx uncheckedCast(Ice.ObjectPrx __obj, String __facet)
    {
        MspServicePrx __d = null;
        if(__obj != null)
        {
            // Wraps the facet proxy without a remote check.
            Ice.ObjectPrx __bb = __obj.ice_facet(__facet);
            MspServicePrxHelper __h = new MspServicePrxHelper();
            __h.__copyFrom(__bb);
            __d = __h;
        }
        return __d;
    }

    public static void __write(IceInternal.BasicStream __os, MspServicePrx v)
    {
        __os.writeProxy(v);
    }

    public static MspServicePrx __read(IceInternal.BasicStream __is)
    {
        // A null proxy on the stream reads back as null; otherwise it is wrapped in a new helper.
        Ice.ObjectPrx proxy = __is.readProxy();
        if(proxy != null)
        {
            MspServicePrxHelper result = new MspServicePrxHelper();
            result.__copyFrom(proxy);
            return result;
        }
        return null;
    }
}
