/*
 * Tests start a local HttpServer at the host, port and path of the purchase_check_url string, send
 * a PurchaseTokenRequest through a Volley queue and watch how BillingResponseHandler reacts to the
 * answer's status; they also check PurchaseVerifier with a key pair generated in the test. Request
 * bodies and Volley errors go into thread-safe lists because the server and Volley call back on
 * their own threads, and the server is stopped after each test.
 */
package com.belvatro.classiccalculatorfree;

import static com.belvatro.classiccalculatorfree.TestSupport.await;
import static com.belvatro.classiccalculatorfree.TestSupport.openSettings;
import static com.belvatro.classiccalculatorfree.TestSupport.settings;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import billing.BillingResponseHandler;
import billing.PurchaseTokenRequest;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.Volley;
import com.darkhean2labs.belvatro.retrocalculatorfree.R;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.Signature;
import java.util.Base64;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import security.PurchaseVerifier;

/**
 * What follows the purchase record's key check: the purchase check request, and the check itself
 * with a key made here.
 */
@RunWith(RobolectricTestRunner.class)
public class PurchaseCheckTest {

    private final List<String> requests = new CopyOnWriteArrayList<>();
    private final List<VolleyError> errors = new CopyOnWriteArrayList<>();
    private HttpServer server;
    private SettingsActivity settingsActivity;

    @Before
    public void openSettingsScreen() {
        settingsActivity = openSettings(Robolectric.buildActivity(MainActivity.class).setup().get());
    }

    @After
    public void stopServer() {
        if (server != null) {
            server.stop(0);
        }
    }

    /** Answers the purchase check, at the address the app's setting names, with status. */
    private void serve(int status) throws IOException {
        // The server binds to the host and port named in the URL, so requests the app sends to
        // that URL reach it.
        URI address = URI.create(settingsActivity.getString(R.string.purchase_check_url));
        server = HttpServer.create(new InetSocketAddress(address.getHost(), address.getPort()), 0);
        server.createContext(address.getPath(), exchange -> {
            requests.add(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            // A length of -1 sends the status with no response body.
            exchange.sendResponseHeaders(status, -1);
            exchange.close();
        });
        server.start();
    }

    private void sendCheck(String token) {
        // The handler works on the settings screen's own BillingManager, so an accepted check acts
        // on that screen; a failed request goes to errors instead.
        BillingResponseHandler handler = new BillingResponseHandler(settingsActivity.billingManager);
        Volley.newRequestQueue(settingsActivity).add(new PurchaseTokenRequest(handler, errors::add, token));
    }

    @Test
    public void acceptedCheckRestoresTheFullVersion() throws IOException {
        serve(200);
        sendCheck("token-1");
        // Status 200 counts as accepted: the body starts with token=<token>, and the screen stores
        // the flag, toasts purchase_restored and finishes with result 2.
        await(settingsActivity::isFinishing);
        assertEquals(1, requests.size());
        assertTrue(requests.get(0).startsWith("token=token-1"));
        assertEquals(settingsActivity.getString(R.string.purchase_restored), ShadowToast.getTextOfLatestToast());
        assertTrue(settings().getBoolean("com.obtazo.classiccalculator.fullversion", false));
        assertEquals(2, shadowOf(settingsActivity).getResultCode());
    }

    @Test
    public void refusedCheckLeavesTheAppUnpaid() throws IOException {
        serve(500);
        sendCheck("token-2");
        // A 500 reaches the error listener; once it has, no flag is stored and the screen stays
        // open.
        await(() -> !errors.isEmpty());
        assertFalse(settings().getBoolean("com.obtazo.classiccalculator.fullversion", false));
        assertFalse(settingsActivity.isFinishing());
    }

    @Test
    public void verifierAcceptsOnlyASignatureMadeWithTheKey() throws Exception {
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(1024);
        KeyPair pair = generator.generateKeyPair();
        String key = Base64.getEncoder().encodeToString(pair.getPublic().getEncoded());
        String data = "{\"productIds\":[\"full_version_final\"]}";
        Signature signer = Signature.getInstance("SHA1withRSA");
        signer.initSign(pair.getPrivate());
        signer.update(data.getBytes(StandardCharsets.UTF_8));
        String signature = Base64.getEncoder().encodeToString(signer.sign());

        assertTrue(PurchaseVerifier.verifyPurchase(key, data, signature));
        // Changed data, a signature that is not a valid one and an empty key all give false; a key
        // string that cannot be read as an RSA key throws IOException instead.
        assertFalse(PurchaseVerifier.verifyPurchase(key, data.replace("final", "free"), signature));
        assertFalse(PurchaseVerifier.verifyPurchase(key, data, "not a signature"));
        assertFalse(PurchaseVerifier.verifyPurchase("", data, signature));
        assertThrows(IOException.class, () -> PurchaseVerifier.verifyPurchase("bm90IGEga2V5", data, signature));
    }
}
