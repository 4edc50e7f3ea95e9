package dorlara.com.ihnuzarx.vetlist.ui.product;

import dorlara.com.ihnuzarx.vetlist.component.AnalyticsTracker;

/**
 * Writes the injected dependencies straight into the fragment's package-visible fields. Both must
 * be set before onCreateView runs.
 */
public final class ProductCompanyListFragmentMembersInjector implements b.a_2<ProductCompanyListFragment> {
  
  public static void injectTracker(ProductCompanyListFragment instance, AnalyticsTracker tracker) {
    instance.tracker = tracker;
  }

  public static void injectPresenter(ProductCompanyListFragment instance, ProductCompanyListPresenter presenter) {
    instance.presenter = presenter;
  }
}
