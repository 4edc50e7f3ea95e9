/*
 * Tests paying order 1001 by bank transfer under Robolectric. The transfer screen starts with the
 * order in its intent, moves from the payment-details step to the slip step, and the slip form is
 * filled through its real widgets, pickers and image result. The static helpers share only the
 * activity and fragment passed to them, and the form helpers need the TransferSlipFragment that
 * slipStep returns, so slipStep must run first. The first test goes through to the success screen
 * and a changed payment status. The second submits an incomplete form again and again, checking
 * each complaint in turn and that the order's status stays as it was.
 */
package dorlara.com.ihnuzarx.vetlist.checkout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.design.widget.TextInputLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import dorlara.com.ihnuzarx.vetlist.R;
import dorlara.com.ihnuzarx.vetlist.ui.shop.cart.CheckoutByTransferSlipActivity;
import dorlara.com.ihnuzarx.vetlist.ui.shop.cart.ShoppingCheckoutByTransferSuccessActivity;
import dorlara.com.ihnuzarx.vetlist.ui.shop.cart.transfer.PaymentFragment2;
import dorlara.com.ihnuzarx.vetlist.ui.shop.cart.transfer.TransferSlipFragment;

/** Job 30: paying an order by bank transfer and sending the slip. */
@RunWith(RobolectricTestRunner.class)
public class TransferSlipTest extends CheckoutHarness {

    /** Order 1001 (awaiting payment) on the transfer screen, as OrderConfirmedActivity opens it. */
    private static CheckoutByTransferSlipActivity transferScreen() {
        // Signing in comes before start, so the user is already signed in when the activity is
        // created with the order under "tag-current-order".
        signIn("vet@example.com", "vetpass1");
        Intent intent = new Intent(app(), CheckoutByTransferSlipActivity.class)
                .putExtra("tag-current-order", order("1001"));
        return start(CheckoutByTransferSlipActivity.class, intent);
    }

    /** The slip step after choosing to have transferred to Krungthai Bank. */
    private static TransferSlipFragment slipStep(CheckoutByTransferSlipActivity screen) {
        // The step swap is not immediate, so the new fragment is waited for, and then the bank
        // spinner, whose entries arrive only after the slip step appears.
        waitForStep(screen, PaymentFragment2.class).getView().findViewById(R.id.actionButton2).performClick();
        TransferSlipFragment slip = waitForStep(screen, TransferSlipFragment.class);
        waitUntil("the banks", () -> bankSpinner(slip).getCount() > 0);
        return slip;
    }

    private static Spinner bankSpinner(TransferSlipFragment slip) {
        return slip.getView().findViewById(R.id.bankSpinner);
    }

