/*
 * Builds the More tab: menu buttons that open other screens, an auto-scrolling advertisement
 * banner, an order badge and a confirmed logout. Data comes from the injected MorePresenter, which
 * calls back through MoreView. onCreate injects and binds the presenter. onCreateView then finds
 * the views, sets up the banner and only then calls presenter.refresh, because refresh can call
 * showOrderBadge or hideOrderLayout before returning and both read rootView. The banner keeps
 * bannerImages for display and feedItem for click handling, and showAdvertisements replaces both
 * together.
 */
package dorlara.com.ihnuzarx.vetlist.ui.more;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.ugurtekbas.fadingindicatorlibrary.FadingIndicator;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import mehdi.sakout.fancybuttons.FancyButton;

import dorlara.com.ihnuzarx.vetlist.R;
import dorlara.com.ihnuzarx.vetlist.component.AnalyticsTracker;
import dorlara.com.ihnuzarx.vetlist.core.models.feed.AdvertisementListFeedItem;
import dorlara.com.ihnuzarx.vetlist.core.models.item.AdvertisementItem;
import dorlara.com.ihnuzarx.vetlist.core.models.item.content.ContentImage;
import dorlara.com.vetlist.ui.BaseActivity;
import dorlara.com.vetlist.ui.ContentImagePagerAdapter;
import dorlara.com.vetlist.ui.ImageFullscreenActivity;
import dorlara.com.ihnuzarx.vetlist.ui.authorize.SignInActivity;
import dorlara.com.ihnuzarx.vetlist.ui.more.about.AboutActivity;
import dorlara.com.ihnuzarx.vetlist.ui.more.continuingeducation.VetCeActivity;
import dorlara.com.ihnuzarx.vetlist.ui.more.contactus.ContactUsActivity;
import dorlara.com.ihnuzarx.vetlist.ui.more.notification.NotificationSettingsActivity;
import dorlara.com.ihnuzarx.vetlist.ui.more.profile.ProfileActivity;
import dorlara.com.ihnuzarx.vetlist.ui.shop.order.OrderListActivity;
import dorlara.com.ihnuzarx.vetlist.util.CommonUtil;
import dorlara.com.ihnuzarx.vetlist.widget.autoscrollviewpager.AutoScrollViewPager;

public class MoreFragment extends Fragment implements View.OnClickListener, MoreView {
    /**
     * Set in onCreateView; the badge and order-layout callbacks look views up in it, so they
     * cannot run before the view is inflated.
     */
    private View rootView;
    @Inject MorePresenter presenter;

    @Inject AnalyticsTracker tracker;

    private AutoScrollViewPager bannerPager;
    private ContentImagePagerAdapter bannerAdapter;
    private FadingIndicator pageIndicator;

    /**
     * Handed to the adapter in setupBanner and refilled in place by showAdvertisements, never
     * reassigned.
     */
    private List<ContentImage> bannerImages = new ArrayList<>();
    /**
     * A click on banner page n reads item n of this feed's item list, so its order has to match
     * bannerImages.
     */
    private AdvertisementListFeedItem feedItem = new AdvertisementListFeedItem();


    /**
     * Takes no arguments; dependencies come from injection in onCreate rather than from this
     * factory.
     */
    public static MoreFragment newInstance() {
        MoreFragment fragment = new MoreFragment();
        return fragment;
    }

    /**
     * Must run after bannerPager and pageIndicator are found. A click opens the fullscreen viewer
     * only when the item's large image is non-null and non-empty, passing getLargeImageLarge as
     * the "image-url" extra, then logs screen "More", the company name and that URL; clicks on
     * items without a large image do nothing.
     */
    private void setupBanner() {
        bannerAdapter = new ContentImagePagerAdapter(bannerImages);
        bannerAdapter.setListener(new ContentImagePagerAdapter.ContentImagePageClickListener() {
            @Override
            public void onImageClick(int position, ContentImage contentImage) {
                AdvertisementItem item = feedItem.getAdvertisementItemList().get(position);
                if (item.getLargeImage() != null && !item.getLargeImage().equals("")) {
                    Intent intent = new Intent(getActivity(), ImageFullscreenActivity.class);
                    intent.putExtra("image-url",item.getLargeImageLarge());
                    startActivity(intent);
                    trackEvent("More",feedItem.getAdvertisementItemList().get(position).getCompany().getName(),item.getLargeImageLarge());
                }
            }
        });

        bannerPager.setAdapter(bannerAdapter);
        bannerPager.startAutoScroll(3000);
        pageIndicator.setViewPager(bannerPager);
    }

