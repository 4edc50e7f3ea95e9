/*
 * Presenter bound by the dose fragment; it keeps the DataManager passed at construction and adds
 * no behaviour of its own.
 */
package dorlara.com.ihnuzarx.vetlist.ui.drughandbook.drugread;

import dorlara.com.ihnuzarx.vetlist.core.DataManager;
import dorlara.com.ihnuzarx.vetlist.core.presenters.BasePresenter;

public class DrugReadFragmentPresenter extends BasePresenter<DrugReadFragmentView> {
    private DataManager dataManager;

    public DrugReadFragmentPresenter(DataManager dataManager) {
        this.dataManager = dataManager;
    }
}
