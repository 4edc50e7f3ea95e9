package dorlara.com.ihnuzarx.vetlist.ui.shop.cart;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;

import dorlara.com.ihnuzarx.vetlist.R;
import dorlara.com.ihnuzarx.vetlist.ui.shop.order.OrderListActivity;

/**
 * Final screen after a card checkout. It finishes when opening the order list, so back does not
 * return here.
 */
public class ShoppingCheckoutSuccessActivity extends AppCompatActivity {

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_shopping_checkout_success);

    Button gotoOrdersButton = (Button) findViewById(R.id.gotoOrdersButton);
    gotoOrdersButton.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View view) {
        startActivity(new Intent(ShoppingCheckoutSuccessActivity.this, OrderListActivity.class));
        finish();
      }
    });
  }
}
