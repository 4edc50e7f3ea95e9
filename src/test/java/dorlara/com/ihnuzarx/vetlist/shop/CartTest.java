/*
 * Checks CartActivity against the cart kept on the server: line prices and total, plus and minus,
 * typed quantities, deleting lines behind a confirmation dialog, and the ids and count stored in
 * SharedPreferenceData. Each test fills the server cart with putInCart before the screen opens,
 * then acts through the views. The screen texts and cartQuantity are waited on separately because
 * each updates asynchronously on its own. Lines are found by product name through row(cart, name).
 * Quantities stay between 1 and the product's stock: a value above the stock brings the
 * NOT_ENOUGH_STOCK dialog, and an unusable value falls back to 1.
 */
package dorlara.com.ihnuzarx.vetlist.shop;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import dorlara.com.ihnuzarx.vetlist.R;
import dorlara.com.ihnuzarx.vetlist.core.SharedPreferenceData;
import dorlara.com.ihnuzarx.vetlist.ui.mainscreen.MainActivity;
import dorlara.com.ihnuzarx.vetlist.ui.shop.ProductShopReadActivity;
import dorlara.com.ihnuzarx.vetlist.ui.shop.cart.CartActivity;

/** Job 26: the cart, its quantities and deleting lines. */
@RunWith(RobolectricTestRunner.class)
public class CartTest extends ShopHarness {

    /**
     * CARPRO and HYPO are the displayed names used to find lines and to detect deletion;
     * NOT_ENOUGH_STOCK is the dialog text expected when a quantity passes the stock.
     */
    private static final String CARPRO = "Carpro-Tab 50 mg";
    private static final String HYPO = "Hypoallergenic diet for dogs 7 kg";
    private static final String NOT_ENOUGH_STOCK = "สินค้าจำนวนไม่พอ";

