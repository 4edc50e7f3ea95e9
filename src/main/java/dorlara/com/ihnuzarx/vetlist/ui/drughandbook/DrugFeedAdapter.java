/*
 * Feeds a RecyclerView of drug rows, section headers and an advertisement pager from one list of
 * feed items, and hands that same list to the sticky-header library. Each item's type picks a
 * layout in onCreateViewHolder (1 drug row, 2 header, 10 ad pager). onBindViewHolder then picks
 * the bind method by the holder's class and casts the item to match, so a type number and an item
 * class must agree. Clicks leave through two optional listener interfaces, and every bind plays a
 * fade-in.
 */
package dorlara.com.ihnuzarx.vetlist.ui.drughandbook;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import com.brandongogetap.stickyheaders.exposed.StickyHeaderHandler;

import java.util.ArrayList;
import java.util.List;

import dorlara.com.ihnuzarx.vetlist.R;
import dorlara.com.ihnuzarx.vetlist.core.models.feed.AdvertisementListFeedItem;
import dorlara.com.ihnuzarx.vetlist.core.models.feed.BaseFeedItem;
import dorlara.com.ihnuzarx.vetlist.core.models.feed.DrugFeedItem;
import dorlara.com.ihnuzarx.vetlist.core.models.feed.DrugHeaderFeedItem;
import dorlara.com.ihnuzarx.vetlist.core.models.item.AdvertisementItem;
import dorlara.com.ihnuzarx.vetlist.core.models.item.content.ContentImage;
import dorlara.com.vetlist.ui.ContentImagePagerAdapter;
import dorlara.com.ihnuzarx.vetlist.ui.holder.common.AutoScrollViewHolder;
import dorlara.com.ihnuzarx.vetlist.ui.holder.common.StarViewHolder;
import dorlara.com.ihnuzarx.vetlist.ui.holder.common.TradeNameViewHolder;

