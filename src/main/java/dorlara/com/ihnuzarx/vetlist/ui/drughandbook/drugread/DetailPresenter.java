/*
 * Presenter for DetailView that holds a DataManager given at construction and inherits view
 * binding from BasePresenter.
 */
package dorlara.com.ihnuzarx.vetlist.ui.drughandbook.drugread;

import dorlara.com.ihnuzarx.vetlist.core.DataManager;
import dorlara.com.ihnuzarx.vetlist.core.presenters.BasePresenter;

public class DetailPresenter extends BasePresenter<DetailView> {
    private DataManager dataManager;

    public DetailPresenter(DataManager dataManager) {
        this.dataManager = dataManager;
    }
}
