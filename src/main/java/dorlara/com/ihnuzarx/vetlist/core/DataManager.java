/*
 * Sits between app code and SharedPreferenceData for the login session, the unread-notification
 * counter and the Firebase token, and also builds register tag items from resource arrays. isLogin
 * forces a logout when the stored code version is below 217, and saveAccountFromLoginSuccess
 * stores 241, so these two methods must stay in step.
 */
package dorlara.com.ihnuzarx.vetlist.core;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v4.content.ContextCompat;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import dorlara.com.ihnuzarx.vetlist.R;
import dorlara.com.ihnuzarx.vetlist.core.models.profile.UserModel;
import dorlara.com.ihnuzarx.vetlist.ui.authorize.profile.RegisterTagItem;

public class DataManager {
    private static final String TAG = "DataManager";
    /**
     * A stored version of 0 (never saved) is below 217, so isLogin clears the token; stored values
     * of 241 and 217 both pass.
     */
    private static final int CODE_VERSION_THAT_MUST_LOGOUT = 217;
    private Context context;
    private SharedPreferenceData sharedPreferenceData;

    public DataManager(Context context, SharedPreferenceData sharedPreferenceData) {
        this.context = context;
        this.sharedPreferenceData = sharedPreferenceData;
    }

    /**
     * Sizes the buffer from available() and decodes, as UTF-8, what a single read returns; an
     * IOException prints its stack trace and yields null.
     */
    private static String loadJSONFromAsset(Context context, String jsonFileName) {
        String json = null;
        try {
            InputStream is = context.getAssets().open(jsonFileName);
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            json = new String(buffer, "UTF-8");
        } catch (IOException ex) {
            ex.printStackTrace();
            return null;
        }
        return json;
    }

    public void clearNotReadNotificationCount() {
        sharedPreferenceData.clearNotReadNotificationCount();
    }

    public String getFirebaseToken() {
        return sharedPreferenceData.getFirebaseToken();
    }

    public int getNotReadNotificationCount() {
        return sharedPreferenceData.getNotReadNotificationCount();
    }

    /**
     * typeId 1 picks colorPrimary; any other value, such as 0 or 2, picks colorAccent.
     */
    public Observable<List<RegisterTagItem>> getRegisterTagItems(int typeId) {

        int color;

        if (typeId == 1) {
            color = ContextCompat.getColor(context, R.color.colorPrimary);
        } else {
            color = ContextCompat.getColor(context, R.color.colorAccent);
        }

        // Both arrays are obtained when this method is called, but they are read and recycled only
        // when the callable runs at subscription. The icon array needs at least as many entries as
        // the titles array.
        TypedArray titles = context.getResources().obtainTypedArray(R.array.register_tags_title);
        TypedArray icons = context.getResources().obtainTypedArray(R.array.register_tags_icon);

        // fromCallable defers the loop until subscription, runs it on the computation scheduler
        // and delivers the list on the main thread.
        return Observable.fromCallable(new Callable<List<RegisterTagItem>>() {
            @Override
            public List<RegisterTagItem> call() throws Exception {
                List<RegisterTagItem> result = new ArrayList<>();

                for (int i = 0; i < titles.length(); i++) {
                    // Each item's id is its index, so three titles give ids 0, 1 and 2.
                    RegisterTagItem item = new RegisterTagItem(i, icons.getDrawable(i), titles.getString(i), color);
                    result.add(item);
                }
                titles.recycle();
                icons.recycle();
                return result;
            }
        }).subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * This has a side effect: an old code version clears the token before the check runs. A
     * missing token reads as "", so it also counts as logged out.
     */
    public boolean isLogin() {
        if (sharedPreferenceData.getCodeVersion() < CODE_VERSION_THAT_MUST_LOGOUT) {
            logout();
        }
        return sharedPreferenceData.getToken() != null && !sharedPreferenceData.getToken().equals("");
    }

    /**
     * Empties only the token and keeps the stored user, the code version and every other
     * preference; isLogin then returns false.
     */
    public void logout() {
        sharedPreferenceData.setToken("");
    }

    public void plusOneNotReadNotificationCount() {
        sharedPreferenceData.plusOneNotReadNotificationCount();
    }

    /**
     * Writes the token, then the user JSON, then code version 241. The fallback value 217 is also
     * not below the 217 threshold, so isLogin keeps the session in both cases.
     */
    public void saveAccountFromLoginSuccess(UserModel user) {
        sharedPreferenceData.setToken(user.getToken());
        sharedPreferenceData.setUser(user);
        try {
            sharedPreferenceData.setCodeVersion(241);
        } catch (Exception e) {
            sharedPreferenceData.setCodeVersion(217);
        }
    }

    public void saveFirebaseToken(String newToken) {
        sharedPreferenceData.setFirebaseToken(newToken);
    }

    /**
     * Replaces only the stored user JSON; the token and the code version are left as they are.
     */
    public void updateAccount(UserModel user) {
        sharedPreferenceData.setUser(user);
    }
}
