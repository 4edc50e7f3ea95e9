package dorlara.com.ihnuzarx.vetlist.core.services;

import java.io.IOException;
import java.lang.annotation.Annotation;

import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * What every failed ItaamApi call delivers to onError (see Rx2ErrorHandlingCallAdapterFactory):
 * a non-2xx response, which keeps the Response and the Retrofit that can convert its body, or a
 * network or unexpected failure, which keeps only its cause.
 */
public class RetrofitException extends RuntimeException {
    private final Response<?> response;
    private final Retrofit retrofit;

    private RetrofitException(String message, Throwable cause, Response<?> response, Retrofit retrofit) {
        super(message, cause);
        this.response = response;
        this.retrofit = retrofit;
    }

    static RetrofitException httpError(String url, Response<?> response, Throwable cause, Retrofit retrofit) {
        return new RetrofitException(response.code() + " " + response.message() + " for " + url, cause, response, retrofit);
    }

    static RetrofitException networkError(IOException exception) {
        return new RetrofitException(exception.getMessage(), exception, null, null);
    }

    static RetrofitException unexpectedError(Throwable exception) {
        return new RetrofitException(exception.getMessage(), exception, null, null);
    }

    /**
     * Converts the error body with the converter the API uses (Gson). A failure without a
     * response, a response without a body, or a body that does not parse as type throws
     * IOException. The body can be read once.
     */
    public <T> T getErrorBodyAs(Class<T> type) throws IOException {
        if (response == null || response.errorBody() == null) {
            throw new IOException("No error body: " + getMessage(), getCause());
        }
        Converter<ResponseBody, T> converter = retrofit.responseBodyConverter(type, new Annotation[0]);
        try {
            return converter.convert(response.errorBody());
        } catch (RuntimeException e) {
            throw new IOException("Error body is not a " + type.getSimpleName(), e);
        }
    }
}
