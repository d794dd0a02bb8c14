/*
 * Value type pairing an auth code with a config string, compared by content and written to or read
 * from an Ice stream as two strings in that order.
 */
package com.dravotia.msp.mspproxy.mpice;

public class License implements java.lang.Cloneable, java.io.Serializable
{
    public String authCode;

    public String config;

    public License()
    {
    }

    public License(String authCode, String config)
    {
        this.authCode = authCode;
        this.config = config;
    }

    public boolean equals(java.lang.Object rhs)
    {
        if(this == rhs)
        {
            return true;
        }
        License _r = null;
        try
        {
            _r = (License)rhs;
        }
        catch(ClassCastException ex)
        {
        }

        if(_r != null)
        {
            // Fields match when both are null or both hold equal strings; a non-License argument
            // fails the cast and a null one leaves _r null, so equals returns false.
            if(authCode != _r.authCode)
            {
                if(authCode == null || _r.authCode == null || !authCode.equals(_r.authCode))
                {
                    return false;
                }
            }
            if(config != _r.config)
            {
                if(config == null || _r.config == null || !config.equals(_r.config))
                {
                    return false;
                }
            }

            return true;
        }

        return false;
    }

    public int hashCode()
    {
        int __h = 0;
        if(authCode != null)
        {
            // The hash combines the non-null fields as h = 5*h + field hash, e.g. authCode hash 3
            // and config hash 4 give 19; null fields add nothing.
            __h = 5 * __h + authCode.hashCode();
        }
        if(config != null)
        {
            __h = 5 * __h + config.hashCode();
        }
        return __h;
    }

    public java.lang.Object clone()
    {
        java.lang.Object o = null;
        try
        {
            o = super.clone();
        }
        catch(CloneNotSupportedException ex)
        {
            assert false; // impossible
        }
        return o;
    }

    /**
     * __read must consume the strings in the same order __write puts them, authCode then config.
     */
    public void __write(IceInternal.BasicStream __os)
    {
        __os.writeString(authCode);
        __os.writeString(config);
    }

    public void __read(IceInternal.BasicStream __is)
    {
        authCode = __is.readString();
        config = __is.readString();
    }
}
