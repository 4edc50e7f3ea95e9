/*
 * Gson fills error from the body; when the body lacks the error key, getError returns null, so
 * callers must check it before calling getMessage.
 */
package dorlara.com.ihnuzarx.vetlist.core.services.results;

import com.google.gson.annotations.SerializedName;

/**
 * Body of a failed call, {"error": {"message": "..."}}, read through
 * RetrofitException.getErrorBodyAs(ServiceBaseErrorResponse.class).
 */
public class ServiceBaseErrorResponse {

    @SerializedName("error")
    private ErrorMessage error;

    public ErrorMessage getError() {
        return error;
    }

    public static class ErrorMessage {
        @SerializedName("message")
        private String message;

        public String getMessage() {
            return message;
        }
    }
}
