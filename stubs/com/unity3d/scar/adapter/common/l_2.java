// Stand-in for the SCAR adapter library's base error: a code, a message and the data that goes with them.
package com.unity3d.scar.adapter.common;

public abstract class l_2 {

    private final c_2 code;
    private final String message;
    private final Object[] data;

    public l_2(c_2 code, String message, Object... data) {
        this.code = code;
        this.message = message;
        this.data = data;
    }

    public c_2 getCode() {
        return code;
    }

    public String getDescription() {
        return message;
    }

    public abstract String getDomain();
}
