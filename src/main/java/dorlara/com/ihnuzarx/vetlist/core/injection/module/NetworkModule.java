/*
 * Builds the APIService from the Application and the shared preference data, constructing a new
 * instance on each call with no caching.
 */
package dorlara.com.ihnuzarx.vetlist.core.injection.module;

import android.app.Application;

import dorlara.com.ihnuzarx.vetlist.core.SharedPreferenceData;
import dorlara.com.ihnuzarx.vetlist.core.services.APIService;

public class NetworkModule {

    APIService providesApiService(Application application, SharedPreferenceData sharedPreferenceData) {
        return new APIService(application, sharedPreferenceData);
    }

}
