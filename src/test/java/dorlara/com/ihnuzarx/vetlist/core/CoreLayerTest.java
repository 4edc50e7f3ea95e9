package dorlara.com.ihnuzarx.vetlist.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;

import dorlara.com.ihnuzarx.vetlist.AppHarness;
import dorlara.com.ihnuzarx.vetlist.core.services.RetrofitException;
import dorlara.com.ihnuzarx.vetlist.core.services.results.ServiceBaseErrorResponse;

@RunWith(RobolectricTestRunner.class)
public class CoreLayerTest extends AppHarness {

    @After
    public void clearRemoteValues() {
        FirebaseRemoteConfig.setRemoteValues(null);
    }

    @Test
    public void applicationStartsWithAWorkingComponent() {
        assertTrue(app().getComponent().apiService().getApi().getCountries("1").blockingFirst()
                .getCountries().size() > 0);
        assertFalse(app().getComponent().dataManager().isLogin());
    }

    @Test
    public void storedLoginCountsOnlyFromCodeVersion217() {
        SharedPreferenceData preferences = app().getComponent().sharedPreferenceData();
        DataManager dataManager = app().getComponent().dataManager();

        signIn("vet@example.com", "vetpass1");
        assertTrue(dataManager.isLogin());

        preferences.setCodeVersion(216);
        assertFalse(dataManager.isLogin());
        assertEquals("", preferences.getToken());

        preferences.setToken("a-token");
        preferences.setCodeVersion(217);
        assertTrue(dataManager.isLogin());
    }

    @Test
    public void forceUpdateOnlyWhenRequiredAndTheVersionDiffers() {
        assertNull(updateUrl());

        Map<String, Object> values = new HashMap<>();
        values.put("force_update_required", true);
        values.put("force_update_current_version", "2.1.7");
        values.put("force_update_store_url", "market://details?id=dorlara.com.ihnuzarx.vetlist");
        FirebaseRemoteConfig.setRemoteValues(values);
        assertNull(updateUrl());

        values.put("force_update_current_version", "9.0.0");
        FirebaseRemoteConfig.setRemoteValues(values);
        assertEquals("market://details?id=dorlara.com.ihnuzarx.vetlist", updateUrl());

        values.put("force_update_required", false);
        FirebaseRemoteConfig.setRemoteValues(values);
        assertNull(updateUrl());
    }

    @Test
    public void aFailedCallCarriesTheServerMessageToOnError() throws Exception {
        try {
            app().getComponent().apiService().getApi().login("vet@example.com", "wrong").blockingFirst();
            fail("a wrong password must fail");
        } catch (RetrofitException e) {
            assertEquals("Unable to log in with provided credentials.",
                    e.getErrorBodyAs(ServiceBaseErrorResponse.class).getError().getMessage());
        }
    }

    private static String updateUrl() {
        final String[] url = new String[1];
        ForceUpdateChecker.with(app()).onUpdateNeeded(new ForceUpdateChecker.OnUpdateNeededListener() {
            @Override
            public void onUpdateNeeded(String updateUrl) {
                url[0] = updateUrl;
            }
        }).check();
        return url[0];
    }
}
