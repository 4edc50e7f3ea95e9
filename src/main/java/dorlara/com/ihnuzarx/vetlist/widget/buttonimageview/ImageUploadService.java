package dorlara.com.ihnuzarx.vetlist.widget.buttonimageview;

import d.x;

import io.a.b.b_2;
import io.a.g_2;

import dorlara.com.ihnuzarx.vetlist.core.models.item.ImageItem;
import dorlara.com.ihnuzarx.vetlist.core.services.APIService;

/**
 * Sends one image to the API and reports the result through a single listener.
 */
public class ImageUploadService {
    private UploadListener listener;
    private APIService apiService;

    public ImageUploadService(APIService apiService) {
        this.apiService = apiService;
    }

    /**
     * Results only reach the listener that is set when they arrive. With no listener, they are
     * dropped.
     */
    public void uploadImage(x.b_2 file){
        apiService.getApi().uploadShopBuyerImage(file).b(io.a.g.a_2.b()).a(io.a.a.b.a_2.a()).b(new g_2<ImageItem>() {
            @Override
            public void onSubscribe(b_2 disposable) {

            }

            @Override
            public void onNext(ImageItem imageItem) {
                if(listener != null)
                    listener.onUploadSuccess(imageItem);
            }

            @Override
            public void onError(Throwable throwable) {
                // The message passed on may be null when the throwable carries none.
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
