/*
 * Shows one product's content blocks in a vertical list and turns taps on PDF, image and YouTube
 * items into activity launches. newInstance stores the product in the arguments bundle under
 * "tag-product-item", and onCreate reads it back into productItem. onCreateView then inflates the
 * layout and builds the adapter and list from that product's content. The fragment registers
 * itself as the adapter's listener for all three kinds of tap, so each tap arrives in one of the
 * on...Click methods.
 */
package dorlara.com.ihnuzarx.vetlist.ui.shop;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.youtube.player.YouTubeIntents;

import dorlara.com.ihnuzarx.vetlist.R;
import dorlara.com.ihnuzarx.vetlist.core.models.feed.ProductFeedItem;
import dorlara.com.ihnuzarx.vetlist.core.models.item.content.ContentImage;
import dorlara.com.ihnuzarx.vetlist.core.models.item.content.ContentYoutube;
import dorlara.com.ihnuzarx.vetlist.util.BottomSpacingItemDecoration;
import dorlara.com.vetlist.ui.ContentListAdapter;
import dorlara.com.vetlist.ui.ImageFullscreenActivity;

public class ProductContentFragment extends Fragment implements ContentListAdapter.ImageClickListener, ContentListAdapter.PdfClickListener, ContentListAdapter.YoutubeClickListener {

    /**
     * This factory is the only place shown that puts the product into the arguments. A fragment
     * created any other way leaves productItem null, and setupContentList needs it.
     */
    public static ProductContentFragment newInstance(ProductFeedItem feedItem) {
        ProductContentFragment fragment = new ProductContentFragment();

        Bundle args = new Bundle();
        args.putParcelable("tag-product-item", feedItem);
        fragment.setArguments(args);

        return fragment;
    }

    private RecyclerView recyclerView;
    private ContentListAdapter contentAdapter;
    private View rootView;
    private ProductFeedItem productItem;

    /**
     * Needs rootView to be inflated and productItem to be set, so it runs only from onCreateView,
     * which comes after onCreate. The element_extra_md dimension, in pixels, is passed to the item
     * decoration as its spacing.
     */
    private void setupContentList() {
        int spacing = getResources().getDimensionPixelSize(R.dimen.element_extra_md);
        contentAdapter = new ContentListAdapter(getContext());
        contentAdapter.setItems(productItem.getContentList());
        contentAdapter.setTitleLayoutRes(R.layout.item_content_title_two);
        contentAdapter.setTextLayoutRes(R.layout.item_content_text_two);
        contentAdapter.setPdfClickListener(this);
        contentAdapter.setImageClickListener(this);
        contentAdapter.setYoutubeClickListener(this);

        recyclerView = (RecyclerView) rootView.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.addItemDecoration(new BottomSpacingItemDecoration(spacing));
        recyclerView.setAdapter(contentAdapter);
    }

    @Override
    public void onPdfClick(String pdfId, String pdfUrl) {
        // Opens the PDF by handing its URL to the system as a view intent.
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(pdfUrl));
        startActivity(intent);
    }

    @Override
    public void onImageClick(ContentImage image) {
        // The fullscreen activity receives only the large image URL, under the "image-url" extra.
        Intent intent = new Intent(getActivity(), ImageFullscreenActivity.class);
        intent.putExtra("image-url", image.getLarge());
        startActivity(intent);
    }

    @Override
    public void onYoutubeClick(ContentYoutube youtube) {
        // Both flags are set to true, which asks the YouTube app for fullscreen playback that
        // closes when the video ends.
        Intent intent = YouTubeIntents.createPlayVideoIntentWithOptions(getActivity(), youtube.getYoutubeId(), true, true);
        startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The key check leaves productItem null when the fragment was not built through
        // newInstance.
        if (getArguments() != null && getArguments().containsKey("tag-product-item")) {
            productItem = getArguments().getParcelable("tag-product-item");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        rootView = inflater.inflate(R.layout.fragment_product_read, container, false);

        // Must follow the inflate, because setupContentList looks up the RecyclerView inside
        // rootView.
        setupContentList();
        return rootView;
    }
}
