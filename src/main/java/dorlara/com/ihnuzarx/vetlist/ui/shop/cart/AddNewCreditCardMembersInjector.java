package dorlara.com.ihnuzarx.vetlist.ui.shop.cart;

/**
 * Sets the package-private presenter field. This must run before onCreate calls
 * presenter.bindView.
 */
public final class AddNewCreditCardMembersInjector implements b.a_2<AddNewCreditCardActivity> {

  public static void injectPresenter(AddNewCreditCardActivity instance,
      AddNewCreditCardPresenter presenter) {
    instance.presenter = presenter;
  }
}
