/*
 * Parses X.509 certificates from a JSON array of Base64 strings or from a keystore asset, checks
 * that a chain descends from a given top certificate, verifies signatures made with a
 * certificate's key, and compares a named field of a certificate's subject. The usual path is
 * parseCertChain building a list that verifyChain walks from the top certificate's key down to the
 * last entry, after which isCaChain requires each entry but the last to be a CA. Parsing helpers
 * log failures through HMSLog and return null or an empty list instead of throwing, so a bad entry
 * shows up later as a null that verifyChain rejects.
 */
package com.huawei.hms.device;

import android.content.Context;
import android.text.TextUtils;

import com.huawei.hms.support.log.HMSLog;
import com.huawei.hms.support.log.common.Base64;
import com.huawei.hms.utils.IOUtils;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.security.InvalidKeyException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.PublicKey;
import java.security.Signature;
import java.security.SignatureException;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;

import strings.StringDecoder;

/**
 * 证书工具类
 */
public class CertificateUtils {

    /**
     * 验证证书链
     */
    public static boolean verifyChain(X509Certificate topCert, List<X509Certificate> certChain) {
        if (certChain == null || certChain.size() == 0) {
            return false;
        }

        if (topCert == null) {
            HMSLog.e(StringDecoder.decode(""), StringDecoder.decode(""));
            return false;

        }
        // Each certificate must be currently valid and signed by the key of the one before it,
        // starting from topCert; for [A, B], A is checked against topCert's key and B against A's
        // key.
        PublicKey topKey = topCert.getPublicKey();
        for (X509Certificate cert : certChain) {
            if (cert == null) {
                return false;
            }

            try {
                cert.checkValidity();
                cert.verify(topKey);
                // Advancing the key here makes the order of certChain matter: it must run from the
                // certificate nearest topCert down to the leaf.
                topKey = cert.getPublicKey();

            } catch (CertificateException | NoSuchAlgorithmException | InvalidKeyException
                    | NoSuchProviderException | SignatureException tr) {
                // Any validity, algorithm, key or signature failure ends the walk with false after
                // logging the message.
                StringBuilder builder = new StringBuilder()
                        .append(StringDecoder.decode(""))
                        .append(tr.getMessage());
                HMSLog.e(StringDecoder.decode(""), builder.toString());
                return false;
            }
        }
        // Signatures alone do not show that the intermediates may issue certificates, so the CA
        // check runs last.
        return isCaChain(certChain);
    }

    public static List<X509Certificate> parseCertChain(String encCertChain) {
        return parseCertificates(parseCertList(encCertChain));
    }

    public static List<String> parseCertList(String encCertChain) {
        try {
            // Text that is not a JSON array throws JSONException, caught below, which yields an
            // empty list.
            JSONArray array = new JSONArray(encCertChain);
            // 少于两个证书时返回空列表
            if (array.length() <= 1) {
                // An empty list makes verifyChain return false, so through parseCertChain a
                // one-entry array can never pass.
                return Collections.emptyList();
            }

            List<String> encCerts = new ArrayList<String>(array.length());
            for (int idx = 0; idx < array.length(); idx++) {
                encCerts.add(array.getString(idx));
            }

            return encCerts;
        } catch (JSONException tr) {
            StringBuilder builder = new StringBuilder()
                    .append(StringDecoder.decode(""))
                    .append(tr.getMessage());
            HMSLog.e(StringDecoder.decode(""), builder.toString());
            return Collections.emptyList();
        }
    }

    public static List<X509Certificate> parseCertificates(List<String> encCertList) {
        List<X509Certificate> certChain = new ArrayList<>(encCertList.size());

        for (String encCert : encCertList) {
            // A null result is kept rather than skipped, so positions still match the JSON array
            // and verifyChain fails on that entry.
            X509Certificate parsed = parseBase64Certificate(encCert);
            certChain.add(parsed);
        }

        return certChain;
    }

