/*
 * A frame layout with an action-process button and an image view, used to pick and upload one
 * image. Pressing the button only notifies the registered click listener. The caller then passes
 * the chosen file to uploadImage, which wraps it as a multipart part and hands it to the
 * ImageUploadService. That service reports back through onUploadSuccess or onUploadError, which
 * set the button's progress state; on success they also show the returned medium image and keep
 * the full image address. setButtonImageService must be called before uploadImage, because the
 * service field starts null.
 */
package dorlara.com.ihnuzarx.vetlist.widget.buttonimageview;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.dd.processbutton.iml.ActionProcessButton;

import okhttp3.RequestBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;

import java.io.File;

import dorlara.com.ihnuzarx.vetlist.R;
import dorlara.com.ihnuzarx.vetlist.core.models.item.ImageItem;
import dorlara.com.ihnuzarx.vetlist.widget.MySimpleDraweeView;

public class ButtonImageView extends FrameLayout implements ImageUploadService.UploadListener {
    private ImageUploadService uploadService;
    private ActionProcessButton addImageButton;
    private OnAddImageClickListener clickListener;
    private MySimpleDraweeView imageView;
    private String imageUrl;

    public ButtonImageView(Context context) {
        super(context);
        init(null);
    }

    public ButtonImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public ButtonImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    public ButtonImageView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(attrs);
    }

    private void initViews(){
        addImageButton = (ActionProcessButton) findViewById(R.id.addImageButton);
        imageView = (MySimpleDraweeView) findViewById(R.id.imageView);
    }

    /**
     * Inflation comes first because initViews looks up the button and image view inside the
     * inflated layout, and bindClickListener needs that button.
     */
    private void init(AttributeSet attrs){
        inflate(getContext(), R.layout.custom_button_imageview, this);
        initViews();
        applyStyle(attrs);
        bindClickListener();
    }

    private void bindClickListener(){
        addImageButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, a press does nothing.
                if(clickListener != null)
                    clickListener.onAddImageClick(ButtonImageView.this);
            }
        });
    }

    private void applyStyle(AttributeSet attrs){
        if(attrs != null){
            TypedArray styledAttrs = getContext().obtainStyledAttributes(attrs, R.styleable.ButtonImageView);
            styledAttrs.recycle();
        }
    }

    private void showImage(String imageUrl){
        imageView.setVisibility(VISIBLE);
        imageView.setImageURI(imageUrl);
    }

    private void showProgressComplete() {
        addImageButton.setProgress(1);
    }

    private void resetProgress(){
        addImageButton.setProgress(0);
    }

    /**
     * A null file is ignored. The service runs the request asynchronously, so this returns before
     * either callback fires.
     */
    public void uploadImage(File imageFile) {
        if(imageFile != null){
            RequestBody requestFile = RequestBody.create(MediaType.parse("image/*"), imageFile);
            // The form field is named "image" and keeps the file's own name.
            MultipartBody.Part part = MultipartBody.Part.createFormData("image", imageFile.getName(), requestFile);
            uploadService.uploadImage(part);
            showProgressComplete();
        }
    }

    @Override
    public void onUploadError(String errorMessage) {
        // The service's message is not shown; the button gets a fixed error text and progress -1.
        showProgressComplete();
        addImageButton.setErrorText("อัพโหลดไม่สำเร็จ โปรดลองอีกครั้ง");
        addImageButton.setProgress(-1);
    }

    @Override
    public void onUploadSuccess(ImageItem imageItem) {
        resetProgress();
        // getImageUrl returns this full image address while only the medium version is displayed;
        // it stays null until an upload succeeds.
        imageUrl = imageItem.getImage();
        showImage(imageItem.getMedium());
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setButtonImageService(ImageUploadService uploadService){
        this.uploadService = uploadService;
        // This view becomes the service's single listener and replaces any earlier one.
        this.uploadService.setUploadListener(this);
    }

    public void setOnButtonImageViewListener(OnAddImageClickListener clickListener){
        this.clickListener = clickListener;
    }

    public interface OnAddImageClickListener {
        void onAddImageClick(ButtonImageView buttonImageView);
    }
}
