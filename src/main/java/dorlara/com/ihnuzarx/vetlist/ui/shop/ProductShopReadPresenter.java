/*
 * Fills a product detail view in one of two modes and handles the cart actions taken from it.
 * showProduct records the mode and then fills the view with either the shop layout (company title,
 * price, stock, contents) or the distributor layout (distributor list, distributor details, stock
 * section). updateCartBadge reuses that stored mode, so it reflects the mode only after
 * showProduct has run. addToCart and buyNow both go through CartManager, which checks by product
 * code whether the item is already in the cart.
 */
package dorlara.com.ihnuzarx.vetlist.ui.shop;

import android.app.Activity;
import android.content.Context;

import dorlara.com.ihnuzarx.vetlist.core.models.cart.CartManager;
import dorlara.com.ihnuzarx.vetlist.core.models.feed.ProductFeedItem;
import dorlara.com.ihnuzarx.vetlist.core.presenters.BasePresenter;

public class ProductShopReadPresenter extends BasePresenter<ProductShopReadView> {
    private CartManager cartManager;
    private Context context;

    private boolean isShopMode;

    public ProductShopReadPresenter(CartManager cartManager, Activity activity) {
        this.cartManager = cartManager;
        // Keeps the application context, which is used to build the spannable stock and price
        // text.
        context = activity.getApplicationContext();
    }

    public void updateCartBadge() {
        // Until showProduct has run, isShopMode is false and the badge stays hidden.
        if (isShopMode) {
            getIView().showCartCount(cartManager.getItemCount());
        } else {
            getIView().hideCartCount();
        }
    }

    /**
     * Adding is keyed by product code. A product that is already in the cart is not added again,
     * whatever the quantity, and the view receives the current count instead.
     */
    public void addToCart(String productCode, String productName, int quantity) {
        checkViewBind();

        if (cartManager.hasProductInCart(productCode)) {
            getIView().showAlreadyInCart(cartManager.getItemCount());
        } else {
            cartManager.addToCart(productCode, quantity);
            getIView().showAddedToCart(productCode, productName);
            getIView().updateCartCount(cartManager.getItemCount());
            getIView().showCartCount(cartManager.getItemCount());
        }
    }

    public void showProduct(ProductFeedItem productFeedItem, boolean isShopMode) {
        this.isShopMode = isShopMode;

        checkViewBind();

        if (isShopMode) {
            showShopProduct(productFeedItem);
        } else {
            showDistributorProduct(productFeedItem);
        }
    }

    private void showShopProduct(ProductFeedItem productItem) {
        getIView().setTitle(productItem.getCompany().getName());
        getIView().setContentImages(productItem.getContentImageList());
        getIView().setProductName(productItem.getName());
        getIView().setCategory(productItem.getCategoryShowString());
        // The rating is a fixed 4.9 and is not read from the product.
        getIView().setRating(4.9f);

        // The contain text is set only when it is non-null and non-empty.
        if (productItem.getContain() != null && ! productItem.getContain().equals("")) {
            getIView().setContain(productItem.getContain());
        }

        getIView().setStockStatus(productItem.getInStockSpannable(context));
        getIView().setPrice(productItem.getPriceStringWithLeftRightLabel(context));
        getIView().showPriceSection();
        getIView().hideDistributors();
        getIView().setProductIdCodeAndName(productItem.getId(), productItem.getCode(), productItem.getName());
    }

    private void showDistributorProduct(ProductFeedItem productItem) {
        //Set distributors or hide

        if (productItem.getDistributors() != null && productItem.getDistributors().size() > 0) {
            getIView().setDistributors(productItem.getDistributors());
        } else {
            getIView().hideDistributors();
        }

        getIView().setTitle(productItem.getName());
        getIView().showDistributorDetails();
        getIView().setContentImages(productItem.getContentImageList());

        // The check comes after the list is passed, so for an empty list the view receives both
        // the empty list and the no-images call.
        if (productItem.getContentImageList().size() == 0) {
            getIView().showNoImages();
        }

        getIView().setProductName(productItem.getName());
        getIView().setCategory(productItem.getCategoryShowString());
        getIView().setRating(4.9f);
        getIView().showStockSection();
        getIView().setProductIdAndName(productItem.getId(), productItem.getName());
    }

    /**
     * Unlike addToCart, this does not report a product that is already in the cart; the view is
     * told of success and the cart opens in every case.
     */
    public void buyNow(String productCode, String productName, int quantity) {
        if (! cartManager.hasProductInCart(productCode)) {
            cartManager.addToCart(productCode, quantity);
        }

        getIView().showBuyNowSuccess(productCode, productName);
        getIView().openCart();
    }
}
