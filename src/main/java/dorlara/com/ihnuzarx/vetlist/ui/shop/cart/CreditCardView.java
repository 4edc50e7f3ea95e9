/*
 * Callbacks that AddNewCreditCardPresenter uses to drive the add-card screen's progress, messages
 * and closing.
 */
package dorlara.com.ihnuzarx.vetlist.ui.shop.cart;

import dorlara.com.ihnuzarx.vetlist.core.views.IView;

public interface CreditCardView extends IView {

  void showMessage(String message);

  void closeScreen(boolean success);

  void showProgress();

  void hideProgress();
}
