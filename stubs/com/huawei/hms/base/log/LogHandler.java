// Stand-in for the base log library's handler link: one step of the chain that BaseLogger prints through.
package com.huawei.hms.base.log;

import android.content.Context;

public interface LogHandler {
    void init(Context context, String module);

    void setNext(LogHandler handler);

    void print(String text, int level, String tag, String message);
}
