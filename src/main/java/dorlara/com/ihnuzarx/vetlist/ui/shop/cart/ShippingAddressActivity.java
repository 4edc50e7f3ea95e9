/*
 * Collects a contact name, phone, postcode and address, plus optional tax-invoice details, and
 * passes them to ShippingAddressPresenter when submit is clicked. The receipt checkbox animates
 * the invoice section in and out, but submitAddress reads the invoice fields whether they are
 * shown or not. The presenter is injected, then bound after the views are set up, and it reports
 * back through showLoading, hideLoading, showError and showSaved. Both showSaved and the up button
 * end the screen with RESULT_OK.
 */
package dorlara.com.ihnuzarx.vetlist.ui.shop.cart;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.transition.AutoTransition;
import android.support.transition.TransitionManager;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.dd.processbutton.iml.ActionProcessButton;

import dorlara.com.ihnuzarx.vetlist.R;
import dorlara.com.vetlist.ui.BaseActivity;

public class ShippingAddressActivity extends BaseActivity implements ShippingAddressView {

  /**
   * Package-visible so the injector can assign it; null until inject runs in onCreate.
   */
  ShippingAddressPresenter presenter;
  private Toolbar toolbar;
  private ActionProcessButton submitButton;

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    getActivityComponent().inject(this);
    setContentView(R.layout.activity_shipping_address);
    setupToolbar();
    setupSubmitButton();
    setupReceiptCheckBox();

    // Bound last, so the presenter's loading callbacks find submitButton already set.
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
        submitAddress();
      }
    });
  }

  private void setupReceiptCheckBox() {
    CheckBox checkBox = (CheckBox) findViewById(R.id.requireReceiptCheckBox);
    checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        // b is the new checked state: true shows the invoice section, and false sets it to GONE so
        // it takes no space.
        if (b) {
          showReceiptLayout();
        } else {
          hideReceiptLayout();
        }
      }
    });
  }

  @Override public boolean onCreateOptionsMenu(Menu menu) {
    // Inflate the menu; this adds items to the action bar if it is present.
    getMenuInflater().inflate(R.menu.menu_shipping_address, menu);
    return true;
  }

  @Override public boolean onOptionsItemSelected(MenuItem item) {
    switch (item.getItemId()) {
      case android.R.id.home:
        // Up goes through showSaved, which sets the same RESULT_OK as a saved address.
        showSaved(false);
        break;
    }
    return super.onOptionsItemSelected(item);
  }

  private void submitAddress() {
    String name = ((EditText) findViewById(R.id.contactNameEditText)).getText().toString();
    String phone = ((EditText) findViewById(R.id.phoneEditText)).getText().toString();
    String zipcode = ((EditText) findViewById(R.id.postCodeEditText)).getText().toString();
    String address = ((EditText) findViewById(R.id.addressEditText)).getText().toString();
    // Sent along with the three invoice fields below, which are read even when the box is
    // unchecked and may be empty strings.
    boolean requireReceipt = ((CheckBox) findViewById(R.id.requireReceiptCheckBox)).isChecked();
    String taxpayerIdNumber =
        ((EditText) findViewById(R.id.taxpayerIdentificationNoEditText)).getText().toString();
    String companyName = ((EditText) findViewById(R.id.businessNameEditText)).getText().toString();
    String companyAddress =
        ((EditText) findViewById(R.id.addressTaxInvoiceEditText)).getText().toString();

    // The argument order differs from the order the fields are read in: address comes before
    // zipcode, and zipcode before phone.
    presenter.addShippingAddress(name, address, zipcode, phone, requireReceipt, taxpayerIdNumber,
        companyName, companyAddress);
  }

  @Override public void showError(String message) {
    Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT).show();
  }

  @Override public void showSaved(boolean saved) {
    setResult(Activity.RESULT_OK, new Intent());
    finish();
  }

  @Override public void showLoading() {
    // The presenter sets this while saving, and hideLoading sets the button back to 0.
    submitButton.setProgress(1);
  }

  @Override public void hideLoading() {
    submitButton.setProgress(0);
  }

  public void showReceiptLayout() {
    LinearLayout receiptLayout = (LinearLayout) findViewById(R.id.receiptLayout);
    // beginDelayedTransition must run before the visibility change so that AutoTransition animates
    // from the old layout to the new one.
    TransitionManager.beginDelayedTransition(receiptLayout, new AutoTransition());
    receiptLayout.setVisibility(View.VISIBLE);
  }

  public void hideReceiptLayout() {
    LinearLayout receiptLayout = (LinearLayout) findViewById(R.id.receiptLayout);
    TransitionManager.beginDelayedTransition(receiptLayout, new AutoTransition());
    receiptLayout.setVisibility(View.GONE);
  }
}
