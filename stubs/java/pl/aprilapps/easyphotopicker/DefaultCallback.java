// Stand-in for pl.aprilapps.easyphotopicker.DefaultCallback (EasyImage): EasyImage's callbacks
// with error and cancel doing nothing unless overridden.
package pl.aprilapps.easyphotopicker;

public abstract class DefaultCallback implements EasyImage.Callbacks {

    @Override
    public void onImagePickerError(Exception e, EasyImage.ImageSource source, int type) {
    }

    @Override
    public void onCanceled(EasyImage.ImageSource source, int type) {
    }
}
