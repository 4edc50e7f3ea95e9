/*
 * Confirms an order and offers one button onward. If an order arrived in "tag-current-order", the
 * button opens CheckoutByTransferSlipActivity with that order under the same key; otherwise it
 * opens OrderListActivity. Either way this screen finishes.
 */
package dorlara.com.ihnuzarx.vetlist.ui.shop.cart;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;

import dorlara.com.ihnuzarx.vetlist.R;
import dorlara.com.ihnuzarx.vetlist.core.models.order.OrderModel;
import dorlara.com.ihnuzarx.vetlist.ui.shop.order.OrderListActivity;

public class OrderConfirmedActivity extends AppCompatActivity {

  private OrderModel order;

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_order_confirmed);

    if (this.getIntent().hasExtra("tag-current-order")) {
      // Stays null when the extra is missing, and the click handler checks for that.
      order = (OrderModel) this.getIntent().getParcelableExtra("tag-current-order");
    }
    Button gotoTransferBankDetailButton =
        (Button) findViewById(R.id.gotoTransferBankDetailButton);
    gotoTransferBankDetailButton.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View view) {
        if (order == null) {
          // Without an order there are no transfer details to show, so go to the order list instead
          startActivity(new Intent(OrderConfirmedActivity.this, OrderListActivity.class));
          finish();
          return;
        }
        Intent intent = new Intent(OrderConfirmedActivity.this, CheckoutByTransferSlipActivity.class);
        // Passed on under the key that CheckoutByTransferSlipActivity reads in onCreate.
        intent.putExtra("tag-current-order", order);
        startActivity(intent);
        finish();
      }
    });
  }
}
