package dorlara.com.ihnuzarx.vetlist.ui.shop.cart.transfer;

import android.text.Spannable;

import java.util.List;

import dorlara.com.ihnuzarx.vetlist.core.models.cart.BaseCartItem;
import dorlara.com.ihnuzarx.vetlist.core.views.IView;

/**
 * View driven by SummaryPresenter: the summary rows, the loader, the promotion code button and
 * the results of a promotion code check.
 */
public interface SummaryView extends IView {
    void showItems(List<BaseCartItem> items);

    void showLoading();

    void hideLoading();

    void hideKeyboard();

    void enablePromotionCodeButton();

    void disablePromotionCodeButton();

    void showSuccessDialog(String title, Spannable message);

    void showErrorDialog(String title, String message);

    void setCouponCode(String couponCode);
}
