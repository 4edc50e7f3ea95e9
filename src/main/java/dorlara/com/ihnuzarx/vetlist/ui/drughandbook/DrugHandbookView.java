/*
 * Screen operations the drug handbook presenter calls: the sectioned drug list and drug detail,
 * ads, the loading, empty and error states, the filter choice lists, and the clear and search
 * buttons and filter dialog.
 */
package dorlara.com.ihnuzarx.vetlist.ui.drughandbook;

import java.util.List;

import dorlara.com.ihnuzarx.vetlist.core.models.feed.AdvertisementListFeedItem;
import dorlara.com.ihnuzarx.vetlist.core.models.feed.BaseFeedItem;
import dorlara.com.ihnuzarx.vetlist.core.models.feed.DrugFeedItem;
import dorlara.com.ihnuzarx.vetlist.core.views.IView;

public interface DrugHandbookView extends IView {

    /**
     * Receives the flattened list, each section header followed by its drugs.
     */
    void showDrugs(List<BaseFeedItem> baseFeedItemList);

    void showAdvertisements(AdvertisementListFeedItem advertisementListFeedItem);

    void showDrugDetail(DrugFeedItem drugFeedItem);

    void setFavoriteState(boolean isFavorite);

    void showLoading();

    void showTherapeuticClasses(List<String> therapeuticNames);

    void hideLoading();

    /**
     * Replaces the choices in the indication filter.
     */
    void showMajorIndications(List<String> majorIndicationNameList);


    void scrollToTop();

    void showPetTypes(List<String> strings);

    void hideFeed();

    void showError();

    void showEmptyMessage();

    void hideEmptyMessage();

    void hideFilterDialog();

    void hideClearButton();

    void showClearButton();

    void showSearchButton();

    void hideSearchButton();

    void resetFilterViews();
}
