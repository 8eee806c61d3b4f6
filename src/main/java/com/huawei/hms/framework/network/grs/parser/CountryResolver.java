/*
 * Picks the country code that routes a service lookup, based on a routeBy rule string and the
 * countries held in GrsBaseInfo. resolveCountry handles the fixed cases. An empty rule returns
 * null, and two decoded rule values return a decoded constant. Every other rule goes to
 * pickCountry, which walks the rule's tokens in order and returns the first country it can settle.
 * That is either a non-empty service, registration or issue country, or one supplied by
 * ServiceUrlResolver.
 */
package com.huawei.hms.framework.network.grs.parser;

import android.content.Context;
import android.text.TextUtils;

import strings.StringDecoder;

import com.huawei.hms.framework.common.Logger;
import com.huawei.hms.framework.network.grs.GrsBaseInfo;
import com.huawei.hms.framework.network.grs.cache.GrsCacheManager;
import com.huawei.hms.framework.network.grs.query.ServiceUrlResolver;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public class CountryResolver {
    private static final String logTag = StringDecoder.decode("");
    /**
     * Only tokens in this set are considered by pickCountry; any other token in the rule is
     * skipped. The set is wrapped unmodifiable, so callers cannot add tokens.
     */
    public static final Set<String> specialCountries = Collections.unmodifiableSet(new HashSet<String>(16) {
        {
            add(StringDecoder.decode(""));
            add(StringDecoder.decode(""));
            add(StringDecoder.decode(""));
            add(StringDecoder.decode(""));
        }
    });

    /**
     * Token order sets precedence. If a rule's first recognized token has no usable country, the
     * next token is tried. An empty string comes back when none resolves.
     */
    private static String pickCountry(Context context, GrsCacheManager grsCacheManager, String routeBy, GrsBaseInfo grsBaseInfo, boolean resolveFlag) {
        String serCountry = grsBaseInfo.getSerCountry();
        String regCountry = grsBaseInfo.getRegCountry();
        String issueCountry = grsBaseInfo.getIssueCountry();
        // Each token is trimmed before every comparison, so spaces around the separator do not
        // change the match.
        for (String token : routeBy.split(StringDecoder.decode(""))) {
            StringBuilder stringBuilder;
            if (specialCountries.contains(token.trim())) {
                // A country counts only when it is non-empty and differs from a decoded
                // placeholder value.
                if (StringDecoder.decode("").equals(token.trim()) && !TextUtils.isEmpty(serCountry)
                        && !StringDecoder.decode("").equals(serCountry)) {
                    stringBuilder = new StringBuilder();
                    stringBuilder.append(StringDecoder.decode(""));
                    stringBuilder.append(serCountry);
                    Logger.i(logTag, stringBuilder.toString());
                    return serCountry;
                }
                if (StringDecoder.decode("").equals(token.trim()) && !TextUtils.isEmpty(regCountry)
                        && !StringDecoder.decode("").equals(regCountry)) {
                    Logger.i(logTag, StringDecoder.decode("") + regCountry);
                    return regCountry;
                }
                if (StringDecoder.decode("").equals(token.trim()) && !TextUtils.isEmpty(issueCountry)
                        && !StringDecoder.decode("").equals(issueCountry)) {
                    Logger.i(logTag, StringDecoder.decode("") + issueCountry);
                    return issueCountry;
                }
                // tokens whose country is not set fall through to the next one
                if (!StringDecoder.decode("").equals(token.trim())) {
                    continue;
                }
                // The ServiceUrlResolver result is returned as is and ends the walk, so later
                // tokens are never examined.
                serCountry = new ServiceUrlResolver(context, grsCacheManager, grsBaseInfo).resolveUrl(resolveFlag);
                stringBuilder = new StringBuilder();
                stringBuilder.append(StringDecoder.decode(""));
                stringBuilder.append(serCountry);
                Logger.i(logTag, stringBuilder.toString());
                return serCountry;
            }
        }
        // Empty string means that no token resolved, which differs from the null returned for an
        // empty rule.
        return "";
    }

    public static String resolveCountry(Context context, GrsCacheManager grsCacheManager, String routeBy, GrsBaseInfo grsBaseInfo, boolean resolveFlag) {
        if (TextUtils.isEmpty(routeBy)) {
            Logger.w(logTag, StringDecoder.decode(""));
            return null;
        }
        // These two rule values short-circuit to a fixed result without reading GrsBaseInfo or
        // resolving anything.
        if (!(StringDecoder.decode("").equals(routeBy) || StringDecoder.decode("").equals(routeBy))) {
            return pickCountry(context, grsCacheManager, routeBy, grsBaseInfo, resolveFlag);
        }
        Logger.v(logTag, StringDecoder.decode(""));
        return StringDecoder.decode("");
    }
}
