package dorlara.com.ihnuzarx.vetlist.ui.article;

import dorlara.com.ihnuzarx.vetlist.component.AnalyticsTracker;

/**
 * Writes straight into package-private fields, so those fields must stay non-private.
 */
public final class ArticleListFragmentInjector implements b.a_2<ArticleListFragment> {
  public static void injectPresenter(ArticleListFragment instance, ArticleListPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectAnalytics(ArticleListFragment instance, AnalyticsTracker analytics) {
    instance.analytics = analytics;
  }
}
