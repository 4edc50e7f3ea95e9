/*
 * Checks the seed vet's order list and what each card shows and does. myOrders opens
 * OrderListActivity through an ActivityController, which the first test needs so it can pause and
 * resume the screen to reload it. Cards are found by their "Order ID:" text and the row that
 * contains it, and status and action read that card's views. The first test confirms receipt of
 * shipped order 1004 and waits for its new status after the reload. It then opens unpaid order
 * 1001 in the cart at the payment step, and order 1002's detail by tapping its card. The second
 * test walks five orders, one per status, checking the status text, its colour and whether the
 * action button shows with the expected label.
 */
package dorlara.com.ihnuzarx.vetlist.checkout;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import dorlara.com.ihnuzarx.vetlist.R;
import dorlara.com.ihnuzarx.vetlist.core.models.order.OrderModel;
import dorlara.com.ihnuzarx.vetlist.ui.shop.cart.CartActivity;
import dorlara.com.ihnuzarx.vetlist.ui.shop.cart.transfer.PaymentFragment;
import dorlara.com.ihnuzarx.vetlist.ui.shop.order.OrderListActivity;
import dorlara.com.ihnuzarx.vetlist.ui.shop.order.OrderReadActivity;

/** Job 31: my orders, their status texts and colours, and the Pay and Received actions. */
@RunWith(RobolectricTestRunner.class)
public class OrderListTest extends CheckoutHarness {

    /** The seed vet's orders, opened as the More tab's "My order" opens them. */
    private static ActivityController<OrderListActivity> myOrders() {
        // A controller rather than a plain start, so that the test can later call pause and resume
        // on the same activity.
        signIn("vet@example.com", "vetpass1");
        ActivityController<OrderListActivity> controller =
                Robolectric.buildActivity(OrderListActivity.class, new Intent()).setup();
        // Waits for orders 1005, 1004 and 1001 so that the list's rows are loaded before any card
        // is looked up.
        waitUntil("the orders", () -> text(controller.get(), "Order ID:  1005") != null
                && text(controller.get(), "Order ID:  1004") != null && text(controller.get(), "Order ID:  1001") != null);
        return controller;
    }

    /** The card of one order in the list. */
    private static View card(OrderListActivity list, String orderId) {
        // The label has two spaces after the colon, and the match is a substring, so the text must
        // be exactly this.
        return row(list.getWindow().getDecorView(), "Order ID:  " + orderId);
    }

    private static TextView status(View card) {
        return card.findViewById(R.id.orderStatusTextView);
    }

    private static Button action(View card) {
        return card.findViewById(R.id.actionButton);
    }

    @Test
    public void myOrdersWithPayReceivedAndOpen() {
        ActivityController<OrderListActivity> controller = myOrders();
        OrderListActivity list = controller.get();
        assertEquals("● จัดส่งเรียบร้อย", status(card(list, "1004")).getText().toString());
        assertEquals("฿2,030.00", ((TextView) card(list, "1004").findViewById(R.id.totalPriceTextView)).getText().toString());

        // On a shipped order, the action confirms receipt, and the dialog reads as "title:
        // message".
        action(card(list, "1004")).performClick();
        waitUntil("the received dialog", () -> latestDialog() != null);
        assertEquals("สำเร็จ: ขอบคุณสำหรับการซื้อสินค้ากับเรา\n", latestDialog());
        // Pausing and resuming makes the list load again, and order 1004 then shows the status
        // asserted for order 1005 in the next test.
        controller.pause().resume();
        waitUntil("the reloaded list", () -> "● ได้รับสินค้าแล้ว".equals(status(card(list, "1004")).getText().toString()));

        // On an unpaid order, the action opens CartActivity with the order as the "current-order"
        // extra, starting at payment.
        action(card(list, "1001")).performClick();
        CartActivity cart = next(list, CartActivity.class);
        waitForStep(cart, PaymentFragment.class);
        assertEquals("1001", ((OrderModel) cart.getIntent().getParcelableExtra("current-order")).getOrderID());

        // Tapping the card itself, not its button, opens the order's detail with its id as the
        // "order-id" extra.
        card(list, "1002").performClick();
        assertEquals("1002", next(list, OrderReadActivity.class).getIntent().getStringExtra("order-id"));
    }

    @Test
    public void eachStatusHasItsColourAndOnlyItsAction() {
        OrderListActivity list = myOrders().get();
        // Each row holds the order id, the expected status text, and the action label, or null
        // when the card must show no action.
        String[][] expected = {
                {"1001", "● รอการชำระเงิน", "ชำระเงิน"},
                {"1002", "● รอยืนยันการชำระเงิน", null},
                {"1003", "● รอการจัดส่ง", null},
                {"1004", "● จัดส่งเรียบร้อย", "ได้รับสินค้าแล้ว"},
                {"1005", "● ได้รับสินค้าแล้ว", null},
        };
        // The colours line up by index with the rows above, for example index 3 pairs order 1004
        // with R.color.shipped.
        int[] colours = {R.color.waiting_payment, R.color.waiting_payment_approve, R.color.waiting_delivery,
                R.color.shipped, R.color.successful};
        for (int i = 0; i < expected.length; i++) {
            View card = card(list, expected[i][0]);
            assertEquals(expected[i][1], status(card).getText().toString());
            assertEquals(ContextCompat.getColor(list, colours[i]), status(card).getCurrentTextColor());
            // isShown is false both when the button is hidden and when a parent is hidden, so the
            // assert checks what the user can see.
            assertEquals(expected[i][2] != null, action(card).isShown());
            if (expected[i][2] != null) {
                assertEquals(expected[i][2], action(card).getText().toString());
            }
        }
    }
}
