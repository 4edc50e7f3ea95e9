/*
 * Turns a list of content blocks into RecyclerView rows. getItemViewType reads each block's type
 * code, or the empty code for a null block, and onCreateViewHolder inflates the layout that goes
 * with that code. onBindViewHolder then picks a bind step by the holder's class and casts the
 * block to the model class that belongs with that code. Image, pager, YouTube and PDF taps go to
 * listeners kept in fields and read only at tap time, so they can be set before or after binding.
 * The two layout overrides reach only rows that are created after they are set.
 */
package dorlara.com.vetlist.ui;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import dorlara.com.ihnuzarx.vetlist.R;
import dorlara.com.ihnuzarx.vetlist.core.models.ContentType;
import dorlara.com.ihnuzarx.vetlist.core.models.item.content.BaseContentItem;
import dorlara.com.ihnuzarx.vetlist.core.models.item.content.ContentImage;
import dorlara.com.ihnuzarx.vetlist.core.models.item.content.ContentImageList;
import dorlara.com.ihnuzarx.vetlist.core.models.item.content.ContentPdfFile;
import dorlara.com.ihnuzarx.vetlist.core.models.item.content.ContentText;
import dorlara.com.ihnuzarx.vetlist.core.models.item.content.ContentTitle;
import dorlara.com.ihnuzarx.vetlist.core.models.item.content.ContentYoutube;
import dorlara.com.ihnuzarx.vetlist.ui.holder.common.EmptyViewHolder;
import dorlara.com.ihnuzarx.vetlist.ui.holder.common.TextOnlyViewHolder;
import dorlara.com.ihnuzarx.vetlist.ui.holder.detail.ImageCaptionViewHolder;
import dorlara.com.ihnuzarx.vetlist.ui.holder.detail.ImageOnlyViewHolder;
import dorlara.com.ihnuzarx.vetlist.ui.holder.detail.PagerIndicatorViewHolder;
import dorlara.com.ihnuzarx.vetlist.ui.holder.detail.TextViewHolder;
import dorlara.com.ihnuzarx.vetlist.ui.holder.detail.TitleViewHolder;

/**
 * Shows the content blocks of an article or a product, one row per block, chosen by
 * BaseContentItem.getType() (the ContentType codes): title, text, image with caption, image pager,
 * YouTube thumbnail and PDF link. The title and text rows can use other layouts
 * (setTitleLayoutRes, setTextLayoutRes) as long as they hold titleTextView / textTextView.
 */
