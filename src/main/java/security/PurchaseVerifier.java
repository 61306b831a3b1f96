package security;

import android.text.TextUtils;
import android.util.Base64;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;

/**
 * Checks a purchase record's signature against the app's public key.
 */
public final class PurchaseVerifier {

    /**
     * Static methods only; no instances.
     */
    private PurchaseVerifier() {
    }

    /**
     * True only when signature is the base64 SHA1withRSA signature of signedData under
     * base64PublicKey (a base64 X.509 key). An empty argument or a bad signature gives false; a
     * key that cannot be read throws IOException.
     */
    public static boolean verifyPurchase(String base64PublicKey, String signedData, String signature) throws IOException {
        // Checked first, so an empty key gives false rather than the IOException an unreadable key
        // gives.
        if (TextUtils.isEmpty(base64PublicKey) || TextUtils.isEmpty(signedData) || TextUtils.isEmpty(signature)) {
            return false;
        }
        PublicKey key;
        try {
            // Malformed base64 throws IllegalArgumentException, which is treated like a bad key
            // spec.
            key = KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(Base64.decode(base64PublicKey, Base64.DEFAULT)));
        } catch (IllegalArgumentException | GeneralSecurityException e) {
            // An unreadable key is kept apart from a false result, so callers can tell a setup
            // problem from a failed check.
            throw new IOException("Invalid public key", e);
        }
        try {
            Signature verifier = Signature.getInstance("SHA1withRSA");
            verifier.initVerify(key);
            verifier.update(signedData.getBytes(StandardCharsets.UTF_8));
            // A signature that does not decode as base64 ends in the catch below and gives false.
            return verifier.verify(Base64.decode(signature, Base64.DEFAULT));
        } catch (IllegalArgumentException | GeneralSecurityException e) {
            return false;
        }
    }
}
