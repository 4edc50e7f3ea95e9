/*
 * Shows the cart's items in a list with a total price, and lets the user open items, remove them
 * or change their quantity. Checkout is handed to the host activity. Dagger injects the presenter
 * and analytics in onCreate. onCreateView then builds the list, the refresh control and the next
 * button, binds this fragment to the presenter and asks it to load the cart. The presenter answers
 * through the CartPaymentView methods, which update cartItems and redraw the adapter. User actions
 * arrive through CartAdapter's listener and go to the presenter, and analytics events are logged
 * when the presenter reports quantity changes or removals.
 */
package dorlara.com.ihnuzarx.vetlist.ui.shop.cart.transfer;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

import dorlara.com.ihnuzarx.vetlist.R;
import dorlara.com.ihnuzarx.vetlist.component.AnalyticsTracker;
import dorlara.com.ihnuzarx.vetlist.core.models.cart.BaseCartItem;
import dorlara.com.ihnuzarx.vetlist.core.models.cart.CartItem;
import dorlara.com.ihnuzarx.vetlist.core.models.cart.CartModel;
import dorlara.com.vetlist.ui.BaseActivity;
import dorlara.com.ihnuzarx.vetlist.ui.shop.ProductShopReadActivity;
import dorlara.com.ihnuzarx.vetlist.ui.shop.cart.CartActivity;
import dorlara.com.ihnuzarx.vetlist.ui.shop.cart.CartAdapter;
import dorlara.com.ihnuzarx.vetlist.util.BottomSpacingItemDecoration;
import dorlara.com.ihnuzarx.vetlist.util.CommonUtil;
import dorlara.com.ihnuzarx.vetlist.util.EndlessRecyclerOnScrollListener;
import dorlara.com.ihnuzarx.vetlist.widget.progressbar.ProgressLayout;

