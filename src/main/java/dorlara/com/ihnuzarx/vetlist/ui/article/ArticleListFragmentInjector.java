/*
 * Dagger members injector that fills ArticleListFragment's presenter and analytics fields, asking
 * each provider once per injectMembers call.
 */
package dorlara.com.ihnuzarx.vetlist.ui.article;

import dagger.MembersInjector;
import javax.inject.Provider;

import dorlara.com.ihnuzarx.vetlist.component.AnalyticsTracker;

public final class ArticleListFragmentInjector implements MembersInjector<ArticleListFragment> {
  private final Provider<ArticleListPresenter> presenterProvider;
  private final Provider<AnalyticsTracker> analyticsProvider;

  public ArticleListFragmentInjector(Provider<ArticleListPresenter> presenterProvider, Provider<AnalyticsTracker> analyticsProvider) {
    this.presenterProvider = presenterProvider;
    this.analyticsProvider = analyticsProvider;
  }

  /**
   * The presenter is assigned before analytics. The static helpers write package-private fields
   * directly, which requires this class to sit in the fragment's package.
   */
  @Override
  public void injectMembers(ArticleListFragment instance) {
    injectPresenter(instance, presenterProvider.get());
    injectAnalytics(instance, analyticsProvider.get());
  }

  public static void injectPresenter(ArticleListFragment instance, ArticleListPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectAnalytics(ArticleListFragment instance, AnalyticsTracker analytics) {
    instance.analytics = analytics;
  }
}
