// Stand-in for the SCAR adapter library's base error: a code and a message (the data handed with them is not kept).
package com.unity3d.scar.adapter.common;

public abstract class l_2 {

    private final c_2 code;
    private final String message;

    public l_2(c_2 code, String message, Object... data) {
        this.code = code;
        this.message = message;
    }

    public c_2 getCode() {
        return code;
    }

    public String getDescription() {
        return message;
    }

    public abstract String getDomain();
}
