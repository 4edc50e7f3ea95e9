/*
 * Binds the feed screens' mixed rows to RecyclerView holders. getItemViewType gives each item's
 * type code, and onCreateViewHolder inflates one layout per code. onBindViewHolder picks a bind
 * method by the holder's class and casts the item to the model class that belongs with that code.
 * Each bind method fills the views and installs click handlers that read the listener fields only
 * when tapped. Rows holding a ViewPager get a new pager adapter on every bind; the company and
 * product type strips also go through layOutAgainOnceFilled, which tracks a pending layout
 * listener per pager in a static map shared by every FeedAdapter instance.
 */
package dorlara.com.vetlist.ui;

import android.content.Context;
import android.graphics.Typeface;
import android.net.Uri;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v4.view.PagerAdapter;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import dorlara.com.ihnuzarx.vetlist.R;
import dorlara.com.ihnuzarx.vetlist.core.models.FeedType;
import dorlara.com.ihnuzarx.vetlist.core.models.feed.AdvertisementListFeedItem;
import dorlara.com.ihnuzarx.vetlist.core.models.feed.ArticleFeedItem;
import dorlara.com.ihnuzarx.vetlist.core.models.feed.BaseFeedItem;
import dorlara.com.ihnuzarx.vetlist.core.models.feed.CommentItem;
import dorlara.com.ihnuzarx.vetlist.core.models.feed.DrugHeaderFeedItem;
import dorlara.com.ihnuzarx.vetlist.core.models.feed.NotificationFeedItem;
import dorlara.com.ihnuzarx.vetlist.core.models.feed.OnlyTextItem;
import dorlara.com.ihnuzarx.vetlist.core.models.feed.ProductCompanyListItem;
import dorlara.com.ihnuzarx.vetlist.core.models.feed.ProductFeedItem;
import dorlara.com.ihnuzarx.vetlist.core.models.feed.ProductListItem;
import dorlara.com.ihnuzarx.vetlist.core.models.feed.ShopSetListItem;
import dorlara.com.ihnuzarx.vetlist.core.models.feed.VetCeFeedItem;
import dorlara.com.ihnuzarx.vetlist.core.models.item.AdvertisementItem;
import dorlara.com.ihnuzarx.vetlist.core.models.item.content.ContentImage;
import dorlara.com.ihnuzarx.vetlist.core.models.item.product.ProductCompanyItem;
import dorlara.com.ihnuzarx.vetlist.core.models.item.product.ProductTypeItem;
import dorlara.com.ihnuzarx.vetlist.core.models.item.product.ProductTypeListItem;
import dorlara.com.ihnuzarx.vetlist.core.models.item.product.ShopSetItem;
import dorlara.com.ihnuzarx.vetlist.ui.holder.DefaultViewHolder;
import dorlara.com.ihnuzarx.vetlist.ui.holder.common.AddressViewHolder;
import dorlara.com.ihnuzarx.vetlist.ui.holder.common.AutoScrollViewHolder;
import dorlara.com.ihnuzarx.vetlist.ui.holder.common.CommentViewHolder;
import dorlara.com.ihnuzarx.vetlist.ui.holder.common.DetailHeaderViewHolder;
import dorlara.com.ihnuzarx.vetlist.ui.holder.common.EmptyViewHolder;
import dorlara.com.ihnuzarx.vetlist.ui.holder.common.HeaderPagerAltViewHolder;
import dorlara.com.ihnuzarx.vetlist.ui.holder.common.HeaderPagerThirdViewHolder;
import dorlara.com.ihnuzarx.vetlist.ui.holder.common.HeaderPagerViewHolder;
import dorlara.com.ihnuzarx.vetlist.ui.holder.common.PlainPagerViewHolder;
import dorlara.com.ihnuzarx.vetlist.ui.holder.common.ProductViewHolder;
import dorlara.com.ihnuzarx.vetlist.ui.holder.common.ProfileViewHolder;
import dorlara.com.ihnuzarx.vetlist.ui.holder.common.SetViewHolder;
import dorlara.com.ihnuzarx.vetlist.ui.holder.common.SimpleImageViewHolder;
import dorlara.com.ihnuzarx.vetlist.ui.holder.common.TextOnlyViewHolder;
import dorlara.com.ihnuzarx.vetlist.ui.holder.common.TitleOnlyViewHolder;
import dorlara.com.ihnuzarx.vetlist.ui.holder.detail.ProductNameViewHolder;
import dorlara.com.ihnuzarx.vetlist.ui.product.ProductPagerAdapter;
import dorlara.com.ihnuzarx.vetlist.util.DateFormatter;

