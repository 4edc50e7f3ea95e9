package dorlara.com.ihnuzarx.vetlist.ui.notification;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;

import dorlara.com.ihnuzarx.vetlist.R;
import dorlara.com.vetlist.ui.BaseActivity;

public class NotificationActivity extends BaseActivity {

    private Toolbar toolbar;

    /**
     * The g() block runs only when g() returns non-null.
     */
    public void setupToolbar() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("Notifications");
        a(toolbar);

        if (g() != null) {
            g().b(true);
            g().c(true);
            g().a(true);
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // setContentView must precede setupToolbar, because setupToolbar looks up R.id.toolbar in
        // the inflated layout.
        getActivityComponent().inject(this);
        setContentView(R.layout.activity_notification);
        setupToolbar();
    }
}
