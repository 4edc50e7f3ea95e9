/*
 * Dagger members injector that sets SummaryFragment's @Inject presenter field from its provider on
 * each injectMembers call; the static injectPresenter does the field write.
 */
package dorlara.com.ihnuzarx.vetlist.ui.shop.cart.transfer;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class SummaryFragmentInjector implements MembersInjector<SummaryFragment> {
  private final Provider<SummaryPresenter> presenterProvider;

  public SummaryFragmentInjector(Provider<SummaryPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(SummaryFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(SummaryFragment instance, SummaryPresenter presenter) {
    instance.presenter = presenter;
  }
}
