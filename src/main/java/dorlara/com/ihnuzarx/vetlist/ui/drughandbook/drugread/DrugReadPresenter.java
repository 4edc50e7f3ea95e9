/*
 * Loads a drug's detail from the API and pushes it piece by piece into the bound DrugReadView.
 * loadDrugDetail requests the record off the main thread, then caches a successful result in
 * drugItem and renders it; showCachedDrug later redraws only the header from that cache.
 * setDrugFavorite updates the favourite display at once and sends the change in the background.
 * loadDrugDetail and showCachedDrug both call checkViewBind before they touch the view.
 */
package dorlara.com.ihnuzarx.vetlist.ui.drughandbook.drugread;

import android.graphics.Color;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.Log;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import dorlara.com.ihnuzarx.vetlist.core.models.feed.DrugFeedItem;
import dorlara.com.ihnuzarx.vetlist.core.models.item.dose.AdvertisementList;
import dorlara.com.ihnuzarx.vetlist.core.presenters.BasePresenter;
import dorlara.com.ihnuzarx.vetlist.core.services.APIService;
import dorlara.com.ihnuzarx.vetlist.core.services.results.ServiceBaseSuccessResponse;
import dorlara.com.ihnuzarx.vetlist.core.services.results.ServiceObjectResponse;

public class DrugReadPresenter extends BasePresenter<DrugReadView>
{
    private APIService apiService;
    /**
     * Last drug loaded successfully; it is null until the first successful loadDrugDetail and is
     * read by showCachedDrug.
     */
    private DrugFeedItem drugItem;

    public DrugReadPresenter(APIService apiService)
    {
        this.apiService = apiService;
    }

    /**
     * The dose, product and detail sections are skipped when their lists are empty, while
     * favourite state, name, subtitle, title, indications and comment count are sent
     * unconditionally.
     */
    private void showDrugDetail(DrugFeedItem drugItem)
    {
        updateFavoriteState(drugItem.isFavorite());
        getIView().showName(drugItem.getName());
        getIView().showSubtitle(drugItem.getName());
        getIView().showTitle(buildTitle(drugItem));
        getIView().showIndications(drugItem.getTherapeuticClassMajorIndicationList());
        if (drugItem.getDoseItemList().size() > 0)
        {
            // The drug's advertisements are wrapped in one AdvertisementList so the dose list can
            // place them as a single entry.
            getIView().showDoses(drugItem.getDoseItemList(), new AdvertisementList(drugItem.getAdvertisementList()));
        }
        if (drugItem.getProductFeedItemList().size() > 0)
        {
            getIView().showProducts(drugItem.getProductFeedItemList());
        }
        if (drugItem.getDrugDetailItemList().size() > 0)
        {
            getIView().showDetails(drugItem.getDrugDetailItemList());
        }
        getIView().showCommentCount(drugItem.getCommentCount());
    }

    private void updateFavoriteState(boolean isFavorite)
    {
        if (isFavorite)
        {
            getIView().showFavorite();
        }
        else getIView().hideFavorite();
    }

    /**
     * Joins the names as "recommended, trade" and colours the recommended part black: "A" and "B"
     * give "A, B" with the span from index 0 to 1. When both names are empty, the title is an
     * empty string.
     */
    private SpannableString buildTitle(DrugFeedItem drugFeedItem)
    {
        String recommendTradName = drugFeedItem.getRecommendTradeName();
        String tradName = drugFeedItem.getTradeName();
        SpannableString spannableString;
        if (recommendTradName.equals("") && tradName.equals(""))
        {
            spannableString = new SpannableString("");
        }
        else
        {
            spannableString = new SpannableString(recommendTradName + ", " + tradName);
            spannableString.setSpan(new ForegroundColorSpan(Color.BLACK), 0, recommendTradName.length(), 0);
        }
        return spannableString;
    }

    public void showCachedDrug()
    {
        checkViewBind();
        // The view is cleared before any redraw, so with no cached drug the screen is left empty.
        getIView().clearViews();

        if (drugItem != null)
        {
            getIView().showHeader(drugItem.getId(), drugItem.getName(), drugItem.getCommentCount());
        }
    }

    public void loadDrugDetail(int id)
    {
        checkViewBind();
        getIView().setFavoriteEnabled(false);
        getIView().showLoading();
        // The request runs on the io scheduler and every callback lands on the main thread, so the
        // callbacks can touch the view directly.
        apiService.getApi().getDrugDetail(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ServiceObjectResponse.ServiceDrugDetail>()
                {
                    @Override
                    public void onSubscribe(Disposable d)
                    {

                    }

                    @Override
                    public void onNext(ServiceObjectResponse.ServiceDrugDetail serviceDrugDetail)
                    {
                        // A response whose result flag is false shows the error; onComplete then
                        // hides the loading indicator.
                        if (serviceDrugDetail.isResult())
                        {
                            drugItem = serviceDrugDetail.getDrugItem();
                            showDrugDetail(drugItem);
                        }
                        else
                        {
                            getIView().showError();
                        }
                    }

                    @Override
                    public void onError(Throwable e)
                    {
                        getIView().hideLoading();
                        // Failures are logged, and the view hides its loading indicator and shows
                        // the error.
                        Log.e("DrugReadPresenter", "error : " + e.getMessage());
                        getIView().showError();
                    }

                    @Override
                    public void onComplete()
                    {
                        // Ends the loading state after any normal completion, whether or not the
                        // result flag was set.
                        getIView().hideLoading();
                    }
                });
    }


    /**
     * Updates the favourite display before the server answers; a failed request is only logged,
     * and the display is not changed back.
     */
    public void setDrugFavorite(int id, boolean isFavorite)
    {
        updateFavoriteState(isFavorite);
        apiService.getApi().sendDrugFavorite(id, isFavorite)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ServiceBaseSuccessResponse>()
                {
                    @Override
                    public void onSubscribe(Disposable d)
                    {

                    }

                    @Override
                    public void onNext(ServiceBaseSuccessResponse serviceBaseSuccessResponse)
                    {

                    }

                    @Override
                    public void onError(Throwable e)
                    {
                        Log.e("DrugReadPresenter", "error : " + e.getMessage());
                    }

                    @Override
                    public void onComplete()
                    {

                    }
                });
    }
}
