/*
 * Each time run executes, reads a d_2.a_2 value from f.R().k() and passes it straight to the a_2
 * callback given at construction, the task's only state.
 */
package com.applovin.impl.sdk.e;

import strings.StringDecoder;

public class f_2 extends com.applovin.impl.sdk.e.a_2
{
    private a_2 listener;
    
    public f_2( final com.applovin.impl.sdk.p_2 sdk,  final a_2 listener) {
        super(StringDecoder.decode(""), sdk, true);
        this.listener = listener;
    }
    
    @Override
    public void run() {
        final com.applovin.impl.sdk.utils.d_2.a_2 info = f.R().k();
        this.listener.a(info);
    }
    
    public interface a_2
    {
        void a(final com.applovin.impl.sdk.utils.d_2.a_2 info);
    }
}
