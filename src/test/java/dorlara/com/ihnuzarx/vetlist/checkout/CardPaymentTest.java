/*
 * Pays a one-line cart by saved card, first while the stub backend declines card payments and then
 * after it is set to accept them. The declined run must show a toast naming the order, lead to the
 * unsuccessful screen, and leave order 1007 with the unpaid status it started with. The second run
 * reopens the same order through a notification-style deep-link intent. The order's action button
 * re-enters CartActivity at the payment step, and the second payment ends on the success screen
 * with a new status. payBySavedCard holds the steps both runs share.
 */
package dorlara.com.ihnuzarx.vetlist.checkout;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import dorlara.com.ihnuzarx.vetlist.R;
import dorlara.com.ihnuzarx.vetlist.notification.DeepLinkIntentBuilder;
import dorlara.com.ihnuzarx.vetlist.ui.shop.cart.CartActivity;
import dorlara.com.ihnuzarx.vetlist.ui.shop.cart.ShoppingCheckoutSuccessActivity;
import dorlara.com.ihnuzarx.vetlist.ui.shop.cart.ShoppingCheckoutUnSuccessActivity;
import dorlara.com.ihnuzarx.vetlist.ui.shop.cart.transfer.PaymentFragment;
import dorlara.com.ihnuzarx.vetlist.ui.shop.cart.transfer.SummaryFragment;
import dorlara.com.ihnuzarx.vetlist.ui.shop.order.OrderReadActivity;
import stubs.backend.BackendServer;

/** Job 30b: paying an order by card, declined unless the payment is accepted. */
@RunWith(RobolectricTestRunner.class)
public class CardPaymentTest extends CheckoutHarness {

    /** From the payment step, by the saved card, through the summary's confirm button. */
    private static void payBySavedCard(CartActivity cart, PaymentFragment payment) {
        // Tapping the row with the saved card's expiry selects that card, so the next Next goes on
        // to the summary.
        tapRow(payment, "12/2030");
        next(payment);
        SummaryFragment summary = waitForStep(cart, SummaryFragment.class);
        // The summary's card-payment text appears only once its data has loaded; pressing its
        // button before that would confirm an incomplete step.
        waitUntil("the summary", () -> text(summary, "ชำระผ่านบัตร") != null);
        next(summary);
        // The cart finishes once the payment answer arrives, and the caller then checks which
        // screen it started.
        waitUntil("the card payment's answer", cart::isFinishing);
    }

    @Test
    public void aCardPaymentIsDeclinedUnlessAccepted() {
        vetWithCart("P0001", 1);
        CartActivity cart = openCart();
        payBySavedCard(cart, toPaymentStep(cart));
        // The toast names order 1007, the order that order("1007") reads back from the backend
        // afterwards.
        assertEquals("Your card was declined. Order 1007 has not been paid.", ShadowToast.getTextOfLatestToast());
        next(cart, ShoppingCheckoutUnSuccessActivity.class);
        assertEquals("รอการชำระเงิน", order("1007").getPaymentStatus());

        // The acceptance flag lives on the stub server, so it holds for every later card payment
        // in this test.
        BackendServer.setCardPaymentAccepted(true);
        OrderReadActivity read = start(OrderReadActivity.class, new DeepLinkIntentBuilder(app())
                .setType("shopping_order").setObjectId("1007").build());
        waitUntil("the order", () -> text(read, "ชำระเงิน") != null);
        // The order's action button starts a new CartActivity, which opens straight on its payment
        // step.
        read.findViewById(R.id.actionButton).performClick();
        CartActivity again = next(read, CartActivity.class);
        PaymentFragment payment = waitForStep(again, PaymentFragment.class);
        // The reopened payment step loads its saved cards asynchronously, so the card row must be
        // present before payBySavedCard taps it.
        waitUntil("the saved card", () -> text(payment, "12/2030") != null);
        payBySavedCard(again, payment);
        next(again, ShoppingCheckoutSuccessActivity.class);
        assertEquals("รอการจัดส่ง", order("1007").getPaymentStatus());
    }
}
