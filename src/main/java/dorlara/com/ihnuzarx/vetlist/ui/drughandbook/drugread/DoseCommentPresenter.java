/*
 * Loads, pages, sends and deletes a drug's comments through APIService and drives the bound
 * DoseCommentView. setDrugId starts over from page "1" and loads. Later loadComments calls use the
 * next-page token stored from the last result until that token is null or empty. Each request runs
 * on the io scheduler and delivers on the Android main thread, so view callbacks happen on the UI
 * thread. A view must be bound before any of these calls, since each reports through getIView().
 */
package dorlara.com.ihnuzarx.vetlist.ui.drughandbook.drugread;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import dorlara.com.ihnuzarx.vetlist.core.models.feed.BaseFeedItem;
import dorlara.com.ihnuzarx.vetlist.core.presenters.BasePresenter;
import dorlara.com.ihnuzarx.vetlist.core.services.APIService;
import dorlara.com.ihnuzarx.vetlist.core.services.results.ServiceBaseSuccessResponse;
import dorlara.com.ihnuzarx.vetlist.core.services.results.ServiceFeedResponse;
import dorlara.com.ihnuzarx.vetlist.core.services.results.ServiceObjectResponse;

public class DoseCommentPresenter extends BasePresenter<DoseCommentView> {

    /**
     * Token of the page to fetch next: "1" at start and after setDrugId, then whatever
     * result.getNext() returned. Null or empty means there are no more pages.
     */
    private String drugCommentPage = "1";
    private APIService apiService;
    /**
     * Copy of every loaded comment, cleared by setDrugId and appended in handleResult.
     */
    private List<BaseFeedItem> comments = new ArrayList<>();
    private int drugId;

    DoseCommentPresenter(APIService apiService) {
        this.apiService = apiService;
    }

    public void loadComments() {
        // Ends paging: once the server's next token is null or empty, scroll-triggered loads do
        // nothing until setDrugId resets the token.
        if (drugCommentPage == null || drugCommentPage.equals("")) {
            return;
        }
        checkViewBind();
        getIView().setLoadingVisible(false);
        getIView().showProgress();
        // Uses the drugId stored by setDrugId rather than a parameter, so setDrugId must run
        // before the first load.
        apiService.getApi().getDrugCommentList(drugId , drugCommentPage)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ServiceFeedResponse.ServiceCommentsResult>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                    }

                    public void handleResult(ServiceFeedResponse.ServiceCommentsResult result) {
                        if (result.isResult()) {
                            getIView().showCommentCount(result.getCount());
                            getIView().appendComments(result.getCommentItemList());
                            comments.addAll(result.getCommentItemList());
                            // Example: loading page "1" with next "2" stores "2"; a last page
                            // whose next is null stops further loads.
                            drugCommentPage = result.getNext();
                        } else {
                            getIView().showError();
                        }
                    }

                    @Override
                    public void onNext(ServiceFeedResponse.ServiceCommentsResult as) {
                        handleResult(as);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Both indicators are turned off on failure and on completion, since
                        // either may be showing: showProgress starts one here and showSwipeRefresh
                        // starts the other in setDrugId.
                        getIView().hideSwipeRefresh();
                        getIView().hideProgress();
                    }

                    @Override
                    public void onComplete() {
                        getIView().hideSwipeRefresh();
                        getIView().hideProgress();
                    }
                });
    }

    public void setDrugId(int drugId) {
        // Resets the token before loadComments; otherwise a thread already read to the end, with a
        // null token, would never load again after pull-to-refresh.
        drugCommentPage = "1";
        comments.clear();
        this.drugId = drugId;
        getIView().showSwipeRefresh();
        loadComments();
    }

    public void deleteComment(int drugId , int commentId) {
        checkViewBind();
        // The row leaves the view before the server answers; a failed result only triggers
        // showError and does not put the row back.
        getIView().removeComment(commentId);
        apiService.getApi().deleteDrugComment(drugId,commentId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Observer<ServiceBaseSuccessResponse>() {
                @Override
                public void onSubscribe(Disposable disposable) {

                }

                public void handleResult(ServiceBaseSuccessResponse result) {
                    if (!result.isResult()) {
                        getIView().showError();
                    }
                }

                @Override
                public void onNext(ServiceBaseSuccessResponse commentServiceOS) {
                    handleResult(commentServiceOS);
                }

                @Override
                public void onError(Throwable e) {
                    getIView().hideProgress();
                }

                @Override
                public void onComplete() {
                    getIView().hideProgress();
                }
            });
    }

    public void sendComment(int drugId, String newMessage) {
        checkViewBind();
        // Clears the box and hides the keyboard at once, before the server replies; the new
        // comment appears only when handleResult adds it.
        getIView().clearMessageInput();
        getIView().hideKeyboard();
        apiService.getApi().sendDrugComment(drugId, newMessage)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Observer<ServiceObjectResponse.ServiceDrugComment>() {
                @Override
                public void onSubscribe(Disposable disposable) {

                }

                public void handleResult(ServiceObjectResponse.ServiceDrugComment commentServiceOS) {
                    if (commentServiceOS.isResult()) {
                        getIView().addComment(commentServiceOS.getCommentItem());
                        getIView().scrollToLatest();
                    } else {
                        getIView().showError();
                    }
                }

                @Override
                public void onNext(ServiceObjectResponse.ServiceDrugComment commentServiceOS) {
                    handleResult(commentServiceOS);
                }

                @Override
                public void onError(Throwable e) {
                    getIView().hideProgress();
                    getIView().showError();
                }

                @Override
                public void onComplete() {
                    getIView().hideProgress();
                }
            });
    }

    public void onMessageChanged(String s) {
        checkViewBind();
        // Empty text hides the send button; anything else, even whitespace, shows it.
        if (s.equals("")) {
            getIView().hideSendButton();
        } else {
            getIView().showSendButton();
        }
    }
}
