/*
 * Retrofit asks this factory for an adapter for each API method; it first asks the stock RxJava 2
 * factory, then wraps what that returns. The wrapper passes the response type through unchanged
 * and, when the adapted result is an Observable, replaces its error with one built by
 * asRetrofitException. Any other adapted result is returned as it is, so its errors reach
 * subscribers without conversion.
 */
package dorlara.com.ihnuzarx.vetlist.core.services;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;
import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.HttpException;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

/**
 * Retrofit's RxJava 2 call adapter, with every error of an Observable call turned into a
 * RetrofitException: a non-2xx response keeps the response (so onError can read the error body),
 * an IOException is a network error, anything else is unexpected.
 */
public class Rx2ErrorHandlingCallAdapterFactory extends CallAdapter.Factory {
    private final RxJava2CallAdapterFactory original;

    private Rx2ErrorHandlingCallAdapterFactory() {
        original = RxJava2CallAdapterFactory.create();
    }

    public static CallAdapter.Factory create() {
        return new Rx2ErrorHandlingCallAdapterFactory();
    }

    @Override
    public CallAdapter<?, ?> get(Type returnType, Annotation[] annotations, Retrofit retrofit) {
        // A null return tells Retrofit this factory cannot handle the return type, so Retrofit
        // moves on to the next registered factory.
        CallAdapter<?, ?> wrapped = original.get(returnType, annotations, retrofit);
        if (wrapped == null) {
            return null;
        }
        return new RxCallAdapterWrapper<>(retrofit, wrapped);
    }

    private static class RxCallAdapterWrapper<R> implements CallAdapter<R, Object> {
        private final Retrofit retrofit;
        private final CallAdapter<R, ?> wrapped;

        RxCallAdapterWrapper(Retrofit retrofit, CallAdapter<R, ?> wrapped) {
            this.retrofit = retrofit;
            this.wrapped = wrapped;
        }

        @Override
        public Type responseType() {
            return wrapped.responseType();
        }

        @SuppressWarnings("unchecked")
        @Override
        public Object adapt(Call<R> call) {
            Object adapted = wrapped.adapt(call);
            if (!(adapted instanceof Observable)) {
                return adapted;
            }
            // onErrorResumeNext swaps the failing source for one that fails with the converted
            // exception, so subscribers of these Observables see only RetrofitException.
            return ((Observable<Object>) adapted).onErrorResumeNext(new Function<Throwable, ObservableSource<Object>>() {
                @Override
                public ObservableSource<Object> apply(Throwable throwable) {
                    return Observable.error(asRetrofitException(throwable));
                }
            });
        }

        private RetrofitException asRetrofitException(Throwable throwable) {
            if (throwable instanceof HttpException) {
                HttpException httpException = (HttpException) throwable;
                Response<?> response = httpException.response();
                // The URL comes from the raw OkHttp request behind the response, and the
                // HttpException stays attached as the cause.
                return RetrofitException.httpError(response.raw().request().url().toString(), response, httpException, retrofit);
            }
            // Checked before the fallback: connection and timeout failures are IOExceptions, and
            // every other throwable becomes an unexpected error.
            if (throwable instanceof IOException) {
                return RetrofitException.networkError((IOException) throwable);
            }
            return RetrofitException.unexpectedError(throwable);
        }
    }
}
