/*
 * Converts a typed weight between two units chosen from spinners. Every text change and every
 * spinner selection calls convert. convert reads all three inputs and hands them to
 * WeightConverterPresenter, which answers through showWeight and showUnit. The activity registers
 * itself as the item listener for both spinners.
 */
package dorlara.com.ihnuzarx.vetlist.ui.calculator.weight;

import android.os.Bundle;
import android.support.v7.widget.AppCompatSpinner;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import dorlara.com.ihnuzarx.vetlist.R;
import dorlara.com.ihnuzarx.vetlist.component.AnalyticsTracker;
import dorlara.com.vetlist.ui.BaseActivity;

public class WeightConverterActivity extends BaseActivity implements AdapterView.OnItemSelectedListener, WeightConverterView {

    private Toolbar toolbar;
    private EditText weightEditText;
    private AppCompatSpinner weightUnitSpinner;
    private AppCompatSpinner convertToUnitSpinner;

    /**
     * Assigned by WeightConverterInjector inside onCreate, before any listener can call convert.
     */
    WeightConverterPresenter presenter;
    AnalyticsTracker appComponent;

    private void setupToolbar() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("Weight Conversion");
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowTitleEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }
    }

    private void setupViews() {
        weightEditText = (EditText) findViewById(R.id.weightEditText);
        weightUnitSpinner = (AppCompatSpinner) findViewById(R.id.unitWeightSpinner);
        convertToUnitSpinner = (AppCompatSpinner) findViewById(R.id.unitConvertToSpinner);
        // Recomputes on every keystroke, reading the whole field text rather than the changed
        // slice.
        weightEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
                convert();
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
        weightUnitSpinner.setOnItemSelectedListener(this);
        convertToUnitSpinner.setOnItemSelectedListener(this);
    }

    private void convert() {
        String weightString = weightEditText.getText().toString();
        // An empty field clears only the result number. The unit label keeps whatever it last
        // showed.
        if (weightString.equals("")) {
            presenter.clearResult();
        } else {
            // A lone point becomes 0, so the first keystroke of a value like .5 still shows a
            // result.
            if (weightString.equals(".")) {
                weightString = "0";
            }
            double weight = Double.valueOf(weightString);
            // The spinners' item text is passed as it is, and WeightValue matches it exactly
            // against its unit symbols.
            String fromUnit = weightUnitSpinner.getSelectedItem().toString();
            String toUnit = convertToUnitSpinner.getSelectedItem().toString();
            presenter.convertWeight(weight, fromUnit, toUnit);
        }
    }

    @Override
    public void showWeight(String weight) {
        // The result views are looked up on every call rather than cached in fields.
        TextView weightResultTextView = (TextView) findViewById(R.id.weightResultTextView);
        weightResultTextView.setText(weight);
    }

    @Override
    public void showUnit(String unit) {
        TextView unitResultTextView = (TextView) findViewById(R.id.unitResultTextView);
        unitResultTextView.setText(unit);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection precedes setupViews so presenter is set before any listener is registered.
        // bindView follows, once the views that showWeight and showUnit look up are in the
        // inflated layout.
        getActivityComponent().inject(this);
        setContentView(R.layout.activity_weight_converter);
        setupToolbar();
        setupViews();
        presenter.bindView(this);
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
        convert();
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }

}
