/*
 * Checks ProductShopReadActivity: the price, stock, rating and cart badge it shows, adding with
 * addToCartButton, buying with buyNowButton, and the refusals for a product already in the cart or
 * out of stock. Tests fill the server cart with putInCart and open the page from the shop feed or
 * with openProductPage. They then compare dialog texts, the server quantity from cartQuantity, and
 * the ids and line count stored in SharedPreferenceData. The constants are the dialog texts
 * expected for an added, an already present and a sold-out product.
 */
package dorlara.com.ihnuzarx.vetlist.shop;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import dorlara.com.ihnuzarx.vetlist.R;
import dorlara.com.ihnuzarx.vetlist.core.SharedPreferenceData;
import dorlara.com.ihnuzarx.vetlist.ui.mainscreen.MainActivity;
import dorlara.com.ihnuzarx.vetlist.ui.shop.ProductShopReadActivity;
import dorlara.com.ihnuzarx.vetlist.ui.shop.cart.CartActivity;

/** Jobs 22 and 25: a product's shop page, adding it to the cart and buying it now. */
@RunWith(RobolectricTestRunner.class)
public class ProductShopPageTest extends ShopHarness {

    private static final String ADDED = "สินค้า ได้เพิ่มไปยังรถเข็นแล้ว";
    private static final String ALREADY_IN_CART = "สินค้านี้ได้รับการเพิ่มไปยังรถเข็นแล้ว";
    private static final String OUT_OF_STOCK = "สินค้าหมด";

    @Test
    public void shopPageShowsPriceStockAndTheCartCount() {
        signIn("vet@example.com", "vetpass1");
        putInCart("P0005", 2);
        MainActivity main = openShop();
        // One line of P0005 at quantity 2 counts as 1, so the stored total counts lines, not
        // units; it is awaited before the page opens and reads it.
        waitUntil("the cart count from the server", () -> prefs().getCartItemTotal() == 1);
        tap(row(main, "Our Recommend"), "Carpro-Tab 50 mg");
        ProductShopReadActivity page = next(main, ProductShopReadActivity.class);

        assertTrue(texts(page).containsAll(asList("Carpro-Tab 50 mg", "ราคา ฿980.00 /bottle", "มีอยู่ 25 ชิ้น",
                "60 tablets", "Buy now")));
        // The rating is a float, so it is compared within 0.001.
        assertEquals(4.9f, ((RatingBar) page.findViewById(R.id.ratingBar)).getRating(), 0.001f);
        TextView badge = page.findViewById(R.id.badge);
        assertEquals("1", badge.getText().toString());
        ((View) badge.getParent()).performClick();
        next(page, CartActivity.class);
    }

    @Test
    public void addToCartAddsOneAndBuyNowOpensTheCart() {
        signIn("vet@example.com", "vetpass1");
        ProductShopReadActivity page = openProductPage("P0002");
        page.findViewById(R.id.addToCartButton).performClick();
        // The confirmation dialog shows at once, while the server line is awaited separately.
        assertTrue(dialogTexts().containsAll(asList(ADDED, "คุณมีสินค้า 1 ชิ้นในรถเข็นชอปปิ้งของคุณ")));
        waitUntil("the line in the cart", () -> cartQuantity("P0002") == 1);
        assertEquals("1", ((TextView) page.findViewById(R.id.badge)).getText().toString());
        // The positive button of the added dialog opens the cart.
        tapDialogButton(DialogInterface.BUTTON_POSITIVE);
        next(page, CartActivity.class);

        ProductShopReadActivity other = openProductPage("P0005");
        // Buy now opens the cart first; the line with quantity 1 reaches the server afterwards,
        // hence the wait.
        other.findViewById(R.id.buyNowButton).performClick();
        next(other, CartActivity.class);
        waitUntil("the bought line in the cart", () -> cartQuantity("P0005") == 1);
    }

    @Test
    public void aProductAlreadyInTheCartOrOutOfStockIsNotAddedAgain() {
        signIn("vet@example.com", "vetpass1");
        ProductShopReadActivity page = openProductPage("P0002");
        page.findViewById(R.id.addToCartButton).performClick();
        waitUntil("the line in the cart", () -> cartQuantity("P0002") == 1);
        assertEquals(",P0002", prefs().getCartItemAddedIdsString());
        putInCart("P0002", 3); // changed in the cart since

        // The id stored for P0002 makes the page refuse a second add; the dialog still reports one
        // line, although the server quantity is now 3.
        page.findViewById(R.id.addToCartButton).performClick();
        assertTrue(dialogTexts().containsAll(asList(ALREADY_IN_CART, "คุณมีสินค้า 1 ชิ้นในรถเข็นชอปปิ้งของคุณ")));
        page.findViewById(R.id.buyNowButton).performClick();
        next(page, CartActivity.class);
        settle();
        // Buy now on a product already in the cart opens the cart without touching the line: after
        // settle the server still holds 3, and the line count stays 1.
        assertEquals(3, cartQuantity("P0002"));
        assertEquals(1, prefs().getCartItemTotal());

        ProductShopReadActivity soldOut = openProductPage("P0003");
        // Both buttons on the sold-out product show OUT_OF_STOCK with the product's name and the
        // hint.
        for (int button : new int[] {R.id.addToCartButton, R.id.buyNowButton}) {
            soldOut.findViewById(button).performClick();
            assertTrue(dialogTexts().containsAll(asList(OUT_OF_STOCK,
                    "Melox-Vet oral suspension 1.5 mg/ml หมดชั่วคราว\nสอบถามเพิ่มเติม กดปุ่มแชทด้านล่างได้เลยครับ")));
        }
        // Neither button started an activity, and no id was stored for the sold-out product.
        assertNull(shadowOf(soldOut).getNextStartedActivity());
        assertEquals(",P0002", prefs().getCartItemAddedIdsString());
    }

    private static SharedPreferenceData prefs() {
        return app().getComponent().sharedPreferenceData();
    }
}
