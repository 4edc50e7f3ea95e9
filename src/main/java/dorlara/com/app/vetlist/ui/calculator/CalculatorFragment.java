/*
 * Shows the calculator menu: three buttons that open the weight converter, dose calculator and
 * temperature converter, above an auto-scrolling pager of advertisement images. onCreate injects
 * the presenter and tracker through the host activity's component. onCreateView binds the views,
 * builds the pager adapter, binds itself to CalculatorPresenter and asks it to load
 * advertisements. The presenter later calls showAdvertisements, which replaces the feed and
 * refills the image list. Tapping an image opens the large image of the advertisement at the same
 * position.
 */
package dorlara.com.app.vetlist.ui.calculator;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ugurtekbas.fadingindicatorlibrary.FadingIndicator;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import mehdi.sakout.fancybuttons.FancyButton;

import dorlara.com.app.vetlist.R;
import dorlara.com.ihnuzarx.vetlist.component.AnalyticsTracker;
import dorlara.com.ihnuzarx.vetlist.core.models.feed.AdvertisementListFeedItem;
import dorlara.com.ihnuzarx.vetlist.core.models.item.AdvertisementItem;
import dorlara.com.ihnuzarx.vetlist.core.models.item.content.ContentImage;
import dorlara.com.vetlist.ui.BaseActivity;
import dorlara.com.vetlist.ui.ContentImagePagerAdapter;
import dorlara.com.vetlist.ui.ImageFullscreenActivity;
import dorlara.com.app.vetlist.ui.calculator.dose.DoseCalculatorActivity;
import dorlara.com.ihnuzarx.vetlist.ui.calculator.temperature.TemperatureConverterActivity;
import dorlara.com.ihnuzarx.vetlist.ui.calculator.weight.WeightConverterActivity;
import dorlara.com.ihnuzarx.vetlist.widget.autoscrollviewpager.AutoScrollViewPager;

public class CalculatorFragment extends Fragment implements View.OnClickListener,CalculatorView {

    @Inject
    CalculatorPresenter presenter;

    @Inject
    AnalyticsTracker analytics;

    private AutoScrollViewPager viewPager;
    private ContentImagePagerAdapter imageAdapter;
    private FadingIndicator indicator;
    /**
     * List handed to the adapter in setupViewPager; showAdvertisements refills this same list in
     * place instead of assigning a new one.
     */
    private List<ContentImage> images = new ArrayList<>();

    /**
     * Starts as an empty feed so it is not null before the first result; showAdvertisements
     * replaces it whole.
     */
    private AdvertisementListFeedItem advertisementFeed = new AdvertisementListFeedItem();

    public static CalculatorFragment newInstance() {
        return new CalculatorFragment();
    }

    /**
     * Must run before showAdvertisements, which notifies the adapter created here; onCreateView
     * calls it before starting the load.
     */
    private void setupViewPager() {
        imageAdapter = new ContentImagePagerAdapter(images);
        imageAdapter.setListener(new ContentImagePagerAdapter.ContentImagePageClickListener() {
            @Override
            public void onImageClick(int position, ContentImage image) {
                // Indexes the advertisement list with the page position, so images and
                // advertisements must line up one to one.
                AdvertisementItem item = advertisementFeed.getAdvertisementItemList().get(position);
                // Only advertisements with a non-empty large image open the fullscreen view and
                // get logged; other taps do nothing.
                if (item.getLargeImage() != null && !item.getLargeImage().equals("")) {
                    Intent i = new Intent(getActivity(), ImageFullscreenActivity.class);
                    i.putExtra("image-url", item.getLargeImageLarge());
                    startActivity(i);

                    logAnalytics("calculator",advertisementFeed.getAdvertisementItemList().get(position).getCompany().getName(),item.getLargeImageLarge());
                }
            }
        });
        viewPager.setAdapter(imageAdapter);
        viewPager.startAutoScroll(3000);
        indicator.setViewPager(viewPager);
    }

    public void logAnalytics(String category,String name,String url) {
        analytics.logViewAdvertisement(category, name, url);
    }

    @Override
    public void showAdvertisements(AdvertisementListFeedItem feed) {
        // The feed is swapped before the images so that later taps index the new advertisements.
        advertisementFeed = feed;

        images.clear();
        imageAdapter.notifyDataSetChanged();
        images.addAll(advertisementFeed.getAdvertisementImageList());
        imageAdapter.notifyDataSetChanged();
        // Re-attaches the indicator to the pager now that its pages changed.
        indicator.setViewPager(viewPager);
    }

    @Override
    public void onClick(View v) {
        // Ids other than the three buttons fall through and do nothing.
        switch (v.getId()) {
            case R.id.weightConversionButton:
                startActivity(new Intent(getActivity(), WeightConverterActivity.class));
                break;
            case R.id.doseCalculatorButton:
                startActivity(new Intent(getActivity(), DoseCalculatorActivity.class));
                break;
            case R.id.tempConversionButton:
                startActivity(new Intent(getActivity(), TemperatureConverterActivity.class));
                break;
        }
    }

    /**
     * Injection happens here, before onCreateView uses the presenter; the cast requires the host
     * to be a BaseActivity.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ((BaseActivity) getActivity()).getActivityComponent().inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_calculator, container, false);

        ((FancyButton)rootView.findViewById(R.id.weightConversionButton)).setOnClickListener(this);
        ((FancyButton)rootView.findViewById(R.id.doseCalculatorButton)).setOnClickListener(this);
        ((FancyButton)rootView.findViewById(R.id.tempConversionButton)).setOnClickListener(this);

        // Pager and indicator must be found before setupViewPager, which configures both.
        viewPager = (AutoScrollViewPager) rootView.findViewById(R.id.viewpager);
        indicator = (FadingIndicator) rootView.findViewById(R.id.indicator);
        setupViewPager();

        // The view is bound first because loadAdvertisements checks the binding; advertisements
        // arrive later through showAdvertisements.
        presenter.bindView(this);
        presenter.loadAdvertisements();

        return rootView;
    }

}
