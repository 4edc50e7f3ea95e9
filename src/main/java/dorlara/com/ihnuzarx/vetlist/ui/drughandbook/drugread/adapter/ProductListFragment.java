/*
 * Shows a list of products in a two-column grid and opens a product's page when its info is
 * tapped. newInstance stores the products in the arguments, onCreate copies them into a list of
 * the base feed type that FeedAdapter accepts, and onCreateView inflates the layout and then wires
 * up the grid.
 */
package dorlara.com.ihnuzarx.vetlist.ui.drughandbook.drugread.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import dorlara.com.ihnuzarx.vetlist.R;
import dorlara.com.ihnuzarx.vetlist.core.models.feed.BaseFeedItem;
import dorlara.com.ihnuzarx.vetlist.core.models.feed.ProductFeedItem;
import dorlara.com.vetlist.ui.FeedAdapter;
import dorlara.com.ihnuzarx.vetlist.ui.shop.ProductShopReadActivity;
import dorlara.com.ihnuzarx.vetlist.util.GridSpacingItemDecoration;

/**
 * A fragment showing a grid of products
 */
public class ProductListFragment extends Fragment implements FeedAdapter.ProductInfoClickListener
{
    private View rootView;
    private RecyclerView recyclerView;
    private FeedAdapter adapter;

    /**
     * Stays null when the fragment has no arguments, and is passed to the adapter that way.
     */
    private List<BaseFeedItem> products;

    public ProductListFragment()
    {

    }


    public static ProductListFragment newInstance(ArrayList<ProductFeedItem> productItems)
    {
        ProductListFragment fragment = new ProductListFragment();
        Bundle args = new Bundle();
        args.putParcelableArrayList("product-item-list", productItems);
        fragment.setArguments(args);
        return fragment;
    }


    /**
     * Needs rootView, so it can run only after onCreateView has inflated the layout.
     */
    private void setupRecyclerView()
    {
        recyclerView = (RecyclerView) rootView.findViewById(R.id.recyclerView);
        GridLayoutManager gaggeredGridLayoutManager = new GridLayoutManager(getContext(), 2);
        recyclerView.setLayoutManager(gaggeredGridLayoutManager);
        int spacing = getResources().getDimensionPixelSize(R.dimen.element_nano);
        // Spacing between grid cells comes from the element_nano dimension, converted to whole
        // pixels.
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(spacing));
        adapter = new FeedAdapter();
        adapter.setItems(products);
        recyclerView.setAdapter(adapter);
        // Product taps reach onProductInfoClick through this listener.
        adapter.setProductInfoListener(this);
    }

    @Override
    public void onProductInfoClick(ProductFeedItem productItem)
    {
        // Opens the shop product page with the tapped product and the in-shop flag set to false,
        // the same extras the dose fragment uses for advertised products.
        Intent intent = new Intent(getActivity(), ProductShopReadActivity.class);
        intent.putExtra("tag-product-item", productItem);
        intent.putExtra("tag-is-in-shop", false);
        startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        if (getArguments() != null)
        {
            final ArrayList<ProductFeedItem> productFeedItems = getArguments().getParcelableArrayList("product-item-list");
            // A new list is needed because an ArrayList of ProductFeedItem cannot be assigned to a
            // List of BaseFeedItem; addAll copies the elements across.
            products = new ArrayList<>();
            products.addAll(productFeedItems);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        rootView = inflater.inflate(R.layout.fragment_drug_product_list, container, false);

        // Set the adapter
        setupRecyclerView();
        return rootView;
    }
}
