/*
 * Lists the user's orders in a paged list and lets each row open its detail, go to payment, or
 * confirm receipt. The activity owns the orders list given to OrderAdapter and changes it only in
 * clearOrders, addOrders, showOrderUpdating and restoreOrder, notifying the adapter after each
 * change. More pages are requested when the scroll listener reaches the end, a full reload runs on
 * every onResume, and the toolbar cart badge is refreshed by rebuilding the options menu whenever
 * a CacheUtils event arrives on the event bus.
 */
package dorlara.com.ihnuzarx.vetlist.ui.shop.order;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.MenuItemCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeSuccessDialog;
import com.awesomedialog.blennersilva.awesomedialoglibrary.interfaces.Closure;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import dorlara.com.ihnuzarx.vetlist.R;
import dorlara.com.ihnuzarx.vetlist.cache.CacheUtils;
import dorlara.com.ihnuzarx.vetlist.cache.EventBus;
import dorlara.com.ihnuzarx.vetlist.component.AnalyticsTracker;
import dorlara.com.ihnuzarx.vetlist.core.models.order.OrderModel;
import dorlara.com.ihnuzarx.vetlist.ui.shop.cart.CartActivity;
import dorlara.com.ihnuzarx.vetlist.util.EndlessRecyclerOnScrollListener;
import dorlara.com.ihnuzarx.vetlist.widget.progressbar.ProgressLayout;
import dorlara.com.vetlist.ui.BaseActivity;

public class OrderListActivity extends BaseActivity implements OrderAdapter.OrderActionListener, OrderListView {
    private Toolbar toolbar;
    private SwipeRefreshLayout swipeRefresh;
    private RecyclerView recyclerView;
    private OrderAdapter adapter;
    private EndlessRecyclerOnScrollListener scrollListener;
    private ProgressLayout progressLayout;
    /**
     * Event-bus subscription, replaced on each onStart and disposed in onDestroy.
     */
    private Disposable subscription;
    /**
     * Null until onCreateOptionsMenu runs; showCartCount depends on it.
     */
    private Menu menu;

    /**
     * Handed to the adapter in setupRecyclerView; each method that edits it then calls
     * notifyDataSetChanged.
     */
    private List<OrderModel> orders = new ArrayList<>();


    /**
     * Package-private so OrderListMembersInjector can assign these three fields; they are null
     * until the inject call in onCreate.
     */
    OrderListPresenter presenter;
    AnalyticsTracker loadingController;
    EventBus eventBus;

    private void setupToolbar(){
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        if(getSupportActionBar() != null){
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowTitleEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }
    }

    private void setupRecyclerView(){
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        adapter = new OrderAdapter();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);

        // The page number is ignored; each time the list nears its end the presenter is simply
        // asked to load more.
        scrollListener = new EndlessRecyclerOnScrollListener(linearLayoutManager){
            @Override
            public void onLoadMore(int currentPage) {
                presenter.loadOrders();
            }
        };

