/*
 * Message carried by the exchange call: a JSON string, one byte array and an array of byte arrays.
 * Equality and hashing go by content, and __write and __read put the three parts on an Ice stream
 * in a fixed order.
 */
package com.dravotia.msp.mspproxy.mpice;

public class MspMessage implements java.lang.Cloneable, java.io.Serializable
{
    public String jsonData;

    public byte[] byteData;

    public byte[][] byteDatas;

    public MspMessage()
    {
    }

    public MspMessage(String jsonData, byte[] byteData, byte[][] byteDatas)
    {
        this.jsonData = jsonData;
        this.byteData = byteData;
        this.byteDatas = byteDatas;
    }

    public boolean equals(java.lang.Object rhs)
    {
        if(this == rhs)
        {
            return true;
        }
        MspMessage _r = null;
        try
        {
            _r = (MspMessage)rhs;
        }
        catch(ClassCastException ex)
        {
        }

        if(_r != null)
        {
            if(jsonData != _r.jsonData)
            {
                if(jsonData == null || _r.jsonData == null || !jsonData.equals(_r.jsonData))
                {
                    return false;
                }
            }
            // Arrays.equals treats two null arrays as equal and otherwise compares element by
            // element.
            if(!java.util.Arrays.equals(byteData, _r.byteData))
            {
                return false;
            }
            if(!java.util.Arrays.equals(byteDatas, _r.byteDatas))
            {
                return false;
            }

            return true;
        }

        return false;
    }

    public int hashCode()
    {
        int __h = 0;
        if(jsonData != null)
        {
            __h = 5 * __h + jsonData.hashCode();
        }
        if(byteData != null)
        {
            for(int __i0 = 0; __i0 < byteData.length; __i0++)
            {
                // Each byte is added as a signed int, e.g. no jsonData and byteData {1, -2} gives
                // 5*1 + (-2) = 3; the inner arrays of byteDatas continue the same running value
                // and null ones are skipped.
                __h = 5 * __h + (int)byteData[__i0];
            }
        }
        if(byteDatas != null)
        {
            for(int __i1 = 0; __i1 < byteDatas.length; __i1++)
            {
                if(byteDatas[__i1] != null)
                {
                    for(int __i2 = 0; __i2 < byteDatas[__i1].length; __i2++)
                    {
                        __h = 5 * __h + (int)byteDatas[__i1][__i2];
                    }
                }
            }
        }
        return __h;
    }

    public java.lang.Object clone()
    {
        java.lang.Object o = null;
        try
        {
            // The clone is shallow, so the copy shares the same byte arrays.
            o = super.clone();
        }
        catch(CloneNotSupportedException ex)
        {
            assert false; // impossible
        }
        return o;
    }

    /**
     * The order string, byte array, byte array sequence must match __read; a null byteDatas goes
     * out as an empty sequence.
     */
    public void __write(IceInternal.BasicStream __os)
    {
        __os.writeString(jsonData);
        ByteArrayHelper.write(__os, byteData);
        ByteArraysHelper.write(__os, byteDatas);
    }

    public void __read(IceInternal.BasicStream __is)
    {
        jsonData = __is.readString();
        byteData = ByteArrayHelper.read(__is);
        byteDatas = ByteArraysHelper.read(__is);
    }
}
