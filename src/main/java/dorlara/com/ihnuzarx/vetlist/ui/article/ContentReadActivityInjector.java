/*
 * Dagger members injector that sets ContentReadActivity's presenter and analytics fields, asking
 * each provider once per injectMembers call.
 */
package dorlara.com.ihnuzarx.vetlist.ui.article;

import dagger.MembersInjector;
import javax.inject.Provider;

import dorlara.com.ihnuzarx.vetlist.component.AnalyticsTracker;

public final class ContentReadActivityInjector implements MembersInjector<ContentReadActivity> {
  private final Provider<ArticlePresenter> presenterProvider;
  private final Provider<AnalyticsTracker> analyticsProvider;

  public ContentReadActivityInjector(Provider<ArticlePresenter> presenterProvider, Provider<AnalyticsTracker> analyticsProvider) {
    this.presenterProvider = presenterProvider;
    this.analyticsProvider = analyticsProvider;
  }

  /**
   * The presenter is assigned before analytics. The static helpers write package-private fields,
   * so this class must stay in the activity's package.
   */
  @Override
  public void injectMembers(ContentReadActivity instance) {
    injectPresenter(instance, presenterProvider.get());
    injectAnalytics(instance, analyticsProvider.get());
  }

  public static void injectPresenter(ContentReadActivity instance, ArticlePresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectAnalytics(ContentReadActivity instance, AnalyticsTracker analytics) {
    instance.analytics = analytics;
  }
}
