package dorlara.com.ihnuzarx.vetlist.ui.shop.cart;

import dorlara.com.ihnuzarx.vetlist.component.AnalyticsTracker;

/**
 * Fills both injected fields. presenter is used right after inject in onCreate, so this must run
 * before that.
 */
public final class CartMembersInjector implements b.a_2<CartActivity> {

  public static void injectRepository(CartActivity instance, AnalyticsTracker repository) {
    instance.repository = repository;
  }

  public static void injectPresenter(CartActivity instance, CartPresenter presenter) {
    instance.presenter = presenter;
  }
}
