/*
 * Full-screen image viewer that pages through images in PhotoDraweeView items. The intent supplies
 * either one "image-url" or a parcelable "image-url-list" with an optional "image-position". The
 * inner adapter turns the resulting list into pages, and the pager opens at the start position.
 */
package dorlara.com.vetlist.ui;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import photodraweeview.PhotoDraweeView;

import dorlara.com.ihnuzarx.vetlist.R;
import dorlara.com.ihnuzarx.vetlist.core.models.item.content.ContentImage;

public class ImageFullscreenActivity extends AppCompatActivity {
  private int startPosition = 0;
  private String imageUrl;

  private List<ContentImage> imageList;

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_image_fullscreen);

    // A single URL takes precedence and becomes a one-item list, so startPosition stays 0.
    if (getIntent().hasExtra("image-url")) {
      imageUrl = getIntent().getStringExtra("image-url");
      imageList = new ArrayList<>();
      imageList.add(new ContentImage(imageUrl));
    } else if (getIntent().hasExtra("image-url-list")) {
      imageList = getIntent().getParcelableArrayListExtra("image-url-list");
      // Without "image-position" the pager starts at page 0.
      startPosition = getIntent().getIntExtra("image-position", 0);
    }

    // With neither extra, imageList stays null and the adapter reports zero pages.
    ViewPager viewPager = (ViewPager) findViewById(R.id.viewpager);
    viewPager.setAdapter(new ImageFullscreenAdapter(imageList));
    // The current item is set after setAdapter, because the pager cannot move to a page before it
    // knows the page count.
    viewPager.setCurrentItem(startPosition);
  }

  public class ImageFullscreenAdapter extends PagerAdapter {
    private List<ContentImage> images;

    public ImageFullscreenAdapter(List<ContentImage> images) {
      this.images = images;
    }

    @Override public Object instantiateItem(ViewGroup container, int position) {

      LayoutInflater mInflater = LayoutInflater.from(container.getContext());
      View photoView = mInflater.inflate(R.layout.item_photo_drawee_view, container, false);

      final ContentImage image = images.get(position);
      final PhotoDraweeView photoDraweeView = (PhotoDraweeView) photoView.findViewById(R.id.fullscreenImageView);
      photoDraweeView.setImageURI(image.getImageUrl());
      photoDraweeView.setOnClickListener(new View.OnClickListener() {
        @Override public void onClick(View v) {
        }
      });

      container.addView(photoView);

      return photoView;
    }

    /**
     * Pages are removed by the same view object that instantiateItem returned.
     */
    @Override public void destroyItem(ViewGroup container, int position, Object object) {
      container.removeView((View) object);
    }

    @Override public boolean isViewFromObject(View view, Object object) {
      return view == object;
    }

    @Override public int getCount() {
      // A null list means no pages.
      return images == null ? 0 : images.size();
    }
  }
}
