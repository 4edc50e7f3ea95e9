/*
 * Displays the URL from the intent in a WebView. The toolbar title comes from "title", or
 * "VetList" by default. A progress indicator shows while pages load, and every page start is
 * logged to the analytics tracker. onCreate injects, reads the extras, then sets up the toolbar,
 * the progress layout and the web view in that order. The web client needs the progress layout and
 * the tracker, so both must exist before any page starts. Loading happens in onResume, after
 * onCreate has finished.
 */
package dorlara.com.vetlist.ui;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import javax.inject.Inject;

import dorlara.com.ihnuzarx.vetlist.R;
import dorlara.com.ihnuzarx.vetlist.component.AnalyticsTracker;
import dorlara.com.ihnuzarx.vetlist.widget.progressbar.ProgressLayout;

public class WebViewActivity extends BaseActivity {
  private WebView webView;
  private String url;
  private Toolbar toolbar;
  private ProgressLayout progressLayout;
  private String title = "VetList";

  /**
   * Filled by the inject call in onCreate, before the first page load in onResume.
   */
  @Inject AnalyticsTracker tracker;

  private void initProgressLayout() {
    progressLayout = (ProgressLayout) findViewById(R.id.progressLayout);
    progressLayout.setColorSchemeResources(R.color.colorProgress1, R.color.colorProgress2, R.color.colorProgress1,
        R.color.colorProgress2);
  }

  private void initWebView() {
    webView = (WebView) findViewById(R.id.webView);
    WebSettings webSettings = webView.getSettings();
    webSettings.setJavaScriptEnabled(true);
    webSettings.setBuiltInZoomControls(true);
    webSettings.setSupportZoom(true);
    // The client takes progressLayout as it is at this moment, which is why initProgressLayout
    // must run first.
    webView.setWebViewClient(new ProgressWebViewClient(url, progressLayout));
  }

  public void setupToolbar(String title) {
    toolbar = (Toolbar) findViewById(R.id.toolbar);
    toolbar.setTitle(title);

    setSupportActionBar(toolbar);


    if (getSupportActionBar() != null) {
      // The Up arrow enabled here is handled by BaseActivity, which finishes the activity on
      // android.R.id.home.
      getSupportActionBar().setDisplayHomeAsUpEnabled(true);
      getSupportActionBar().setDisplayShowTitleEnabled(true);
      getSupportActionBar().setDisplayShowHomeEnabled(true);
    }
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    getActivityComponent().inject(this);

    setContentView(R.layout.activity_web_view);

    // Without a "url" extra, url stays null.
    if (getIntent().hasExtra("url")) {
      this.url = getIntent().getStringExtra("url");
    }

    if(getIntent().hasExtra("title")){
      this.title = getIntent().getStringExtra("title");
    }

    setupToolbar(title);

    initProgressLayout();

    initWebView();
  }

  @Override public boolean onKeyDown(int keyCode, KeyEvent event) {
    // Back first steps through the WebView's own history and only leaves the activity when there
    // is nothing to go back to.
    if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
      webView.goBack();
      return true;
    }

    return super.onKeyDown(keyCode, event);
  }

  @Override protected void onResume() {
    super.onResume();
    // This runs on first start and again on every resume, so returning to the screen loads the
    // starting URL again.
    webView.loadUrl(url);
  }

  private class ProgressWebViewClient extends WebViewClient {

    private String url;
    private ProgressLayout progressLayout;

    public ProgressWebViewClient(String url, ProgressLayout progressLayout) {
      this.url = url;
      this.progressLayout = progressLayout;
    }

    @Override public void onPageFinished(WebView view, String url) {
      super.onPageFinished(view, url);
      // The progress indicator starts in onPageStarted and stops here, so redirects and in-page
      // navigation toggle it too.
      progressLayout.setRefreshing(false);
    }

    @Override public void onPageStarted(WebView view, String url, Bitmap favicon) {
      super.onPageStarted(view, url, favicon);
      progressLayout.setRefreshing(true);

      // Logs the activity's title with the URL of each page that starts, including pages reached
      // by following links.
      tracker.logViewWeb(title, url);
    }
  }
}
