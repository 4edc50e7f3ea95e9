/*
 * Hosts the multi-step checkout. The injected CartPresenter decides which fragment and step to
 * show, and this activity swaps fragments, moves the StepView and routes to the result screens.
 * The checkout, shipping and payment fragment callbacks all advance with goNext, while the summary
 * submits the order; back and up both call goBack. Data collected by the fragments reaches the
 * presenter through the present and set methods here. The presenter is injected and bound first,
 * and the intent extras are forwarded to it before start() is called.
 */
package dorlara.com.ihnuzarx.vetlist.ui.shop.cart;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import com.shuhart.stepview.StepView;

import java.util.List;

import dorlara.com.ihnuzarx.vetlist.R;
import dorlara.com.ihnuzarx.vetlist.component.AnalyticsTracker;
import dorlara.com.ihnuzarx.vetlist.core.models.cart.CartAddressItem;
import dorlara.com.ihnuzarx.vetlist.core.models.cart.CartModel;
import dorlara.com.ihnuzarx.vetlist.core.models.cart.CreditCardItem;
import dorlara.com.ihnuzarx.vetlist.core.models.order.OrderModel;
import dorlara.com.vetlist.ui.BaseActivity;
import dorlara.com.ihnuzarx.vetlist.ui.shop.cart.transfer.CartFragment;
import dorlara.com.ihnuzarx.vetlist.ui.shop.cart.transfer.PaymentFragment;
import dorlara.com.ihnuzarx.vetlist.ui.shop.cart.transfer.ShippingAddressFragment;
import dorlara.com.ihnuzarx.vetlist.ui.shop.cart.transfer.SummaryFragment;

