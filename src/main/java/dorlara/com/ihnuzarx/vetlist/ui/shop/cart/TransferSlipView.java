/*
 * Operations TransferSlipPresenter calls to set the title, swap the fragment and close the
 * transfer flow.
 */
package dorlara.com.ihnuzarx.vetlist.ui.shop.cart;

import android.support.v4.app.Fragment;

import dorlara.com.ihnuzarx.vetlist.core.views.IView;

public interface TransferSlipView extends IView {
    void showTitle(String title);
    void showFragment(Fragment fragment);

    void finishTransfer();
}
