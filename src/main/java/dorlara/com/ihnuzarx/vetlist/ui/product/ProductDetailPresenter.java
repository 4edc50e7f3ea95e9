/*
 * Decides which product tabs the bound view shows, depending on whether the stored user is a vet.
 */
package dorlara.com.ihnuzarx.vetlist.ui.product;

import dorlara.com.ihnuzarx.vetlist.core.SharedPreferenceData;
import dorlara.com.ihnuzarx.vetlist.core.presenters.BasePresenter;

public class ProductDetailPresenter extends BasePresenter<ProductMainView> {

    private SharedPreferenceData prefs;

    public ProductDetailPresenter(SharedPreferenceData prefs) {
        this.prefs = prefs;
    }

    /**
     * Requires bindView first, and the call order fixes the tab order: a vet gets Shop at 0 and
     * Product Info at 1, while anyone else gets hidden tabs with Product Info alone at 0.
     */
    public void loadTabs() {
      if (prefs.getUser().isVet()) {
        getIView().showShopTab();
      } else {
        getIView().hideTabs();
      }
      getIView().showInfoTab();
    }
}
