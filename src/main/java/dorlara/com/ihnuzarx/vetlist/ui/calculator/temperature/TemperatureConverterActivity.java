/*
 * Keeps a Fahrenheit field and a Celsius field in step through TemperatureConverterPresenter. Each
 * field has its own TextWatcher. The watcher parses the typed text and asks the presenter to fill
 * the other field, or to clear both fields when the text is empty. The presenter writes back
 * through the view methods below and switches both watchers off around each write. This stops its
 * own setText calls from starting another conversion.
 */
package dorlara.com.ihnuzarx.vetlist.ui.calculator.temperature;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import dorlara.com.ihnuzarx.vetlist.R;
import dorlara.com.ihnuzarx.vetlist.component.AnalyticsTracker;
import dorlara.com.vetlist.ui.BaseActivity;

public class TemperatureConverterActivity extends BaseActivity implements TemperatureConverterView {

    private Toolbar toolbar;
    private EditText fahrenheitEditText;
    private EditText celsiusEditText;

    /**
     * Set by TemperatureConverterInjector. Both watchers dereference it, so it must be injected
     * before any text change can reach them.
     */
    TemperatureConverterPresenter presenter;
    AnalyticsTracker appComponent;

    /**
     * Kept in a field, not created inline, so the same instance can be removed and re-added by the
     * detach and attach methods. removeTextChangedListener only drops the identical object.
     */
    private TextWatcher fahrenheitWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence c, int i, int i2, int i3) {
        }

        @Override
        public void onTextChanged(CharSequence text, int i, int i2, int i3) {
            // An emptied field clears both sides instead of converting anything.
            String value = String.valueOf(text);
            if (value.equals("")) {
                presenter.clearTemperatures();
            } else {
                // A lone sign or point ("-", ".") does not parse yet; the other field waits for a
                // number.
                try {
                    presenter.convertFahrenheitToCelsius(Float.valueOf(value));
                } catch (NumberFormatException e) {
                }
            }
        }

        @Override
        public void afterTextChanged(Editable editable) {

        }
    };

    /**
     * Mirror of fahrenheitWatcher: Celsius text drives the Fahrenheit field, and partial input
     * that does not parse is ignored in the same way.
     */
    private TextWatcher celsiusWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence c, int i, int i2, int i3) {

        }

        @Override
        public void onTextChanged(CharSequence text, int i, int i2, int i3) {
            String value = String.valueOf(text);
            if (value.equals("")) {
                presenter.clearTemperatures();
            } else {
                try {
                    presenter.convertCelsiusToFahrenheit(Float.valueOf(value));
                } catch (NumberFormatException e) {
                }
            }
        }

        @Override
        public void afterTextChanged(Editable editable) {

        }
    };

    private void setupToolbar() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("Temperature Conversion");
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowTitleEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }
    }

    /**
     * Attaches each watcher once here. After this, the presenter toggles them only through the
     * detach and attach methods.
     */
    private void setupEditTexts() {
        fahrenheitEditText = (EditText) findViewById(R.id.fahrenheitEditText);
        celsiusEditText = (EditText) findViewById(R.id.celsiusEditText);
        fahrenheitEditText.addTextChangedListener(fahrenheitWatcher);
        celsiusEditText.addTextChangedListener(celsiusWatcher);
    }

    @Override
    public void showCelsius(String value) {
        // setText fires every watcher still attached to this field, which is why the presenter
        // detaches them first.
        celsiusEditText.setText(value);
    }

    @Override
    public void showFahrenheit(String value) {
        fahrenheitEditText.setText(value);
    }

    @Override
    public void detachCelsiusWatcher() {
        celsiusEditText.removeTextChangedListener(celsiusWatcher);
    }

    @Override
    public void attachCelsiusWatcher() {
        celsiusEditText.addTextChangedListener(celsiusWatcher);
    }

    @Override
    public void detachFahrenheitWatcher() {
        fahrenheitEditText.removeTextChangedListener(fahrenheitWatcher);
    }

    @Override
    public void attachFahrenheitWatcher() {
        fahrenheitEditText.addTextChangedListener(fahrenheitWatcher);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection comes first so presenter is non-null before setupEditTexts attaches the
        // watchers. bindView comes last, after the layout and fields exist, so the presenter's
        // callbacks find initialized views.
        getActivityComponent().inject(this);
        setContentView(R.layout.activity_temperature_converter);
        setupToolbar();
        setupEditTexts();
        presenter.bindView(this);
    }

}
