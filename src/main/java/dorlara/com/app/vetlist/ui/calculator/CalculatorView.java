/*
 * Contract through which CalculatorPresenter hands a loaded advertisement feed to the calculator
 * screen.
 */
package dorlara.com.app.vetlist.ui.calculator;

import dorlara.com.ihnuzarx.vetlist.core.models.feed.AdvertisementListFeedItem;
import dorlara.com.ihnuzarx.vetlist.core.views.IView;

public interface CalculatorView extends IView {
    void showAdvertisements(AdvertisementListFeedItem advertisementListFeedItem);
}
