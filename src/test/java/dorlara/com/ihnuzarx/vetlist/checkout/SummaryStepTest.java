/*
 * Takes a two-box P0001 cart through to the summary by transfer, using summaryByTransfer, and
 * checks its address, method, item and totals. Confirming disables the button at once, then leads
 * to OrderConfirmedActivity with an empty cart, both in shared preferences and on the server. The
 * bank-detail button opens the transfer-slip screen for the order, whose backend status is read
 * back. The second test applies codes through applyCode. An invalid code brings a dialog and
 * leaves the total alone. An accepted code replaces the Apply row with a savings row, lowers the
 * total, and is carried in the placed order.
 */
package dorlara.com.ihnuzarx.vetlist.checkout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import dorlara.com.ihnuzarx.vetlist.R;
import dorlara.com.ihnuzarx.vetlist.core.models.order.OrderModel;
import dorlara.com.ihnuzarx.vetlist.ui.shop.cart.CartActivity;
import dorlara.com.ihnuzarx.vetlist.ui.shop.cart.CheckoutByTransferSlipActivity;
import dorlara.com.ihnuzarx.vetlist.ui.shop.cart.OrderConfirmedActivity;
import dorlara.com.ihnuzarx.vetlist.ui.shop.cart.transfer.PaymentFragment;
import dorlara.com.ihnuzarx.vetlist.ui.shop.cart.transfer.SummaryFragment;

/** Job 29: the summary step, its promotion code, and confirming the order. */
@RunWith(RobolectricTestRunner.class)
public class SummaryStepTest extends CheckoutHarness {

    /** Through the steps by transfer to the summary of two boxes of P0001 (฿900, ฿50 delivery). */
    private static SummaryFragment summaryByTransfer(CartActivity cart) {
        // Transfer is chosen so that Next can reach the summary without a card.
        PaymentFragment payment = toPaymentStep(cart);
        tapRow(payment, "Pay by Transfer");
        next(payment);
        SummaryFragment summary = waitForStep(cart, SummaryFragment.class);
        // The totals row appears only after the summary has loaded.
        waitUntil("the summary", () -> text(summary, "Sub Total :") != null);
        return summary;
    }

    /**
     * The code field is found in the same list row as the Apply button, so the code goes with that
     * button.
     */
    private static void applyCode(SummaryFragment summary, String code) {
        View apply = text(summary, "Apply");
        ((EditText) row(summary.getView(), "Apply").findViewById(R.id.codeEditText)).setText(code);
        apply.performClick();
    }

    @Test
    public void summaryThenConfirmTheOrder() {
        vetWithCart("P0001", 2);
        CartActivity cart = openCart();
        SummaryFragment summary = summaryByTransfer(cart);
        View rows = summary.getView();
        assertNotNull(text(rows, "Somchai Jaidee"));
        assertEquals("ที่อยู่จัดส่ง\n99/1 Happy Paws Animal Hospital, Rama IV Road, Pathum Wan, Bangkok 10330",
                text(rows, "99/1 Happy Paws").getText().toString().trim());
        assertNotNull(text(rows, "โอน/ชำระ ผ่านช่องทางธนาคาร"));
        assertNotNull(text(rows, "Amoxivet 250 mg tablets"));
        assertNotNull(text(rows, "QTY: 2"));
        // The sub total 841.12 plus VAT 58.88 makes 900.00, since 58.88 is 7% of 841.12. Adding
        // the 50 delivery fee gives the 950.00 total.
        assertEquals("฿841.12", valueOf(rows, "Sub Total :"));
        assertEquals("฿58.88", valueOf(rows, "Vat :"));
        assertEquals("฿50", valueOf(rows, "Delivery Fee :"));
        assertEquals("฿950.00", valueOf(rows, "Total"));

        next(summary);
        // The confirm button is disabled straight after the tap, before the order is placed.
        assertFalse(rows.findViewById(R.id.nextButton).isEnabled());
        waitUntil("the order to be placed", cart::isFinishing);
        OrderConfirmedActivity confirmed = next(cart, OrderConfirmedActivity.class);
        // The cart is emptied in two places: the item count in shared preferences and the server's
        // cart.
        assertEquals(0, app().getComponent().sharedPreferenceData().getCartItemTotal());
        assertTrue(app().getComponent().apiService().getApi().getCartDetail().blockingFirst()
                .getCart().getItems().isEmpty());

        // The bank-detail button passes the new order on as "tag-current-order", and the backend
        // reports its status by that order's id.
        confirmed.findViewById(R.id.gotoTransferBankDetailButton).performClick();
        CheckoutByTransferSlipActivity slip = next(confirmed, CheckoutByTransferSlipActivity.class);
        OrderModel order = slip.getIntent().getParcelableExtra("tag-current-order");
        assertEquals("รอการชำระเงิน", order(order.getOrderID()).getPaymentStatus());
    }

    @Test
    public void anAcceptedCodeIsSavedOffTheTotalAndSentWithTheOrder() {
        vetWithCart("P0001", 2);
        CartActivity cart = openCart();
        SummaryFragment summary = summaryByTransfer(cart);
        View rows = summary.getView();

        // An unknown code brings a "Not Success" dialog, turns Apply back on, and leaves the total
        // at 950.00.
        applyCode(summary, "NOPE");
        waitUntil("the refusal", () -> latestDialog() != null);
        assertEquals("Not Success: Code NOPE is not a valid promotion code.", latestDialog());
        waitUntil("the code button back", () -> text(rows, "Apply").isEnabled());
        assertEquals("฿950.00", valueOf(rows, "Total"));

        // The code is entered in lower case, but the dialog shows it in upper case.
        applyCode(summary, "vet100");
        waitUntil("the saving", () -> text(rows, "VetList Savings :") != null);
        assertEquals("Success: Code VET100 is savings 100.0 Baht.", latestDialog());
        // Once a code is accepted, the Apply row is gone, so text returns null.
        assertNull(text(rows, "Apply"));
        assertEquals("-฿100.0", valueOf(rows, "VetList Savings :"));
        // 950.00 minus the 100.0 saving gives 850.00.
        assertEquals("฿850.00", valueOf(rows, "Total"));

        next(summary);
        waitUntil("the order to be placed", cart::isFinishing);
        OrderModel order = next(cart, OrderConfirmedActivity.class).getIntent().getParcelableExtra("tag-current-order");
        // The placed order carries the saving as its promotion code price, and 850.0 as its total.
        assertEquals(100.0, order.getPromotionCodePrice(), 0);
        assertEquals(850.0, order.getTotalPrice(), 0);
    }
}
