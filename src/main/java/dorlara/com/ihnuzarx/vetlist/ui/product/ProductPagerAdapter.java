/*
 * Shows a horizontal strip of small product cards, each page 0.4 of the pager width, so about two
 * and a half cards fit on screen. instantiateItem inflates a fresh card, fills in the image, name,
 * price, stock and company, adds it to the container and returns the view itself as the page key.
 * isViewFromObject matches that key by identity, and destroyItem removes the same view. Card
 * clicks go to the listener set through setOnProductClickListener.
 */
package dorlara.com.ihnuzarx.vetlist.ui.product;

import android.content.Context;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

import dorlara.com.ihnuzarx.vetlist.R;
import dorlara.com.ihnuzarx.vetlist.core.models.feed.ProductFeedItem;
import dorlara.com.ihnuzarx.vetlist.widget.FixHeightSimpleDraweeView;

public class ProductPagerAdapter extends PagerAdapter {
    private List<ProductFeedItem> productFeedItems;
    private OnProductClickListener clickListener;

    /**
     * Overwritten each time a page is instantiated, so these fields refer to the most recently
     * built card.
     */
    public View coverParentView;
    public TextView placeholderText;
    public FixHeightSimpleDraweeView imageView;
    public TextView nameText, priceText, stockText, companyNameText;

    public ProductPagerAdapter(List<ProductFeedItem> productFeedItems) {
        this.productFeedItems = productFeedItems;
    }

    @Override
    public int getCount() {
        // A null list gives zero pages instead of failing.
        return productFeedItems != null ? productFeedItems.size() : 0;
    }


    @Override
    public float getPageWidth(int position) {
        // Example: a width of 0.4 means 1 / 0.4 = 2.5 cards across.
        return 0.4f;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }


    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        View view = LayoutInflater.from(container.getContext()).inflate(R.layout.item_feed_product_small, container, false);
        final Context context = view.getContext();
        final ProductFeedItem productFeedItem = productFeedItems.get(position);

        coverParentView =  view.findViewById(R.id.coverParentLayout);
        placeholderText = (TextView) view.findViewById(R.id.placeHolderTextView);

        imageView = (FixHeightSimpleDraweeView) view.findViewById(R.id.productImageView);

        nameText = (TextView) view.findViewById(R.id.productNameTextView);
        priceText = (TextView) view.findViewById(R.id.priceTextView);
        stockText = (TextView) view.findViewById(R.id.stockTextView);
        companyNameText = (TextView) view.findViewById(R.id.companyNameTextView);

        imageView.setImageURI(productFeedItem.getCoverImageUrl());

        // The placeholder is only ever switched on; since every card is inflated fresh, there is
        // no earlier state to reset.
        if (!productFeedItem.isHaveCover()) {
            placeholderText.setVisibility(View.VISIBLE);
            placeholderText.setText(productFeedItem.getName());
            coverParentView.setBackgroundColor(ResourcesCompat.getColor(context.getResources(), R.color.background_feed_product_cover, context.getTheme()));
        }

        nameText.setText(productFeedItem.getName());
        priceText.setText("฿"+productFeedItem.getPriceString());
        // A price of zero or less hides the price text, even though the text is set just above.
        if (productFeedItem.getPrice() <= 0) {
            priceText.setVisibility(View.GONE);
        } else {
            priceText.setVisibility(View.VISIBLE);
        }

        stockText.setText(productFeedItem.getInStockSpannable(context));
        companyNameText.setText(productFeedItem.getCompany().getName());

        // The listener is read at click time, so one set after the pages already exist still
        // receives clicks.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (clickListener != null) {
                    clickListener.onProductClick(position, productFeedItem);
                }
            }
        });

        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    public void setOnProductClickListener(OnProductClickListener onProductClickListener) {
        this.clickListener = onProductClickListener;
    }

    public interface OnProductClickListener {
        void onProductClick(int adapterPosition, ProductFeedItem productFeedItem);
    }
}
