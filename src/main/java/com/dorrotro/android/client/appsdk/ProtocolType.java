/*
 * Lists the protocol choices with the short name each one matches. getByName turns a free-form
 * string into a constant by substring tests in a fixed order. getList expands a constant into the
 * single protocols it stands for.
 */
package com.dorrotro.android.client.appsdk;

import java.util.ArrayList;
import java.util.List;

public enum ProtocolType{
    UAF("uaf")
    ,FIDO2("web")
    ,BOTH("both")
    ,NEITHER("")
    ;

    ProtocolType(String name) { mProtocolName = name;}

    public static ProtocolType getByName(String protocolName) {
        // A null name falls back to UAF rather than failing.
        if(protocolName==null){return UAF;}
        // The first match wins. "uaf,web" contains "uaf" and gives UAF, "web" gives FIDO2, and
        // "both" is reached only when neither shorter name appears.
        if(protocolName.contains(UAF.protocolName())){return UAF;}
        if(protocolName.contains(FIDO2.protocolName())){return FIDO2;}
        if(protocolName.contains(BOTH.protocolName())){return BOTH;}
        if(protocolName.contains(NEITHER.protocolName())){return NEITHER;}

        return null;
    }

    public List<ProtocolType> getList(){
        List<ProtocolType> list = new ArrayList();
        switch(this){
            case UAF    : list.add(UAF);                return list;
            // BOTH expands to two entries, UAF then FIDO2. Each other constant gives a one-entry
            // list of itself.
            case BOTH   : list.add(UAF);list.add(FIDO2);return list;
            case FIDO2  : list.add(FIDO2);              return list;
            case NEITHER: list.add(NEITHER);            return list;
            default     : return list;
        }
    }

    public String protocolName() {
        return mProtocolName;
    }

    private final String mProtocolName;

    public static class	Exception extends java.lang.Exception { }

}
