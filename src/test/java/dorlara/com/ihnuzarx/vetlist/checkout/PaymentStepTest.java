/*
 * Checks the payment step: it shows the transfer option with its account text and a card section.
 * Next with nothing chosen only shows a toast. Adding a card opens AddNewCreditCardActivity for a
 * result. The first submit fails because card tokens are refused, and the form stays open. After
 * Client is set to succeed, the form finishes, its result is handed back to the cart, and the new
 * card is listed with its last four digits, its brand and its expiry. Choosing the saved card then
 * reaches the summary's card method.
 */
package dorlara.com.ihnuzarx.vetlist.checkout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.Spinner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Year;

import co.omise.android.Client;
import dorlara.com.ihnuzarx.vetlist.R;
import dorlara.com.ihnuzarx.vetlist.ui.shop.cart.AddNewCreditCardActivity;
import dorlara.com.ihnuzarx.vetlist.ui.shop.cart.CartActivity;
import dorlara.com.ihnuzarx.vetlist.ui.shop.cart.transfer.PaymentFragment;
import dorlara.com.ihnuzarx.vetlist.ui.shop.cart.transfer.SummaryFragment;

/** Job 28: the payment method step, by transfer or by a saved or newly added card. */
@RunWith(RobolectricTestRunner.class)
public class PaymentStepTest extends CheckoutHarness {

    @Test
    public void payByASavedOrANewlyAddedCard() {
        vetWithCart("P0001", 1);
        CartActivity cart = openCart();
        PaymentFragment payment = toPaymentStep(cart);
        assertNotNull(text(payment, "Pay by Transfer"));
        assertNotNull(text(payment, "เลขบัญชี 123-4-56789-0"));
        assertNotNull(text(payment, "Debit/Credit Card"));

        // With no method chosen, Next stays on the payment step and shows the toast.
        next(payment);
        assertEquals("Please choose card for pay.", ShadowToast.getTextOfLatestToast());

        tapRow(payment, "+ ADD NEW CARD");
        // The started intent is captured before next takes it, because answer needs it to return
        // the form's result.
        Intent launched = shadowOf(cart).peekNextStartedActivityForResult().intent;
        AddNewCreditCardActivity form = next(cart, AddNewCreditCardActivity.class);
        type(form, R.id.cardNumberEditText, "5555555555554444");
        ((Spinner) form.findViewById(R.id.expiryMonthSpinner)).setSelection(7);
        ((Spinner) form.findViewById(R.id.expiryYearSpinner)).setSelection(4);
        type(form, R.id.cardHolderNameEditText, "SOMCHAI JAIDEE");
        type(form, R.id.cvvEditText, "123");
        // Token requests fail at this point, so the form shows the failure toast and does not
        // finish.
        form.findViewById(R.id.submitButton).performClick();
        waitUntil("the declined card's toast", () ->
                "add new card unsuccessful\n please try again.".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(form.isFinishing());

        // Only this switch makes the second submit succeed; the harness sets it back to false
        // after each test.
        Client.setTokenRequestsSucceed(true);
        form.findViewById(R.id.submitButton).performClick();
        waitUntil("the card to be saved", form::isFinishing);
        // Without handing the result back, the cart's payment list would not show the new card.
        answer(cart, launched, form);
        waitUntil("the new card in the list", () -> text(payment, "**** **** **** 4444") != null);
        View added = row(payment.getView(), "**** **** **** 4444");
        // The brand comes from the card number, and the expiry is the month and year chosen in the
        // spinners.
        assertNotNull(text(added, "MasterCard"));
        assertNotNull(text(added, "8/" + (Year.now().getValue() + 4)));

        tapRow(payment, "12/2030");
        next(payment);
        SummaryFragment summary = waitForStep(cart, SummaryFragment.class);
        waitUntil("the summary", () -> text(summary, "ชำระผ่านบัตร") != null);
    }
}
