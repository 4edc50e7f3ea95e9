/*
 * Shows the shipping-address step of the cart: a list of addresses loaded by
 * ShippingAddressPresenter, a row for adding a new address, and a next button. onCreateView builds
 * the views, binds the fragment as the presenter's view and starts the first load. The presenter
 * then calls back showEmptyState, showAddresses and the refresh methods, and all of them write
 * into the single addresses list the CartAdapter was given. Ticking an address stores it and
 * passes it to CartActivity. The next button reaches the host's ShippingListener only after an
 * address has been chosen, and returning from ShippingAddressActivity with a success result
 * reloads the list.
 */
package dorlara.com.ihnuzarx.vetlist.ui.shop.cart.transfer;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import dorlara.com.ihnuzarx.vetlist.R;
import dorlara.com.ihnuzarx.vetlist.core.models.cart.BaseCartItem;
import dorlara.com.ihnuzarx.vetlist.core.models.cart.CartAddressItem;
import dorlara.com.ihnuzarx.vetlist.core.models.cart.CartIconButtonItem;
import dorlara.com.ihnuzarx.vetlist.core.models.cart.CartTitleItem;
import dorlara.com.vetlist.ui.BaseActivity;
import dorlara.com.ihnuzarx.vetlist.ui.shop.cart.CartActivity;
import dorlara.com.ihnuzarx.vetlist.ui.shop.cart.CartAdapter;
import dorlara.com.ihnuzarx.vetlist.ui.shop.cart.ShippingAddressActivity;
import dorlara.com.ihnuzarx.vetlist.util.BottomSpacingItemDecoration;
import dorlara.com.ihnuzarx.vetlist.util.EndlessRecyclerOnScrollListener;
import dorlara.com.ihnuzarx.vetlist.widget.progressbar.ProgressLayout;