public class DrugFeedAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements
    StickyHeaderHandler {
  private Context context;

  private List<BaseFeedItem> items;
  private int lastPosition = -1;

  private OnAdClickListener adClickListener;
  private OnDrugClickListener drugClickListener;

  public DrugFeedAdapter(Context context) {
    this.context = context;
    items = new ArrayList<>();
  }

  /**
   * Returns the live list, not a copy, so the sticky-header manager sees the same rows the adapter
   * shows.
   */
  @Override public List<?> getAdapterData() {
    return items;
  }

  /**
   * Keeps the caller's list by reference and does not notify; the caller changes it in place and
   * must call a notify method itself.
   */
  public void setItems(List<BaseFeedItem> items) {
    this.items = items;
  }

  public void setAdClickListener(OnAdClickListener listener) {
    adClickListener = listener;
  }

  public void setDrugClickListener(OnDrugClickListener listener) {
    drugClickListener = listener;
  }

  /**
   * A null list counts as empty, giving 0 rows instead of throwing.
   */
  @Override public int getItemCount() {
    return (items != null && !items.isEmpty()) ? items.size() : 0;
  }

  /**
   * A null entry yields -1, which matches no layout in onCreateViewHolder and so ends in its
   * exception.
   */
  @Override public int getItemViewType(int position) {
    return items.get(position) == null ? -1 : items.get(position).getType();
  }

  /**
   * The cast in each branch relies on the item's type having chosen this holder. For example, type
   * 2 builds a StarViewHolder, so the item at that position must be a DrugHeaderFeedItem.
   */
  @Override public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
    final BaseFeedItem item = items.get(position);
    if (holder instanceof TradeNameViewHolder) {
      bindDrugItem((TradeNameViewHolder) holder, (DrugFeedItem) item);
    } else if (holder instanceof StarViewHolder) {
      bindDrugHeader((StarViewHolder) holder, (DrugHeaderFeedItem) item);
    } else if (holder instanceof AutoScrollViewHolder) {
      bindAdvertisement((AutoScrollViewHolder) holder, (AdvertisementListFeedItem) item);
    }

    animateEntrance(holder.itemView, position);
  }

  /**
   * Shows the trade-name row only if at least one of the two names is non-empty, and tints and
   * enlarges the recommended part. For "A" and "B" the text is "A, B", and both spans cover index
   * 0 up to 1, so only "A" is colored and drawn at 1.2 times size.
   */
  private void bindTradeName(View layout, TextView textView, DrugFeedItem tradeNameFeedItem) {
    Context context = textView.getContext();
    String recommendTradeName = tradeNameFeedItem.getRecommendTradeName();
    String tradeName = tradeNameFeedItem.getTradeName();

    if (!recommendTradeName.equals("") || !tradeName.equals("")) {
      layout.setVisibility(View.VISIBLE);
      String tradeNameText = recommendTradeName + ", " + tradeName;

      SpannableString spannableString = new SpannableString(tradeNameText);
      spannableString.setSpan(
          new ForegroundColorSpan(context.getResources().getColor(R.color.drug_trade_name_tag)), 0,
          recommendTradeName.length(), 0);
      spannableString.setSpan(new RelativeSizeSpan(1.2f), 0, recommendTradeName.length(), 0);
      textView.setText(spannableString);
    } else {
      // GONE rather than INVISIBLE, so a drug without trade names takes no space for this row.
      layout.setVisibility(View.GONE);
    }
  }

  /**
   * Builds a fresh pager adapter on each bind. A page click uses its page position to index the
   * advertisement item list, so that list must line up page for page with the image list.
   */
  private void bindAdvertisement(final AutoScrollViewHolder holder,
      final AdvertisementListFeedItem feedItem) {
    ContentImagePagerAdapter adapter = new ContentImagePagerAdapter(feedItem.getAdvertisementImageList());
    adapter.setListener(new ContentImagePagerAdapter.ContentImagePageClickListener() {
      @Override public void onImageClick(int position, ContentImage image) {
        if(adClickListener != null) adClickListener.onAdClick(position, feedItem.getAdvertisementItemList().get(position));
      }
    });
    holder.pager.setAdapter(adapter);
    holder.pager.startAutoScroll(3000);
    holder.indicator.setViewPager(holder.pager);
  }

  /**
   * Star headers show the star layout and hide the title, and other headers do the reverse, so
   * exactly one of the two is visible. The title text is set in both cases.
   */
  private void bindDrugHeader(StarViewHolder holder, DrugHeaderFeedItem item) {
    holder.starLayout.setVisibility(item.isStar() ? View.VISIBLE : View.GONE);
    holder.title.setVisibility(item.isStar() ? View.GONE : View.VISIBLE);
    holder.title.setText(item.getTitle());
  }

  /**
   * Fills a drug row and sets a new click listener on each bind, replacing the one left from the
   * item this recycled view showed before.
   */
  private void bindDrugItem(final TradeNameViewHolder holder, final DrugFeedItem item) {
    holder.title.setText(item.getName());
    bindTradeName(holder.tradeNameLayout, holder.tradeName, item);
    holder.therapeutic.setText(item.getTherapeuticClassStringLong());
    holder.majorIndication.setText(item.getMajorIndicationStringLong());

    holder.itemView.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View view) {
        // getAdapterPosition is read at click time, so it gives the row's current position even if
        // rows were inserted above it after binding, such as the ad pager at index 0.
        if (drugClickListener != null) drugClickListener.onDrugClick(holder.getAdapterPosition(), item);
      }
    });
  }

  /**
   * These numbers must match getType of the feed items: 1 is a drug row, 2 a header, and 10 the ad
   * pager.
   */
  @Override public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
    RecyclerView.ViewHolder holder;

    if (viewType == 1) {
      View view = LayoutInflater.from(parent.getContext())
          .inflate(R.layout.item_feed_drug, parent, false);
      holder = new TradeNameViewHolder(view);
    } else if (viewType == 2) {
      View view = LayoutInflater.from(parent.getContext())
          .inflate(R.layout.item_feed_drug_header, parent, false);
      holder = new StarViewHolder(view);
    } else if (viewType == 10) {
      View view = LayoutInflater.from(parent.getContext())
          .inflate(R.layout.item_auto_scroll_viewpager, parent, false);
      holder = new AutoScrollViewHolder(view);
    } else {
      // Any other type, including -1 from a null item, throws instead of returning a holder.
      throw new NullPointerException(
          "View Type " + viewType + " doesn't match with any existing order detail type");
    }
    return holder;
  }

  /**
   * Stops running item animations on drug and header rows when they leave the window; the ad pager
   * holder is not touched.
   */
  @Override public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
    if (holder instanceof TradeNameViewHolder) {
      TradeNameViewHolder viewHolder = (TradeNameViewHolder) holder;
      viewHolder.stopItemAnimation();
    } else if (holder instanceof StarViewHolder) {
      StarViewHolder viewHolder = (StarViewHolder) holder;
      viewHolder.stopItemAnimation();
    }
  }

  /**
   * Loads and starts the platform fade-in each time a row is bound, so rows rebound after
   * notifyDataSetChanged fade in again.
   */
  private void animateEntrance(View view, int position) {
    Animation animation = AnimationUtils.loadAnimation(context, android.R.anim.fade_in);
    view.startAnimation(animation);
    lastPosition = position;
  }

  /**
   * Receives the clicked page index and the advertisement item at that index.
   */
  public interface OnAdClickListener {
    void onAdClick(int position, AdvertisementItem item);
  }

  /**
   * Receives the row's adapter position at click time and its drug item.
   */
  public interface OnDrugClickListener {
    void onDrugClick(int position, DrugFeedItem drugFeedItem);
  }
}