public class CartActivity extends BaseActivity
    implements CartFragment.OnCartInteractionListener, PaymentFragment.OnPaymentNextListener,
    ShippingAddressFragment.ShippingListener, SummaryFragment.SummaryListener, CartView {

  private SwipeRefreshLayout refreshLayout;
  private StepView stepView;
  private Toolbar toolbar;

  CartPresenter presenter;
  /**
   * Used only to log button clicks from showSubmitting and showSubmitSuccess.
   */
  AnalyticsTracker repository;

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    getActivityComponent().inject(this);
    setContentView(R.layout.activity_cart);
    setupToolbar();
    setupStepView();
    setupRefreshLayout();

    presenter.bindView(this);

    if (getIntent() != null) {
      if (getIntent().hasExtra("current-order")) {
        OrderModel detailItem = getIntent().getParcelableExtra("current-order");
        // An order passed in this extra is handed to the presenter before start().
        presenter.showOrderDetail(detailItem);
      }

      // The flag is passed on only when the extra is present, so the presenter keeps its own value
      // otherwise; when the extra is read, a missing value falls back to false.
      if (getIntent().hasExtra("tag-come-from-order-list")) {
        boolean flag = getIntent().getBooleanExtra("tag-come-from-order-list", false);
        presenter.setFromCart(flag);
      }
    }

    presenter.start();
  }

  private void setupRefreshLayout() {
    refreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipeRefreshLayout);
    refreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright,
        android.R.color.holo_green_light, android.R.color.holo_orange_light,
        android.R.color.holo_red_light);
    // Pull-to-refresh is disabled, so the spinner appears only when the presenter calls
    // showLoading.
    refreshLayout.setEnabled(false);
  }

  public void setupToolbar() {
    // Set action bar
    toolbar = (Toolbar) findViewById(R.id.toolbar);
    setSupportActionBar(toolbar);
    if (getSupportActionBar() != null) {
      getSupportActionBar().setDisplayHomeAsUpEnabled(true);
      getSupportActionBar().setDisplayShowTitleEnabled(true);
      getSupportActionBar().setDisplayShowHomeEnabled(true);
    }
  }

  private void setupStepView() {
    // Steps are not set here; the presenter supplies them later through setSteps.
    stepView = (StepView) findViewById(R.id.stepView);
  }

  @Override public void onCheckout() {
    presenter.goNext();
  }

  @Override public void onShippingNextClicked() {
    presenter.goNext();
  }

  @Override public void onNextClicked() {
    presenter.goNext();
  }

  @Override public void onSummaryNextClicked() {
    // The summary is the last step, so it submits the order instead of calling goNext.
    presenter.submitOrder();
  }

  @Override public void onBackPressed() {
    // The superclass runs first, so the fragment back stack may already have been popped by the
    // time goBack runs.
    super.onBackPressed();
    presenter.goBack();
  }

  @Override public boolean onOptionsItemSelected(MenuItem item) {
    switch (item.getItemId()) {
      case android.R.id.home:
        // Up calls goBack without touching the back stack, unlike the hardware back key, and it
        // consumes the event.
        presenter.goBack();
        return true;
      default:
        break;
    }
    return super.onOptionsItemSelected(item);
  }

  public void presentAddress(CartAddressItem model) {
    presenter.setAddressItem(model);
  }

  public void presentCart(CartModel model) {
    presenter.setCartModel(model);
  }

  public void setCouponCode(String couponCode) {
    presenter.setCouponCode(couponCode);
  }

  public void presentCreditCard(CreditCardItem model) {
    presenter.setCreditCardItem(model);
  }

  public void setReceiptRequired(boolean receiptRequired) {
    // The receipt choice is stored through the presenter's setTransfer.
    presenter.setTransfer(receiptRequired);
  }

  @Override public void showTitle(String title) {
    setTitle(title);
  }

  @Override public void showCheckoutError(String message) {
    Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    // The failure screen is opened before this one finishes, so back from it skips the cart.
    startActivity(new Intent(CartActivity.this, ShoppingCheckoutUnSuccessActivity.class));
    finish();
  }

  @Override public void setSteps(List<String> steps) {
    stepView.setSteps(steps);
  }

  @Override public void showFragment(android.support.v4.app.Fragment fragment) {
    // The fragment's class name serves as both the back stack name and the tag, so each fragment
    // class has at most one entry.
    String backStackName = fragment.getClass().getName();
    // With flags 0, this pops everything above an existing entry of this class and leaves that
    // entry on top. For example, with cart, shipping and payment on the stack, showing a shipping
    // fragment again pops payment and keeps the earlier shipping instance, and the new one is
    // dropped.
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

  @Override public void setStep(int step) {
    // Moves the step indicator to the given index with animation.
    stepView.go(step, true);
  }

  @Override public void showError(String message) {
    Toast.makeText(CartActivity.this, message, Toast.LENGTH_SHORT).show();
  }

  @Override public void showOrderDetail(OrderModel model) {
    Intent intent = new Intent(CartActivity.this, CheckoutByTransferSlipActivity.class);
    // This is the key that CheckoutByTransferSlipActivity reads its order from.
    intent.putExtra("tag-current-order", model);
    startActivity(intent);
    finish();
  }

  @Override public void showLoading() {
    refreshLayout.setRefreshing(true);
  }

  @Override public void hideLoading() {
    refreshLayout.setRefreshing(false);
  }

  @Override public void showSubmitting() {
    // Only an analytics event is logged; nothing on screen changes.
    repository.logClickCreateOrderButton();
  }

  @Override public void showSubmitSuccess() {
    // As with showSubmitting, this only logs an analytics click.
    repository.logClickPayOrderButton();
  }

  @Override public void finishCart() {
    finish();
  }

  @Override public void showSteps() {
    stepView.setVisibility(View.VISIBLE);
  }

  @Override public void showOrderForCartFlow(OrderModel order) {
    Intent intent = new Intent(CartActivity.this, OrderConfirmedActivity.class);
    // Passed on under the key that OrderConfirmedActivity reads.
    intent.putExtra("tag-current-order", order);
    startActivity(intent);
    finish();
  }

  @Override public void showCheckoutSuccess() {
    startActivity(new Intent(CartActivity.this, ShoppingCheckoutSuccessActivity.class));
    finish();
  }
}
