package dorlara.com.ihnuzarx.vetlist.shop;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import dorlara.com.ihnuzarx.vetlist.AppHarness;
import dorlara.com.ihnuzarx.vetlist.R;
import dorlara.com.ihnuzarx.vetlist.core.models.cart.BaseCartItem;
import dorlara.com.ihnuzarx.vetlist.core.models.cart.CartItem;
import dorlara.com.ihnuzarx.vetlist.core.models.feed.ProductFeedItem;
import dorlara.com.ihnuzarx.vetlist.core.services.APIService;
import dorlara.com.ihnuzarx.vetlist.ui.mainscreen.MainActivity;
import dorlara.com.ihnuzarx.vetlist.ui.shop.ProductShopReadActivity;

/**
 * What the shop tests share: a tall screen, so every row of a feed is laid out and can be read;
 * finding and tapping what is shown by its text; the cart as the backend holds it.
 */
@Config(qualifiers = "w411dp-h3000dp")
public abstract class ShopHarness extends AppHarness {

    private static final String REAL_SPINNER_SELECTION = "robolectric.useRealSpinnerSelection";

    /**
     * Spinners tell their listener of a selection when laid out, as on a device, not at once inside
     * setSelection (Robolectric's default: the shop's filter sheet would read an item of a list it
     * is refilling).
     */
    @Before
    public void useRealSpinnerSelection() {
        System.setProperty(REAL_SPINNER_SELECTION, "true");
    }

    @After
    public void restoreSpinnerSelection() {
        System.clearProperty(REAL_SPINNER_SELECTION);
    }

    /** Opens the main screen and its Product tab, where a vet's shop comes first. */
    protected static MainActivity openShop() {
        MainActivity main = start(MainActivity.class, new Intent());
        main.findViewById(R.id.action_product).performClick();
        waitUntil("the shop feed", () -> find(main, "Our Recommend") != null
                && find(row(main, "Our Recommend"), "Carpro-Tab 50 mg") != null);
        return main;
    }

    /** A product's shop page, opened with the extras the shop feed gives it. */
    protected static ProductShopReadActivity openProductPage(String code) {
        ProductFeedItem product = null;
        for (ProductFeedItem item : api().getProductListShop("/api/shops/products/", "", "", "", "", null, "", "1")
                .blockingFirst().getProductFeedItems()) {
            if (item.getCode().equals(code)) product = item;
        }
        Intent intent = new Intent(app(), ProductShopReadActivity.class);
        intent.putExtra("tag-product-item", product);
        intent.putExtra("tag-is-in-shop", true);
        return start(ProductShopReadActivity.class, intent);
    }

    protected static APIService.ItaamApi api() {
        return app().getComponent().apiService().getApi();
    }

    protected static void putInCart(String code, int quantity) {
        api().addToCart(code, quantity).blockingFirst();
    }

    /** The quantity of the product in the backend's cart, 0 when it has no line. */
    protected static int cartQuantity(String code) {
        for (BaseCartItem item : api().getCartDetail().blockingFirst().getCart().getItems()) {
            if (((CartItem) item).getProduct().getCode().equals(code)) return ((CartItem) item).getQuantity();
        }
        return 0;
    }

    /** Lets replies still on their way arrive (and any stray request be answered) for half a second. */
    protected static void settle() {
        long end = System.currentTimeMillis() + 500;
        waitUntil("half a second", () -> System.currentTimeMillis() > end);
    }

    /** The texts of the shown text views under a view, in layout order. */
    protected static List<String> texts(View view) {
        List<TextView> views = new ArrayList<>();
        collect(view, views);
        List<String> out = new ArrayList<>();
        for (TextView textView : views) out.add(textView.getText().toString());
        return out;
    }

    protected static List<String> texts(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }

    /** The first shown view whose text is exactly this, or null. */
    protected static TextView find(View root, String text) {
        if (root == null) return null;
        List<TextView> views = new ArrayList<>();
        collect(root, views);
        for (TextView view : views) {
            if (view.getText().toString().equals(text)) return view;
        }
        return null;
    }

    protected static TextView find(Activity activity, String text) {
        return find(activity.getWindow().getDecorView(), text);
    }

    /** The list row (a child of a RecyclerView) that shows this text. */
    protected static View row(Activity activity, String text) {
        return row(activity.getWindow().getDecorView(), text);
    }

    protected static View row(View root, String text) {
        View view = find(root, text);
        while (view != null && !(view.getParent() instanceof RecyclerView)) {
            view = view.getParent() instanceof View ? (View) view.getParent() : null;
        }
        return view;
    }

    protected static void tap(Activity activity, String text) {
        tap(activity.getWindow().getDecorView(), text);
    }

    /** Clicks the view showing this text or, when it takes no clicks, the nearest parent that does. */
    protected static void tap(View root, String text) {
        View target = find(root, text);
        if (target == null) throw new AssertionError("no \"" + text + "\" in " + texts(root));
        while (!target.hasOnClickListeners() && target.getParent() instanceof View) {
            target = (View) target.getParent();
        }
        target.performClick();
    }

    /** The texts of the dialog shown last (title, message, buttons), or none. */
    protected static List<String> dialogTexts() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() ? texts(dialog.getWindow().getDecorView()) : new ArrayList<String>();
    }

    protected static void tapDialogButton(int which) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(which).performClick();
        shadowOf(Looper.getMainLooper()).idle(); // the dialog hands the click on through its handler
    }

    private static void collect(View view, List<TextView> views) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) views.add((TextView) view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), views);
            }
        }
    }
}
