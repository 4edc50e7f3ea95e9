/*
 * Robolectric test of the Calculator tab's advertisement pager: once CalculatorHarness.openTab has
 * opened the tab, the pager must hold three advertisements, and tapping the first page's image
 * opens it full screen with the large image's URL.
 */
package dorlara.com.ihnuzarx.vetlist.calculator;

import static org.junit.Assert.assertTrue;

import android.support.v4.view.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import dorlara.com.ihnuzarx.vetlist.R;
import dorlara.com.ihnuzarx.vetlist.ui.mainscreen.MainActivity;
import dorlara.com.vetlist.ui.ImageFullscreenActivity;

@RunWith(RobolectricTestRunner.class)
public class CalculatorTabTest extends CalculatorHarness {

    @Test
    public void tabShowsTheAdvertisementsAndATapOpensOneFullscreen() {
        MainActivity main = openTab();
        ViewPager pager = main.findViewById(R.id.viewpager);
        waitUntil("the three advertisements", () -> pager.getAdapter().getCount() == 3);

        // Moves to page 0 without animation and waits until that page's image view exists before
        // tapping it.
        pager.setCurrentItem(0, false);
        waitUntil("the first page", () -> pager.findViewById(R.id.imageView) != null);
        pager.findViewById(R.id.imageView).performClick();
        ImageFullscreenActivity image = next(main, ImageFullscreenActivity.class);
        // Only the end of the URL is checked, leaving the host out of the assertion.
        assertTrue(image.getIntent().getStringExtra("image-url").endsWith("/images/ad-1-large.png"));
    }
}
