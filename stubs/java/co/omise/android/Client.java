// Stand-in for co.omise.android.Client (omise-android 2.x), which turns card details into a
// token at the payment provider. Nothing is sent anywhere: every request is declined
// (onTokenRequestFailed) unless a test has called Client.setTokenRequestsSucceed(true); then a
// token with a locally made id ("tokn_" + random) is returned. Both answers arrive on the main
// thread, after send() has returned. As the provider does, it keeps the card that each token it
// issued stands for (brand, last digits, expiry, holder's name; not the number), where the backend
// stand-in reads it when the app saves the card by its token.
package co.omise.android;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.JsonObject;

import java.io.IOException;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import co.omise.android.models.Token;

public class Client {
    private static final String ID_CHARS = "abcdefghijklmnopqrstuvwxyz0123456789";
    private static volatile boolean tokenRequestsSucceed;
    private static final Map<String, JsonObject> issuedCards = new ConcurrentHashMap<>();

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final SecureRandom random = new SecureRandom();
    private final String publicKey;

    /** Test hook: whether requests get a token (true) or are declined (false, the default). */
    public static void setTokenRequestsSucceed(boolean succeed) {
        tokenRequestsSucceed = succeed;
    }

    /** The card that a token issued here stands for, or null for a token that was not issued here. */
    public static JsonObject issuedCard(String tokenId) {
        return issuedCards.get(tokenId);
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
                String number = request.number;
                JsonObject card = new JsonObject();
                card.addProperty("brand", number.startsWith("4") ? "Visa"
                        : number.matches("5[1-5].*|2[2-7].*") ? "MasterCard"
                        : number.matches("3[47].*") ? "American Express"
                        : number.startsWith("35") ? "JCB" : "Unknown");
                card.addProperty("last_digits", number.substring(Math.max(0, number.length() - 4)));
                card.addProperty("expiration_month", request.expirationMonth);
                card.addProperty("expiration_year", request.expirationYear);
                card.addProperty("name", request.name);
                issuedCards.put(token.id, card);
                listener.onTokenRequestSucceed(request, token);
            }
        });
    }
}
