/*
 * Shows one drug's dose list, with an advertisement pager mixed in, inside a RecyclerView.
 * newInstance packs the drug name, doses and advertisements into the arguments, and onCreateView
 * reads them back, builds the mixed item list and hands it to a DoseAdapter, which calls back here
 * on taps. Dose taps open the dose calculator, and advertisement taps open either a product page
 * or a full-screen image. onCreate requests injection from the hosting BaseActivity's component
 * before any view or click code runs.
 */
package dorlara.com.ihnuzarx.vetlist.ui.drughandbook.drugread;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import dorlara.com.ihnuzarx.vetlist.R;
import dorlara.com.ihnuzarx.vetlist.component.AnalyticsTracker;
import dorlara.com.ihnuzarx.vetlist.core.models.feed.ProductFeedItem;
import dorlara.com.ihnuzarx.vetlist.core.models.item.dose.Advertisement;
import dorlara.com.ihnuzarx.vetlist.core.models.item.dose.AdvertisementList;
import dorlara.com.ihnuzarx.vetlist.core.models.item.dose.BaseDoseItem;
import dorlara.com.ihnuzarx.vetlist.core.models.item.dose.DoseItem;
import dorlara.com.ihnuzarx.vetlist.ui.drughandbook.drugread.adapter.DoseAdapter;
import dorlara.com.app.vetlist.ui.calculator.dose.DoseCalculatorActivity;
import dorlara.com.ihnuzarx.vetlist.ui.shop.ProductShopReadActivity;
import dorlara.com.vetlist.ui.BaseActivity;
import dorlara.com.vetlist.ui.ImageFullscreenActivity;

public class DrugReadFragment extends Fragment implements DoseAdapter.AdvertisementClickListener, DoseAdapter.DoseClickListener, DrugReadFragmentView {
    DrugReadFragmentPresenter presenter;
    AnalyticsTracker analytics;

    private DoseAdapter adapter;
    /**
     * Holds the doses plus at most one advertisement entry; the adapter is given this same list
     * object, so buildItemList changes what it shows.
     */
    private List<BaseDoseItem> items;
    private List<DoseItem> doses;
    private AdvertisementList advertisements;
    private String drugName;

    public static DrugReadFragment newInstance(String drugName, List<DoseItem> itemList, AdvertisementList advertisements) {
        DrugReadFragment fragment = new DrugReadFragment();
        Bundle args = new Bundle();
        args.putString("drug-name", drugName);
        // itemList must be an ArrayList; any other List implementation fails this cast with a
        // ClassCastException.
        args.putParcelableArrayList("drug-dose", (ArrayList<? extends Parcelable>) itemList);
        args.putParcelable("drug-advertisement", advertisements);

        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Refills items from doses, then inserts the whole advertisement list as one entry at index
     * min(2, doses.size()): five doses put it after the second dose, and one dose puts it after
     * that dose. doses and advertisements must already be read from the arguments.
     */
    public void buildItemList() {
        items.clear();
        items.addAll(doses);
        if (advertisements.getAdvertisementList() != null && advertisements.getAdvertisementList().size() > 0) {
            int index = doses.size() >= 3 ? 2 : doses.size();
            items.add(index, advertisements);
        }
    }

    @Override
    public void onAdvertisementClick(int position, Advertisement advertisement) {
        // A linked product takes priority over the image; with neither a product nor an image URL,
        // the tap does nothing.
        ProductFeedItem productFeedItem = advertisement.getProduct();
        if (productFeedItem != null) {
            analytics.logViewProductFromDoseAds(productFeedItem.getId(), productFeedItem.getCode(), productFeedItem.getName());

            Intent intent = new Intent(getActivity(), ProductShopReadActivity.class);
            intent.putExtra("tag-product-item", productFeedItem);
            intent.putExtra("tag-is-in-shop", false);
            startActivity(intent);
        } else {
            if (!advertisement.getImageUrl().equals("")) {
                analytics.logViewAdvertisement("dose_ads_click", advertisement.getCompany().getName(), advertisement.getImageUrl());

                Intent intent = new Intent(getActivity(), ImageFullscreenActivity.class);
                intent.putExtra("image-url", advertisement.getImageUrl());
                startActivity(intent);
            }
        }
    }

    @Override
    public void onDoseClick(int position, DoseItem doseItem) {
        Intent intent = new Intent(getActivity(), DoseCalculatorActivity.class);
        intent.putExtra("drug-name", drugName);
        intent.putExtra("dose-item", doseItem);
        startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ((BaseActivity) getActivity()).getActivityComponent().inject(this);

        // Created here so the same list object is kept, and buildItemList clears and refills it
        // rather than replacing it.
        items = new ArrayList<>();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_dose, container, false);

        // bundle data
        drugName = getArguments().getString("drug-name");
        doses = getArguments().getParcelableArrayList("drug-dose");
        advertisements = getArguments().getParcelable("drug-advertisement");

        //build item list
        buildItemList();

        // Set the adapter
        if (view instanceof RecyclerView) {
            Context context = view.getContext();
            RecyclerView recyclerView = (RecyclerView) view;
            recyclerView.setLayoutManager(new LinearLayoutManager(context));
            adapter = new DoseAdapter();
            adapter.setItems(items);
            adapter.setDoseClickListener(this);
            adapter.setAdvertisementClickListener(this);
            recyclerView.setAdapter(adapter);
        }
        // The presenter is bound whether or not the inflated root is a RecyclerView; if it is not,
        // no adapter is attached.
        presenter.bindView(this);
        return view;
    }
}
