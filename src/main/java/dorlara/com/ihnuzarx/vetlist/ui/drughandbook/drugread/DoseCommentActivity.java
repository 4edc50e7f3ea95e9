/*
 * Shows and edits the comment thread of one drug, whose id arrives as the int "drug-id" intent
 * extra. onCreate binds the DoseCommentPresenter and builds the toolbar, list, pull-to-refresh,
 * progress bar, send button and message box. It then asks the presenter for the first page. The
 * presenter calls back through the DoseCommentView methods to append pages, add or remove single
 * comments, set the toolbar count, and toggle the spinners and the send button. The comments list
 * is the one handed to the FeedAdapter, and each change to it is followed by notifyDataSetChanged.
 */
package dorlara.com.ihnuzarx.vetlist.ui.drughandbook.drugread;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.design.widget.TextInputEditText;
import android.support.transition.AutoTransition;
import android.support.transition.TransitionManager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.List;

import dorlara.com.ihnuzarx.vetlist.R;
import dorlara.com.ihnuzarx.vetlist.core.models.feed.BaseFeedItem;
import dorlara.com.ihnuzarx.vetlist.core.models.feed.CommentItem;
import dorlara.com.vetlist.ui.BaseActivity;
import dorlara.com.vetlist.ui.FeedAdapter;
import dorlara.com.ihnuzarx.vetlist.util.CommonUtil;
import dorlara.com.ihnuzarx.vetlist.util.EndlessRecyclerOnScrollListener;
import dorlara.com.ihnuzarx.vetlist.widget.progressbar.ProgressLayout;

public class DoseCommentActivity extends BaseActivity implements DoseCommentView, FeedAdapter.CommentDeleteListener {

    /**
     * Package-private so DoseCommentActivity_MembersInjector can assign it; filled by
     * getActivityComponent().inject in onCreate before any use.
     */
    DoseCommentPresenter presenter;
    private Toolbar toolbar;

    private SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Rows shown in the list: appendComments and addComment grow it, removeComment shrinks it, and
     * pull-to-refresh empties it.
     */
    private List<BaseFeedItem> comments = new ArrayList<>();
    private FeedAdapter commentAdapter;
    private ProgressLayout progressLayout;
    private EndlessRecyclerOnScrollListener endlessScrollListener;
    private EditText messageEditText;
    private RecyclerView recyclerView;
    private ImageButton sendButton;
    /**
     * Read once from the intent in onCreate and 0 when the extra is absent; reused for every load,
     * send and delete.
     */
    private int drugId;

