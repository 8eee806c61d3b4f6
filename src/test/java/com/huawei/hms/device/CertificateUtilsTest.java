/*
 * Checks CertificateUtils.verifyChain against certificates built during the test with Bouncy
 * Castle's X509V3CertificateGenerator and fresh RSA keys. The certificate helpers set the subject
 * and issuer as common names, sign with the given private key, and add basic constraints (and,
 * unless turned off, key usage) as critical extensions. Each test passes a trust anchor and a list
 * that starts with that anchor. A pass is expected only when every link is signed by its issuer's
 * key and the CA carries a key usage extension.
 */
package com.huawei.hms.device;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.bouncycastle.asn1.x509.BasicConstraints;
import org.bouncycastle.asn1.x509.Extension;
import org.bouncycastle.asn1.x509.KeyUsage;
import org.bouncycastle.x509.X509V3CertificateGenerator;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.math.BigInteger;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.PublicKey;
import java.security.PrivateKey;
import java.security.cert.X509Certificate;
import java.util.Arrays;
import java.util.Date;

import javax.security.auth.x500.X500Principal;

@RunWith(RobolectricTestRunner.class)
public class CertificateUtilsTest {
    /**
     * Each call makes a new 2048-bit pair, so keys from different calls never match.
     */
    private static KeyPair keys() throws Exception {
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(2048);
        return generator.generateKeyPair();
    }

    private static X509Certificate certificate(String subject, PublicKey key, String issuer, PrivateKey signer,
            boolean ca) throws Exception {
        // CA certificates get keyCertSign usage and leaf certificates get digitalSignature usage.
        return certificate(subject, key, issuer, signer, ca, ca ? KeyUsage.keyCertSign : KeyUsage.digitalSignature);
    }

    /** A usage of 0 leaves the key usage extension out. */
    private static X509Certificate certificate(String subject, PublicKey key, String issuer, PrivateKey signer,
            boolean ca, int usage) throws Exception {
        X509V3CertificateGenerator generator = new X509V3CertificateGenerator();
        // Using nanoTime as the serial number keeps the serials of certificates made within one
        // test apart.
        generator.setSerialNumber(BigInteger.valueOf(System.nanoTime()));
        generator.setSubjectDN(new X500Principal("CN=" + subject));
        generator.setIssuerDN(new X500Principal("CN=" + issuer));
        // Validity runs from one minute ago until one day (86,400,000 ms) ahead, so a certificate
        // made just now is already valid even if clocks differ slightly.
        generator.setNotBefore(new Date(System.currentTimeMillis() - 60_000));
        generator.setNotAfter(new Date(System.currentTimeMillis() + 86_400_000));
        generator.setPublicKey(key);
        generator.setSignatureAlgorithm("SHA256withRSA");
        generator.addExtension(Extension.basicConstraints, true, new BasicConstraints(ca));
        if (usage != 0) {
            generator.addExtension(Extension.keyUsage, true, new KeyUsage(usage));
        }
        return generator.generate(signer);
    }

    @Test
    public void chainFromTheCaToItsLeafPassesAndBrokenChainsFail() throws Exception {
        KeyPair caKeys = keys();
        KeyPair leafKeys = keys();
        KeyPair otherKeys = keys();
        X509Certificate ca = certificate("ca", caKeys.getPublic(), "ca", caKeys.getPrivate(), true);
        X509Certificate leaf = certificate("leaf", leafKeys.getPublic(), "ca", caKeys.getPrivate(), false);
        // Uses the same subject, issuer name and public key as leaf but is signed by an unrelated
        // key, so only the signature differs.
        X509Certificate forged = certificate("leaf", leafKeys.getPublic(), "ca", otherKeys.getPrivate(), false);
        // Issued by leaf, which is not a CA (basic constraints false, no keyCertSign), so adding
        // it to the chain is expected to fail.
        X509Certificate leafUnderLeaf = certificate("sub", otherKeys.getPublic(), "leaf", leafKeys.getPrivate(), false);

        assertTrue(CertificateUtils.verifyChain(ca, Arrays.asList(ca, leaf)));
        assertFalse(CertificateUtils.verifyChain(ca, Arrays.asList(ca, forged)));
        assertFalse(CertificateUtils.verifyChain(ca, Arrays.asList(ca, leaf, leafUnderLeaf)));
        // A null certificate in the list and a null anchor are each expected to give false rather
        // than an exception.
        assertFalse(CertificateUtils.verifyChain(ca, Arrays.asList(ca, null)));
        assertFalse(CertificateUtils.verifyChain(null, Arrays.asList(ca, leaf)));
    }

    @Test
    public void caWithoutKeyUsageFailsTheChain() throws Exception {
        KeyPair caKeys = keys();
        KeyPair leafKeys = keys();
        // This CA is correctly self-signed and marked as a CA, but a usage of 0 leaves out key
        // usage; the chain is still expected to fail.
        X509Certificate ca = certificate("ca", caKeys.getPublic(), "ca", caKeys.getPrivate(), true, 0);
        X509Certificate leaf = certificate("leaf", leafKeys.getPublic(), "ca", caKeys.getPrivate(), false);

        assertFalse(CertificateUtils.verifyChain(ca, Arrays.asList(ca, leaf)));
    }
}
