/*
 * The screen that ShopSetListPresenter drives: loading and refresh indicators, an error state, and
 * delivery of each page of shop sets.
 */
package dorlara.com.ihnuzarx.vetlist.ui.shop;

import java.util.List;

import dorlara.com.ihnuzarx.vetlist.core.models.item.product.ShopSetItem;
import dorlara.com.ihnuzarx.vetlist.core.views.IView;

public interface ShopSetListView extends IView {
	void hideLoading();
	void hideLoadingMore();
	void showRefreshing();
	void showLoading();
	void setRefreshing(boolean isRefreshing);
	void showError();
	void showShopSets(List<ShopSetItem> items);
}
