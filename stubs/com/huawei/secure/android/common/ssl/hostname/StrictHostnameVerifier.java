// Stand-in for the secure-SSL library's strict host name check: the host must be one of the server
// certificate's DNS names (or its common name when it has none), a wildcard standing for exactly one label.
package com.huawei.secure.android.common.ssl.hostname;

import java.security.cert.Certificate;
import java.security.cert.CertificateParsingException;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Locale;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLPeerUnverifiedException;
import javax.net.ssl.SSLSession;

public class StrictHostnameVerifier implements HostnameVerifier {
    @Override
    public boolean verify(String host, SSLSession session) {
        try {
            Certificate[] chain = session.getPeerCertificates();
            return chain.length > 0 && chain[0] instanceof X509Certificate
                    && verify(host, (X509Certificate) chain[0]);
        } catch (SSLPeerUnverifiedException e) {
            return false;
        }
    }

    private static boolean verify(String host, X509Certificate certificate) {
        for (String name : names(certificate)) {
            if (matches(host.toLowerCase(Locale.ROOT), name.toLowerCase(Locale.ROOT))) {
                return true;
            }
        }
        return false;
    }

    private static List<String> names(X509Certificate certificate) {
        List<String> names = new ArrayList<>();
        try {
            Collection<List<?>> alternatives = certificate.getSubjectAlternativeNames();
            if (alternatives != null) {
                for (List<?> entry : alternatives) {
                    if (Integer.valueOf(2).equals(entry.get(0))) {
                        names.add((String) entry.get(1));
                    }
                }
            }
            if (names.isEmpty()) {
                for (String part : certificate.getSubjectX500Principal().getName().split(",")) {
                    if (part.startsWith("CN=")) {
                        names.add(part.substring(3));
                    }
                }
            }
        } catch (CertificateParsingException e) {
            names.clear();
        }
        return names;
    }

    private static boolean matches(String host, String pattern) {
        if (!pattern.startsWith("*.")) {
            return host.equals(pattern);
        }
        String suffix = pattern.substring(1);
        return host.endsWith(suffix) && host.indexOf('.') == host.length() - suffix.length();
    }
}
