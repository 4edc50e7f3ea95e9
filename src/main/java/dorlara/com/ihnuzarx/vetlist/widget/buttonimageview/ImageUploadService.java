/*
 * Sends one multipart image to the shop-buyer upload endpoint of the API. The request runs on the
 * IO scheduler and its result is delivered on the Android main thread. One listener, stored by
 * setUploadListener, receives the parsed image item or the error message.
 */
package dorlara.com.ihnuzarx.vetlist.widget.buttonimageview;

import okhttp3.MultipartBody;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.Observer;
import io.reactivex.schedulers.Schedulers;

import dorlara.com.ihnuzarx.vetlist.core.models.item.ImageItem;
import dorlara.com.ihnuzarx.vetlist.core.services.APIService;

public class ImageUploadService {
    private UploadListener listener;
    private APIService apiService;

    public ImageUploadService(APIService apiService) {
        this.apiService = apiService;
    }

    public void uploadImage(MultipartBody.Part file){
        // Each call starts its own subscription and returns at once; the Disposable passed to
        // onSubscribe is not kept.
        apiService.getApi().uploadShopBuyerImage(file).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<ImageItem>() {
            @Override
            public void onSubscribe(Disposable disposable) {

            }

            @Override
            public void onNext(ImageItem imageItem) {
                // The listener is read when the result arrives. A listener set after the call
                // still receives the result, and with none set the result is dropped.
                if(listener != null)
                    listener.onUploadSuccess(imageItem);
            }

            @Override
            public void onError(Throwable throwable) {
                if(listener != null)
                    listener.onUploadError(throwable.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });
    }

    public void setUploadListener(UploadListener listener) {
        this.listener = listener;
    }

    public interface UploadListener {
        void onUploadSuccess(ImageItem item);
        void onUploadError(String errorMessage);
    }
}
