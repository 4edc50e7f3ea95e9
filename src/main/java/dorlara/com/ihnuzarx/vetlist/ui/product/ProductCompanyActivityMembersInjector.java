package dorlara.com.ihnuzarx.vetlist.ui.product;

import dorlara.com.ihnuzarx.vetlist.component.AnalyticsTracker;

/**
 * Writes the injected dependencies straight into the activity's package-visible fields,
 * overwriting any earlier value.
 */
public final class ProductCompanyActivityMembersInjector implements b.a_2<ProductCompanyActivity> {
  
  public static void injectTracker(ProductCompanyActivity instance, AnalyticsTracker tracker) {
    instance.tracker = tracker;
  }

  public static void injectPresenter(ProductCompanyActivity instance, ProductCompanyDetailPresenter presenter) {
    instance.presenter = presenter;
  }
}
