/*
 * Typed getters and setters over one SharedPreferences instance for the auth token, the stored
 * user, the code version, the Firebase token, cart data, the unread count, the sound setting and
 * an order interaction count. Each setter opens its own editor and saves with apply(). Each getter
 * returns a fixed default when its key is absent. The user is stored as Gson JSON.
 */
package dorlara.com.ihnuzarx.vetlist.core;

import android.content.SharedPreferences;

import com.google.gson.Gson;

import dorlara.com.ihnuzarx.vetlist.core.models.profile.UserModel;

public class SharedPreferenceData {

    /**
     * These strings are the stored keys; renaming one makes values saved under the old key
     * unreachable.
     */
    private static final String CART_ITEM_TOTAL = "cart-item-total";
    private static final String CART_ITEM_ADDED_IDS = "cart-item-added-ids";
    private static final String NOT_READ_NOTIFICATION_COUNT = "not-read-notification-count";
    private static final String IS_NOTIFICATION_SOUND_ON = "is-notification-sound-on";
    private static final String FIREBASE_TOKEN_STRING = "firebase-token";
    private static final String USER_MODEL_STRING = "user-model";
    private static final String TOKEN_STRING = "token";
    private static final String CODE_VERSION = "code-version";
    private static final String ORDER_INTERACTION_COUNT = "order-interaction-count";
    private Gson gson;
    private SharedPreferences securePreferences;

    public SharedPreferenceData(SharedPreferences securePreferences) {
        this.securePreferences = securePreferences;
        gson = new Gson();
    }

    /**
     * Removes every key, including the token and code version, so all getters return their
     * defaults and DataManager.isLogin reports logged out.
     */
    public void clear() {
        securePreferences.edit().clear().apply();
    }

    public void clearNotReadNotificationCount() {
        securePreferences.edit().putInt(NOT_READ_NOTIFICATION_COUNT, 0).apply();
    }

    public String getCartItemAddedIdsString() {
        return securePreferences.getString(CART_ITEM_ADDED_IDS, "");
    }

    public int getCartItemTotal() {
        return securePreferences.getInt(CART_ITEM_TOTAL, 0);
    }

    /**
     * The catch returns 0 when getInt throws, for example with ClassCastException if the key holds
     * a non-int value. Because 0 is below 217, the next isLogin call logs out.
     */
    public int getCodeVersion() {
        int result = 0;
        try {
            result = securePreferences.getInt(CODE_VERSION, 0);
        } catch (Exception e) {
            // ignore
        }
        return result;
    }

    public String getFirebaseToken() {
        return securePreferences.getString(FIREBASE_TOKEN_STRING, "");
    }

    public boolean getIsNotificationSoundOn() {
        // Defaults to true, so sound stays on until it is turned off.
        return securePreferences.getBoolean(IS_NOTIFICATION_SOUND_ON, true);
    }

    public int getNotReadNotificationCount() {
        return securePreferences.getInt(NOT_READ_NOTIFICATION_COUNT, 0);
    }

    public int getOrderInteractionCount() {
        return securePreferences.getInt(ORDER_INTERACTION_COUNT, 0);
    }

    public String getToken() {
        // Returns "" instead of null when no token is stored; logout also writes "", so both cases
        // look the same to callers.
        return securePreferences.getString(TOKEN_STRING, "");
    }

    public UserModel getUser() {
        String userModelString = securePreferences.getString(USER_MODEL_STRING, "");
        // With no stored user the string is "", and Gson returns null for empty input, so callers
        // can get a null UserModel.
        return gson.fromJson(userModelString, UserModel.class);
    }

    public void plusOnCartItemTotal() {
        int oldTemTotal = getCartItemTotal();
        // Increments by reading and then writing: a missing total reads as 0 and becomes 1, and at
        // Integer.MAX_VALUE the int wraps to a negative value.
        securePreferences.edit().putInt(CART_ITEM_TOTAL, oldTemTotal + 1).apply();
    }

    public void plusOneNotReadNotificationCount() {
        int oldNotReadNotificationCount = getNotReadNotificationCount();
        // Uses the same increment, so 4 unread becomes 5; clearNotReadNotificationCount sets the
        // count back to 0.
        securePreferences.edit().putInt(NOT_READ_NOTIFICATION_COUNT, oldNotReadNotificationCount + 1).apply();
    }

    public void setCartItemAddedIdsString(String cartItemAddedIds) {
        securePreferences.edit().putString(CART_ITEM_ADDED_IDS, cartItemAddedIds).apply();
    }

    public void setCartItemTotal(int cartItemTotal) {
        securePreferences.edit().putInt(CART_ITEM_TOTAL, cartItemTotal).apply();
    }

    public void setCodeVersion(int codeVersion) {
        // apply() updates the in-memory value at once, so a following getCodeVersion sees the new
        // number, and it writes to disk in the background.
        securePreferences.edit().putInt(CODE_VERSION, codeVersion).apply();
    }

    public void setFirebaseToken(String firebaseToken) {
        securePreferences.edit().putString(FIREBASE_TOKEN_STRING, firebaseToken).apply();
    }

    public void setIsNotificationSoundOn(boolean isNotificationSoundOn) {
        securePreferences.edit().putBoolean(IS_NOTIFICATION_SOUND_ON, isNotificationSoundOn).apply();
    }

    public void setOrderInteractionCount(int count) {
        securePreferences.edit().putInt(ORDER_INTERACTION_COUNT, count).apply();
    }

    public void setToken(String token) {
        securePreferences.edit().putString(TOKEN_STRING, token).apply();
    }

    public void setUser(UserModel user) {
        // A null user serializes to the string "null", which getUser parses back to null.
        String userInString = gson.toJson(user);

        securePreferences.edit().putString(USER_MODEL_STRING, userInString).apply();
    }

}