    private static void pickSlipPicture(CheckoutByTransferSlipActivity screen, TransferSlipFragment slip) throws Exception {
        // Camera permission is granted up front, so tapping the picture leads to a picker launch
        // that the next lines can read back.
        shadowOf(app()).grantPermissions(Manifest.permission.CAMERA);
        slip.getView().findViewById(R.id.cardImageView).performClick();
        idle();
        // The intent the fragment started for a result is answered with RESULT_OK and pngUri as
        // its data, as a picture picker would answer.
        Intent picker = shadowOf(screen).peekNextStartedActivityForResult().intent;
        shadowOf(screen).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(pngUri()));
        // The fragment's root view is a SwipeRefreshLayout whose refreshing flag tracks the
        // upload, so the upload has ended once the flag clears.
        waitUntil("the upload", () -> !((SwipeRefreshLayout) slip.getView()).isRefreshing());
    }

    private static void pickDate(TransferSlipFragment slip) {
        slip.getView().findViewById(R.id.dateEditText).performClick();
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Months are zero-based here, so (2025, 0, 2) is the second of January, which the field
        // later shows unpadded as "2025-1-2".
        date.updateDate(2025, 0, 2);
        // Only the positive button writes the choice into the field; idle lets the posted work run
        // before the caller reads it.
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    private static void pickTime(TransferSlipFragment slip) {
        slip.getView().findViewById(R.id.timeEditText).performClick();
        TimePickerDialog time = (TimePickerDialog) ShadowDialog.getLatestDialog();
        // The time 9:05 comes back as "09:05", with the hour padded, unlike the date.
        time.updateTime(9, 5);
        time.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    private static CharSequence error(View form, int layoutId) {
        return ((TextInputLayout) form.findViewById(layoutId)).getError();
    }

    private static void submit(TransferSlipFragment slip) {
        slip.getView().findViewById(R.id.submitButton).performClick();
    }

    @Test
    public void sendATransferSlipForAnOrder() throws Exception {
        CheckoutByTransferSlipActivity screen = transferScreen();
        PaymentFragment2 details = waitForStep(screen, PaymentFragment2.class);
        assertNotNull(text(details, "1001"));
        assertNotNull(text(details, "฿1,190.00"));
        assertNotNull(text(details, "กรุณาชำระเงินภายในวันที่ "));
        // The copy button's toast shows the account number with dashes, but the clipboard gets the
        // digits alone: "987-6-54321-0" becomes "9876543210".
        details.getView().findViewById(R.id.copyBank2Button).performClick();
        assertEquals("Copy 987-6-54321-0 already", ShadowToast.getTextOfLatestToast());
        ClipboardManager clipboard = (ClipboardManager) app().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("9876543210", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        TransferSlipFragment slip = slipStep(screen);
        assertEquals("แจ้งหลักฐานการโอน", title(screen));
        assertNotNull(text(slip, "โอนเข้าบัญชี กรุงไทย 987-6-54321-0"));
        // The bank spinner holds six entries once loaded.
        assertEquals(6, bankSpinner(slip).getCount());

        pickSlipPicture(screen, slip);
        bankSpinner(slip).setSelection(2);
        ((EditText) slip.getView().findViewById(R.id.priceEditText)).setText("1190");
        pickDate(slip);
        pickTime(slip);
        assertEquals("2025-1-2", ((EditText) slip.getView().findViewById(R.id.dateEditText)).getText().toString());
        assertEquals("09:05", ((EditText) slip.getView().findViewById(R.id.timeEditText)).getText().toString());
        submit(slip);
        // Sending the slip finishes the transfer screen, and next then checks that the success
        // activity was started from it.
        waitUntil("the slip to be sent", screen::isFinishing);
        next(screen, ShoppingCheckoutByTransferSuccessActivity.class);
        // The order's payment status now differs from the status that the rejected submissions in
        // the other test leave in place.
        assertEquals("รอยืนยันการชำระเงิน", order("1001").getPaymentStatus());
    }

    @Test
    public void theSlipFormNeedsAmountDateTimeSlipAndBank() throws Exception {
        CheckoutByTransferSlipActivity screen = transferScreen();
        TransferSlipFragment slip = slipStep(screen);
        View form = slip.getView();

        // On an empty form, the first error shown is on the amount.
        submit(slip);
        assertEquals("can't empty.", error(form, R.id.priceTextInputLayout));
        ((EditText) form.findViewById(R.id.priceEditText)).setText("1190");
        submit(slip);
        // Once the amount is filled, its error becomes an empty string rather than staying set,
        // hence the toString comparison.
        assertEquals("", error(form, R.id.priceTextInputLayout).toString());
        assertEquals("can't empty.", error(form, R.id.dateTextInputLayout));
        pickDate(slip);
        submit(slip);
        assertEquals("can't empty.", error(form, R.id.timeTextInputLayout));
        pickTime(slip);

        submit(slip);
        // Once the text fields are filled, a missing slip picture and then a missing bank are
        // reported as toasts, not field errors; the bank spinner is left at its starting selection
        // here.
        assertEquals("please upload transfer slip.", ShadowToast.getTextOfLatestToast());
        pickSlipPicture(screen, slip);
        submit(slip);
        assertEquals("please select bank that you transfer from.", ShadowToast.getTextOfLatestToast());
        idle();
        // None of the rejected submissions changed the order on the server.
        assertEquals("รอการชำระเงิน", order("1001").getPaymentStatus());
    }
}