/**
 * The list adapter of the feed screens (articles, comments, notifications, CE credits, products,
 * companies, shop sets). Each row's holder and layout are chosen by BaseFeedItem.getType(), one of
 * the FeedType codes; a null entry or a code with no row here gets an empty row.
 * Clicks go to the listener the screen set for that kind of row; rows whose listener is not set
 * ignore clicks.
 */
public class FeedAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Static, so every FeedAdapter shares it. It maps a pager view to the layout listener still
     * waiting for that pager's pages, so a later bind of the same pager can find that listener and
     * detach it. This keeps at most one listener pending per pager.
     */
    private static final Map<View, View.OnLayoutChangeListener> pendingRelayouts = new WeakHashMap<>();

    /**
     * Starts empty so nothing shows before setItems. getItemCount also counts null as no rows, so
     * the position-based methods are never reached with a null list.
     */
    private List<BaseFeedItem> items = new ArrayList<>();

    private AdvertisementClickListener advertisementClickListener;
    private ArticleClickListener articleClickListener;
    private CommentDeleteListener commentDeleteListener;
    private LinkClickListener linkClickListener;
    private MyOrderClickListener myOrderClickListener;
    private NotificationClickListener notificationClickListener;
    private ProductClickListener productClickListener;
    private ProductCompanyListListener productCompanyListListener;
    private ProductCompanyPositionListener productCompanyPositionListener;
    private ProductInfoClickListener productInfoClickListener;
    private ProductTypeClickListener productTypeClickListener;
    private ShopSetItemClickListener shopSetItemClickListener;
    private ShopSetMoreListener shopSetMoreListener;
    private VetCeClickListener vetCeClickListener;

    public FeedAdapter() {
    }

    /**
     * Keeps the caller's list by reference: the screens change that same list and then call the
     * notify methods.
     */
    public void setItems(List<BaseFeedItem> items) {
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position) == null ? -1 : items.get(position).getType();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating from the parent's context gives the rows the RecyclerView's theme; the adapter
        // keeps no Context of its own.
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        switch (viewType) {
            case FeedType.TYPE_DRUG_HEADER:
                return new TitleOnlyViewHolder(inflater.inflate(R.layout.item_title_only, parent, false));
            case FeedType.TYPE_PRODUCT:
                return new ProductViewHolder(inflater.inflate(R.layout.item_feed_product_small, parent, false));
            case FeedType.TYPE_PRODUCT_COMPANY:
                return new AddressViewHolder(inflater.inflate(R.layout.item_address, parent, false));
            case FeedType.TYPE_PRODUCT_COMPANY_LIST:
                return new HeaderPagerViewHolder(inflater.inflate(R.layout.item_header_pager, parent, false));
            case FeedType.TYPE_PRODUCT_TYPE_LIST:
                return new PlainPagerViewHolder(inflater.inflate(R.layout.item_plain_pager, parent, false));
            case FeedType.TYPE_ARTICLE:
                return new DetailHeaderViewHolder(inflater.inflate(R.layout.item_detail_header, parent, false));
            case FeedType.TYPE_COMMENT:
                return new CommentViewHolder(inflater.inflate(R.layout.item_comment, parent, false));
            case FeedType.TYPE_NOTIFICATION:
                return new ProfileViewHolder(inflater.inflate(R.layout.item_profile, parent, false));
            case FeedType.TYPE_ADVERTISEMENT_LIST:
                return new AutoScrollViewHolder(inflater.inflate(R.layout.item_auto_scroll_viewpager, parent, false));
            case FeedType.TYPE_VET_CE:
                return new SimpleImageViewHolder(inflater.inflate(R.layout.item_simple_image, parent, false));
            case FeedType.TYPE_ONLY_TEXT:
                return new TextOnlyViewHolder(inflater.inflate(R.layout.item_text_only, parent, false));
            // Uses the same ProductFeedItem as TYPE_PRODUCT but a different row. bindProductName
            // reports taps to productClickListener with a position, while the small card reports
            // to productInfoClickListener with the item alone.
            case FeedType.TYPE_PRODUCT_INFO_REVIEW:
                return new ProductNameViewHolder(inflater.inflate(R.layout.item_product_name, parent, false));
            case FeedType.TYPE_PRODUCT_LIST:
                return new HeaderPagerAltViewHolder(inflater.inflate(R.layout.item_header_pager_alt, parent, false));
            // This button row carries no data; its bind step only sets the click handler.
            case FeedType.TYPE_BUTTON_MY_ORDER:
                return new DefaultViewHolder(inflater.inflate(R.layout.item_button_my_order, parent, false));
            case FeedType.TYPE_SHOP_SET_LIST:
                return new HeaderPagerThirdViewHolder(inflater.inflate(R.layout.item_header_pager_third, parent, false));
            case FeedType.TYPE_SHOP_SET:
                return new SetViewHolder(inflater.inflate(R.layout.item_set, parent, false));
            default:
                return new EmptyViewHolder(inflater.inflate(R.layout.item_empty, parent, false));
        }
    }

    /**
     * The holder class decides the cast, so each type code must always come with its item class,
     * e.g. 8 with CommentItem.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // An EmptyViewHolder matches none of these branches, so rows built by the default case are
        // left unbound and their item is never cast.
        BaseFeedItem item = items.get(position);
        if (holder instanceof TitleOnlyViewHolder) {
            ((TitleOnlyViewHolder) holder).title.setText(((DrugHeaderFeedItem) item).getTitle());
        } else if (holder instanceof ProductViewHolder) {
            bindProduct((ProductViewHolder) holder, (ProductFeedItem) item);
        } else if (holder instanceof AddressViewHolder) {
            bindCompany((AddressViewHolder) holder, (ProductCompanyItem) item);
        } else if (holder instanceof HeaderPagerViewHolder) {
            bindCompanyList((HeaderPagerViewHolder) holder, (ProductCompanyListItem) item);
        } else if (holder instanceof PlainPagerViewHolder) {
            bindProductTypes((PlainPagerViewHolder) holder, (ProductTypeListItem) item);
        } else if (holder instanceof DetailHeaderViewHolder) {
            bindArticle((DetailHeaderViewHolder) holder, (ArticleFeedItem) item);
        } else if (holder instanceof CommentViewHolder) {
            bindComment((CommentViewHolder) holder, (CommentItem) item);
        } else if (holder instanceof ProfileViewHolder) {
            bindNotification((ProfileViewHolder) holder, (NotificationFeedItem) item);
        } else if (holder instanceof AutoScrollViewHolder) {
            bindAdvertisement((AutoScrollViewHolder) holder, (AdvertisementListFeedItem) item);
        } else if (holder instanceof SimpleImageViewHolder) {
            bindVetCe((SimpleImageViewHolder) holder, (VetCeFeedItem) item);
        } else if (holder instanceof TextOnlyViewHolder) {
            ((TextOnlyViewHolder) holder).text.setText(((OnlyTextItem) item).getText());
        } else if (holder instanceof ProductNameViewHolder) {
            bindProductName((ProductNameViewHolder) holder, (ProductFeedItem) item);
        } else if (holder instanceof HeaderPagerAltViewHolder) {
            bindProductList((HeaderPagerAltViewHolder) holder, (ProductListItem) item);
        } else if (holder instanceof DefaultViewHolder) {
            bindMyOrderButton((DefaultViewHolder) holder);
        } else if (holder instanceof HeaderPagerThirdViewHolder) {
            bindShopSetList((HeaderPagerThirdViewHolder) holder, (ShopSetListItem) item);
        } else if (holder instanceof SetViewHolder) {
            bindShopSet((SetViewHolder) holder, (ShopSetItem) item);
        }
    }

    /**
     * Product card of the grids. Holders are reused, so the no-cover placeholder is set back in
     * both cases.
     */
    private void bindProduct(ProductViewHolder holder, final ProductFeedItem item) {
        // Taken from the row view so that the placeholder colour is resolved against that view's
        // theme.
        Context context = holder.itemView.getContext();
        // The image URI is set even for coverless products; the placeholder text and background
        // are what mark them.
        holder.productImage.setImageURI(item.getCoverImageUrl());
        if (!item.isHaveCover()) {
            holder.placeHolder.setVisibility(View.VISIBLE);
            holder.placeHolder.setText(item.getName());
            holder.coverParentLayout.setBackgroundColor(ResourcesCompat.getColor(context.getResources(),
                    R.color.background_feed_product_cover, context.getTheme()));
        } else {
            holder.placeHolder.setVisibility(View.GONE);
            // 0 is a fully transparent colour. It clears the placeholder background that a reused
            // holder may still carry from a coverless product.
            holder.coverParentLayout.setBackgroundColor(0);
        }
        holder.productName.setText(item.getName());
        // The price text is always set with the baht sign in front, and the next line hides it for
        // a price of zero or below. For example, a price of 0 shows no price line at all.
        holder.price.setText("฿" + item.getPriceString());
        holder.price.setVisibility(item.getPrice() <= 0 ? View.GONE : View.VISIBLE);
        holder.stock.setText(item.getInStockSpannable(context));
        holder.companyName.setText(item.getCompany().getName());
        // The handler is replaced on every bind, so it always reports the item now in this holder.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (productInfoClickListener != null) productInfoClickListener.onProductInfoClick(item);
            }
        });
    }

    /**
     * Full-width product row of the catalogue's A-Z list (type 13).
     */
    private void bindProductName(final ProductNameViewHolder holder, final ProductFeedItem item) {
        holder.productName.setText(item.getName());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // getAdapterPosition is read at tap time, so it reflects inserts and removals made
                // since the bind. It is RecyclerView.NO_POSITION when the row is no longer in the
                // adapter; the same holds for the other position-reporting handlers below.
                if (productClickListener != null) productClickListener.onProductClick(holder.getAdapterPosition(), item);
            }
        });
    }

    private void bindCompany(final AddressViewHolder holder, ProductCompanyItem item) {
        holder.profileImage.setImageURI(item.getLogoImageUrl());
        holder.productName.setText(item.getName());
        holder.address.setText(item.getAddress());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only the position is reported, so the listener must look up the company in its
                // own copy of the list.
                if (productCompanyPositionListener != null) productCompanyPositionListener.onPositionClick(holder.getAdapterPosition());
            }
        });
    }

    /**
     * Company strip with a "More" link. A new pager adapter is built on every bind, so changes to
     * the item's list show after notifyDataSetChanged.
     */
    private void bindCompanyList(HeaderPagerViewHolder holder, ProductCompanyListItem item) {
        // The header texts are fixed English strings, not string resources.
        holder.leftText.setText("Companies");
        holder.rightText.setText("More");
        holder.rightText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (productCompanyListListener != null) productCompanyListListener.onMoreClick();
            }
        });
        ProductCompanyPagerAdapter adapter = new ProductCompanyPagerAdapter(item.getList(), item.isShowProductItemCount());
        adapter.setListener(new ProductCompanyPagerAdapter.OnCompanyClickListener() {
            @Override
            public void onCompanyClick(int position, ProductCompanyItem productCompanyItem) {
                // Page taps go to the same listener as the "More" link, with the page position and
                // the company.
                if (productCompanyListListener != null) productCompanyListListener.onProductCompanyClick(position, productCompanyItem);
            }
        });
        holder.pager.setAdapter(adapter);
        layOutAgainOnceFilled(holder.pager);
    }

    /**
     * Product type tiles (DRUG, FOOD, TOOL); a tap passes the tile's product type id.
     */
    private void bindProductTypes(PlainPagerViewHolder holder, ProductTypeListItem item) {
        // The tiles are built by ProductTypePagerAdapter below, which reports the tapped tile's
        // type id through productTypeClickListener.
        holder.pager.setAdapter(new ProductTypePagerAdapter(item.getList()));
        layOutAgainOnceFilled(holder.pager);
    }

    /**
     * A row bound off the window gets its pager's pages only in the measure that sizes the row,
     * where a WrapContentViewPager finds no page to take its height from and stays 0 high. This
     * asks for that measure, and for one more after the layout that has the pages.
     */
    private static void layOutAgainOnceFilled(final ViewGroup pager) {
        pager.requestLayout();
        // A rebound holder brings back the same pager. Its earlier listener, if still waiting, is
        // detached so that only the latest bind's listener stays attached.
        View.OnLayoutChangeListener previous = pendingRelayouts.remove(pager);
        if (previous != null) pager.removeOnLayoutChangeListener(previous);
        View.OnLayoutChangeListener listener = new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int l, int t, int r, int b, int oldL, int oldT, int oldR, int oldB) {
                // Layouts in which the pager still has no page views are skipped, and the listener
                // waits for the next one. For an empty list it keeps waiting until the next bind
                // of this pager replaces it.
                if (pager.getChildCount() == 0) return;
                // Removed before the new request, so the layout it causes does not trigger this
                // listener again. Otherwise each filled layout would ask for yet another one,
                // without end.
                pager.removeOnLayoutChangeListener(this);
                pendingRelayouts.remove(pager);
                // Posted rather than called here, so the new layout is requested after the current
                // layout pass has finished instead of during it.
                pager.post(pager::requestLayout);
            }
        };
        // Recorded so that the next bind of this pager can find this listener and detach it.
        pendingRelayouts.put(pager, listener);
        pager.addOnLayoutChangeListener(listener);
    }

    /**
     * Titled product carousel (Hot / New / Recommend) whose "See all" link passes its title and
     * url.
     */
    private void bindProductList(HeaderPagerAltViewHolder holder, final ProductListItem item) {
        // The same title also serves as the type argument of the "See all" link.
        holder.leftText.setText(item.getTitle());
        holder.rightText.setText("See all");
        holder.rightText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (linkClickListener != null) linkClickListener.onLinkClick(item.getTitle(), item.getUrl());
            }
        });
        ProductPagerAdapter adapter = new ProductPagerAdapter(item.getProductFeedItemList());
        // Product page taps go to productInfoClickListener, as grid cards do; the page position is
        // dropped.
        adapter.setOnProductClickListener(new ProductPagerAdapter.OnProductClickListener() {
            @Override
            public void onProductClick(int adapterPosition, ProductFeedItem productFeedItem) {
                if (productInfoClickListener != null) productInfoClickListener.onProductInfoClick(productFeedItem);
            }
        });
        holder.pager.setAdapter(adapter);
        // Only a plain requestLayout here, unlike the company and type strips, which also wait for
        // a second pass once pages exist.
        holder.pager.requestLayout();
    }

    private void bindShopSetList(HeaderPagerThirdViewHolder holder, ShopSetListItem item) {
        holder.leftText.setText("Shop by Categories");
        holder.rightText.setText("More");
        holder.rightText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (shopSetMoreListener != null) shopSetMoreListener.onShopSetMoreClick();
            }
        });
        // Taps on these pages go to shopSetItemClickListener, the same listener used by single
        // shop set rows.
        holder.pager.setAdapter(new ShopSetPagerAdapter(item.getShopSetItemList()));
        holder.pager.requestLayout();
    }

    private void bindShopSet(SetViewHolder holder, final ShopSetItem item) {
        // A reused holder would otherwise keep the previous set's logo. Setting null clears it,
        // and the (Uri) cast picks the Uri overload of setImageURI.
        if (item.getIcon() != null) {
            holder.logo.setImageURI(item.getIcon().getMedium());
        } else {
            holder.logo.setImageURI((Uri) null);
        }
        holder.setName.setText(item.getName());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (shopSetItemClickListener != null) shopSetItemClickListener.onShopSetItemClick(item);
            }
        });
    }

    private void bindMyOrderButton(DefaultViewHolder holder) {
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (myOrderClickListener != null) myOrderClickListener.onMyOrderClick();
            }
        });
    }

    /**
     * Article card: creator, cover image (hidden when the article has none), topic, the first text
     * block and the created date.
     */
    private void bindArticle(final DetailHeaderViewHolder holder, final ArticleFeedItem item) {
        // The creator fields are cleared when there is no creator, so a reused holder does not
        // show another article's author.
        if (item.getCreator() != null) {
            holder.creatorProfileImage.setImageURI(item.getCreator().getProfileImageUrl());
            holder.toolbarTitle.setText(item.getCreator().getName());
        } else {
            holder.creatorProfileImage.setImageURI((Uri) null);
            holder.toolbarTitle.setText("");
        }
        String coverImage = item.getCoverImage();
        // Only null hides the cover; an empty string still leaves the image view shown.
        if (coverImage != null) {
            holder.coverImage.setVisibility(View.VISIBLE);
            holder.coverImage.setImageURI(coverImage);
        } else {
            holder.coverImage.setVisibility(View.GONE);
        }
        holder.title.setText(item.getTopic());
        holder.text.setText(item.getSampleDetail());
        // A new DateFormatter is made for each bind; a null date shows as empty text.
        holder.date.setText(item.getCreated() != null
                ? new DateFormatter().setDate(item.getCreated()).formatDate() : "");
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (articleClickListener != null) articleClickListener.onArticleClick(holder.getAdapterPosition(), item);
            }
        });
    }

    /**
     * The delete icon shows only on the user's own comments.
     */
    private void bindComment(final CommentViewHolder holder, final CommentItem item) {
        // Without a creator, the avatar and name are cleared so that they do not carry over from a
        // reused holder.
        if (item.getCreatedBy() != null) {
            holder.profileImage.setImageURI(item.getCreatedBy().getUrlProfileImage());
            holder.productName.setText(item.getCreatedBy().getFullName());
        } else {
            holder.profileImage.setImageURI((Uri) null);
            holder.productName.setText("");
        }
        holder.created.setText(item.getCreated() != null
                ? new DateFormatter().setDate(item.getCreated()).formatDateWithTime() : "");
        holder.comment.setText(item.getComment());
        // The click handler is set even when the icon is hidden. A GONE view receives no taps, so
        // only the user's own comments can trigger a delete.
        holder.deleteImage.setVisibility(item.isOwner() ? View.VISIBLE : View.GONE);
        holder.deleteImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (commentDeleteListener != null) commentDeleteListener.onCommentDelete(holder.getAdapterPosition(), item);
            }
        });
    }

    /**
     * Unread notifications are shown in bold.
     */
    private void bindNotification(final ProfileViewHolder holder, final NotificationFeedItem item) {
        holder.profileImage.setImageURI(item.getCreatorImageUrl());
        holder.text.setText(item.getMessage());
        // With a null typeface, TextView uses the default family in the given style. Both states
        // are set each time so that a reused holder does not stay bold.
        holder.text.setTypeface(null, item.isUnread() ? Typeface.BOLD : Typeface.NORMAL);
        holder.date.setText(item.getCreatedDateString());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (notificationClickListener != null) notificationClickListener.onNotificationClick(holder.getAdapterPosition(), item);
            }
        });
    }

    private void bindVetCe(final SimpleImageViewHolder holder, final VetCeFeedItem item) {
        holder.simpleDraweeView.setImageURI(item.getImageUrl());
        holder.textView.setText(item.getTitle());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (vetCeClickListener != null) vetCeClickListener.onVetCeClick(holder.getAdapterPosition(), item);
            }
        });
    }

    /**
     * The clicked page index is used for both the image list and the advertisement list, as in
     * DrugFeedAdapter.
     */
    private void bindAdvertisement(AutoScrollViewHolder holder, final AdvertisementListFeedItem item) {
        ContentImagePagerAdapter adapter = new ContentImagePagerAdapter(item.getAdvertisementImageList());
        adapter.setListener(new ContentImagePagerAdapter.ContentImagePageClickListener() {
            @Override
            public void onImageClick(int position, ContentImage image) {
                // The page index from the image list picks the entry from the advertisement list,
                // so the two lists must have the same length and order.
                if (advertisementClickListener != null) advertisementClickListener.onAdvertisementClick(position, item.getAdvertisementItemList().get(position));
            }
        });
        holder.pager.setAdapter(adapter);
        // Each bind installs a new adapter and calls startAutoScroll with 3000 again.
        holder.pager.startAutoScroll(3000);
        // Comes after setAdapter, so the indicator is handed a pager that already holds the new
        // adapter.
        holder.indicator.setViewPager(holder.pager);
    }

    /**
     * Each setter only stores the reference. Handlers read it at tap time, so a listener set after
     * rows are bound works on the next tap, and null turns those taps off.
     */
    public void setAdvertisementClickListener(AdvertisementClickListener listener) {
        this.advertisementClickListener = listener;
    }

    public void setArticleClickListener(ArticleClickListener listener) {
        this.articleClickListener = listener;
    }

    public void setCommentDeleteListener(CommentDeleteListener listener) {
        this.commentDeleteListener = listener;
    }

    public void setLinkClickListener(LinkClickListener listener) {
        this.linkClickListener = listener;
    }

    public void setMyOrderClickListener(MyOrderClickListener listener) {
        this.myOrderClickListener = listener;
    }

    public void setNotificationClickListener(NotificationClickListener listener) {
        this.notificationClickListener = listener;
    }

    public void setProductClickListener(ProductClickListener listener) {
        this.productClickListener = listener;
    }

    public void setProductCompanyListener(ProductCompanyListListener listener) {
        this.productCompanyListListener = listener;
    }

    public void setProductCompanyPositionListener(ProductCompanyPositionListener listener) {
        this.productCompanyPositionListener = listener;
    }

    public void setProductInfoListener(ProductInfoClickListener listener) {
        this.productInfoClickListener = listener;
    }

    public void setProductTypeListener(ProductTypeClickListener listener) {
        this.productTypeClickListener = listener;
    }

    public void setShopSetItemClickListener(ShopSetItemClickListener listener) {
        this.shopSetItemClickListener = listener;
    }

    public void setShopSetMoreListener(ShopSetMoreListener listener) {
        this.shopSetMoreListener = listener;
    }

    public void setVetCeClickListener(VetCeClickListener listener) {
        this.vetCeClickListener = listener;
    }

    /**
     * One page per product type tile, all tiles in view at once.
     */
    private class ProductTypePagerAdapter extends PagerAdapter {
        /**
         * Kept by reference; getCount counts a null list as zero pages.
         */
        private List<ProductTypeItem> productTypes;

        ProductTypePagerAdapter(List<ProductTypeItem> productTypes) {
            this.productTypes = productTypes;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // A new page view is inflated for every position, and destroyItem drops it, so pages
            // are never reused.
            View page = LayoutInflater.from(container.getContext()).inflate(R.layout.item_simple_image, container, false);
            SimpleImageViewHolder tile = new SimpleImageViewHolder(page);
            final ProductTypeItem productType = productTypes.get(position);
            // The icon value becomes the path of a Uri with the "res" scheme, and that Uri is what
            // the image view is given.
            tile.simpleDraweeView.setImageURI(new Uri.Builder().scheme("res").path(String.valueOf(productType.getIcon())).build());
            tile.textView.setText(productType.getName());
            page.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Only the type id is reported, not the tile or its position.
                    if (productTypeClickListener != null) productTypeClickListener.onProductTypeClick(productType.getId());
                }
            });
            container.addView(page);
            return page;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the page that instantiateItem added; the page view itself serves as the key
            // object.
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public int getCount() {
            return productTypes != null ? productTypes.size() : 0;
        }

        @Override
        public float getPageWidth(int position) {
            // Splits the pager's width evenly between the tiles. With three types, each tile is a
            // third wide, so all of them fit without paging.
            return 1f / getCount();
        }
    }

    /**
     * Shop set strip; about three sets show at once.
     */
    private class ShopSetPagerAdapter extends PagerAdapter {
        private List<ShopSetItem> shopSets;

        ShopSetPagerAdapter(List<ShopSetItem> shopSets) {
            this.shopSets = shopSets;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View page = LayoutInflater.from(container.getContext()).inflate(R.layout.item_set, container, false);
            final ShopSetItem shopSet = shopSets.get(position);
            SetViewHolder setView = new SetViewHolder(page);
            // Each page is freshly inflated, so a missing icon needs no clearing here, unlike in
            // bindShopSet.
            if (shopSet.getIcon() != null) {
                setView.logo.setImageURI(shopSet.getIcon().getMedium());
            }
            setView.setName.setText(shopSet.getName());
            page.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (shopSetItemClickListener != null) shopSetItemClickListener.onShopSetItemClick(shopSet);
                }
            });
            container.addView(page);
            return page;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public int getCount() {
            return shopSets != null ? shopSets.size() : 0;
        }

        @Override
        public float getPageWidth(int position) {
            // Each page takes 30% of the pager's width: three pages fill 90%, and a fourth shows
            // in the remaining tenth.
            return 0.3f;
        }
    }

    /**
     * position is the page index inside the advertisement pager.
     */
    public interface AdvertisementClickListener {
        void onAdvertisementClick(int position, AdvertisementItem item);
    }

    public interface ArticleClickListener {
        /**
         * position is the holder's adapter position read at tap time.
         */
        void onArticleClick(int position, ArticleFeedItem item);
    }

    public interface CommentDeleteListener {
        /**
         * position is read at tap time; it can differ from the comment's index if rows changed
         * after binding.
         */
        void onCommentDelete(int position, CommentItem comment);
    }

    /**
     * type is the carousel's title, url its product url (e.g. "hot/").
     */
    public interface LinkClickListener {
        void onLinkClick(String type, String url);
    }

    public interface MyOrderClickListener {
        /**
         * Fired by the my-order button row, which has no item.
         */
        void onMyOrderClick();
    }

    public interface NotificationClickListener {
        /**
         * position is the holder's adapter position at tap time; the row does not change its bold
         * state on tap.
         */
        void onNotificationClick(int position, NotificationFeedItem item);
    }

    /**
     * Fired only by the A-Z name rows, with the holder's adapter position. Product cards and
     * carousels use ProductInfoClickListener instead.
     */
    public interface ProductClickListener {
        void onProductClick(int adapterPosition, ProductFeedItem productFeedItem);
    }

    /**
     * onMoreClick is the company strip's "More" link.
     */
    public interface ProductCompanyListListener {
        void onProductCompanyClick(int position, ProductCompanyItem productCompanyItem);

        void onMoreClick();
    }

    public interface ProductCompanyPositionListener {
        /**
         * Fired by single company rows; no company item comes with the position.
         */
        void onPositionClick(int position);
    }

    public interface ProductInfoClickListener {
        /**
         * Fired by the small product cards and by the product carousel pages, with the product but
         * no position.
         */
        void onProductInfoClick(ProductFeedItem productFeedItem);
    }

    public interface ProductTypeClickListener {
        /**
         * productType is the tapped tile's ProductTypeItem id.
         */
        void onProductTypeClick(int productType);
    }

    public interface ShopSetItemClickListener {
        /**
         * Fired both by single shop set rows and by pages of the shop set strip.
         */
        void onShopSetItemClick(ShopSetItem shopSetItem);
    }

    public interface ShopSetMoreListener {
        void onShopSetMoreClick();
    }

    public interface VetCeClickListener {
        /**
         * position is the holder's adapter position at tap time.
         */
        void onVetCeClick(int position, VetCeFeedItem vetCeFeedItem);
    }
}
