/*
 * Shows product categories in a RecyclerView, one row per category whose header reads the name
 * followed by a smaller, tinted count in parentheses. Each row's contentLayout is refilled on
 * every bind with one inflated view per sub-category, and the indicator image is visible only when
 * sub-categories exist. Taps on the header text and on sub-category views are forwarded to the
 * CategoryClickListener, if one is set.
 */
package dorlara.com.ihnuzarx.vetlist.ui.product;

import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import dorlara.com.ihnuzarx.vetlist.R;
import dorlara.com.ihnuzarx.vetlist.core.models.item.product.ProductCategoryItem;
import dorlara.com.ihnuzarx.vetlist.core.models.item.product.ProductSubCategoryItem;

public class ProductCategoryAdapter extends RecyclerView.Adapter {

    /**
     * Read at click time rather than at bind time, so a listener set after rows are bound still
     * receives their taps; null means taps are ignored.
     */
    private CategoryClickListener listener;
    /**
     * Stored as given, not copied; a null list gives zero rows, so binding is never reached for
     * it.
     */
    private final List<ProductCategoryItem> categories;

    public ProductCategoryAdapter(List<ProductCategoryItem> categories) {
        this.categories = categories;
    }

    @Override
    public int getItemCount() {
        return categories != null ? categories.size() : 0;
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever builds CategoryViewHolder; viewType
        // is ignored.
        bindCategory((CategoryViewHolder) holder, position);
    }

    @Override
    public ProductCategoryAdapter.CategoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createCategoryHolder(parent, viewType);
    }

    public CategoryViewHolder createCategoryHolder(ViewGroup parent, int viewType) {
        //Inflate the layout, initialize the View Holder
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_product_category_group, parent, false);

        return new CategoryViewHolder(v);
    }

    public void setCategoryClickListener(CategoryClickListener listener) {
        this.listener = listener;
    }

    public void bindCategory(final CategoryViewHolder holder, int position) {
        final ProductCategoryItem productCategoryItem = categories.get(position);
        String normalString = productCategoryItem.getName();
        String countString = " (" + productCategoryItem.getCount() + ")";
        String headerString = normalString + countString;

        // The count part is shrunk to 70% and tinted: for name "Dogs" and count 12 the text is
        // "Dogs (12)", and both spans cover indices 4 to 9, that is " (12)".
        SpannableString spannableString = new SpannableString(headerString);
        spannableString.setSpan(new RelativeSizeSpan(0.7f), normalString.length(), headerString.length(), 0);
        spannableString.setSpan(new ForegroundColorSpan(android.support.v4.content.res.ResourcesCompat.getColor(holder.itemView.getContext().getResources(), R.color.color_fifth_text, holder.itemView.getContext().getTheme())), normalString.length(), headerString.length(), 0);

        holder.headerTextView.setText(spannableString);
        holder.headerTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onCategoryClick(productCategoryItem);
                }
            }
        });
        // Holders are recycled, so views added for an earlier category must be removed first, or
        // sub-category views from different categories would pile up in one row.
        holder.contentLayout.removeAllViews();
        // A null or empty sub-category list hides the indicator and leaves contentLayout empty.
        if (productCategoryItem.getSubCategoryItemList() != null && productCategoryItem.getSubCategoryItemList().size() > 0) {
            holder.indicatorImage.setVisibility(View.VISIBLE);
            bindSubCategories(holder, productCategoryItem);
        } else {
            holder.indicatorImage.setVisibility(View.GONE);
        }
    }

    /**
     * Inflates one view per sub-category, styles its label the same way as the header, and appends
     * it to contentLayout in list order; its click passes both the parent category and the tapped
     * sub-category.
     */
    private void bindSubCategories(final CategoryViewHolder holder, final ProductCategoryItem productCategoryItem) {

        for (final ProductSubCategoryItem subCategoryItem : productCategoryItem.getSubCategoryItemList()) {
            View view = LayoutInflater.from(holder.itemView.getContext()).inflate(R.layout.item_product_sub_category, null, false);
            TextView textView = view.findViewById(R.id.textView);

            String normalString = subCategoryItem.getName();
            String countString = " (" + subCategoryItem.getCount() + ")";
            String headerString = normalString + countString;

            SpannableString spannableString = new SpannableString(headerString);
            spannableString.setSpan(new RelativeSizeSpan(0.7f), normalString.length(), headerString.length(), 0);
            spannableString.setSpan(new ForegroundColorSpan(android.support.v4.content.res.ResourcesCompat.getColor(holder.itemView.getContext().getResources(), R.color.color_fifth_text, holder.itemView.getContext().getTheme())), normalString.length(), headerString.length(), 0);

            textView.setText(spannableString);

            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        listener.onSubCategoryClick(productCategoryItem, subCategoryItem);
                    }
                }
            });

            holder.contentLayout.addView(view);

        }
    }

    /**
     * Caches the three child views of item_product_category_group so each bind doesn't look them
     * up again.
     */
    public class CategoryViewHolder extends RecyclerView.ViewHolder {

        public AppCompatImageView indicatorImage;
        public TextView headerTextView;
        public LinearLayout contentLayout;

        public CategoryViewHolder(View itemView) {
            super(itemView);
            indicatorImage = itemView.findViewById(R.id.headerIndicator);
            headerTextView = itemView.findViewById(R.id.headerTextView);
            contentLayout = itemView.findViewById(R.id.contentLayout);
        }
    }

    /**
     * Receives header taps with the category, and sub-category taps with both the category and the
     * sub-category.
     */
    public interface CategoryClickListener {
        void onCategoryClick(ProductCategoryItem categoryItem);

        void onSubCategoryClick(ProductCategoryItem categoryItem, ProductSubCategoryItem subCategoryItem);
    }
}
