/*
 * Shows the About screen with an up-enabled toolbar, a version label and two rows for terms and
 * privacy. A row click goes to AboutPresenter, which builds the page URL and calls back
 * openWebPage; that starts WebViewActivity with "url" and "title" extras. onCreate injects first,
 * sets the layout before any findViewById, binds the presenter and logs the screen view.
 */
package dorlara.com.ihnuzarx.vetlist.ui.more.about;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import javax.inject.Inject;

import dorlara.com.ihnuzarx.vetlist.R;
import dorlara.com.ihnuzarx.vetlist.component.AnalyticsTracker;
import dorlara.com.vetlist.ui.BaseActivity;
import dorlara.com.vetlist.ui.WebViewActivity;

public class AboutActivity extends BaseActivity implements View.OnClickListener, AboutView {

    private Toolbar toolbar;
    @Inject
    AboutPresenter presenter;
    @Inject
    AnalyticsTracker tracker;

    /**
     * The version shown is the literal string set here, not read from the installed package.
     */
    private void setupClickListeners() {
        findViewById(R.id.termAndCondictionLayout).setOnClickListener(this);
        findViewById(R.id.privacyPolicyLayout).setOnClickListener(this);
        TextView versionTextView = (TextView) findViewById(R.id.versionTextView);
        String version = "2.3.6";
        versionTextView.setText(version);
    }

    private void setupToolbar() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("About VetList");
        setSupportActionBar(toolbar);
        // getSupportActionBar can return null, so the up and title options are applied only when a
        // bar exists.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowTitleEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }
    }

    @Override
    public void openWebPage(String title, String url) {
        Intent intent = new Intent(this, WebViewActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        startActivity(intent);
    }

    public void trackScreenView() {
        tracker.logViewAbout();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.termAndCondictionLayout:
                presenter.openTermsAndConditions();
                break;
            case R.id.privacyPolicyLayout:
                presenter.openPrivacyPolicy();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getActivityComponent().inject(this);
        setContentView(R.layout.activity_about);
        setupToolbar();
        setupClickListeners();

        presenter.bindView(this);

        trackScreenView();
    }
}
