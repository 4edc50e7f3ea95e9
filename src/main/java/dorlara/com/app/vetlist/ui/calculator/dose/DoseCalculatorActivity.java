/*
 * Screen for computing a drug dose and volume from a body weight, a dose range and a product
 * strength. onCreate reads an optional dose item and drug name from the intent, binds the views
 * and lets DoseCalculatorPresenter fill the header, default units and dose fields. Every edit of
 * the four number fields and every spinner choice runs calculate, which builds a fresh
 * DoseCalculator from the current inputs and hands it to the presenter; the presenter writes
 * results back through the DoseCalculatorView methods here. The two dose spinners are kept on the
 * same position, and only the minimum one supplies the dose unit.
 */
package dorlara.com.app.vetlist.ui.calculator.dose;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.AppCompatSpinner;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import javax.inject.Inject;

import dorlara.com.app.vetlist.R;
import dorlara.com.ihnuzarx.vetlist.component.AnalyticsTracker;
import dorlara.com.ihnuzarx.vetlist.core.models.item.dose.DoseItem;
import dorlara.com.vetlist.ui.BaseActivity;

public class DoseCalculatorActivity extends BaseActivity implements TextWatcher, AdapterView.OnItemSelectedListener, DoseCalculatorView {

    @Inject
    DoseCalculatorPresenter presenter;

    @Inject
    AnalyticsTracker analytics;

    private Toolbar toolbar;
    /**
     * Null when the intent carries no dose-item extra, which makes the presenter hide the dose
     * header.
     */
    private DoseItem doseItem;
    private String drugName;
    private CoordinatorLayout coordinatorLayout;
    private EditText weightEditText;
    private EditText minimumDoseEditText;
    private EditText maximumDoseEditText;
    private EditText amountEditText;
    private AppCompatSpinner minimumDoseUnitSpinner;
    private AppCompatSpinner maximumDoseUnitSpinner;
    private AppCompatSpinner amountUnitSpinner;
    private View maximumDoseLayout;
    private View doseHeaderLayout;
    private View maximumDoseResultLayout;

    //Reads the field as a number, 0 when it is empty or not a number yet
    private double parseDose(EditText editText) {
        // Examples: "" and a lone "." both yield 0, so half-typed input computes as zero instead
        // of failing.
        if (editText.getText().toString().equals("")) {
            return 0;
        } else {
            try {
                return Double.valueOf(editText.getText().toString());
            } catch (NumberFormatException e) {
                return 0;
            }
        }
    }

    /**
     * Picks an icon by the lower-cased prefix of the pet group name; horses, unmatched names and
     * null give null, which clears the image.
     */
    private Drawable getPetDrawable(String petGroupName) {
        Drawable petDrawable = null;
        if (petGroupName != null) {
            petGroupName = petGroupName.toLowerCase();

            if (petGroupName.startsWith("dogs")) {
                petDrawable = getResources().getDrawable(R.drawable.dog);
            } else if (petGroupName.startsWith("cats")) {
                petDrawable = getResources().getDrawable(R.drawable.cat);
            } else if (petGroupName.startsWith("pocket pets")) {
                petDrawable = getResources().getDrawable(R.drawable.pocket_pets);
            } else if (petGroupName.startsWith("fish")) {
                petDrawable = getResources().getDrawable(R.drawable.aquatic);
            } else if (petGroupName.startsWith("reptiles")) {
                petDrawable = getResources().getDrawable(R.drawable.reptiles);
            } else if (petGroupName.startsWith("ruminant")) {
                petDrawable = getResources().getDrawable(R.drawable.ruminant);
            } else if (petGroupName.startsWith("horses")) {
                //horses have no drawable
            } else if (petGroupName.startsWith("avian")) {
                petDrawable = getResources().getDrawable(R.drawable.avian);
            } else if (petGroupName.startsWith("swine")) {
                petDrawable = getResources().getDrawable(R.drawable.swine);
            }
        }

        return petDrawable;
    }

    /**
     * Same prefix matching as getPetDrawable; 0 means no color, and showDrug then keeps the text
     * view's existing color.
     */
    private int getPetColor(String petGroupName) {
        int petColor = 0;
        if (petGroupName != null) {
            petGroupName = petGroupName.toLowerCase();

            if (petGroupName.startsWith("dogs")) {
                petColor = getResources().getColor(R.color.dog);
            } else if (petGroupName.startsWith("cats")) {
                petColor = getResources().getColor(R.color.cat);
            } else if (petGroupName.startsWith("pocket pets")) {
                petColor = getResources().getColor(R.color.pocket_pet);
            } else if (petGroupName.startsWith("fish")) {
                petColor = getResources().getColor(R.color.aquatic);
            } else if (petGroupName.startsWith("reptiles")) {
                petColor = getResources().getColor(R.color.reptiles);
            } else if (petGroupName.startsWith("ruminant")) {
                petColor = getResources().getColor(R.color.ruminant);
            } else if (petGroupName.startsWith("horses")) {
                //horses have no color
            } else if (petGroupName.startsWith("avian")) {
                petColor = getResources().getColor(R.color.avian);
            } else if (petGroupName.startsWith("swine")) {
                petColor = getResources().getColor(R.color.swine);
            }
        }
        return petColor;
    }

