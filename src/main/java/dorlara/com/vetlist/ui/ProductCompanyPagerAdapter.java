/*
 * ViewPager adapter that shows product companies as cards, several side by side. Each card loads
 * the company logo and cover URLs, shows a product count only when showCount was passed in, and
 * sends taps with the card's position to an optional listener. The pager uses the page view itself
 * as the key for each page.
 */
package dorlara.com.vetlist.ui;

import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

import dorlara.com.ihnuzarx.vetlist.R;
import dorlara.com.ihnuzarx.vetlist.core.models.item.product.ProductCompanyItem;

public class ProductCompanyPagerAdapter extends PagerAdapter {

  /**
   * These three fields are overwritten for every card built, so they point at the views of the
   * most recently instantiated card.
   */
  private TextView countTextView;
  private SimpleDraweeView coverImageView;
  private SimpleDraweeView logoImageView;
  private List<ProductCompanyItem> productCompanies;
  private OnCompanyClickListener listener;
  private boolean showCount = false;

  public ProductCompanyPagerAdapter(List<ProductCompanyItem> productCompanies, boolean showCount) {
    this.productCompanies = productCompanies;
    this.showCount = showCount;
  }

  @Override public Object instantiateItem(ViewGroup container,
      final int position) {

    LayoutInflater mInflater = LayoutInflater.from(container.getContext());
    View pagerItem = mInflater.inflate(R.layout.item_feed_product_company, container, false);

    final ProductCompanyItem productCompanyItem = productCompanies.get(position);
    coverImageView =
        (SimpleDraweeView) pagerItem.findViewById(R.id.coverImageView);
    logoImageView =
        (SimpleDraweeView) pagerItem.findViewById(R.id.logoImageView);
    countTextView =
        (TextView) pagerItem.findViewById(R.id.newProductCountTextView);

    coverImageView.setImageURI(productCompanyItem.getCoverImageUrl());
    // The cover URI is loaded, but the view is made invisible, so only the logo and count show
    // while the cover still takes its space.
    coverImageView.setVisibility(View.INVISIBLE);
    logoImageView.setImageURI(productCompanyItem.getLogoImageUrl());
    countTextView.setText(productCompanyItem.getProductCountString());
    // GONE removes the count from the layout entirely when showCount is false.
    countTextView.setVisibility(showCount ? View.VISIBLE : View.GONE);
    // The whole card is the tap target, and the listener is read at tap time, so a null listener
    // ignores taps.
    pagerItem.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View view) {
        if (listener != null) {
          listener.onCompanyClick(position, productCompanyItem);
        }
      }
    });

    container.addView(pagerItem);

    return pagerItem;
  }

  @Override public void destroyItem(ViewGroup container, int position, Object
      object) {
    container.removeView((View) object);
  }

  public void setListener(OnCompanyClickListener listener) {
    this.listener = listener;
  }

  @Override public boolean isViewFromObject(View view, Object object) {
    return view == object;
  }

  @Override public int getCount() {
    return productCompanies != null ? productCompanies.size() : 0;
  }

  /**
   * Each page takes 0.3 of the pager width, so three full cards (0.9) fit with part of a fourth
   * showing.
   */
  @Override public float getPageWidth(int position) {
    //showing multiple item.
    return (float) 0.3;
  }

  public interface OnCompanyClickListener {
    void onCompanyClick(int position, ProductCompanyItem productCompanyItem);
  }
}