    public static X509Certificate parseBase64Certificate(String encCert) {
        // Null or empty input returns null without logging.
        if (TextUtils.isEmpty(encCert)) {
            return null;
        }

        try {
            // Malformed Base64 surfaces as the IllegalArgumentException caught below and gives
            // null.
            return parseCertificate(Base64.decode(encCert));
        } catch (IllegalArgumentException tr) {
            StringBuilder builder = new StringBuilder()
                    .append(StringDecoder.decode(""))
                    .append(tr.getMessage());
            HMSLog.e(StringDecoder.decode(""), builder.toString());
            return null;

        }
    }

    public static X509Certificate parseCertificate(byte[] rawCert) {
        try {
            // Bytes that are not a valid certificate make generateCertificate throw
            // CertificateException, which is logged and gives null.
            CertificateFactory certFactory = CertificateFactory.getInstance(StringDecoder.decode(""));
            return (X509Certificate) certFactory
                    .generateCertificate(new ByteArrayInputStream(rawCert));
        } catch (CertificateException tr) {
            StringBuilder builder = new StringBuilder()
                    .append(StringDecoder.decode(""))
                    .append(tr.getMessage());
            HMSLog.e(StringDecoder.decode(""), builder.toString());
            return null;
        }
    }

    public static boolean verifySignature(X509Certificate senderCert,
                                          String content,
                                          String markedSig) {
        try {
            // Content is encoded with a fixed charset name and the signature is Base64-decoded; an
            // unknown charset or malformed Base64 gives false instead of throwing.
            return verifyRawSignature(senderCert,
                    content.getBytes(StringDecoder.decode("")),
                    Base64.decode(markedSig));
        } catch (UnsupportedEncodingException | IllegalArgumentException tr) {
            StringBuilder builder = new StringBuilder()
                    .append(StringDecoder.decode(""))
                    .append(tr.getMessage());
            HMSLog.e(StringDecoder.decode(""), builder.toString());
            return false;
        }

    }

    public static boolean verifyRawSignature(X509Certificate senderCert,
                                             byte[] content,
                                             byte[] markedSig) {
        try {
            // The algorithm is the one named in the certificate's own signature, so the content
            // must have been signed with that algorithm and the matching private key.
            Signature signature = Signature.getInstance(senderCert.getSigAlgName());
            signature.initVerify(senderCert.getPublicKey());
            signature.update(content);
            // A signature that does not match returns false here; only a badly encoded signature
            // or a key or algorithm problem takes the catch.
            return signature.verify(markedSig);
        } catch (NoSuchAlgorithmException | SignatureException | InvalidKeyException tr) {
            StringBuilder builder = new StringBuilder()
                    .append(StringDecoder.decode(""))
                    .append(tr.getMessage());
            HMSLog.e(StringDecoder.decode(""), builder.toString());
            return false;

        }
    }

    /**
     * 加载指定别名的证书
     */
    public static X509Certificate loadCertificate(Context context, String alias) {
        // Missing context or alias is logged and returns null before any keystore work.
        if (context == null || TextUtils.isEmpty(alias)) {
            HMSLog.e(StringDecoder.decode(""), StringDecoder.decode(""));
            return null;

        }

        InputStream inputStream = null;
        try {
            KeyStore keyStore = KeyStore.getInstance(StringDecoder.decode(""));
            // Keystore type and asset name are fixed, so every alias is looked up in the same
            // bundled store.
            inputStream = context.getAssets().open(StringDecoder.decode(""));
            keyStore.load(inputStream, "".toCharArray());

            if (!keyStore.containsAlias(alias)) {
                HMSLog.e(StringDecoder.decode(""), StringDecoder.decode("") + alias);
                return null;
            }

            Certificate cert = keyStore.getCertificate(alias);
            if (cert instanceof X509Certificate) {
                X509Certificate result = (X509Certificate) cert;
                // An expired or not-yet-valid certificate throws a CertificateException subclass,
                // caught below, so only currently valid certificates are returned.
                result.checkValidity();
                return result;
            }

        } catch (KeyStoreException | IOException | CertificateException | NoSuchAlgorithmException tr) {
            StringBuilder builder = new StringBuilder()
                    .append(StringDecoder.decode(""))
                    .append(tr.getMessage());
            HMSLog.e(StringDecoder.decode(""), builder.toString());
        } finally {
            // Runs on every exit, including the early return for a missing alias.
            IOUtils.closeQuietly(inputStream);
        }

        // Reached when the alias holds a non-X.509 entry or any step failed.
        return null;
    }

