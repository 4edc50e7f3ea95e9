/*
 * Callbacks ProductSearchPresenter uses for the search mode and keyword, suggestions, empty state,
 * progress, list fragment and screen title.
 */
package dorlara.com.ihnuzarx.vetlist.ui.product;

import java.util.List;

import dorlara.com.ihnuzarx.vetlist.core.models.ProductSearchSuggestion;
import dorlara.com.ihnuzarx.vetlist.core.views.IView;

public interface ProductSearchView extends IView {
    void showSuggestions(List<ProductSearchSuggestion> searchList);
    void showFragment(android.support.v4.app.Fragment fragment);
    void showTitle(String title);
    void showProductSearch(String keyword);
    void showShopSearch(String keyword);
    void showEmptyState();
    void hideProgress();
}
