package com.huawei.hms.framework.network.grs.e;

import android.content.Context;
import android.text.TextUtils;

import com.huawei.hms.framework.common.Logger;
import com.huawei.hms.framework.network.grs.GrsBaseInfo;
import com.huawei.hms.framework.network.grs.query.d_2;
import com.huawei.hms.framework.network.grs.query.h_2;
import com.huawei.hms.framework.network.grs.util.e_2;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import strings.StringDecoder;

public class a_2 {

    private static final String f = StringDecoder.decode("");

    private final h_2 e;
    private final c_2 d;
    private final c_2 c;
    // Per GRS parameter key: service name to its key/value entries.
    private final Map<String, Map<String, Map<String, String>>> a = new ConcurrentHashMap<>(16);
    private final Map<String, Long> b = new ConcurrentHashMap<>(16);

    public a_2(c_2 primaryStorage, c_2 backupStorage, h_2 requestManager) {
        this.d = backupStorage;
        this.c = primaryStorage;
        this.e = requestManager;
        requestManager.a(this);
    }

    public c_2 a() {
        return c;
    }

    public c_2 c() {
        return d;
    }

    public Map<String, String> a(final GrsBaseInfo baseInfo, String serviceName,
                                 b_2 callback, final Context context) {
        String cacheKey = baseInfo.getGrsParasKey(true, true, context);
        Map<String, Map<String, String>> cached = a.get(cacheKey);
        if (cached != null && !cached.isEmpty()) {
            a(baseInfo, callback, context, serviceName);
            return cached.get(serviceName);
        }
        return new HashMap<>();
    }

    private void a(GrsBaseInfo baseInfo, b_2 callback,
                   Context context, String serviceName) {
        String key = baseInfo.getGrsParasKey(true, true, context);
        Long expireTime = b.get(key);
        if (e_2.a(expireTime)) {
            callback.a(2);
            return;
        }
        // Starts a background refresh while the cached entry is still served.
        if (e_2.a(expireTime, 300000L)) {
            com.huawei.hms.framework.network.grs.g.k.c_2 reportData =
                    new com.huawei.hms.framework.network.grs.g.k.c_2(baseInfo, context);
            e.a(reportData, null, serviceName, d);
        }
        callback.a(1);
    }

    public void a(final GrsBaseInfo baseInfo, final Context context) {
        String cacheKey = baseInfo.getGrsParasKey(true, true, context);
        c.b(cacheKey + StringDecoder.decode(""), StringDecoder.decode(""));
        b.remove(cacheKey + StringDecoder.decode(""));
        a.remove(cacheKey);
        e.a(cacheKey);
    }

    public void a(GrsBaseInfo baseInfo, d_2 response, Context context,
                  com.huawei.hms.framework.network.grs.g.k.c_2 reportData) {
        if (response.f() == 2) {
            Logger.w(f, StringDecoder.decode(""));
            return;
        }
        if (reportData.d().size() == 0) {
            String cacheKey = baseInfo.getGrsParasKey(true, true, context);
            if (response.m()) {
                String content = c.a(cacheKey, "");
                a.put(cacheKey, com.huawei.hms.framework.network.grs.a_2.a(content));
            } else {
                c.b(cacheKey, response.j());
                a.put(cacheKey, com.huawei.hms.framework.network.grs.a_2.a(response.j()));
            }
            if (!TextUtils.isEmpty(response.e())) {
                c.b(cacheKey + StringDecoder.decode(""), response.e());
            }
            c.b(cacheKey + StringDecoder.decode(""), response.a());
            b.put(cacheKey, Long.parseLong(response.a()));
        } else {
            c.b(StringDecoder.decode(""), response.j());
            c.b(StringDecoder.decode(""), response.a());
        }
    }

    public h_2 b() {
        return e;
    }

    public void b(GrsBaseInfo baseInfo, Context context) {
        String cacheKey = baseInfo.getGrsParasKey(true, true, context);
        String content = c.a(cacheKey, "");
        String expireTimeStr = c.a(cacheKey + StringDecoder.decode(""), StringDecoder.decode(""));
        long expireTime = 0;
        if (!TextUtils.isEmpty(expireTimeStr) && expireTimeStr.matches(StringDecoder.decode(""))) {
            try {
                expireTime = Long.parseLong(expireTimeStr);
            } catch (NumberFormatException e) {
                Logger.w(f, StringDecoder.decode(""), e);
            }
        }
        a.put(cacheKey, com.huawei.hms.framework.network.grs.a_2.a(content));
        b.put(cacheKey, expireTime);

        a(baseInfo, cacheKey, context);
    }

    private void a(GrsBaseInfo baseInfo, String cacheKey, Context context) {
        Long expireTime = b.get(cacheKey);
        if (e_2.a(expireTime, 300000L)) {
            com.huawei.hms.framework.network.grs.g.k.c_2 reportData =
                    new com.huawei.hms.framework.network.grs.g.k.c_2(baseInfo, context);
            e.a(reportData, null, null, d);
        }
    }
}
