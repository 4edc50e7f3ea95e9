/*
 * Checks how the cart's StepView and toolbar title follow the step fragments. A fresh checkout has
 * four steps, Cart, Shipping, Payment and Summary, at indices 0 to 3. Next moves forward one step
 * at a time, back moves back one, and back on the first step finishes the activity. An order that
 * was already placed is opened with the order-list extras. It gets only two steps, so Payment is
 * index 0 and Summary is index 1, and back from Payment closes the cart. stepShown and at compare
 * the shown step with the fragment in the container.
 */
package dorlara.com.ihnuzarx.vetlist.checkout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.widget.Button;

import com.shuhart.stepview.StepView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import dorlara.com.ihnuzarx.vetlist.R;
import dorlara.com.ihnuzarx.vetlist.ui.shop.cart.CartActivity;
import dorlara.com.ihnuzarx.vetlist.ui.shop.cart.transfer.CartFragment;
import dorlara.com.ihnuzarx.vetlist.ui.shop.cart.transfer.PaymentFragment;
import dorlara.com.ihnuzarx.vetlist.ui.shop.cart.transfer.ShippingAddressFragment;
import dorlara.com.ihnuzarx.vetlist.ui.shop.cart.transfer.SummaryFragment;

/** The cart's steps: Next and back move one step at a time; a placed order starts at Payment. */
@RunWith(RobolectricTestRunner.class)
public class CheckoutStepOrderTest extends CheckoutHarness {

    /**
     * The StepView's current step is a zero-based index, so the first step reads 0.
     */
    private static int stepShown(CartActivity cart) {
        return ((StepView) cart.findViewById(R.id.stepView)).getCurrentStep();
    }

    /**
     * It waits for the fragment first so that the title and step index are read only after the
     * step change has happened.
     */
    private static void at(CartActivity cart, Class<? extends Fragment> fragment, String title, int step) {
        waitForStep(cart, fragment);
        assertEquals(title, title(cart));
        assertEquals(step, stepShown(cart));
    }

    @Test
    public void nextAndBackGoThroughCartShippingPaymentSummary() {
        vetWithCart("P0001", 1);
        CartActivity cart = openCart();
        // Four StepView children here, against two for a placed order below.
        assertEquals(4, ((StepView) cart.findViewById(R.id.stepView)).getChildCount());
        at(cart, CartFragment.class, "Shopping Cart", 0);

        PaymentFragment payment = toPaymentStep(cart);
        at(cart, PaymentFragment.class, "Payment", 2);
        // Choosing transfer means no card needs to be picked before Next moves on to the summary.
        tapRow(payment, "Pay by Transfer");
        next(payment);
        at(cart, SummaryFragment.class, "Summary", 3);

        // Each back press removes exactly one step, checked at every stop down to the cart
        // fragment.
        cart.onBackPressed();
        at(cart, PaymentFragment.class, "Payment", 2);
        cart.onBackPressed();
        at(cart, ShippingAddressFragment.class, "Shipping", 1);
        cart.onBackPressed();
        at(cart, CartFragment.class, "Shopping Cart", 0);
        // Back on step 0 has no step to return to, so it finishes the cart activity.
        cart.onBackPressed();
        assertTrue(cart.isFinishing());
    }

    @Test
    public void aPlacedOrderGoesFromPaymentToSummaryOnly() {
        signIn("vet@example.com", "vetpass1");
        // The order-list flag and the order's cart-flow parcel make CartActivity skip Cart and
        // Shipping.
        Intent intent = new Intent(app(), CartActivity.class)
                .putExtra("tag-come-from-order-list", true)
                .putExtra("current-order", order("1001").getOrderForCartFlow());
        CartActivity cart = start(CartActivity.class, intent);
        PaymentFragment payment = waitForStep(cart, PaymentFragment.class);
        // Only Payment and Summary are shown, so the indices are 0 and 1 instead of 2 and 3.
        assertEquals(2, ((StepView) cart.findViewById(R.id.stepView)).getChildCount());
        assertEquals(0, stepShown(cart));

        waitUntil("the saved card", () -> text(payment, "12/2030") != null);
        tapRow(payment, "12/2030");
        next(payment);
        at(cart, SummaryFragment.class, "Summary", 1);
        // For a placed order, the summary's button carries its own label, asserted here.
        assertEquals("ชำระสินค้า", ((Button) step(cart).getView().findViewById(R.id.nextButton)).getText().toString());

        cart.onBackPressed();
        at(cart, PaymentFragment.class, "Payment", 0);
        cart.onBackPressed();
        assertTrue(cart.isFinishing());
    }
}
