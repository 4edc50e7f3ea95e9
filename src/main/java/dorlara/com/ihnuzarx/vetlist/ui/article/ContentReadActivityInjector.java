package dorlara.com.ihnuzarx.vetlist.ui.article;

import dorlara.com.ihnuzarx.vetlist.component.AnalyticsTracker;

/**
 * Writes straight into package-private fields, so those fields must stay non-private.
 */
public final class ContentReadActivityInjector implements b.a_2<ContentReadActivity> {
  public static void injectPresenter(ContentReadActivity instance, ArticlePresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectAnalytics(ContentReadActivity instance, AnalyticsTracker analytics) {
    instance.analytics = analytics;
  }
}
