/*
 * Checks the shipping step: saved addresses are listed, and Next with none chosen shows a toast.
 * The add row opens ShippingAddressActivity for a result, and its receipt section stays hidden
 * until the checkbox is ticked. Submitting empty shows the server's field error verbatim. A filled
 * form, receipt fields included, finishes, and answer hands its result to the cart, which lists
 * the new address. Selecting that address moves on to the payment step.
 */
package dorlara.com.ihnuzarx.vetlist.checkout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import dorlara.com.ihnuzarx.vetlist.R;
import dorlara.com.ihnuzarx.vetlist.ui.shop.cart.CartActivity;
import dorlara.com.ihnuzarx.vetlist.ui.shop.cart.ShippingAddressActivity;
import dorlara.com.ihnuzarx.vetlist.ui.shop.cart.transfer.PaymentFragment;
import dorlara.com.ihnuzarx.vetlist.ui.shop.cart.transfer.ShippingAddressFragment;

/** Job 27: the cart's second step, choosing a saved shipping address or adding one. */
@RunWith(RobolectricTestRunner.class)
public class ShippingAddressStepTest extends CheckoutHarness {

    @Test
    public void chooseASavedAddressOrAddANewOne() {
        vetWithCart("P0001", 1);
        CartActivity cart = openCart();
        next(step(cart));
        ShippingAddressFragment shipping = waitForStep(cart, ShippingAddressFragment.class);
        // Waits for a saved address's text, because the list loads after the step appears.
        waitUntil("the saved addresses", () -> text(shipping, "Sukhumvit 39") != null);
        assertNotNull(text(shipping, "Happy Paws Animal Hospital Co., Ltd."));

        // With no address selected, Next stays on this step and shows the toast.
        next(shipping);
        assertEquals("Please choose shipping address.", ShadowToast.getTextOfLatestToast());

        tapRow(shipping, "เพิ่มที่อยู่ใหม่ในการจัดส่ง");
        // The launch intent is kept so that answer can deliver the form's result to the cart.
        Intent launched = shadowOf(cart).peekNextStartedActivityForResult().intent;
        ShippingAddressActivity form = next(cart, ShippingAddressActivity.class);
        // The receipt layout is hidden until the checkbox is ticked.
        assertFalse(form.findViewById(R.id.receiptLayout).isShown());
        form.findViewById(R.id.requireReceiptCheckBox).performClick();
        assertTrue(form.findViewById(R.id.receiptLayout).isShown());

        // The form is sent unfilled, and the toast shows the server's error for the first blank
        // field.
        form.findViewById(R.id.submitButton).performClick();
        waitUntil("the server's message", () ->
                "contact_name: This field may not be blank.".equals(ShadowToast.getTextOfLatestToast()));
        type(form, R.id.contactNameEditText, "Nok Rakdee");
        type(form, R.id.phoneEditText, "0898765432");
        type(form, R.id.postCodeEditText, "50200");
        type(form, R.id.addressEditText, "12 Nimman Road, Chiang Mai");
        // The receipt fields are filled because the receipt checkbox is now ticked.
        type(form, R.id.taxpayerIdentificationNoEditText, "1234567890123");
        type(form, R.id.businessNameEditText, "Nok Vet Clinic");
        type(form, R.id.addressTaxInvoiceEditText, "12 Nimman Road");
        form.findViewById(R.id.submitButton).performClick();
        waitUntil("the address to be saved", form::isFinishing);
        answer(cart, launched, form);

        // The business name from the receipt fields shows in the list once the cart has the
        // result.
        waitUntil("the new address in the list", () -> text(shipping, "Nok Vet Clinic") != null);
        // Tapping the new address by its contact name selects it, so Next now goes on to payment.
        tapRow(shipping, "Nok Rakdee");
        next(shipping);
        waitForStep(cart, PaymentFragment.class);
    }
}