        adapter.setOrders(orders);
        adapter.setOrderActionListener(this);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(scrollListener);
    }

    private void setupSwipeRefresh(){
        swipeRefresh = (SwipeRefreshLayout) findViewById(R.id.swipeRefreshLayout);
        swipeRefresh.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_green_light, android.R.color.holo_orange_light, android.R.color.holo_red_light);
        // Pull-to-refresh is disabled; the spinner moves only through showListLoading and
        // hideListLoading.
        swipeRefresh.setEnabled(false);
    }

    private void setupProgressLayout(){
        progressLayout = (ProgressLayout) findViewById(R.id.progressLayout);
        progressLayout.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_green_light, android.R.color.holo_orange_light, android.R.color.holo_red_light);
    }

    /**
     * Only the order id travels to the detail screen, under "order-id", which OrderReadActivity
     * reads in its onCreate.
     */
    @Override
    public void onOrderClick(int position, OrderModel order) {
        Intent intent = new Intent(this, OrderReadActivity.class);
        intent.putExtra("order-id",order.getOrderID());
        startActivity(intent);
    }

    @Override
    public void showError(String message) {
        Toast.makeText(this,message,Toast.LENGTH_SHORT).show();
    }

    /**
     * Appends rather than replaces, so pages accumulate until clearOrders empties the list.
     */
    @Override
    public void addOrders(List<OrderModel> orders) {
        this.orders.addAll(orders);
        adapter.notifyDataSetChanged();
    }

    /**
     * A row's order goes on as "current-order", so the cart opens at that order's payment step; the
     * cart icon passes null and opens the cart with only the come-from-order-list flag.
     */
    public void openCart(OrderModel order){
        Intent cartIntent = new Intent(this, CartActivity.class);
        cartIntent.putExtra("tag-come-from-order-list", true);
        if (order != null) {
            cartIntent.putExtra("current-order", order.getOrderForCartFlow());
        }
        startActivity(cartIntent);
    }

    @Override
    public void onPayClick(int position, OrderModel order) {
        loadingController.logClickOrdersGotoPaymentButton();
        openCart(order);
    }

    @Override
    public void setEmptyViewVisible(boolean isCanRefresh) {
    }

    /**
     * position must be a valid index into orders, since get throws otherwise; this undoes
     * showOrderUpdating by showing the row's action button again.
     */
    @Override
    public void restoreOrder(int position) {
        if (orders.get(position) != null) {
            orders.get(position).setShowActionButton(true);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * The row's position goes with the request, matching the index that showOrderUpdating and
     * restoreOrder take to hide and bring back that row's action button.
     */
    @Override
    public void onReceivedClick(int position, OrderModel order) {
        loadingController.logClickOrdersGotGoodsButton();
        presenter.onShippingRequested(position,order.getOrderID());
    }

    @Override
    public void showOrderUpdating(int position) {
        if (orders.get(position) != null) {
            orders.get(position).setShowActionButton(false);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onReviewClick(int position, OrderModel order) {
        Toast.makeText(this, "go to feedback", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showCartCount(int cartCount) {
        // Requires menu, so it can only work after onCreateOptionsMenu has stored it.
        final MenuItem menuItem = menu.findItem(R.id.action_shop_cart);
        View actionView = MenuItemCompat.getActionView(menuItem);
        TextView textCartItemCount = (TextView) actionView.findViewById(R.id.badge);

        // The badge caps at 99: a count of 150 shows "99", while a count of 0 or less hides the
        // badge.
        textCartItemCount.setText(String.valueOf(Math.min(cartCount, 99)));
        
        if(cartCount <= 0){
            textCartItemCount.setVisibility(View.GONE);
        }

        // A custom action view does not trigger its menu item by itself, so its clicks are
        // forwarded to onOptionsItemSelected, which opens the cart.
        actionView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onOptionsItemSelected(menuItem);
            }
        });
    }

    /**
     * showLoading and hideLoading drive the progress layout, while showListLoading and
     * hideListLoading drive the swipe layout, whose pull gesture is disabled.
     */
    @Override
    public void showLoading() {
        progressLayout.setRefreshing(true);
    }

    @Override
    public void hideLoading() {
        progressLayout.setRefreshing(false);
    }

    /**
     * showEmptyView and showOrderList only toggle the empty layout's visibility.
     */
    @Override
    public void showEmptyView() {
        findViewById(R.id.emptyLayout).setVisibility(View.VISIBLE);
    }

    @Override
    public void showOrderList() {
        findViewById(R.id.emptyLayout).setVisibility(View.GONE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection runs first because presenter and the other injected fields are used below;
        // setContentView must precede the setup calls, which look up views by id.
        getActivityComponent().inject(this);
        setContentView(R.layout.activity_order_list);

        setupToolbar();
        setupRecyclerView();
        setupSwipeRefresh();
        setupProgressLayout();

        // Setup comes before binding so the adapter, scroll listener and progress views exist for
        // any view method the presenter calls; reset is then its first request.
        presenter.bindView(this);
        presenter.reset();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_order_list, menu);
        this.menu = menu;

        // Runs only after menu is stored, since showCartCount reads it.
        presenter.showCartCount();

        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if(subscription != null)
            subscription.dispose();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The cart item opens the cart with no order; super still runs for every item and its
        // result is returned.
        switch(item.getItemId()){
            case R.id.action_shop_cart:
                openCart(null);
                break;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();
        presenter.reloadOrders();
    }

    @Override
    public void onStart() {
        super.onStart();

        // Rebuild the options menu when a matching event arrives on the bus
        if (subscription != null)
            subscription.dispose();
        // The old subscription is disposed first so a restart never leaves two listeners;
        // invalidateOptionsMenu makes the system call onCreateOptionsMenu again, which asks the
        // presenter for the cart count anew.
        subscription = eventBus.observe().subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object event) throws Exception {
                if (event instanceof CacheUtils) {
                    invalidateOptionsMenu();
                }
            }
        });
    }

    /**
     * The cast after setCancelable restores the success-dialog type so its positive-button setters
     * can be chained.
     */
    @Override
    public void showShippingSuccess() {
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

    @Override
    public void showListLoading() {
        swipeRefresh.setRefreshing(true);
    }

    @Override
    public void hideListLoading() {
        swipeRefresh.setRefreshing(false);
    }

    @Override
    public void clearOrders() {
        orders.clear();
        // Resetting the scroll listener lets paging start from the first page again after the list
        // is emptied.
        scrollListener.reset();
        adapter.notifyDataSetChanged();
    }
}
