/*
 * Shows one order's items and an optional action button, for the id passed in the "order-id"
 * extra. onCreate wires toolbar, list and pull-to-refresh before binding the presenter and asking
 * it for the detail. The OrderReadView methods below, such as showOrderItems, showOrderId and
 * showActionButton, are how results reach the screen. The action button's behaviour comes from
 * createActionClickListener, while item and shipping-link taps in CartAdapter open the product
 * page or an external viewer.
 */
package dorlara.com.ihnuzarx.vetlist.ui.shop.order;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeSuccessDialog;
import com.awesomedialog.blennersilva.awesomedialoglibrary.interfaces.Closure;

import java.util.ArrayList;
import java.util.List;

import dorlara.com.ihnuzarx.vetlist.R;
import dorlara.com.ihnuzarx.vetlist.core.models.cart.BaseCartItem;
import dorlara.com.ihnuzarx.vetlist.core.models.cart.CartItem;
import dorlara.com.ihnuzarx.vetlist.core.models.order.OrderModel;
import dorlara.com.ihnuzarx.vetlist.ui.shop.ProductShopReadActivity;
import dorlara.com.ihnuzarx.vetlist.ui.shop.cart.CartActivity;
import dorlara.com.ihnuzarx.vetlist.ui.shop.cart.CartAdapter;
import dorlara.com.ihnuzarx.vetlist.util.BottomSpacingItemDecoration;
import dorlara.com.vetlist.ui.BaseActivity;

public class OrderReadActivity extends BaseActivity implements CartAdapter.ReadOnlyItemListener, CartAdapter.ShippingUrlListener, OrderReadView {
    private RecyclerView recyclerView;
    private CartAdapter adapter;
    private Toolbar toolbar;
    private SwipeRefreshLayout swipeRefresh;

    /**
     * Handed to CartAdapter in setupRecyclerView; refresh and showOrderItems edit it in place and
     * then notify the adapter.
     */
    private List<BaseCartItem> items = new ArrayList<>();
    /**
     * Null when the launching intent has no "order-id" extra; it is still passed to the presenter
     * as is.
     */
    private String orderId;

    OrderReadPresenter presenter;

    private void setupRecyclerView(){
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        adapter = new CartAdapter();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);

        int defaultBottomSpacing = getResources().getDimensionPixelSize(R.dimen.element_extra_lg);
        recyclerView.addItemDecoration(new BottomSpacingItemDecoration(defaultBottomSpacing));

        adapter.setItems(items);
        recyclerView.setAdapter(adapter);

        adapter.setShippingUrlListener(this);
        adapter.setReadOnlyItemListener(this);
    }

    private void setupSwipeRefresh(){
        swipeRefresh = (SwipeRefreshLayout) findViewById(R.id.swipeRefreshLayout);
        swipeRefresh.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_green_light, android.R.color.holo_orange_light, android.R.color.holo_red_light);
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Clears the rows, reloads the same orderId, then notifies the adapter of the
                // emptied list.
                items.clear();
                presenter.loadOrderDetail(orderId);
                adapter.notifyDataSetChanged();
            }
        });
    }

    // Chooses the action button's behaviour from the order's button label
    @Override
    public View.OnClickListener createActionClickListener(final OrderModel order){
        // A null label would throw here, since a Java switch on a null string fails; any label
        // other than the two handled ones returns null, leaving showActionButton with no click
        // handler.
        switch (order.getActionButtonText()){
            // This label opens the cart with the same extras as OrderListActivity.openCart, so the
            // cart resumes this order's payment step.
            case "ชำระเงิน":
                return new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent cartIntent = new Intent(OrderReadActivity.this, CartActivity.class);
                        cartIntent.putExtra("tag-come-from-order-list", true);
                        cartIntent.putExtra("current-order", order.getOrderForCartFlow());
                        startActivity(cartIntent);
                    }
                };
            // This label hands the order id to the presenter's showOrderId.
            case "ได้รับสินค้าแล้ว":
                return new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        presenter.showOrderId(order.getOrderID());
                    }
                };
            default:
                return null;
        }
    }

    @Override
    public void onReadOnlyItemClicked(int position, CartItem item) {
        // Opens the product page for the tapped item; the in-shop flag is always true from here.
        Intent intent = new Intent(this, ProductShopReadActivity.class);
        intent.putExtra("tag-product-item", item.getProduct());
        intent.putExtra("tag-is-in-shop", true);
        startActivity(intent);
    }

    @Override
    public void onShippingUrlClicked(String url) {
        // The shipping URL is parsed as given and opened with whatever app handles ACTION_VIEW.
        Intent i = new Intent(Intent.ACTION_VIEW);
        i.setData(Uri.parse(url));
        try {
            startActivity(i);
        } catch (ActivityNotFoundException e) {
            // No app can open this link, so the tap does nothing.
        }
    }

    @Override
    public void showActionButton(String actionText,View.OnClickListener onClickListener) {
        // The button becomes visible and gets a new listener on each call, replacing any earlier
        // one.
        Button actionButton = (Button) findViewById(R.id.actionButton);
        actionButton.setVisibility(View.VISIBLE);
        actionButton.setText(actionText);
        actionButton.setOnClickListener(onClickListener);
    }

    @Override
    public void showOrderItems(List<BaseCartItem> data) {
        // Replaces rather than appends, so a repeated load never duplicates rows.
        items.clear();
        items.addAll(data);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showOrderId(String text) {
        // The title starts blank from setupToolbar and is filled here, so this must run after
        // setupToolbar.
        toolbar.setTitle(text);
    }

    @Override
    public void showError(String message) {
        Toast.makeText(this,message, Toast.LENGTH_SHORT).show();
    }

    public void setupToolbar(){
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("");
        setSupportActionBar(toolbar);

        if(getSupportActionBar() != null){
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowTitleEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }
    }

    @Override
    public void hideRefreshing() {
          swipeRefresh.setRefreshing(true);
    }

    @Override
    public void showEmptyState() {
        swipeRefresh.setRefreshing(false);
    }

    @Override
    public void showContent() {
        findViewById(R.id.actionButton).setVisibility(View.GONE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getActivityComponent().inject(this);
        setContentView(R.layout.activity_order_read);

        // The extra comes from OrderListActivity.onOrderClick.
        if(getIntent().hasExtra("order-id"))
            orderId = getIntent().getStringExtra("order-id");

        setupToolbar();
        setupRecyclerView();
        setupSwipeRefresh();

        // Views are set up first because the view methods the presenter may call read toolbar,
        // adapter and swipeRefresh.
        presenter.bindView(this);
        presenter.loadOrderDetail(orderId);
    }

    /**
     * Same success dialog as OrderListActivity.showShippingSuccess; the cast after setCancelable
     * lets the button setters be chained.
     */
    @Override
    public void showSuccess() {
        ((AwesomeSuccessDialog) new AwesomeSuccessDialog(this)
                .setTitle((CharSequence) "สำเร็จ")
                .setMessage("ขอบคุณสำหรับการซื้อสินค้ากับเรา\n")
                .setColoredCircle(R.color.dialogSuccessBackgroundColor)
                .setDialogIconAndColor(R.drawable.ic_dialog_info, R.color.white)
                .setCancelable(true))
                .setPositiveButtonText("เรียบร้อย")
                .setPositiveButtonbackgroundColor(R.color.dialogSuccessBackgroundColor)
                .setPositiveButtonTextColor(R.color.white)
                .setPositiveButtonClick(new Closure() {
                    @Override
                    public void exec() {
                    }
                })
                .show();
    }
}
