/*
 * ViewPager adapter with one page per ContentImage. Each page inflates an image item, loads the
 * image URL and passes taps, together with the page position, to an optional listener.
 */
package dorlara.com.vetlist.ui;

import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import dorlara.com.ihnuzarx.vetlist.R;
import dorlara.com.ihnuzarx.vetlist.core.models.item.content.ContentImage;
import dorlara.com.ihnuzarx.vetlist.widget.MySimpleDraweeView;

public class ContentImagePagerAdapter extends PagerAdapter {

  private List<ContentImage> contentImages;
  private ContentImagePageClickListener listener;

  public ContentImagePagerAdapter(List<ContentImage> contentImages) {
    this.contentImages = contentImages;
  }

  /**
   * The inflated page view itself is the key object: isViewFromObject compares by identity, and
   * destroyItem removes that same view.
   */
  @Override public Object instantiateItem(ViewGroup container, final int position) {
    LayoutInflater mInflater = LayoutInflater.from(container.getContext());
    View pagerItem = mInflater.inflate(R.layout.item_content_image, container, false);

    final ContentImage contentImage = contentImages.get(position);
    MySimpleDraweeView imageView =
        (MySimpleDraweeView) pagerItem.findViewById(R.id.imageView);

    imageView.setImageURI(contentImage.getImageUrl());
    imageView.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        // The listener is read at tap time, so setting it after pages exist still works; with no
        // listener, taps are ignored.
        if (listener != null) {
          listener.onImageClick(position, contentImage);
        }
      }
    });

    container.addView(pagerItem);

    return pagerItem;
  }

  @Override public void destroyItem(ViewGroup container, int position, Object object) {
    container.removeView((View) object);
  }

  public void setListener(ContentImagePageClickListener listener) {
    this.listener = listener;
  }

  @Override public boolean isViewFromObject(View view, Object object) {
    return view == object;
  }

  @Override public int getCount() {
    // A null list gives zero pages instead of throwing.
    return contentImages == null ? 0 : contentImages.size();
  }

  /**
   * position is the page index inside the pager.
   */
  public interface ContentImagePageClickListener {
    void onImageClick(int position, ContentImage image);
  }
}
