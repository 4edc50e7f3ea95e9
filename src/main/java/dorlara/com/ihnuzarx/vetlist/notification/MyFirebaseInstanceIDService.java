/*
 * Receives Firebase token refreshes and hands each new token to DataManager. The DataManager and
 * APIService come from the App's component in onCreate, which the service lifecycle runs before
 * any onTokenRefresh call.
 */
package dorlara.com.ihnuzarx.vetlist.notification;

import android.util.Log;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;

import dorlara.com.ihnuzarx.vetlist.core.App;
import dorlara.com.ihnuzarx.vetlist.core.DataManager;
import dorlara.com.ihnuzarx.vetlist.core.services.APIService;

public class MyFirebaseInstanceIDService extends FirebaseInstanceIdService {
  private DataManager dataManager;
  private APIService apiService;

  @Override public void onTokenRefresh() {
    super.onTokenRefresh();

    String token = FirebaseInstanceId.getInstance().getToken();
    // The log line records only that a refresh happened, not the token value.
    Log.d("MyFirebaseInstIDService", "Refreshed token");
    dataManager.saveFirebaseToken(token);
  }

  @Override public void onCreate() {
    super.onCreate();
    this.apiService = ((App) getApplication()).getComponent().apiService();
    this.dataManager = ((App) getApplication()).getComponent().dataManager();
  }
}
