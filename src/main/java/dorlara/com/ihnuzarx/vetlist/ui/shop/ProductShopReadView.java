/*
 * The product detail screen as driven by ProductShopReadPresenter: setters for product fields,
 * show and hide calls for the shop's price section or the distributor section, and cart feedback.
 * Price and stock arrive as Spannable text already built by the product model. The two id setters
 * differ by whether a product code is passed, matching the shop and distributor paths.
 */
package dorlara.com.ihnuzarx.vetlist.ui.shop;

import android.text.Spannable;

import java.util.ArrayList;
import java.util.List;

import dorlara.com.ihnuzarx.vetlist.core.models.item.content.ContentImage;
import dorlara.com.ihnuzarx.vetlist.core.models.item.product.ProductCompanyItem;
import dorlara.com.ihnuzarx.vetlist.core.views.IView;

public interface ProductShopReadView extends IView {
    void setContentImages(ArrayList<ContentImage> contentImages);
    void setProductName(String productName);
    void setProductIdAndName(int id, String productName);
    void setRating(float rating);
    void setPrice(Spannable spannable);
    void openCart();
    void setTitle(String title);
    void setCategory(String category);
    void showNoImages();
    void showAlreadyInCart(int count);
    void updateCartCount(int count);
    void setDistributors(List<ProductCompanyItem> distributors);
    void showStockSection();
    void showDistributorDetails();
    void showPriceSection();
    void showCartCount(int count);
    void setContain(String contain);
    void setStockStatus(Spannable spannable);
    void setProductIdCodeAndName(int id, String code, String name);
    void showBuyNowSuccess(String productCode, String productName);
    void showAddedToCart(String productCode, String productName);
    void hideCartCount();
    void hideDistributors();
}
