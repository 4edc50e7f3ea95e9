/*
 * Declares the screen calls for a drug's comments: indicator toggles, a count, a page of feed
 * items, adding or removing one comment, scrolling, input and keyboard clearing, send button
 * visibility and an error signal.
 */
package dorlara.com.ihnuzarx.vetlist.ui.drughandbook.drugread;

import java.util.List;

import dorlara.com.ihnuzarx.vetlist.core.models.feed.BaseFeedItem;
import dorlara.com.ihnuzarx.vetlist.core.models.feed.CommentItem;
import dorlara.com.ihnuzarx.vetlist.core.views.IView;

/**
 * View contract for a drug's comment screen. DoseCommentPresenter calls these methods on the main
 * thread.
 */
public interface DoseCommentView extends IView {

    void setLoadingVisible(boolean visible);
    void showProgress();
    void hideProgress();
    void showSwipeRefresh();
    void hideSwipeRefresh();
    void showCommentCount(int count);
    /**
     * Takes BaseFeedItem rather than CommentItem, so a page can carry rows of other feed types.
     */
    void appendComments(List<BaseFeedItem> comments);
    void addComment(CommentItem commentItem);
    void removeComment(int commentId);
    void scrollToLatest();
    void clearMessageInput();
    void hideKeyboard();
    void showSendButton();
    void hideSendButton();
    void showError();
}