/**
 * A simple {@link Fragment} subclass.
 * Activities that contain this fragment must implement the
 * {@link CartFragment.OnCartInteractionListener} interface
 * to handle interaction events.
 * Use the {@link CartFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class CartFragment extends Fragment implements CartPaymentView, CartAdapter.CartItemListener {

    private View rootView;

    /**
     * Set by the injector during onCreate, before onCreateView binds and uses it.
     */
    CartPaymentPresenter cartPresenter;
    AnalyticsTracker analytics;

    private RecyclerView recyclerView;
    private CartAdapter cartAdapter;
    private SwipeRefreshLayout refreshLayout;
    private ProgressLayout progressLayout;
    private EndlessRecyclerOnScrollListener scrollListener;
    /**
     * Host activity, set in onAttach and cleared in onDetach, which is why the next button checks
     * it for null.
     */
    private OnCartInteractionListener listener;
    private TextView totalPriceView;

    /**
     * Filled by showItems and cleared on refresh, each time followed by notifyDataSetChanged; the
     * next button reads its size to decide whether the cart is empty.
     */
    private List<BaseCartItem> cartItems = new ArrayList<>();

    public CartFragment() {
    }

    public static CartFragment newInstance() {
        return new CartFragment();
    }

    /**
     * Must run after rootView is inflated, and before any refresh, because the refresh handler
     * calls reset on scrollListener.
     */
    private void setupRecyclerView() {
        recyclerView = (RecyclerView) rootView.findViewById(R.id.recyclerView);

        cartAdapter = new CartAdapter();

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(linearLayoutManager);
        int spaceHeight = getResources().getDimensionPixelSize(R.dimen.element_extra_lg);
        recyclerView.addItemDecoration(new BottomSpacingItemDecoration(spaceHeight));

        cartAdapter.setItems(cartItems);
        recyclerView.setAdapter(cartAdapter);

        // onLoadMore is empty, so reaching the end of the list loads nothing more; the listener is
        // used only for the reset in the refresh handler.
        scrollListener = new EndlessRecyclerOnScrollListener(linearLayoutManager, 10) {
            @Override
            public void onLoadMore(int current_page) {
            }
        };

        recyclerView.addOnScrollListener(scrollListener);
        cartAdapter.setCartItemListener(this);
    }

    private void setupRefreshLayout() {
        refreshLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.swipeRefreshLayout);
        refreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light);

        // A pull clears the list, asks the presenter to reload, redraws the now empty list and
        // resets the scroll listener; the spinner keeps turning until hideRefreshing is called.
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                cartItems.clear();
                cartPresenter.loadCart();
                cartAdapter.notifyDataSetChanged();
                scrollListener.reset();
            }
        });
    }

    private void setupProgressLayout() {
        progressLayout = (ProgressLayout) rootView.findViewById(R.id.progressLayout);
        progressLayout.setColorSchemeResources(android.R.color.holo_blue_bright,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light);
    }

    private void setupNextButton() {
        rootView.findViewById(R.id.nextButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checkout needs a non-empty list and a true stock check from the presenter; a
                // failed stock check does nothing here, and an empty list shows a toast.
                if(cartItems.size() > 0) {
                    if(cartPresenter.isStockSufficient()) {
                        if (listener != null) {
                            listener.onCheckout();
                        }
                    }
                } else {
                    Toast.makeText(getActivity(), "Cart is empty", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    public void showTotalPrice(double totalPrice) {
        // Puts the baht sign in front of CommonUtil's formatted total.
        String priceText = "฿" + CommonUtil.formatPrice(totalPrice);
        totalPriceView.setText(priceText);
    }

    @Override
    public void onItemClicked(int position, final CartItem item) {
        Intent intent = new Intent(getActivity(), ProductShopReadActivity.class);
        // The product and an in-shop flag travel as extras under these keys, so the receiving
        // screen has to read the same key strings.
        intent.putExtra("tag-product-item", item.getProduct());
        intent.putExtra("tag-is-in-shop", true);
        startActivity(intent);
    }

    @Override
    public void onQuantityChanged(int position, CartItem item, CartAdapter.QuantityChangeType type) {
        // An INCREMENT whose quantity now exceeds stock is taken back by one and the stock dialog
        // is shown; for example, stock 3 with quantity 4 returns to 3. The presenter is still
        // called, with the corrected quantity and the INCREMENT type.
        if(type.equals(CartAdapter.QuantityChangeType.INCREMENT) && (item.getQuantity() > item.getProduct().getInStock())) {
            item.setQuantity(item.getQuantity() - 1);
            showOutOfStockItem(item);
        }

        cartPresenter.updateQuantity(item, item.getQuantity(), type);

        // Redraws every row so a reverted quantity is visible.
        cartAdapter.notifyDataSetChanged();
    }

    /**
     * This callback and the three below only log an analytics event with the item's id and name,
     * plus the new quantity for quantity changes.
     */
    @Override
    public void showItemRemoved(String shopItemId, String productName) {
        analytics.logDeleteProductFromCart(shopItemId, productName);
    }

    @Override
    public void showDecrementedQuantity(String shopItemId, String productName, int quantity) {
        analytics.logClickDecreaseProductButton(shopItemId, productName, quantity);
    }

    @Override
    public void showIncrementedQuantity(String shopItemId, String productName, int quantity) {
        analytics.logClickIncreaseProductButton(shopItemId, productName, quantity);
    }

    @Override
    public void showManualQuantity(String shopItemId, String productName, int quantity) {
        analytics.logClickPutQuantityProduct(shopItemId, productName, quantity);
    }

    @Override
    public void showItems(List<BaseCartItem> items) {
        // Replaces the list contents with the presenter's items rather than appending.
        cartItems.clear();
        cartItems.addAll(items);
        cartAdapter.notifyDataSetChanged();
    }

    @Override
    public void showOutOfStockItem(final CartItem item) {
        // Builds the message from the product's in-stock count, then switches to the sold-out
        // message when that count is zero or less; for example, stock 2 gives the first message
        // with 2 in it, and stock 0 gives the sold-out text.
        String productName = item.getProduct().getName();
        String errorMessage = productName + " เหลืออยู่ " + item.getProduct().getInStock() + " ชิ้น กรุณาปรับจำนวนสินค้าชิ้นนี้อีกครั้ง";
        errorMessage = item.getProduct().getInStock() <= 0
                ? productName + " หมดชั่วคราว \nกรุณานำสินค้าชิ้นนี้ออกจากตะกร้าก่อน เพื่อที่จะสามารถชำระสินค้าชิ้นอื่นได้"
                : errorMessage;

        CommonUtil.createAlertDialogBuilder(getContext())
                .setTitle("สินค้าจำนวนไม่พอ")
                .setMessage(errorMessage)
                .setNegativeButton("เข้าใจแล้ว", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .setCancelable(true)
                .show();
    }

    @Override
    public void showCart(CartModel cartModel) {
        FragmentActivity activity = getActivity();
        // Only a CartActivity host receives the cart; any other host ignores it.
        if (activity instanceof CartActivity) {
            ((CartActivity) activity).presentCart(cartModel);
        }
    }

    @Override
    public void showPaymentMethods() {
        // Only starts the refresh spinner; hideRefreshing stops it.
        refreshLayout.setRefreshing(true);
    }

    @Override
    public void onDeleteClicked(int position, final CartItem item) {
        // Removal waits for confirmation in a dialog that cannot be cancelled; only the positive
        // button passes the item to the presenter.
        CommonUtil.createAlertDialogBuilder(getActivity())
                .setTitle("ลบ")
                .setMessage("คุณแน่ใจว่าจะลบ " + item.getProduct().getName() + " ออกจากตะกร้าหรือไม่?")
                .setPositiveButton("ลบ", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        cartPresenter.removeItem(item);
                        dialog.dismiss();
                    }
                })
                .setNegativeButton("ยกเลิก", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .setCancelable(false)
                .show();
    }

    @Override
    public void hideRefreshing() {
        refreshLayout.setRefreshing(false);
    }

    @Override
    public void onItemOptionClicked(int position, final CartItem item) {
        // Opens a dialog with a text field prefilled with the current quantity, so the user can
        // type a new one.
        AlertDialog.Builder builder = CommonUtil.createAlertDialogBuilder(getActivity());
        LayoutInflater inflater = getActivity().getLayoutInflater();
        View view = inflater.inflate(R.layout.item_edittext, null);
        builder.setView(view);

        final EditText quantityEditText = (EditText) view.findViewById(R.id.editText);
        quantityEditText.setText(String.valueOf(item.getQuantity()));

        builder.setTitle("เปลี่ยนจำนวนสินค้า")
                .setMessage("ใส่จำนวน " + item.getProduct().getName() + " ที่คุณต้องการซื้อ")
                .setPositiveButton("ตกลง", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        int quantity;
                        try {
                            quantity = Integer.parseInt(quantityEditText.getText().toString());
                        } catch (NumberFormatException e) {
                            // empty or non-numeric input counts as the minimum quantity
                            quantity = 1;
                        }
                        // A zero or negative entry is raised to 1, so -5 becomes 1.
                        if (quantity < 1) {
                            quantity = 1;
                        }

                        // A quantity above stock shows the stock dialog and leaves the item
                        // unchanged; otherwise the presenter gets it as a MANUAL change. With
                        // stock 5, an entry of 7 is refused and an entry of 5 is accepted.
                        if(item.getProduct().getInStock() < quantity) {
                            showOutOfStockItem(item);
                        } else {
                            cartPresenter.updateQuantity(item, quantity, CartAdapter.QuantityChangeType.MANUAL);
                        }

                        dialog.dismiss();
                    }
                })
                .setNegativeButton("ยกเลิก", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .setCancelable(false)
                .show();
    }

    @Override
    public void showEmptyCart() {
        // emptyLayout is shown by showEmptyCart and hidden by showLoading; nothing else here
        // toggles it.
        rootView.findViewById(R.id.emptyLayout).setVisibility(View.VISIBLE);
    }

    @Override
    public void showLoading() {
        rootView.findViewById(R.id.emptyLayout).setVisibility(View.GONE);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws RuntimeException if the host lacks OnCartInteractionListener, so listener is
        // non-null from attach until onDetach.
        if (context instanceof OnCartInteractionListener) {
            listener = (OnCartInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Injection happens here, before onCreateView uses cartPresenter and analytics; a host
        // that is not a BaseActivity makes the cast throw ClassCastException.
        super.onCreate(savedInstanceState);
        ((BaseActivity) getActivity()).getActivityComponent().inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_cart, container, false);
        // Looked up before the presenter is bound, so showTotalPrice has a target once the
        // presenter answers.
        totalPriceView = (TextView) rootView.findViewById(R.id.totalPriceTextView);

        setupRecyclerView();
        setupRefreshLayout();
        setupProgressLayout();
        setupNextButton();

        // Bound only after the list, the refresh control and the button exist, since the view
        // methods use cartAdapter, refreshLayout and rootView.
        cartPresenter.bindView(this);

        cartPresenter.loadCart();

        return rootView;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so the next button stops calling a detached host.
        listener = null;
    }

    /**
     * Implemented by the host; onCheckout is called when the next button passes the empty-cart and
     * stock checks.
     */
    public interface OnCartInteractionListener {
        void onCheckout();
    }

}
