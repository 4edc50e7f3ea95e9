package dorlara.com.ihnuzarx.vetlist.core.presenters;

import dorlara.com.ihnuzarx.vetlist.core.views.IView;

/**
 * Base interface that any class that wants to act as a Presenter in the MVP (Model View Presenter)
 * pattern must implement. Generic interface that defines the IView contract.
 */
public interface Presenter<V extends IView> {

    /**
     * Attaches the view to this presenter.
     */
    void bindView(V view);

    /**
     * Detaches the currently bound view from this presenter.
     */
    void unbindView();
}
