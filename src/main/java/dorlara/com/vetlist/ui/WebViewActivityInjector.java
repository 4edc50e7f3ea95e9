package dorlara.com.vetlist.ui;

import dorlara.com.ihnuzarx.vetlist.component.AnalyticsTracker;

/**
 * Writes WebViewActivity's package-private tracker field directly, so that field must not become
 * private. It must run before the first page starts, since the web client logs every page start.
 */
public final class WebViewActivityInjector {

  public static void injectAnalytics(WebViewActivity instance, AnalyticsTracker tracker) {
    instance.tracker = tracker;
  }
}
