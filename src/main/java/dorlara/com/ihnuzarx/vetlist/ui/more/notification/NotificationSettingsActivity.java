/*
 * Settings screen with one checkbox that turns notification sound on or off. onCreate injects the
 * presenter, wires the checkbox so every change is written through the presenter, binds the view
 * and then loads the stored setting into the checkbox. The presenter calls showSoundOn or
 * showSoundOff to set the checkbox state.
 */
package dorlara.com.ihnuzarx.vetlist.ui.more.notification;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import dorlara.com.ihnuzarx.vetlist.R;
import dorlara.com.vetlist.ui.BaseActivity;

public class NotificationSettingsActivity extends BaseActivity implements NotificationView {

    NotificationPresenter presenter;

    private Toolbar toolbar;
    private CheckBox soundCheckBox;

    private void setupToolbar() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("Notification Setting");
        setSupportActionBar(toolbar);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowTitleEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }
    }

    private void setupSoundCheckBox() {
        soundCheckBox = (CheckBox) findViewById(R.id.soundOnCheckBox);
        // The listener is attached before loadSoundSetting runs. When the stored value turns the
        // checkbox on, setChecked fires this listener and writes the same value back.
        soundCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                presenter.setSoundOn(isChecked);
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getActivityComponent().inject(this);

        setContentView(R.layout.activity_notification_settings);

        setupToolbar();
        setupSoundCheckBox();

        presenter.bindView(this);
        // Must come after bindView, because loading pushes the stored value into this view.
        presenter.loadSoundSetting();
    }

    @Override
    public void showSoundOn() {
        soundCheckBox.setChecked(true);
    }

    @Override
    public void showSoundOff() {
        soundCheckBox.setChecked(false);
    }
}
