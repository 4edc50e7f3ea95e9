/*
 * Shown when a checkout fails, with two exits. One button just finishes, and the other opens
 * OrderListActivity before finishing.
 */
package dorlara.com.ihnuzarx.vetlist.ui.shop.cart;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;

import dorlara.com.ihnuzarx.vetlist.R;
import dorlara.com.ihnuzarx.vetlist.ui.shop.order.OrderListActivity;

public class ShoppingCheckoutUnSuccessActivity extends AppCompatActivity {

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_shopping_checkout_un_success);

    Button finishButton = (Button) findViewById(R.id.finishButton);
    finishButton.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View view) {
        // Both screens that open this one finish right after starting it, so this returns to
        // whatever was below the checkout.
        finish();
      }
    });

    Button gotoOrdersButton = (Button) findViewById(R.id.gotoOrdersButton);
    gotoOrdersButton.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View view) {
        // Same route as the orders button on the transfer success screen.
        startActivity(new Intent(ShoppingCheckoutUnSuccessActivity.this, OrderListActivity.class));
        finish();
      }
    });
  }
}
