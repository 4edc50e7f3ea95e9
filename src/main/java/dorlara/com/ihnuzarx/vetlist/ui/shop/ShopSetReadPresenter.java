/*
 * Fills a ShopSetReadView from one ShopSetItem: title, logos, name and cover, then passes the
 * set's id to the product list and to openCategory.
 */
package dorlara.com.ihnuzarx.vetlist.ui.shop;

import dorlara.com.ihnuzarx.vetlist.core.models.item.product.ShopSetItem;
import dorlara.com.ihnuzarx.vetlist.core.presenters.BasePresenter;

public class ShopSetReadPresenter extends BasePresenter<ShopSetReadView> {

	/**
	 * The item's icon and cover must be non-null. The icon's thumbnail feeds setLogoImage and its
	 * medium size feeds setSetLogoImage.
	 */
	public void showShopSetDetail(ShopSetItem item) {
		checkViewBind();

		getIView().setToolbarTitle(item.getName());
		getIView().setLogoImage(item.getIcon().getThumbnail());
		getIView().setSetLogoImage(item.getIcon().getMedium());
		getIView().setNameText(item.getName());
		getIView().setCoverImage(item.getCover().getMedium());
		getIView().showProductList(item.getId());
		getIView().openCategory(item.getId(), item.getName());
	}
}
