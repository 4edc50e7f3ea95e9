/*
 * Callbacks DrugReadPresenter uses to draw the drug detail screen: loading and error states,
 * header, names and title, favourite state, indications, doses with advertisements, products,
 * details and comment count.
 */
package dorlara.com.ihnuzarx.vetlist.ui.drughandbook.drugread;

import android.text.SpannableString;

import java.util.List;

import dorlara.com.ihnuzarx.vetlist.core.models.feed.ProductFeedItem;
import dorlara.com.ihnuzarx.vetlist.core.models.item.dose.AdvertisementList;
import dorlara.com.ihnuzarx.vetlist.core.models.item.dose.DetailItem;
import dorlara.com.ihnuzarx.vetlist.core.models.item.dose.DoseItem;
import dorlara.com.ihnuzarx.vetlist.core.models.item.dose.TherapeuticClassMajorIndication;
import dorlara.com.ihnuzarx.vetlist.core.views.IView;

public interface DrugReadView extends IView
{
    /**
     * Used by showCachedDrug to redraw the header from the last loaded drug.
     */
    void showHeader(int drugId, String name , int commentCount);

    void showLoading();

    void showSubtitle(String name);

    void showName(String name);

    /**
     * Receives the joined trade names with the recommended part coloured.
     */
    void showTitle(SpannableString spannableString);

    void hideFavorite();

    void showFavorite();

    void showIndications(List<TherapeuticClassMajorIndication> indicationList);

    void showCommentCount(int commentCount);

    void clearViews();

    void showDoses(List<DoseItem> doseItemList, AdvertisementList advertisements);

    void hideLoading();

    void showError();

    void showDetails(List<DetailItem> detailItems);

    void showProducts(List<ProductFeedItem> productFeedItemList);

    /**
     * Called with false when a detail load starts.
     */
    void setFavoriteEnabled(boolean isEnabled);
}