    /**
     * Text watchers and item listeners are attached here, so this must run after setContentView
     * and before the presenter first sets any field.
     */
    private void bindViews() {
        coordinatorLayout = (CoordinatorLayout) findViewById(R.id.coordinatorlayout);
        doseHeaderLayout = findViewById(R.id.doseHeaderLayout);

        weightEditText = (EditText) findViewById(R.id.weightEditText);
        weightEditText.addTextChangedListener(this);

        maximumDoseLayout = findViewById(R.id.maximumDoseLayout);
        maximumDoseResultLayout = findViewById(R.id.maximumDoseResultLayout);

        minimumDoseUnitSpinner = (AppCompatSpinner) findViewById(R.id.minimumDoseUnitSpinner);
        maximumDoseUnitSpinner = (AppCompatSpinner) findViewById(R.id.maximumDoseUnitSpinner);
        amountUnitSpinner = (AppCompatSpinner) findViewById(R.id.amountUnitSpinner);

        // Both dose spinners share onItemSelected, which copies the chosen position to the other
        // one.
        minimumDoseUnitSpinner.setOnItemSelectedListener(this);
        maximumDoseUnitSpinner.setOnItemSelectedListener(this);

        // The amount spinner only recalculates and is not linked to the dose spinners.
        amountUnitSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                calculate();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });


        minimumDoseEditText = (EditText) findViewById(R.id.minimumDoseEditText);
        maximumDoseEditText = (EditText) findViewById(R.id.maximumDoseEditText);
        amountEditText = (EditText) findViewById(R.id.amountEditText);


        minimumDoseEditText.addTextChangedListener(this);
        maximumDoseEditText.addTextChangedListener(this);
        amountEditText.addTextChangedListener(this);
    }

    //Calculates the minimum and maximum dose by weight and volume
    private void calculate() {
        // A new calculator is built on every call, so no state carries over between edits; the
        // dose unit comes from the minimum spinner only, and both spinners need a selected item
        // here.
        DoseCalculator calculator = DoseCalculatorBuilder.create()
                .withWeight(parseDose(weightEditText))
                .withMinimumDose(parseDose(minimumDoseEditText))
                .withMaximumDose(parseDose(maximumDoseEditText))
                .withDoseUnit(minimumDoseUnitSpinner.getSelectedItem().toString())
                .withAmount(parseDose(amountEditText))
                .withAmountUnit(amountUnitSpinner.getSelectedItem().toString()).build();
        // The presenter validates the units and writes either results or an error back to this
        // view.
        presenter.showCalculation(calculator);
    }

    @Override
    public void afterTextChanged(Editable editable) {

    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    /**
     * Recalculates on each keystroke in any of the four fields, including text set by
     * setMinimumDose and setMaximumDose.
     */
    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        calculate();
    }

    @Override
    public void setMinimumDose(float minimumDose) {
        // Setting the text fires the watcher, so this also triggers a calculation.
        minimumDoseEditText.setText(String.valueOf(minimumDose));
    }

    @Override
    public void setMinimumDoseResult(String minimumDoseResult) {
        ((TextView) findViewById(R.id.resultMinimumDoseTextView)).setText(minimumDoseResult);
    }

    @Override
    public void setMinimumDoseVolume(String minimumDoseVolume,String volumeUnit) {
        // The number is drawn at twice the size of the unit; with "-" and an empty unit only the
        // dash is enlarged.
        SpannableString string = new SpannableString(minimumDoseVolume+" "+volumeUnit);
        string.setSpan(new RelativeSizeSpan(2f), 0, minimumDoseVolume.length(), 0);
        ((TextView) findViewById(R.id.resultMinimumDoseVolumeTextView)).setText(string);
    }

    @Override
    public void logAnalytics(String drugName,String petType,String doseValue) {
        analytics.logDoseCalculator(drugName, petType, doseValue);
    }

    @Override
    public void showDrug(String drugName, DoseItem doseItem) {
        ((TextView) findViewById(R.id.drugNameTextView)).setText(drugName);

        // The display name includes the breed, while the group name drives the icon and color
        // choice.
        String petName = doseItem.getPetTypeWithPetBreed();
        String petGroupName = doseItem.getPet().getPetType().getName();

        TextView petTextView = ((TextView) findViewById(R.id.petTextView));
        petTextView.setText(petName);
        int petColor = getPetColor(petGroupName);
        if (petColor != 0) {
            petTextView.setTextColor(petColor);
        }

        ImageView petImageView = ((ImageView) findViewById(R.id.petImageView));
        petImageView.setImageDrawable(getPetDrawable(petGroupName));


        // Three spaces separate the dose from its unit; only the dose part gets the double-size
        // span.
        SpannableString string = new SpannableString(doseItem.getDoseWithoutUnit()+"   "+doseItem.getDoseUnit());
        string.setSpan(new RelativeSizeSpan(2f), 0, doseItem.getDoseWithoutUnit().length(), 0);
        ((TextView) findViewById(R.id.doseTextView)).setText(string);

        ((TextView) findViewById(R.id.indicationTextView)).setText(doseItem.getIndication());
    }

    @Override
    public void setMaximumDose(float maximumDose) {
        maximumDoseEditText.setText(String.valueOf(maximumDose));
    }

    @Override
    public void setMaximumDoseResult(String maximumDoseResult) {
        ((TextView) findViewById(R.id.resultMaximumDoseTextView)).setText(maximumDoseResult);
    }

    @Override
    public void setMaximumDoseVolume(String maximumDoseVolume,String volume) {
        SpannableString string = new SpannableString(maximumDoseVolume+" "+volume);
        string.setSpan(new RelativeSizeSpan(2f), 0, maximumDoseVolume.length(), 0);
        ((TextView) findViewById(R.id.resultMaximumDoseVolumeTextView)).setText(string);
    }

    /**
     * Keeps both dose spinners on one position, since the calculator takes a single dose unit for
     * both.
     */
    public void setUnitSelection(int pos) {
        minimumDoseUnitSpinner.setSelection(pos);
        maximumDoseUnitSpinner.setSelection(pos);
    }

    @Override
    public void selectMinimumUnit(String defaultDoseUnit) {
        // Maps a unit name to a spinner position by prefix: micrograms to 0, mg to 1, ml to 2; any
        // other name leaves the selection unchanged.
        if (defaultDoseUnit.toLowerCase().startsWith("micrograms")) {
            setUnitSelection(0);
        }
        if (defaultDoseUnit.toLowerCase().startsWith("mg")) {
            setUnitSelection(1);
        }
        if (defaultDoseUnit.toLowerCase().startsWith("ml")) {
            setUnitSelection(2);
        }
    }

    @Override
    public void selectAmountUnit(String defaultAmountUnit) {
        // Positions 0, 1 and 2 for µg/ml, mg/ml and g/ml; mg/ml does not start with g/ml, so only
        // one test matches.
        if (defaultAmountUnit.toLowerCase().startsWith("\u00b5g/ml")) {
            amountUnitSpinner.setSelection(0);
        }
        if (defaultAmountUnit.toLowerCase().startsWith("mg/ml")) {
            amountUnitSpinner.setSelection(1);
        }
        if (defaultAmountUnit.toLowerCase().startsWith("g/ml")) {
            amountUnitSpinner.setSelection(2);
        }
    }

    @Override
    public void showError(String message) {
        // Stays until dismissed, and the Try action only dismisses it; each invalid calculation
        // makes a new one.
        final Snackbar snackbar = Snackbar.make(coordinatorLayout, message, Snackbar.LENGTH_INDEFINITE);
        snackbar.setAction("Try", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                snackbar.dismiss();
            }
        })
                .show();
    }

    /**
     * Enables the up arrow and title once the toolbar is set as the support action bar.
     */
    public void setupToolbar() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("Dose Calculator");
        setSupportActionBar(toolbar);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowTitleEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }
    }

    @Override
    public void hideDoseHeader() {
        // Used when no dose item is given, hiding the drug and pet header.
        doseHeaderLayout.setVisibility(View.GONE);
    }

    @Override
    public void hideMaximumDose() {
        // Called together with hideMaximumDoseResult when the maximum dose is 0.
        maximumDoseLayout.setVisibility(View.GONE);
    }

    @Override
    public void hideMaximumDoseResult() {
        maximumDoseResultLayout.setVisibility(View.GONE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must precede bindView and showDrug, which use the presenter.
        getActivityComponent().inject(this);

        setContentView(R.layout.activity_dose_calculator);

        // Both extras are optional; without them doseItem and drugName stay null.
        if (getIntent().hasExtra("dose-item")) {
            doseItem = getIntent().getParcelableExtra("dose-item");
        }
        if (getIntent().hasExtra("drug-name")) {
            drugName = getIntent().getStringExtra("drug-name");
        }

        setupToolbar();
        bindViews();

        // Runs last: showDrug sets field text and spinner positions, which fire calculate, and
        // that needs every view bound.
        presenter.bindView(this);
        presenter.showDrug(drugName, doseItem);
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // This also updates the spinner that was just changed, which already holds that position.
        setUnitSelection(position);
        calculate();
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }


}
