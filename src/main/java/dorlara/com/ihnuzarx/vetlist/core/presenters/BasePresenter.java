/*
 * Keeps at most one bound view: bindView replaces it and unbindView clears it to null.
 * checkViewBind throws IViewNotBindException when no view is bound, so callers can fail fast
 * before getIView returns null.
 */
package dorlara.com.ihnuzarx.vetlist.core.presenters;

import dorlara.com.ihnuzarx.vetlist.core.views.IView;

public class BasePresenter<T extends IView> implements Presenter<T> {

    private T iView;

    @Override
    public void bindView(T iView) {
        this.iView = iView;
    }

    public void checkViewBind() {
        if (!isViewBind()) {
            throw new IViewNotBindException();
        }
    }

    public T getIView() {
        return iView;
    }

    public boolean isViewBind() {
        return iView != null;
    }


    @Override
    public void unbindView() {
        this.iView = null;
    }


    public static class IViewNotBindException extends RuntimeException {
        public IViewNotBindException() {
            super("Please call Presenter.bindView(IView) before requesting data to the Presenter");
        }
    }
}