    /**
     * Only "logout" acts, by calling presenter.logout; "no" has an empty handler, so the dialog
     * just closes.
     */
    private void showLogoutDialog() {
        CommonUtil.createAlertDialogBuilder(getActivity())
                .setTitle("Confirm logout")
                .setMessage("Are you want to logout ?")
                .setPositiveButton("logout", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        presenter.logout();
                    }
                })
                .setNegativeButton("no", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {

                    }
                })
                .show();
    }

    @Override
    public void showOrderBadge(int count) {
        // Counts of 100 or more read "99+", so 7 shows "7" and 150 shows "99+"; zero or below
        // hides the badge, though its text is still set.
        TextView label = (TextView) rootView.findViewById(R.id.orderInteractionBadge);
        String _count = count < 100 ? String.valueOf(count) : "99+";
        label.setText(_count);
        label.setVisibility(count> 0 ? View.VISIBLE : View.GONE);
    }

    public void trackEvent(String screenName,String companyName,String imageURL) {
        tracker.logViewAdvertisement(screenName,companyName,imageURL);
    }
    @Override
    public void showAdvertisements(AdvertisementListFeedItem _feedItem) {
        this.feedItem = _feedItem;
        bannerImages.clear();
        bannerAdapter.notifyDataSetChanged();
        bannerImages.addAll(feedItem.getAdvertisementImageList());
        bannerAdapter.notifyDataSetChanged();
        pageIndicator.setViewPager(bannerPager);
    }

    @Override
    public void navigateToSignIn() {
        Intent intent = new Intent(getActivity(), SignInActivity.class);
        startActivity(intent);
        getActivity().finish();
        clearTracking();
    }

    public void clearTracking() {
        tracker.logLogout();
    }

    @Override
    public void hideOrderLayout() {
        View view = rootView.findViewById(R.id.myOrderLayout);
        view.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ceCreditButton:
                startActivity(new Intent(getActivity(), VetCeActivity.class));
                break;
            case R.id.profileButton:
                startActivity(new Intent(getActivity(), ProfileActivity.class));
                break;
            case R.id.notificationSettingButton:
                startActivity(new Intent(getActivity(), NotificationSettingsActivity.class));
                break;
            case R.id.aboutButton:
                startActivity(new Intent(getActivity(), AboutActivity.class));
                break;
            case R.id.contactUsButton:
                startActivity(new Intent(getActivity(), ContactUsActivity.class));
                break;
            case R.id.myOrderButton:
                startActivity(new Intent(getActivity(), OrderListActivity.class));
                break;
            case R.id.logoutButton:
                showLogoutDialog();
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((BaseActivity) getActivity()).getActivityComponent().inject(this);
        presenter.bindView(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FirebaseAnalytics.getInstance(getContext()).setCurrentScreen(getActivity(), "More",  this.getClass().getSimpleName());
        rootView = inflater.inflate(R.layout.fragment_more, container, false);


        FancyButton ceCreditButton = (FancyButton) rootView.findViewById(R.id.ceCreditButton);
        ceCreditButton.setOnClickListener(this);
        FancyButton profileButton = (FancyButton) rootView.findViewById(R.id.profileButton);
        profileButton.setOnClickListener(this);
        FancyButton notificationSettingButton = (FancyButton) rootView.findViewById(R.id.notificationSettingButton);
        notificationSettingButton.setOnClickListener(this);

        FancyButton aboutButton = (FancyButton) rootView.findViewById(R.id.aboutButton);
        aboutButton.setOnClickListener(this);
        FancyButton contactUsButton = (FancyButton) rootView.findViewById(R.id.contactUsButton);
        contactUsButton.setOnClickListener(this);
        FancyButton myOrderButton = (FancyButton) rootView.findViewById(R.id.myOrderButton);
        myOrderButton.setOnClickListener(this);

        FancyButton logoutButton = (FancyButton) rootView.findViewById(R.id.logoutButton);
        logoutButton.setOnClickListener(this);

        bannerPager= (AutoScrollViewPager) rootView.findViewById(R.id.viewpager);
        pageIndicator = (FadingIndicator) rootView.findViewById(R.id.indicator);

        setupBanner();

        presenter.refresh();
        return rootView;
    }


}