public class ContentListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Used only to get the LayoutInflater in onCreateViewHolder; the parent view's own context is
     * not used.
     */
    private Context context;
    /**
     * Starts empty so the adapter shows no rows before setItems. getItemCount also counts a null
     * list as no rows, so no position-based method is called on it.
     */
    private List<BaseContentItem> items = new ArrayList<>();
    /**
     * Read only when a title holder is created. A holder that already exists keeps the layout it
     * was inflated with, because reused holders are not inflated again.
     */
    private int titleLayoutRes = R.layout.item_content_title;
    private int textLayoutRes = R.layout.item_content_text;

    private ImageClickListener imageClickListener;
    private PdfClickListener pdfClickListener;
    private YoutubeClickListener youtubeClickListener;

    public ContentListAdapter(Context context) {
        this.context = context;
    }

    /**
     * Keeps the caller's list by reference; the caller changes it and calls notifyDataSetChanged.
     */
    public void setItems(List<BaseContentItem> items) {
        this.items = items;
    }

    public void setTitleLayoutRes(int titleLayoutRes) {
        this.titleLayoutRes = titleLayoutRes;
    }

    public void setTextLayoutRes(int textLayoutRes) {
        this.textLayoutRes = textLayoutRes;
    }

    public void setImageClickListener(ImageClickListener listener) {
        this.imageClickListener = listener;
    }

    public void setPdfClickListener(PdfClickListener listener) {
        this.pdfClickListener = listener;
    }

    public void setYoutubeClickListener(YoutubeClickListener listener) {
        this.youtubeClickListener = listener;
    }

    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // Blocks of an unknown kind are deserialized as null; they get an empty row.
        return items.get(position) == null ? ContentType.CONTENT_EMPTY : items.get(position).getType();
    }

    /**
     * CONTENT_EMPTY has no case of its own, so null blocks and any code not listed here get the
     * default empty row.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        switch (viewType) {
            case ContentType.CONTENT_TITLE:
                return new TitleViewHolder(inflater.inflate(titleLayoutRes, parent, false));
            case ContentType.CONTENT_TEXT:
                return new TextViewHolder(inflater.inflate(textLayoutRes, parent, false));
            case ContentType.CONTENT_IMAGE:
                return new ImageCaptionViewHolder(inflater.inflate(R.layout.item_image_caption, parent, false));
            case ContentType.CONTENT_IMAGE_LIST:
                return new PagerIndicatorViewHolder(inflater.inflate(R.layout.item_pager_indicator, parent, false));
            case ContentType.CONTENT_YOUTUBE:
                return new ImageOnlyViewHolder(inflater.inflate(R.layout.item_image_only, parent, false));
            case ContentType.CONTENT_PDF:
                return new TextOnlyViewHolder(inflater.inflate(R.layout.item_text_only, parent, false));
            default:
                return new EmptyViewHolder(inflater.inflate(R.layout.item_empty, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Each cast depends on the block's type code matching its class: for example, a
        // CONTENT_IMAGE block must be a ContentImage. An EmptyViewHolder matches no branch, so a
        // null block is never cast or touched.
        BaseContentItem item = items.get(position);
        if (holder instanceof TitleViewHolder) {
            ((TitleViewHolder) holder).title.setText(((ContentTitle) item).getTitle());
        } else if (holder instanceof TextViewHolder) {
            ((TextViewHolder) holder).text.setText(((ContentText) item).getText());
        } else if (holder instanceof ImageCaptionViewHolder) {
            bindImage((ImageCaptionViewHolder) holder, (ContentImage) item);
        } else if (holder instanceof PagerIndicatorViewHolder) {
            bindImageList((PagerIndicatorViewHolder) holder, (ContentImageList) item);
        } else if (holder instanceof ImageOnlyViewHolder) {
            bindYoutube((ImageOnlyViewHolder) holder, (ContentYoutube) item);
        } else if (holder instanceof TextOnlyViewHolder) {
            bindPdf((TextOnlyViewHolder) holder, (ContentPdfFile) item);
        }
    }

    /**
     * The caption row is hidden when the image has no caption.
     */
    private void bindImage(ImageCaptionViewHolder holder, final ContentImage image) {
        // The image is set on every bind, so a reused holder does not keep the picture from its
        // previous block.
        holder.image.setImageURI(image.getImageUrl());
        String caption = image.getCaption();
        // Both branches set the visibility, because a reused holder may come from a row whose
        // caption was shown or hidden the other way. A null or "" caption hides it.
        if (caption != null && !caption.equals("")) {
            holder.caption.setVisibility(View.VISIBLE);
            holder.caption.setText(caption);
        } else {
            holder.caption.setVisibility(View.GONE);
        }
        // The handler is replaced on each bind so that a tap reports the image bound now, not one
        // the holder showed earlier.
        holder.image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (imageClickListener != null) imageClickListener.onImageClick(image);
            }
        });
    }

    private void bindImageList(PagerIndicatorViewHolder holder, ContentImageList imageList) {
        // A new pager adapter is made on each bind so the pager shows this block's images even
        // when the holder is reused.
        ContentImagePagerAdapter adapter = new ContentImagePagerAdapter(imageList.getList());
        adapter.setListener(new ContentImagePagerAdapter.ContentImagePageClickListener() {
            @Override
            public void onImageClick(int position, ContentImage image) {
                // The page position is dropped. Only the image reaches the image listener, the
                // same one that single-image rows use.
                if (imageClickListener != null) imageClickListener.onImageClick(image);
            }
        });
        holder.pager.setAdapter(adapter);
        // Comes after setAdapter, so the pager handed to the indicator already holds this block's
        // adapter.
        holder.indicator.setViewPager(holder.pager);
    }

    /**
     * Shows the video's thumbnail; a tap hands the video on to be played.
     */
    private void bindYoutube(ImageOnlyViewHolder holder, final ContentYoutube youtube) {
        holder.image.setImageURI(youtube.getThumbnail());
        holder.image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (youtubeClickListener != null) youtubeClickListener.onYoutubeClick(youtube);
            }
        });
    }

    /**
     * Shows the file name; a tap passes the name and the file's address.
     */
    private void bindPdf(TextOnlyViewHolder holder, final ContentPdfFile pdfFile) {
        holder.text.setText(pdfFile.getName());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The file value is made into text with String.valueOf and passed as the url
                // argument, together with the display name.
                if (pdfClickListener != null) pdfClickListener.onPdfClick(pdfFile.getName(), String.valueOf(pdfFile.getFile()));
            }
        });
    }

    /**
     * Called both from single-image rows and from the pages of image pager rows.
     */
    public interface ImageClickListener {
        void onImageClick(ContentImage image);
    }

    public interface PdfClickListener {
        void onPdfClick(String name, String url);
    }

    public interface YoutubeClickListener {
        void onYoutubeClick(ContentYoutube youtube);
    }
}
