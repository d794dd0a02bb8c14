/*
 * Base class for MspService servants on Ice. It turns each incoming request into a call on the
 * four-argument exchange that a subclass supplies. __dispatch looks up the operation name in a
 * sorted table and sends it to ___exchange or to one of the inherited ice_* handlers. ___exchange
 * unmarshals the service id, the message and the License in that order, calls exchange, and
 * marshals the returned MspMessage as the reply. The type-id table answers the ice_isA, ice_ids
 * and ice_id queries.
 */
package com.dravotia.msp.mspproxy.mpice;

public abstract class _MspServiceDisp extends Ice.ObjectImpl implements MspService
{
    /**
     * Refuses every state copy by throwing, whatever object is passed in.
     */
    protected void
    ice_copyStateFrom(Ice.Object __obj)
        throws java.lang.CloneNotSupportedException
    {
        throw new java.lang.CloneNotSupportedException();
    }

    /**
     * Must stay in sorted order because ice_isA finds entries with binarySearch; index 1 is this
     * interface's own id, which ice_id and ice_staticId return.
     */
    public static final String[] __ids =
    {
        "::Ice::Object",
        "::mpice::MspService"
    };

    public boolean ice_isA(String s)
    {
        return java.util.Arrays.binarySearch(__ids, s) >= 0;
    }

    public boolean ice_isA(String s, Ice.Current __current)
    {
        return java.util.Arrays.binarySearch(__ids, s) >= 0;
    }

    public String[] ice_ids()
    {
        return __ids;
    }

    public String[] ice_ids(Ice.Current __current)
    {
        return __ids;
    }

    public String ice_id()
    {
        return __ids[1];
    }

    public String ice_id(Ice.Current __current)
    {
        return __ids[1];
    }

    public static String ice_staticId()
    {
        return __ids[1];
    }

    /**
     * The local form of the call has no Ice context, so it passes a null Current to the subclass.
     */
    public final MspMessage exchange(String serviceId, MspMessage message, License lic)
    {
        return exchange(serviceId, message, lic, null);
    }

    /**
     * The parameters are read in the same order the caller wrote them: string, then message, then
     * License. Reordering them on one side only would misread the stream. __checkMode first
     * compares the caller's mode with Normal.
     */
    public static Ice.DispatchStatus ___exchange(MspService __obj, IceInternal.Incoming __inS, Ice.Current __current)
    {
        __checkMode(Ice.OperationMode.Normal, __current.mode);
        IceInternal.BasicStream __is = __inS.startReadParams();
        String serviceId;
        MspMessage message;
        message = new MspMessage();
        License lic;
        lic = new License();
        serviceId = __is.readString();
        message.__read(__is);
        lic.__read(__is);
        __inS.endReadParams();
        MspMessage __ret = __obj.exchange(serviceId, message, lic, __current);
        IceInternal.BasicStream __os = __inS.__startWriteParams(Ice.FormatType.DefaultFormat);
        // The reply holds only the returned message, written after the input parameters have been
        // closed.
        __ret.__write(__os);
        __inS.__endWriteParams(true);
        return Ice.DispatchStatus.DispatchOK;
    }

    /**
     * Operation names in sorted order. Each position here is the case number used in __dispatch,
     * so adding a name shifts the cases after it.
     */
    private final static String[] __all =
    {
        "exchange",
        "ice_id",
        "ice_ids",
        "ice_isA",
        "ice_ping"
    };

    public Ice.DispatchStatus __dispatch(IceInternal.Incoming in, Ice.Current __current)
    {
        // An operation that is not in the table gives a negative position and ends as
        // OperationNotExistException.
        int pos = java.util.Arrays.binarySearch(__all, __current.operation);
        if(pos < 0)
        {
            throw new Ice.OperationNotExistException(__current.id, __current.facet, __current.operation);
        }

        switch(pos)
        {
            case 0:
            {
                return ___exchange(this, in, __current);
            }
            case 1:
            {
                return ___ice_id(this, in, __current);
            }
            case 2:
            {
                return ___ice_ids(this, in, __current);
            }
            case 3:
            {
                return ___ice_isA(this, in, __current);
            }
            case 4:
            {
                return ___ice_ping(this, in, __current);
            }
        }

        // Every position from 0 to 4 returns above, so control reaches here only if the table and
        // the switch fall out of step.
        assert(false);
        throw new Ice.OperationNotExistException(__current.id, __current.facet, __current.operation);
    }

    /**
     * The servant carries no data members, so it writes and reads one empty slice tagged with the
     * static type id.
     */
    protected void __writeImpl(IceInternal.BasicStream __os)
    {
        __os.startWriteSlice(ice_staticId(), -1, true);
        __os.endWriteSlice();
    }

    protected void __readImpl(IceInternal.BasicStream __is)
    {
        __is.startReadSlice();
        __is.endReadSlice();
    }

    public static final long serialVersionUID = 0L;
}
