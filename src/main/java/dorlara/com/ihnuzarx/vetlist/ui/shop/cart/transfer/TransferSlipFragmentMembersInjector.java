/*
 * Injects TransferSlipPresenter into TransferSlipFragment's package-visible presenter field.
 * injectMembers takes a value from the Provider on each call, while injectPresenter assigns a
 * given instance directly.
 */
package dorlara.com.ihnuzarx.vetlist.ui.shop.cart.transfer;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class TransferSlipFragmentMembersInjector implements MembersInjector<TransferSlipFragment> {
  private final Provider<TransferSlipPresenter> presenterProvider;

  public TransferSlipFragmentMembersInjector(Provider<TransferSlipPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(TransferSlipFragment instance) {
    instance.presenter = presenterProvider.get();
  }

  public static void injectPresenter(TransferSlipFragment instance, TransferSlipPresenter presenter) {
    instance.presenter = presenter;
  }
}
