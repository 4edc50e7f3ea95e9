/*
 * Opens shipped order 1004 through the deep-link intent a notification would carry, and checks its
 * detail rows. These are the title, the order id, recipient and address, both products, delivery
 * fee, savings, total, status and tracking number. The tracking row's button must start an
 * ACTION_VIEW intent for the backend's tracking URL. Confirming receipt must show the thank-you
 * dialog, hide the button, and change the order's status on the backend to the button's label.
 */
package dorlara.com.ihnuzarx.vetlist.checkout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.Button;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import dorlara.com.ihnuzarx.vetlist.R;
import dorlara.com.ihnuzarx.vetlist.notification.DeepLinkIntentBuilder;
import dorlara.com.ihnuzarx.vetlist.ui.shop.order.OrderReadActivity;

/** Job 32: one order, opened from a notification, and confirming it was received. */
@RunWith(RobolectricTestRunner.class)
public class OrderReadTest extends CheckoutHarness {

    @Test
    public void oneShippedOrderThenReceived() {
        signIn("vet@example.com", "vetpass1");
        // The type "shopping_order" and the object id are what route the intent to this order.
        OrderReadActivity read = start(OrderReadActivity.class, new DeepLinkIntentBuilder(app())
                .setType("shopping_order").setObjectId("1004").build());
        // Waits for the totals row, which appears once the order has loaded and the list is laid
        // out.
        waitUntil("the order", () -> text(read, "Sub Total :") != null);
        View rows = read.findViewById(R.id.recyclerView);
        assertEquals("1004", title(read));
        // valueOf reads the second child of the row whose first text is exactly the label.
        assertEquals("1004", valueOf(rows, "Order ID:"));
        assertNotNull(text(rows, "Somchai Jaidee"));
        assertNotNull(text(rows, "99/1 Happy Paws Animal Hospital, Rama IV Road"));
        assertNotNull(text(rows, "Carpro-Tab 50 mg"));
        assertNotNull(text(rows, "SpotGuard flea and tick drops for dogs"));
        assertEquals("฿0", valueOf(rows, "Delivery Fee :"));
        // Savings are shown with one decimal place, unlike the total, which has two.
        assertEquals("-฿50.0", valueOf(rows, "VetList Savings :"));
        assertEquals("฿2,030.00", valueOf(rows, "Total"));
        assertNotNull(text(rows, "● จัดส่งเรียบร้อย"));
        assertNotNull(text(rows, "EX123456789TH"));

        // The tracking row has its own actionButton, reached through the row that shows the
        // tracking number.
        row(rows, "EX123456789TH").findViewById(R.id.actionButton).performClick();
        Intent tracking = shadowOf(read).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, tracking.getAction());
        // The URL is the stub backend's base URL followed by "track/", the number and a slash.
        assertEquals(backend.getBaseUrl() + "track/EX123456789TH/", tracking.getDataString());

        View received = read.findViewById(R.id.actionButton);
        assertEquals("ได้รับสินค้าแล้ว", ((Button) received).getText().toString());
        received.performClick();
        waitUntil("the received dialog", () -> latestDialog() != null);
        assertEquals("สำเร็จ: ขอบคุณสำหรับการซื้อสินค้ากับเรา\n", latestDialog());
        // After confirmation, the receive button is no longer visible.
        assertFalse(received.isShown());
        // The backend's status now equals the button's label.
        assertEquals("ได้รับสินค้าแล้ว", order("1004").getPaymentStatus());
    }
}