    public static X509Certificate loadDefaultCertificate(Context context) {
        return loadCertificate(context, StringDecoder.decode(""));
    }

    /**
     * Differs from isSubjectMatched only in the fixed field token passed to matchesSubjectField.
     */
    public static boolean matchesSubject(X509Certificate certificate, String subjectValue) {
        return matchesSubjectField(certificate, StringDecoder.decode(""), subjectValue);
    }

    public static boolean isSubjectMatched(X509Certificate certificate, String subjectValue) {
        return matchesSubjectField(certificate, StringDecoder.decode(""), subjectValue);
    }

    public static boolean matchesSubjectField(X509Certificate certificate,
                                              String subjectField,
                                              String expectedValue) {
        // Any missing input gives false rather than an exception.
        if (certificate == null ||
                TextUtils.isEmpty(subjectField) ||
                TextUtils.isEmpty(expectedValue)) {
            return false;
        }

        String subject = certificate.getSubjectDN().getName();
        String actualValue = extractSubjectField(subject, subjectField);
        // The comparison is exact and case-sensitive; a field absent from the subject gives null,
        // which never equals expectedValue.
        return expectedValue.equals(actualValue);

    }

    // 除链尾证书外，其余证书都须为CA证书
    public static boolean isCaChain(List<X509Certificate> certChain) {
        // Stopping at size - 1 leaves out the leaf: with three certificates, indices 0 and 1 are
        // checked, and a one-certificate chain passes without checks.
        for (int idx = 0; idx < certChain.size() - 1; idx++) {
            X509Certificate caCert = certChain.get(idx);

            if (!isCa(caCert)) {
                return false;
            }
        }

        return true;
    }

    public static boolean isCa(X509Certificate cert) {
        if (cert == null) {
            return false;
        }

        // -1表示非CA证书
        // 较大值表示允许在证书链中拥有子CA证书的个数（不包含子证书）
        if (cert.getBasicConstraints() == -1) {
            return false;
        }

        // keyCertSign
        boolean[] keyUsage = cert.getKeyUsage();
        // Without a key usage extension getKeyUsage returns null, and a shorter array has no such
        // bit; both give false.
        if (keyUsage != null && 5 < keyUsage.length) {
            return keyUsage[5];
        }

        return false;

    }

    public static String extractSubjectField(String subject, String fieldToken) {
        // The search runs on an upper-cased copy, so fieldToken must be upper case; the value is
        // then cut from the original subject and keeps its case.
        String upperSubject = subject.toUpperCase(Locale.getDefault());
        int subjectCnStart = upperSubject.indexOf(fieldToken + StringDecoder.decode(""));
        // 子证书域检测失败
        if (subjectCnStart == -1) {
            return null;
        }
        // The end delimiter is searched from the field's position, so the value stops at the first
        // delimiter after the field.
        int subjectCnEnd = subject.indexOf(StringDecoder.decode(""), subjectCnStart);
        if (subjectCnEnd != -1) {
            // The value starts after the token and the single character after it: a token of
            // length 2 found at index 10 gives a value starting at 13.
            return subject.substring(subjectCnStart + fieldToken.length() + 1,
                    subjectCnEnd);

        } else {
            // With no later delimiter the field runs to the end of the subject.
            return subject.substring(subjectCnStart + fieldToken.length() + 1);
        }
    }
}
