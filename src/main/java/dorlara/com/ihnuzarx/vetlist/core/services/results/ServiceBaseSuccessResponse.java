package dorlara.com.ihnuzarx.vetlist.core.services.results;

import com.google.gson.annotations.SerializedName;

/**
 * Base of the backend's JSON envelopes, {"result": true, ...}. result stays false when the key
 * is absent.
 */
public class ServiceBaseSuccessResponse {

    @SerializedName("result")
    private boolean result;

    public boolean isResult() {
        return result;
    }
}
