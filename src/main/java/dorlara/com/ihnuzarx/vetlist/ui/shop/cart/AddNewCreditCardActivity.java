/*
 * Shows a form for a new credit card and hands the number, holder name, expiry month, expiry year
 * and CVV to the injected presenter when the submit button is clicked. onCreate injects the
 * presenter first, builds the toolbar, button and both expiry spinners, and then binds itself as
 * the presenter's view. The presenter calls back into showProgress, hideProgress, showMessage and
 * closeScreen. closeScreen ends the screen with an OK result, and both the up button and the
 * presenter use it.
 */
package dorlara.com.ihnuzarx.vetlist.ui.shop.cart;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.AppCompatSpinner;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import co.omise.android.ui.NumberRangeSpinnerAdapter;

import com.dd.processbutton.iml.ActionProcessButton;

import java.util.Locale;

import org.joda.time.YearMonth;

import dorlara.com.ihnuzarx.vetlist.R;
import dorlara.com.vetlist.ui.BaseActivity;

public class AddNewCreditCardActivity extends BaseActivity implements CreditCardView {

  private Toolbar toolbar;
  private ActionProcessButton submitButton;

  /**
   * Left package-visible because AddNewCreditCardMembersInjector assigns it directly; it is null
   * until getActivityComponent().inject(this) runs.
   */
  AddNewCreditCardPresenter presenter;

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Injection must come before presenter.bindView below, or presenter would still be null there.
    getActivityComponent().inject(this);
    setContentView(R.layout.activity_add_new_credit_card);
    setupToolbar();
    setupSubmitButton();
    setupMonthSpinner();
    setupYearSpinner();

    // Bound last, so by the time the presenter calls back, submitButton already exists for
    // showProgress and hideProgress to use.
    presenter.bindView(this);
  }

  private void setupToolbar() {
    // Set action bar
    toolbar = (Toolbar) findViewById(R.id.toolbar);
    setSupportActionBar(toolbar);
    if (getSupportActionBar() != null) {
      getSupportActionBar().setDisplayHomeAsUpEnabled(true);
      getSupportActionBar().setDisplayShowTitleEnabled(true);
      getSupportActionBar().setDisplayShowHomeEnabled(true);
    }
  }

  private void setupSubmitButton() {
    submitButton = (ActionProcessButton) findViewById(R.id.submitButton);
    submitButton.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View view) {
        submitCard();
      }
    });
  }

  private void setupMonthSpinner() {
    AppCompatSpinner spinner = (AppCompatSpinner) findViewById(R.id.expiryMonthSpinner);
    spinner.setAdapter(new ExpiryMonthAdapter());
  }

  private void setupYearSpinner() {
    AppCompatSpinner spinner = (AppCompatSpinner) findViewById(R.id.expiryYearSpinner);
    spinner.setAdapter(new ExpiryYearAdapter());
  }

  // Years from the current one up to twelve years ahead; the short label keeps the last two digits.
  public class ExpiryYearAdapter extends NumberRangeSpinnerAdapter {

    protected ExpiryYearAdapter() {
      // YearMonth.now() is read once for each bound, so the range starts at the current year and
      // ends twelve years later.
      super(YearMonth.now().getYear(), YearMonth.now().getYear() + 12);
    }

    @Override protected String getItemDropDownLabel(int values) {
      return Integer.toString(values);
    }

    @Override protected String getItemLabel(int values) {
      return Integer.toString(values).substring(2, 4);
    }
  }

  /**
   * Months 1 to 12, labeled the same in the closed spinner and the drop-down, zero-padded to two
   * digits, so 3 shows as "03".
   */
  public class ExpiryMonthAdapter extends NumberRangeSpinnerAdapter {

    protected ExpiryMonthAdapter() {
      super(1, 12);
    }

    @Override protected String getItemDropDownLabel(int values) {
      // Formatting goes through Locale.getDefault(), so the digits follow the device locale.
      return String.format(Locale.getDefault(), "%02d", values);
    }

    @Override protected String getItemLabel(int values) {
      return String.format(Locale.getDefault(), "%02d", values);
    }
  }

  @Override public boolean onOptionsItemSelected(MenuItem item) {
    switch (item.getItemId()) {
      case android.R.id.home:
        // Up goes through closeScreen, which sets the result and finishes; the event is still
        // passed on to the superclass afterward.
        closeScreen(false);
        break;
    }
    return super.onOptionsItemSelected(item);
  }

  /**
   * No checks are made here: the text fields are read as typed, the spinners' selected items are
   * parsed back to ints, and everything goes straight into the presenter's token request.
   */
  private void submitCard() {
    String creditCardNumber =
        ((EditText) findViewById(R.id.cardNumberEditText)).getText().toString();
    String holderName = ((EditText) findViewById(R.id.cardHolderNameEditText)).getText().toString();
    int monthSelected = Integer.parseInt(
        ((AppCompatSpinner) findViewById(R.id.expiryMonthSpinner)).getSelectedItem().toString());
    int yearSelected = Integer.parseInt(
        ((AppCompatSpinner) findViewById(R.id.expiryYearSpinner)).getSelectedItem().toString());
    String cvv = ((EditText) findViewById(R.id.cvvEditText)).getText().toString();
    presenter.addCreditCard(creditCardNumber, holderName, monthSelected, yearSelected, cvv);
  }

  @Override public void showMessage(String message) {
    Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT).show();
  }

  @Override public void closeScreen(boolean success) {
    // The up button passes false and a successful upload passes true, but both return the same
    // RESULT_OK with an empty Intent.
    setResult(Activity.RESULT_OK, new Intent());
    finish();
  }

  @Override public void showProgress() {
    // The presenter calls this at the start of addCreditCard, and calls hideProgress once
    // tokenizing fails or the upload finishes or errors.
    submitButton.setProgress(1);
  }

  @Override public void hideProgress() {
    submitButton.setProgress(0);
  }
}
