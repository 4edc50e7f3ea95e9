/*
 * Runs the bank-transfer payment for an order passed in as "tag-current-order". The
 * TransferSlipPresenter chooses the fragments and titles, and the payment fragment reports the
 * selected bank. This activity answers the presenter's completion, failure and finish calls by
 * opening a result screen or closing. The order is handed over only after bindView, and only when
 * the extra exists.
 */
package dorlara.com.ihnuzarx.vetlist.ui.shop.cart;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.Toolbar;
import android.widget.Toast;

import dorlara.com.ihnuzarx.vetlist.R;
import dorlara.com.ihnuzarx.vetlist.core.models.order.OrderModel;
import dorlara.com.vetlist.ui.BaseActivity;
import dorlara.com.ihnuzarx.vetlist.ui.shop.cart.transfer.PaymentFragment2;
import dorlara.com.ihnuzarx.vetlist.ui.shop.cart.transfer.TransferSlipFragment;

public class CheckoutByTransferSlipActivity extends BaseActivity
    implements TransferSlipFragment.TransferSlipListener, PaymentFragment2.OnBankSelectListener,
    TransferSlipView {

  TransferSlipPresenter presenter;
  private Toolbar toolbar;

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    getActivityComponent().inject(this);
    setContentView(R.layout.activity_checkout_by_transfer_slip);
    setupToolbar();
    presenter.bindView(this);
    // Without this extra the presenter never receives an order from this screen.
    if (getIntent().hasExtra("tag-current-order")) {
      OrderModel order = getIntent().getParcelableExtra("tag-current-order");
      presenter.setOrderModel(order);
    }
  }

  private void setupToolbar() {
    //Set action bar
    toolbar = (Toolbar) findViewById(R.id.toolbar);
    setSupportActionBar(toolbar);
    if (getSupportActionBar() != null) {
      getSupportActionBar().setDisplayHomeAsUpEnabled(true);
      getSupportActionBar().setDisplayShowTitleEnabled(true);
      getSupportActionBar().setDisplayShowHomeEnabled(true);
    }
  }

  @Override public void showTitle(String title) {
    setTitle(title);
  }

  @Override public void showFragment(android.support.v4.app.Fragment fragment) {
    String backStackName = fragment.getClass().getName();
    // Same rule as in the cart: if a fragment of this class is already on the back stack, the
    // stack returns to it instead of adding a new one.
    boolean fragmentPopped = getSupportFragmentManager().popBackStackImmediate(backStackName, 0);

    if (!fragmentPopped) {
      FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
      String fragmentTag = fragment.getClass().getName();
      transaction.setTransition(4099);
      transaction.replace(R.id.fragment, fragment, fragmentTag);
      // Add this transaction to the back stack
      transaction.addToBackStack(backStackName);
      transaction.commit();
    }
  }

  @Override public void onBankSelected(String bankName) {
    // The chosen bank name goes directly to the presenter's showSlipResult.
    presenter.showSlipResult(bankName);
  }

  @Override public void onCheckoutFailed(String error) {
    Toast.makeText(this, error, Toast.LENGTH_SHORT).show();
    // The failure screen is started before this activity finishes, so back from it does not return
    // here.
    startActivity(new Intent(this, ShoppingCheckoutUnSuccessActivity.class));
    finish();
  }

  @Override public void finishTransfer() {
    finish();
  }

  @Override public void onCheckoutComplete() {
    startActivity(new Intent(this, ShoppingCheckoutByTransferSuccessActivity.class));
    finish();
  }

  @Override public void onBackPressed() {
    // super.onBackPressed is not called, so back never pops fragments or finishes by itself; the
    // presenter's goNext decides what happens.
    presenter.goNext();
  }
}
