// Stand-in for co.omise.android.Client (omise-android 2.x), which turns card details into a
// token at the payment provider. Nothing is sent anywhere: every request is declined
// (onTokenRequestFailed) unless a test has called Client.setTokenRequestsSucceed(true); then a
// token with a locally made id ("tokn_" + random) is returned. Both answers arrive on the main
// thread, after send() has returned.
package co.omise.android;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;

import co.omise.android.models.Token;

public class Client {
    private static final String ID_CHARS = "abcdefghijklmnopqrstuvwxyz0123456789";
    private static volatile boolean tokenRequestsSucceed;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final SecureRandom random = new SecureRandom();
    private final String publicKey;

    /** Test hook: whether requests get a token (true) or are declined (false, the default). */
    public static void setTokenRequestsSucceed(boolean succeed) {
        tokenRequestsSucceed = succeed;
    }

    public Client(String publicKey) throws GeneralSecurityException {
        this.publicKey = publicKey;
    }

    public void send(final TokenRequest request, final TokenRequestListener listener) {
        final boolean succeed = tokenRequestsSucceed;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (!succeed) {
                    listener.onTokenRequestFailed(request, new IOException("The card was declined."));
                    return;
                }
                Token token = new Token();
                StringBuilder id = new StringBuilder("tokn_");
                for (int i = 0; i < 19; i++) {
                    id.append(ID_CHARS.charAt(random.nextInt(ID_CHARS.length())));
                }
                token.id = id.toString();
                listener.onTokenRequestSucceed(request, token);
            }
        });
    }
}