    private void setupSendButton() {
        sendButton = (ImageButton) findViewById(R.id.sendMessageButton);
        sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sends whatever the box holds; onMessageChanged hides the button while the text
                // is empty.
                presenter.sendComment(drugId, messageEditText.getText().toString());
            }
        });
    }

    private void setupRecyclerView() {
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getApplicationContext());
        recyclerView.setLayoutManager(linearLayoutManager);
        commentAdapter = new FeedAdapter();
        commentAdapter.setItems(comments);
        commentAdapter.setCommentDeleteListener(this);
        recyclerView.setAdapter(commentAdapter);
        // The page number passed in is ignored: the presenter keeps its own next-page token and
        // stops by itself once that token runs out.
        endlessScrollListener = new EndlessRecyclerOnScrollListener(linearLayoutManager) {
            @Override
            public void onLoadMore(int page) {
                presenter.loadComments();
            }
        };
        recyclerView.addOnScrollListener(endlessScrollListener);
    }

    private void setupSwipeRefresh() {
        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipeRefreshLayout);
        swipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright,
                android.R.color.holo_green_light, android.R.color.holo_orange_light,
                android.R.color.holo_red_light);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Clears before reloading. Otherwise the first page that setDrugId fetches would
                // be appended after the comments already shown. The scroll listener starts over
                // too, or it waits for more rows than the first page has and never pages again.
                comments.clear();
                commentAdapter.notifyDataSetChanged();
                endlessScrollListener.reset();
                Log.e("DoseCommentActivity" , "item onrefresh size : " + comments.size());
                presenter.setDrugId(drugId);
            }
        });
    }

    private void setupProgressLayout() {
        progressLayout = (ProgressLayout) findViewById(R.id.progressLayout);
        progressLayout.setColorSchemeResources(android.R.color.holo_blue_bright,
                android.R.color.holo_green_light, android.R.color.holo_orange_light,
                android.R.color.holo_red_light);
    }

    private void setupMessageInput() {
        messageEditText = (TextInputEditText) findViewById(R.id.messageEditText);
        messageEditText.requestFocus();
        // Reports the starting text so the send button begins in the right state: an empty box
        // leads to hideSendButton. This needs sendButton, so setupSendButton must run first.
        presenter.onMessageChanged(messageEditText.getText().toString());
        messageEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                presenter.onMessageChanged(String.valueOf(charSequence));
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
    }

    @Override
    public void onCommentDelete(int position, final CommentItem comment) {
        // Asks before deleting. Only the positive button reaches the presenter, and position is
        // not used, because removeComment finds the row again by id.
        CommonUtil.createAlertDialogBuilder(this)
                .setTitle("Delete confirm")
                .setMessage("Are you want to delete " + comment.getComment() + "?")
                .setPositiveButton("delete", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        presenter.deleteComment(drugId , comment.getId());
                    }
                })
                .setNegativeButton("no", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                })
                .show();
    }

    @Override
    public void appendComments(List<BaseFeedItem> comments) {
        Log.e("DoseCommentActivity" , "item size : " + this.comments.size());
        Log.e("DoseCommentActivity" , "comment size : " + comments.size());
        // Adds the new page after the rows already shown, so a reload must clear first, as
        // onRefresh does.
        this.comments.addAll(comments);
        commentAdapter.notifyDataSetChanged();
    }

    @Override
    public void addComment(CommentItem commentItem) {
        // Appends at the end, which is where scrollToLatest then scrolls.
        this.comments.add(commentItem);
        commentAdapter.notifyDataSetChanged();
    }

    @Override
    public void setLoadingVisible(boolean visible) {
    }

    @Override
    public void showCommentCount(int count) {
        String title;
        // Example: 1 gives "1 comment" and 3 gives "3 comments"; 0 also takes the singular form,
        // since only counts above 1 get the plural.
        if (count > 1) {
            title = count + " comments";
        } else {
            title = count + " comment";
        }
        toolbar.setTitle(title);
    }

    @Override
    public void removeComment(int commentId) {
        // Removes only the first CommentItem whose id matches, and other feed item types are
        // skipped. The loop breaks right after the removal, so the for-each iterator is never
        // advanced over the changed list.
        for (BaseFeedItem item : comments) {
            if (item instanceof CommentItem) {
                if (((CommentItem) item).getId() == commentId) {
                    comments.remove(item);
                    break;
                }
            }
        }
        commentAdapter.notifyDataSetChanged();
    }

    public void setupToolbar() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        // Left blank until showCommentCount sets the count from the first loaded page.
        toolbar.setTitle("");
        setSupportActionBar(toolbar);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setDisplayShowTitleEnabled(true);
        }
    }

    @Override
    public void showProgress() {
        progressLayout.setRefreshing(true);
    }

    @Override
    public void hideProgress() {
        progressLayout.setRefreshing(false);
    }

    @Override
    public void showSwipeRefresh() {
        swipeRefreshLayout.setRefreshing(true);
    }

    @Override
    public void hideSwipeRefresh() {
        swipeRefreshLayout.setRefreshing(false);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection comes first because bindView a few lines below needs the injected presenter.
        getActivityComponent().inject(this);
        setContentView(R.layout.activity_dose_comment);
        drugId = getIntent().getIntExtra("drug-id" , 0);
        // The presenter is bound before the setup calls because setupMessageInput already calls
        // into it. The setups run in the order the callbacks need: the button exists before the
        // message box reports its text. The list, swipe layout and progress bar exist before
        // setDrugId shows spinners and appends rows.
        presenter.bindView(this);

        setupToolbar();
        setupRecyclerView();
        setupSwipeRefresh();
        setupProgressLayout();
        setupSendButton();
        setupMessageInput();

        presenter.setDrugId(drugId);
    }

    @Override
    public void clearMessageInput() {
        messageEditText.setText("");
    }

    @Override
    public void scrollToLatest() {
        // Called after addComment, so the list holds at least the new row and the index is at
        // least 0.
        recyclerView.getLayoutManager().scrollToPosition(comments.size() - 1);
    }

    @Override
    public void hideKeyboard() {
        // Hides the keyboard only when some view has focus, because the window token comes from
        // the focused view.
        View view = this.getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    @Override
    public void showError() {

    }

    @Override
    public void showSendButton() {
        // Animates the change inside the message box, so the button's appearance and the shift of
        // neighbouring views are not abrupt.
        TransitionManager.beginDelayedTransition((RelativeLayout)findViewById(R.id.messageBoxLayout), new AutoTransition());
        sendButton.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideSendButton() {
        TransitionManager.beginDelayedTransition((RelativeLayout)findViewById(R.id.messageBoxLayout), new AutoTransition());
        sendButton.setVisibility(View.GONE);
    }
}
