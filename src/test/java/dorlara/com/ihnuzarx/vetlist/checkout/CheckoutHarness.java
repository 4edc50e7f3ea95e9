package dorlara.com.ihnuzarx.vetlist.checkout;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.After;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import co.omise.android.Client;
import dorlara.com.ihnuzarx.vetlist.AppHarness;
import dorlara.com.ihnuzarx.vetlist.R;
import dorlara.com.ihnuzarx.vetlist.core.models.order.OrderModel;
import dorlara.com.ihnuzarx.vetlist.ui.shop.cart.CartActivity;
import dorlara.com.ihnuzarx.vetlist.ui.shop.cart.transfer.PaymentFragment;
import dorlara.com.ihnuzarx.vetlist.ui.shop.cart.transfer.ShippingAddressFragment;

/**
 * What the checkout and order tests share: the seed vet with a filled cart, the cart's current
 * step, and finding, reading and tapping what a screen shows. The screen is tall, so every row of
 * a step's list is laid out.
 */
@Config(qualifiers = "w411dp-h3000dp")
public abstract class CheckoutHarness extends AppHarness {

    @After
    public void declineCardTokens() {
        Client.setTokenRequestsSucceed(false);
    }

    /** Signs the seed vet in and puts the product in the cart through the app's add-to-cart call. */
    protected static void vetWithCart(String productCode, int quantity) {
        signIn("vet@example.com", "vetpass1");
        app().getComponent().apiService().getApi().addToCart(productCode, quantity).blockingFirst();
    }

    protected static OrderModel order(String orderId) {
        return app().getComponent().apiService().getApi().getOrderDetail(orderId).blockingFirst().getOrder();
    }

    /** Opens the cart as the cart icon does and waits for its lines. */
    protected static CartActivity openCart() {
        CartActivity cart = start(CartActivity.class, new Intent());
        waitUntil("the cart lines", () -> step(cart) != null
                && ((RecyclerView) step(cart).getView().findViewById(R.id.recyclerView)).getChildCount() > 0);
        return cart;
    }

    /** From the cart's first step, on with the seed vet's first address, to the payment step. */
    protected static PaymentFragment toPaymentStep(CartActivity cart) {
        next(step(cart));
        ShippingAddressFragment shipping = waitForStep(cart, ShippingAddressFragment.class);
        waitUntil("the saved addresses", () -> text(shipping, "Rama IV Road") != null);
        tapRow(shipping, "Rama IV Road");
        next(shipping);
        PaymentFragment payment = waitForStep(cart, PaymentFragment.class);
        waitUntil("the saved card", () -> text(payment, "12/2030") != null);
        return payment;
    }

    /** The fragment the activity shows in its step container. */
    protected static Fragment step(FragmentActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.fragment);
    }

    @SuppressWarnings("unchecked")
    protected static <T extends Fragment> T waitForStep(FragmentActivity activity, Class<T> type) {
        waitUntil(type.getSimpleName(), () -> type.isInstance(step(activity)) && step(activity).getView() != null);
        return (T) step(activity);
    }

    /** Taps the step's Next (or confirm) button. */
    protected static void next(Fragment step) {
        step.getView().findViewById(R.id.nextButton).performClick();
    }

    protected static CharSequence title(Activity activity) {
        return ((Toolbar) activity.findViewById(R.id.toolbar)).getTitle();
    }

    /** The first shown TextView whose text contains the given text, or null. */
    protected static TextView text(View root, String part) {
        List<TextView> found = new ArrayList<>();
        collect(root, part, found);
        return found.isEmpty() ? null : found.get(0);
    }

    protected static TextView text(Activity activity, String part) {
        return text(activity.getWindow().getDecorView(), part);
    }

    protected static TextView text(Fragment fragment, String part) {
        return text(fragment.getView(), part);
    }

    /** How many shown TextViews contain the text. */
    protected static int count(View root, String part) {
        List<TextView> found = new ArrayList<>();
        collect(root, part, found);
        return found.size();
    }

    /** The list row (a direct child of a RecyclerView) that shows the text. */
    protected static View row(View root, String part) {
        View view = text(root, part);
        if (view == null) {
            throw new AssertionError("no row shows " + part);
        }
        while (!(view.getParent() instanceof RecyclerView)) {
            view = (View) view.getParent();
        }
        return view;
    }

    protected static void tapRow(Fragment fragment, String part) {
        row(fragment.getView(), part).performClick();
    }

    /** The right-hand text of the two-column row whose left text is exactly the label. */
    protected static String valueOf(View root, String label) {
        List<TextView> found = new ArrayList<>();
        collect(root, label, found);
        for (TextView view : found) {
            if (view.getText().toString().equals(label)) {
                return ((TextView) ((ViewGroup) view.getParent()).getChildAt(1)).getText().toString();
            }
        }
        throw new AssertionError("no row is labelled " + label);
    }

    private static void collect(View root, String part, List<TextView> found) {
        if (root instanceof TextView && root.isShown() && ((TextView) root).getText().toString().contains(part)) {
            found.add((TextView) root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                collect(((ViewGroup) root).getChildAt(i), part, found);
            }
        }
    }

    protected static void type(Activity activity, int id, String value) {
        ((EditText) activity.findViewById(id)).setText(value);
    }

    /** Hands the finished activity's result back to the one that started it for a result. */
    protected static void answer(Activity from, Intent launched, Activity finished) {
        shadowOf(from).receiveResult(launched, shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
    }

    /** The last AwesomeDialog (an AlertDialog) shown, as "title: message". */
    protected static String latestDialog() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        return dialog == null ? null
                : shadowOf(dialog).getTitle() + ": " + shadowOf(dialog).getMessage();
    }

    /** A small PNG in the app's cache, as a picker hands a picture back. */
    protected static Uri pngUri() throws Exception {
        File file = new File(app().getCacheDir(), "slip.png");
        Bitmap bitmap = Bitmap.createBitmap(40, 60, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xFF3366AA);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return Uri.fromFile(file);
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
