/*
 * Adapter for the dose list, holding two kinds of rows: DoseItem rows and an AdvertisementList row
 * shown as an auto-scrolling image pager. getItemViewType returns each item's own type,
 * onCreateViewHolder picks the layout from it, and onBindViewHolder chooses the bind method by
 * holder class. Taps go to DoseClickListener and AdvertisementClickListener; both are optional,
 * and with no listener a tap does nothing.
 */
package dorlara.com.ihnuzarx.vetlist.ui.drughandbook.drugread.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import dorlara.com.ihnuzarx.vetlist.R;
import dorlara.com.ihnuzarx.vetlist.core.models.item.content.ContentImage;
import dorlara.com.ihnuzarx.vetlist.core.models.item.dose.Advertisement;
import dorlara.com.ihnuzarx.vetlist.core.models.item.dose.AdvertisementList;
import dorlara.com.ihnuzarx.vetlist.core.models.item.dose.BaseDoseItem;
import dorlara.com.ihnuzarx.vetlist.core.models.item.dose.DoseItem;
import dorlara.com.ihnuzarx.vetlist.ui.holder.dose.DoseItemViewHolder;
import dorlara.com.ihnuzarx.vetlist.ui.holder.common.AutoScrollViewHolder;
import dorlara.com.vetlist.ui.ContentImagePagerAdapter;

public class DoseAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private DoseClickListener doseClickListener;
    private AdvertisementClickListener advertisementClickListener;

    /**
     * Holds the list passed to setItems by reference, not a copy.
     */
    private List<BaseDoseItem> items = new ArrayList<>();

    private RecyclerView recyclerView;

    public DoseAdapter() {
    }

    public void setItems(List<BaseDoseItem> items) {
        this.items = items;
    }

    public void setAdvertisementClickListener(AdvertisementClickListener advertisementClickListener) {
        this.advertisementClickListener = advertisementClickListener;
    }

    public void setDoseClickListener(DoseClickListener doseClickListener) {
        this.doseClickListener = doseClickListener;
    }

    @Override
    public int getItemCount() {
        return (null == items ? 0 : items.size());
    }

    @Override
    public int getItemViewType(int position) {
        // The type must be 1 or 2 for onCreateViewHolder; any other value throws there.
        return items.get(position).getType();
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
    }

    private void bindDose(final DoseItemViewHolder holder, final DoseItem doseItem) {
        holder.doseItem.setPet(doseItem.getPetTypeWithPetBreed());
        holder.doseItem.setIndication(doseItem.getIndication());

        // Builds "dose   unit" with three spaces and doubles the size of the dose part: dose "10"
        // with unit "mg/kg" gives "10   mg/kg", with the span from index 0 to 2.
        SpannableString doseSpan = new SpannableString(doseItem.getDoseWithoutUnit() + "   " + doseItem.getDoseUnit());
        doseSpan.setSpan(new RelativeSizeSpan(2f), 0,doseItem.getDoseWithoutUnit().length(), 0);

        holder.doseItem.setDose(doseSpan);
        holder.doseItem.setPrecaution(doseItem.getPrecaution());

        // The calculator is offered only for per-kilogram units, matched case-insensitively, so
        // "MG/KG" shows it and "mg" hides it.
        if (!doseItem.getDoseUnit().toLowerCase().contains("/kg")) {
            holder.doseItem.getCalculatorButton().setVisibility(View.GONE);
        } else {
            // recycled holders may have the button hidden
            holder.doseItem.getCalculatorButton().setVisibility(View.VISIBLE);
        }

        // A new listener is set on every bind, so a tap reports this bind's dose item, not one
        // from the holder's earlier use.
        holder.doseItem.getCalculatorButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (doseClickListener != null) {
                    doseClickListener.onDoseClick(holder.getAdapterPosition(), doseItem);
                }
            }
        });

        // Reset to false first because holders are reused; a non-empty precaution then turns
        // expanding back on.
        holder.doseItem.setCanExpand(false);
        if (!doseItem.getPrecaution().equals("")) {
            holder.doseItem.setCanExpand(true);
        }
    }

    /**
     * Creates a fresh pager adapter from the advertisements' image list on every bind.
     */
    private void bindAdvertisements(final AutoScrollViewHolder holder, final AdvertisementList advertisements) {
        ContentImagePagerAdapter adapter = new ContentImagePagerAdapter(advertisements.getAdvertisementImageList());
        adapter.setListener(new ContentImagePagerAdapter.ContentImagePageClickListener() {
            @Override
            public void onImageClick(int position, ContentImage contentImage) {
                if (advertisementClickListener != null) {
                    // The tapped page position indexes the advertisement list, so its images and
                    // advertisements must be in the same order and the same count.
                    advertisementClickListener.onAdvertisementClick(position, (Advertisement) advertisements.getAdvertisementList().get(position));
                }
            }
        });
        holder.pager.setAdapter(adapter);
        // An offscreen limit equal to the page count keeps every page alive.
        holder.pager.setOffscreenPageLimit(advertisements.getAdvertisementImageList().size());
        holder.pager.startAutoScroll(3000);
        holder.indicator.setViewPager(holder.pager);
        // The page indicator is hidden for zero or one advertisement, since there is nothing to
        // page through.
        if (advertisements.getAdvertisementList().size() <= 1) {
            holder.indicator.setVisibility(View.GONE);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {

        final BaseDoseItem item = items.get(position);

        // Holder class follows the view type chosen in onCreateViewHolder, so each cast of item
        // matches its getType value.
        if (viewHolder instanceof DoseItemViewHolder) {
            bindDose((DoseItemViewHolder) viewHolder, (DoseItem) item);
        } else if (viewHolder instanceof AutoScrollViewHolder) {
            bindAdvertisements((AutoScrollViewHolder) viewHolder, (AdvertisementList) item);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        final LayoutInflater layoutInflater = LayoutInflater.from(viewGroup.getContext());
        RecyclerView.ViewHolder viewHolder;
        final View view;
        // 1: dose item, 2: advertisement pager
        if (viewType == 1) {
            view = layoutInflater.inflate(R.layout.item_dose, viewGroup, false);
            viewHolder = new DoseItemViewHolder(view);
        } else if (viewType == 2) {
            view = layoutInflater.inflate(R.layout.item_auto_scroll_viewpager, viewGroup, false);
            viewHolder = new AutoScrollViewHolder(view);
        } else {
            throw new NullPointerException("View Type " + viewType + " doesn't match with any existing order detail type");
        }
        return viewHolder;
    }

    public interface DoseClickListener {
        void onDoseClick(int position, DoseItem doseItem);
    }

    public interface AdvertisementClickListener {
        void onAdvertisementClick(int position, Advertisement advertisement);
    }
}