public class ShippingAddressFragment extends Fragment implements ShippingAddressView,
        CartAdapter.AddressListener,
        CartAdapter.IconButtonListener {
    /**
     * Set through the activity component in onCreate, which runs before onCreateView uses it.
     */
    @Inject ShippingAddressPresenter presenter;

    private View rootView;

    private CartAdapter adapter;
    private EndlessRecyclerOnScrollListener scrollListener;
    private RecyclerView recyclerView;
    private SwipeRefreshLayout refreshLayout;
    private ProgressLayout progressLayout;
    /**
     * Handed to the adapter by reference in setupRecyclerView, so the view callbacks edit this
     * list in place and then notify the adapter instead of passing it a new list.
     */
    private List<BaseCartItem> addresses = new ArrayList<>();
    /**
     * Null until onAddressChecked runs; the next button reads it to decide whether to move on or
     * show a toast.
     */
    private CartAddressItem selectedAddress;

    /**
     * The host activity, captured in onAttach and cleared in onDetach, so it is null while the
     * fragment is detached.
     */
    private ShippingListener listener;

    public static ShippingAddressFragment newInstance() {
        ShippingAddressFragment fragment = new ShippingAddressFragment();
        return fragment;
    }

    /**
     * Needs rootView to be inflated first. Wires the RecyclerView to a new CartAdapter over the
     * addresses list, adds spacing below rows, and registers this fragment for the adapter's
     * icon-button and address callbacks.
     */
    private void setupRecyclerView() {
        recyclerView = rootView.findViewById(R.id.recyclerView);
        adapter = new CartAdapter();
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        // The element_extra_lg dimension in pixels, used as the gap below each row.
        int spaceHeight = (int) getResources().getDimensionPixelSize(R.dimen.element_extra_lg);
        recyclerView.addItemDecoration(new BottomSpacingItemDecoration(spaceHeight));
        // Passes the field list itself, so later in-place changes appear after
        // notifyDataSetChanged.
        adapter.setItems(addresses);
        recyclerView.setAdapter(adapter);

        scrollListener = new EndlessRecyclerOnScrollListener(layoutManager, 10) {
            @Override
            public void onLoadMore(int current_page) {
            }
        };
        recyclerView.addOnScrollListener(scrollListener);

        adapter.setIconButtonListener(this);
        adapter.setAddressListener(this);
    }

    /**
     * Sets up pull-to-refresh. Pulling empties the list, asks the presenter to reload and resets
     * the scroll listener's paging state.
     */
    private void setupRefreshLayout() {
        refreshLayout = rootView.findViewById(R.id.swipeRefreshLayout);
        refreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_green_light, android.R.color.holo_orange_light, android.R.color.holo_red_light);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // loadData also resets the list through showEmptyState before its request, so the
                // header and add-address rows come back at once and fetched addresses are added
                // after them.
                addresses.clear();
                presenter.loadData();
                adapter.notifyDataSetChanged();
                // Restarts the endless-scroll listener's paging for the reloaded list.
                scrollListener.reset();
            }
        });
    }

    private void setupProgressLayout() {
        progressLayout = rootView.findViewById(R.id.progressLayout);
        progressLayout.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_green_light, android.R.color.holo_orange_light, android.R.color.holo_red_light);
    }

    /**
     * When no address has been chosen, a click shows a short toast. Otherwise it notifies the
     * host, and only if the host is still attached.
     */
    private void setupNextButton() {
        rootView.findViewById(R.id.nextButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectedAddress != null) {
                    if (listener != null) {
                        listener.onShippingNextClicked();
                    }
                } else {
                    Toast.makeText(getActivity(), "Please choose shipping address.", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    public void onAddressClicked(CartAddressItem address) {

    }

    /**
     * Called by the adapter when an address is ticked. The latest tick replaces any earlier
     * choice. The address is forwarded only when the host is a CartActivity; with any other host
     * it is just stored here.
     */
    @Override
    public void onAddressChecked(CartAddressItem address) {
        selectedAddress = address;

        FragmentActivity activity = getActivity();
        if (activity instanceof CartActivity) {
            CartActivity cartActivity = (CartActivity) activity;
            cartActivity.presentAddress(address);
        }
    }

    /**
     * Callback for leaving this step; onAttach rejects any host activity that does not implement
     * it.
     */
    public interface ShippingListener {
        void onShippingNextClicked();
    }

    /**
     * Matches the adapter's icon buttons by their label text. Only the add-address label that
     * showEmptyState puts in the list is handled: it opens ShippingAddressActivity for a result.
     * Any other label is ignored.
     */
    @Override
    public void onIconButtonClicked(String actionText) {
        switch (actionText) {
            case "เพิ่มที่อยู่ใหม่ในการจัดส่ง": {
                Intent intent = new Intent(getActivity(), ShippingAddressActivity.class);
                // This request code must match the one checked in onActivityResult, or the reload
                // after adding an address never happens.
                startActivityForResult(intent, 40001);
            }
            break;
        }
    }

    /**
     * Reloads only when the add-address screen returns RESULT_OK; a cancelled screen leaves the
     * list unchanged.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 40001) {
            if (resultCode == Activity.RESULT_OK) {
                presenter.loadData();
            }
        }
    }

    @Override
    public void showRefreshing() {
        refreshLayout.setRefreshing(true);
    }

    @Override
    public void hideRefreshing() {
        refreshLayout.setRefreshing(false);
    }

    @Override
    public void showError(String message) {
        Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Appends rather than replaces, because showEmptyState has already put the title and
     * add-address rows in the list. The fetched addresses follow those two rows.
     */
    @Override
    public void showAddresses(List<CartAddressItem> addressItems) {
        addresses.addAll(addressItems);
        adapter.notifyDataSetChanged();
    }

    /**
     * Resets the list to a title row and the add-address button. The presenter calls this before
     * every fetch, so the button stays in the list even when no addresses come back.
     */
    @Override
    public void showEmptyState() {
        addresses.clear();
        addresses.add(new CartTitleItem("ที่อยู่"));
        addresses.add(new CartIconButtonItem(R.drawable.ic_pencil_rounded, "เพิ่มที่อยู่ใหม่ในการจัดส่ง"));
        adapter.notifyDataSetChanged();
    }

    /**
     * Throws unless the host implements ShippingListener, so while attached the next button always
     * has a host callback to call.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof ShippingListener) {
            listener = (ShippingListener) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement OnFragmentInteractionListener");
        }
    }

    /**
     * Injection casts the host to BaseActivity, so any other host fails here. The presenter has to
     * be set now because onCreateView uses it.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((BaseActivity) getActivity())
                .getActivityComponent()
                .inject(this);
    }

    /**
     * The order of steps matters. setupRecyclerView creates the adapter that the refresh handler
     * and the view callbacks notify. bindView comes before loadData because loadData checks the
     * binding and calls straight back into this view.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_shipping, container, false);

        setupRecyclerView();
        setupRefreshLayout();
        setupProgressLayout();
        setupNextButton();

        presenter.bindView(this);
        presenter.loadData();

        return rootView;
    }

    /**
     * With the listener cleared, the next button's null check keeps clicks from reaching a
     * detached host.
     */
    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }
}
