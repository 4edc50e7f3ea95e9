/*
 * Dagger members injector that takes a presenter from its provider and writes it straight into the
 * add-card activity's package-visible presenter field.
 */
package dorlara.com.ihnuzarx.vetlist.ui.shop.cart;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class AddNewCreditCardMembersInjector implements MembersInjector<AddNewCreditCardActivity> {
  private final Provider<AddNewCreditCardPresenter> presenterProvider;

  public AddNewCreditCardMembersInjector(Provider<AddNewCreditCardPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(AddNewCreditCardActivity instance) {
    // Each call takes whatever instance the provider supplies at that moment.
    injectPresenter(instance, presenterProvider.get());
  }


  public static void injectPresenter(AddNewCreditCardActivity instance,
      AddNewCreditCardPresenter presenter) {
    instance.presenter = presenter;
  }
}
