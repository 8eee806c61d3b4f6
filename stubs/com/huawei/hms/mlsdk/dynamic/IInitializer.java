// Stand-in for the ML SDK's module initializer contract: loads a module and hands out its remote delegate.
package com.huawei.hms.mlsdk.dynamic;

import android.content.Context;
import android.os.IInterface;

public interface IInitializer {
    void initial(Context context);

    IInterface getDynamicDelegate();

    Context getDynamicContext();

    void release();
}
