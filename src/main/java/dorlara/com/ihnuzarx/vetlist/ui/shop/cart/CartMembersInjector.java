/*
 * Dagger members injector for CartActivity. It pulls an AnalyticsTracker and a CartPresenter from
 * their providers and assigns them straight to the activity's package-visible repository and
 * presenter fields. injectMembers sets repository first and then presenter, and the static helpers
 * let either field be set on its own.
 */
package dorlara.com.ihnuzarx.vetlist.ui.shop.cart;

import dagger.MembersInjector;
import javax.inject.Provider;

import dorlara.com.ihnuzarx.vetlist.component.AnalyticsTracker;

public final class CartMembersInjector implements MembersInjector<CartActivity> {
  private final Provider<AnalyticsTracker> repositoryProvider;
  private final Provider<CartPresenter> presenterProvider;

  public CartMembersInjector(Provider<AnalyticsTracker> repositoryProvider, Provider<CartPresenter> presenterProvider) {
    this.repositoryProvider = repositoryProvider;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(CartActivity instance) {
    injectRepository(instance, repositoryProvider.get());
    injectPresenter(instance, presenterProvider.get());
  }


  public static void injectRepository(CartActivity instance, AnalyticsTracker repository) {
    instance.repository = repository;
  }

  public static void injectPresenter(CartActivity instance, CartPresenter presenter) {
    instance.presenter = presenter;
  }
}
