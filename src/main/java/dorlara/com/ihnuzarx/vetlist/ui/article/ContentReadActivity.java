/*
 * Displays a single article as a list of content blocks, under a header with the creator's name,
 * profile image and date. The article either arrives whole as the "article-item" extra, as sent by
 * ArticleListFragment, or is loaded through the presenter from a numeric "article-id" extra. The
 * presenter fills the screen through the ArticleView callbacks. Clicks in the content list open
 * images fullscreen, PDFs in an external viewer and YouTube videos in the YouTube player.
 */
package dorlara.com.ihnuzarx.vetlist.ui.article;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.youtube.player.YouTubeIntents;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import dorlara.com.ihnuzarx.vetlist.R;
import dorlara.com.ihnuzarx.vetlist.component.AnalyticsTracker;
import dorlara.com.ihnuzarx.vetlist.core.models.feed.ArticleFeedItem;
import dorlara.com.ihnuzarx.vetlist.core.models.item.content.BaseContentItem;
import dorlara.com.ihnuzarx.vetlist.core.models.item.content.ContentImage;
import dorlara.com.ihnuzarx.vetlist.core.models.item.content.ContentYoutube;
import dorlara.com.ihnuzarx.vetlist.util.DateFormatter;
import dorlara.com.vetlist.ui.BaseActivity;
import dorlara.com.vetlist.ui.ContentListAdapter;
import dorlara.com.vetlist.ui.ImageFullscreenActivity;

public class ContentReadActivity extends BaseActivity implements ArticleView, ContentListAdapter.ImageClickListener, ContentListAdapter.PdfClickListener, ContentListAdapter.YoutubeClickListener {

    /**
     * Assigned by ContentReadActivityInjector when onCreate calls inject.
     */
    ArticlePresenter presenter;

    AnalyticsTracker analytics;

    private Toolbar toolbar;

    private ArticleFeedItem article;

    private RecyclerView recyclerView;
    private ContentListAdapter adapter;
    /**
     * The list given to the adapter. showContent refills this same object rather than replacing
     * the field.
     */
    private List<BaseContentItem> items = new ArrayList<>();

    private SimpleDraweeView creatorImageView;
    private TextView toolbarTitleView;
    private TextView dateView;

    private int articleId;


    private void bindHeaderViews() {
        creatorImageView = (SimpleDraweeView) findViewById(R.id.creatorProfileImageView);
        toolbarTitleView = (TextView) findViewById(R.id.toolbarTitleTextView);
        dateView = (TextView) findViewById(R.id.dateTextView);
    }

    private void setupRecyclerView() {
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));

        adapter = new ContentListAdapter(this);
        adapter.setItems(items);
        adapter.setPdfClickListener(this);
        adapter.setImageClickListener(this);
        adapter.setYoutubeClickListener(this);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }

    @Override
    public void showLoadError() {

    }

    @Override
    public void showCreatorName(String name) {
        toolbarTitleView.setText(name);
    }

    @Override
    public void showProfileImage(String url) {
        creatorImageView.setImageURI(url);
    }

    @Override
    public void showArticleMeta(String title, int id, String createdAt) {
        // Article metadata is only sent to analytics as a content view; nothing is displayed.
        analytics.logViewContent(title, id, createdAt);
    }

    @Override
    public void showCreatedDate(Date createdAt) {
        // A null date leaves the date view unchanged.
        if (createdAt != null) {
            dateView.setText(new DateFormatter().setDate(createdAt).parseDate().formatDate());
        }
    }

    @Override
    public void showContent(List<BaseContentItem> items) {
        // Replaces the previous content entirely, so repeated calls never duplicate blocks.
        this.items.clear();
        this.items.addAll(items);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void setContentEnabled(boolean enabled) {

    }

    public void setupToolbar() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        // The toolbar's own title is blanked; the creator name goes into toolbarTitleView instead.
        toolbar.setTitle("");

        setSupportActionBar(toolbar);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowTitleEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection comes before bindView, and the layout must be set before any findViewById in
        // the setup methods. All views and the adapter are ready before the presenter is asked for
        // the article.
        getActivityComponent().inject(this);
        setContentView(R.layout.activity_content_read);

        presenter.bindView(this);

        setupToolbar();
        bindHeaderViews();

        setupRecyclerView();

        if (getIntent().hasExtra("article-item")) {
            // An item passed whole is shown without a network request.
            article = getIntent().getParcelableExtra("article-item");
            presenter.showArticle(article);
        } else {
            // The id arrives as a string. Integer.parseInt throws NumberFormatException if it is
            // missing or not a whole number.
            articleId = Integer.parseInt(getIntent().getStringExtra("article-id"));
            presenter.loadArticle(articleId);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_content_read, menu);
        return true;
    }

    @Override
    public void onImageClick(ContentImage image) {
        Intent intent = new Intent(this, ImageFullscreenActivity.class);
        // Uses the same "image-url" key as the advertisement click in ArticleListFragment.
        intent.putExtra("image-url", image.getLarge());
        startActivity(intent);
    }

    @Override
    public void onPdfClick(String name, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // The PDF URL is opened with whatever installed app handles ACTION_VIEW for it.
        intent.setData(Uri.parse(url));
        startActivity(intent);
    }

    @Override
    public void onYoutubeClick(ContentYoutube item) {
        // The two flags ask for fullscreen playback and for the player to finish when the video
        // ends.
        Intent intent = YouTubeIntents.createPlayVideoIntentWithOptions(this, item.getYoutubeId(), true, true);
        startActivity(intent);
    }
}
