/*
 * Shows a "Contact Us" screen whose three buttons start an email, a Facebook page or the website.
 * onCreate first has the activity component fill the presenter field, then inflates the layout,
 * sets up the toolbar and wires the buttons to onClick, and binds this view to the presenter.
 * onClick sends each button id to its own intent launcher. The presenter has no logic of its own
 * here, so every action is handled inside the activity.
 */
package dorlara.com.ihnuzarx.vetlist.ui.more.contactus;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;

import dorlara.com.ihnuzarx.vetlist.R;
import dorlara.com.vetlist.ui.BaseActivity;
import dorlara.com.vetlist.ui.WebViewActivity;

public class ContactUsActivity extends BaseActivity implements View.OnClickListener, ContactUsView {

    ContactUsPresenter presenter;

    private Toolbar toolbar;


    /**
     * The activity itself is the listener for all three buttons, and onClick tells them apart by
     * view id.
     */
    private void setupClickListeners(){
        findViewById(R.id.emailButton).setOnClickListener(this);
        findViewById(R.id.facebookButton).setOnClickListener(this);
        findViewById(R.id.websiteButton).setOnClickListener(this);
    }

    private void setupToolbar() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("Contact Us");
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowTitleEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // This runs before setContentView and before bindView, so the presenter field is set by
        // the time it is used below.
        getActivityComponent().inject(this);

        setContentView(R.layout.activity_contact_us);

        setupToolbar();
        setupClickListeners();

        presenter.bindView(this);
    }

    /**
     * Checks whether the package the page link needs is installed and picks the link form to
     * match. getPackageInfo throws NameNotFoundException when the package is missing, so control
     * only reaches the deep link when the lookup succeeds.
     */
    public String getFacebookUrl(Context mContext) {
        int versionCode;
        PackageManager pm = mContext.getPackageManager();
        try {
            PackageInfo packageInfo = pm.getPackageInfo("com.facebook.katana", 0);
            versionCode = packageInfo.versionCode;
            return "fb://page/100000000000000";
        } catch (PackageManager.NameNotFoundException ignored) {
        }

        // Reached only after the lookup throws, so a device without that package opens the web
        // page in a browser instead.
        return "https://www.facebook.com/examplepage/";
    }

    /**
     * Hands the URL and title to WebViewActivity as the "url" and "title" extras, which are the
     * keys that activity reads.
     */
    public void openWebView(String title, String URL) {
        Intent intent = new Intent(this, WebViewActivity.class);
        intent.putExtra("url", URL);
        intent.putExtra("title", title);
        startActivity(intent);
    }

    public void sendEmail() {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setData(Uri.parse("mailto:"));
        String[] to = {"support@mail.example"};
        intent.putExtra(Intent.EXTRA_EMAIL, to);
        intent.putExtra(Intent.EXTRA_SUBJECT, "Help me");
        intent.putExtra(Intent.EXTRA_TEXT, "");
        intent.setType("message/rfc822");
        // Wrapping the intent in a chooser shows the list of mail apps each time, with "Launch
        // Email" as its title.
        startActivity(Intent.createChooser(intent, "Launch Email"));
    }

    public void openFacebook() {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(getFacebookUrl(this)));
        startActivity(intent);
    }

    @Override
    public void onClick(View view) {
        // An id that matches none of the cases falls through and nothing happens.
        switch (view.getId()) {
            case R.id.emailButton:
                sendEmail();
                break;
            case R.id.facebookButton:
                openFacebook();
                break;
            case R.id.websiteButton:
                openWebView("Website", "https://website.example");
                break;
        }
    }

}