    @Test
    public void cartIconOpensTheLinesAndTotalWhichPlusMinusAndDeleteChange() {
        signIn("vet@example.com", "vetpass1");
        putInCart("P0002", 1);
        putInCart("P0010", 7);
        MainActivity main = openShop();
        main.findViewById(R.id.action_shop_cart).performClick();
        CartActivity cart = next(main, CartActivity.class);
        waitUntil("the cart", () -> texts(cart).contains(HYPO));
        // 980.00 for one CARPRO plus 16,800.00 for seven HYPO (2,400.00 each) gives a total of
        // 17,780.00.
        assertTrue(texts(cart).containsAll(asList(CARPRO, "฿980.00", HYPO, "฿16,800.00", "฿17,780.00")));

        tap(row(cart, CARPRO), "+");
        waitForQuantity(cart, CARPRO, "2");
        // One more CARPRO adds 980.00: 17,780.00 + 980.00 = 18,760.00.
        assertTrue(texts(cart).contains("฿18,760.00"));
        waitUntil("quantity 2 on the server", () -> cartQuantity("P0002") == 2);
        tap(row(cart, CARPRO), "-");
        waitUntil("quantity 1 on the server", () -> cartQuantity("P0002") == 1);

        // Delete only opens a dialog naming the product; the line goes only after the positive
        // button.
        row(cart, CARPRO).findViewById(R.id.deleteButton).performClick();
        assertTrue(dialogTexts().contains("คุณแน่ใจว่าจะลบ " + CARPRO + " ออกจากตะกร้าหรือไม่?"));
        tapDialogButton(DialogInterface.BUTTON_POSITIVE);
        waitUntil("the line gone", () -> !texts(cart).contains(CARPRO));
        waitUntil("the line deleted on the server", () -> cartQuantity("P0002") == 0);

        row(cart, HYPO).findViewById(R.id.deleteButton).performClick();
        tapDialogButton(DialogInterface.BUTTON_POSITIVE);
        // With both lines deleted, nextButton shows the "Cart is empty" toast instead of moving
        // on.
        cart.findViewById(R.id.nextButton).performClick();
        assertEquals("Cart is empty", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void quantitiesStayBetweenOneAndTheStock() {
        signIn("vet@example.com", "vetpass1");
        putInCart("P0010", 8); // all of its stock
        CartActivity cart = start(CartActivity.class, new Intent());
        waitUntil("the cart", () -> texts(cart).contains(HYPO));

        // At quantity 8 the stock is used up, so plus shows the dialog and the number stays 8.
        // settle lets pending calls finish, and a server count of still 8 shows no increase was
        // sent.
        tap(row(cart, HYPO), "+");
        assertTrue(dialogTexts().contains(NOT_ENOUGH_STOCK));
        ShadowDialog.getLatestDialog().dismiss();
        waitForQuantity(cart, HYPO, "8");
        settle();
        assertEquals(8, cartQuantity("P0010"));

        // Typed values map as follows: "abc" becomes 1, "5" stays 5, "0" becomes 1, and "9" (above
        // the stock of 8) brings the stock dialog and leaves 1.
        typeQuantity(cart, HYPO, "abc");
        waitForQuantity(cart, HYPO, "1");
        typeQuantity(cart, HYPO, "5");
        waitForQuantity(cart, HYPO, "5");
        typeQuantity(cart, HYPO, "0");
        waitForQuantity(cart, HYPO, "1");
        typeQuantity(cart, HYPO, "9");
        assertTrue(dialogTexts().contains(NOT_ENOUGH_STOCK));
        waitForQuantity(cart, HYPO, "1");
        settle();
        assertEquals(1, cartQuantity("P0010"));
    }

    @Test
    public void storedIdsAndCountFollowTheServersCart() {
        signIn("vet@example.com", "vetpass1");
        putInCart("P0002", 1);
        putInCart("P0010", 1);
        CartActivity cart = start(CartActivity.class, new Intent());
        waitUntil("the cart", () -> texts(cart).contains(HYPO));
        // The stored ids begin with a comma and follow the order of adding; the count is the
        // number of lines.
        assertEquals(",P0002,P0010", prefs().getCartItemAddedIdsString());
        assertEquals(2, prefs().getCartItemTotal());

        row(cart, CARPRO).findViewById(R.id.deleteButton).performClick();
        tapDialogButton(DialogInterface.BUTTON_POSITIVE);
        // These are asserted without a wait, so the stored ids and count change as soon as the
        // delete is confirmed.
        assertEquals(",P0010", prefs().getCartItemAddedIdsString());
        assertEquals(1, prefs().getCartItemTotal());

        ProductShopReadActivity page = openProductPage("P0002");
        page.findViewById(R.id.addToCartButton).performClick();
        // Adding P0002 again makes two lines and appends its id after P0010.
        assertTrue(dialogTexts().contains("คุณมีสินค้า 2 ชิ้นในรถเข็นชอปปิ้งของคุณ"));
        assertEquals(",P0010,P0002", prefs().getCartItemAddedIdsString());
    }

    /** Types a quantity in the dialog that tapping the line's number opens, and confirms it. */
    private static void typeQuantity(CartActivity cart, String product, String quantity) {
        // Tapping the number opens the quantity dialog; the latest dialog is cast to AlertDialog,
        // so it has to be the one just opened.
        row(cart, product).findViewById(R.id.display).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.editText)).setText(quantity);
        tapDialogButton(DialogInterface.BUTTON_POSITIVE);
    }

    /** Waits for the line's number to show the quantity (the list redraws on the next frame). */
    private static void waitForQuantity(CartActivity cart, String product, String quantity) {
        // The row is fetched again on each poll because the list may rebind the row's view when it
        // redraws.
        waitUntil(product + " at " + quantity, () ->
                ((TextView) row(cart, product).findViewById(R.id.display)).getText().toString().equals(quantity));
    }

    private static SharedPreferenceData prefs() {
        return app().getComponent().sharedPreferenceData();
    }
}
