/*
 * Hosts the notification screen: it injects the activity, sets the notification layout and makes
 * its toolbar the action bar, with the title "Notifications" and an up button.
 */
package dorlara.com.ihnuzarx.vetlist.ui.notification;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;

import dorlara.com.ihnuzarx.vetlist.R;
import dorlara.com.vetlist.ui.BaseActivity;

public class NotificationActivity extends BaseActivity {

    private Toolbar toolbar;

    /**
     * The getSupportActionBar() block runs only when getSupportActionBar() returns non-null.
     */
    public void setupToolbar() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        // The title is set on the toolbar before it becomes the action bar, and
        // setDisplayShowTitleEnabled below keeps it visible.
        toolbar.setTitle("Notifications");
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

        getActivityComponent().inject(this);
        // The layout must be set before setupToolbar, because findViewById returns null until then
        // and the setTitle call would fail.
        setContentView(R.layout.activity_notification);
        setupToolbar();
    }
}
