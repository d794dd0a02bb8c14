package com.dravotia.msp.mspproxy.mpice;

public final class MspServicePrxHelper extends Ice.ObjectPrxHelperBase implements MspServicePrx
{
    private static final String __exchange_name = "exchange";

    public MspMessage exchange(String serviceId, MspMessage message, License lic)
    {
        return exchange(serviceId, message, lic, null, false);
    }

    public MspMessage exchange(String serviceId, MspMessage message, License lic, java.util.Map<String, String> __ctx)
    {
        return exchange(serviceId, message, lic, __ctx, true);
    }

    private MspMessage exchange(String serviceId, MspMessage message, License lic, java.util.Map<String, String> __ctx, boolean __explicitCtx)
    {
        // Explicitly passing null means an empty context, not the proxy's default one.
        if(__explicitCtx && __ctx == null)
        {
            __ctx = _emptyContext;
        }
        // The loop retries only while __handleException allows; otherwise it rethrows.
        int __cnt = 0;
        while(true)
        {
            Ice._ObjectDel __delBase = null;
            try
            {
                __checkTwowayOnly("exchange");
                __delBase = __getDelegate(false);
                _MspServiceDel __del = (_MspServiceDel)__delBase;
                return __del.exchange(serviceId, message, lic, __ctx);
            }
            catch(IceInternal.LocalExceptionWrapper __ex)
            {
                // Wrapped local exceptions go to __handleExceptionWrapper, which decides from the
                // delegate whether a retry is allowed.
                __handleExceptionWrapper(__delBase, __ex);
            }
            catch(Ice.LocalException __ex)
            {
                __cnt = __handleException(__delBase, __ex, null, __cnt);
            }
        }
    }

    public Ice.AsyncResult begin_exchange(String serviceId, MspMessage message, License lic)
    {
        return begin_exchange(serviceId, message, lic, null, false, null);
    }

    public Ice.AsyncResult begin_exchange(String serviceId, MspMessage message, License lic, java.util.Map<String, String> __ctx)
    {
        return begin_exchange(serviceId, message, lic, __ctx, true, null);
    }

    public Ice.AsyncResult begin_exchange(String serviceId, MspMessage message, License lic, Ice.Callback __cb)
    {
        return begin_exchange(serviceId, message, lic, null, false, __cb);
    }

    public Ice.AsyncResult begin_exchange(String serviceId, MspMessage message, License lic, java.util.Map<String, String> __ctx, Ice.Callback __cb)
    {
        return begin_exchange(serviceId, message, lic, __ctx, true, __cb);
    }

    public Ice.AsyncResult begin_exchange(String serviceId, MspMessage message, License lic, Callback_MspService_exchange __cb)
    {
        return begin_exchange(serviceId, message, lic, null, false, __cb);
    }

    public Ice.AsyncResult begin_exchange(String serviceId, MspMessage message, License lic, java.util.Map<String, String> __ctx, Callback_MspService_exchange __cb)
    {
        return begin_exchange(serviceId, message, lic, __ctx, true, __cb);
    }

    private Ice.AsyncResult begin_exchange(String serviceId, MspMessage message, License lic, java.util.Map<String, String> __ctx, boolean __explicitCtx, IceInternal.CallbackBase __cb)
    {
        __checkAsyncTwowayOnly("exchange");
        IceInternal.OutgoingAsync __result = new IceInternal.OutgoingAsync(this, "exchange", __cb);
        try
        {
            __result.__prepare("exchange", Ice.OperationMode.Normal, __ctx, __explicitCtx);
            IceInternal.BasicStream __os = __result.__os();
            __os.writeString(serviceId);
            // message and lic are written directly, so null for either throws
            // NullPointerException; a null serviceId is written by the stream.
            message.__write(__os);
            lic.__write(__os);
            __os.endWriteEncaps();
            __result.__send(true);
        }
        catch(Ice.LocalException __ex)
        {
            // Send failures are delivered through the AsyncResult, not thrown to the caller.
            __result.__exceptionAsync(__ex);
        }
        return __result;
    }

    public MspMessage end_exchange(Ice.AsyncResult __result)
    {
        Ice.AsyncResult.__check(__result, this, __exchange_name);
        // A false result from __wait means the reply was an exception; the operation declares no
        // user exceptions, so any user exception becomes UnknownUserException.
        if(!__result.__wait())
        {
            try
            {
                __result.__throwUserException();
            }
            catch(Ice.UserException __ex)
            {
                throw new Ice.UnknownUserException(__ex.ice_name());
            }
        }
        IceInternal.BasicStream __is = __result.__is();
        // Reading order must match MspMessage.__write inside the reply encapsulation.
        __is.startReadEncaps();
        MspMessage __ret = new MspMessage();
        __ret.__read(__is);
        __is.endReadEncaps();
        return __ret;
    }

    public static MspServicePrx checkedCast(Ice.ObjectPrx __obj)
    {
        MspServicePrx __d = null;
        if(__obj != null)
        {
            try
            {
                // If the object is already this proxy type, no remote call is made.
                __d = (MspServicePrx)__obj;
            }
            catch(ClassCastException ex)
            {
                // Otherwise ice_isA makes a remote call and returns null when the target is not an
                // MspService.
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
            // The facet proxy is always checked remotely; a missing facet returns null.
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
                // Makes no remote check, so a wrong type only fails when an operation is invoked.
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
            Ice.ObjectPrx __bb = __obj.ice_facet(__facet);
            // Always wraps the facet proxy without checking that the facet exists.
            MspServicePrxHelper __h = new MspServicePrxHelper();
            __h.__copyFrom(__bb);
            __d = __h;
        }
        return __d;
    }

    protected Ice._ObjectDelM __createDelegateM()
    {
        // Delegate used for remote invocation.
        return new _MspServiceDelM();
    }

    protected Ice._ObjectDelD __createDelegateD()
    {
        // Delegate used for direct calls when the servant is collocated.
        return new _MspServiceDelD();
    }

    public static void __write(IceInternal.BasicStream __os, MspServicePrx v)
    {
        __os.writeProxy(v);
    }

    public static MspServicePrx __read(IceInternal.BasicStream __is)
    {
        // A null proxy on the wire reads back as null.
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
