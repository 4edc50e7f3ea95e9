/*
 * Shows a list of shop orders in a RecyclerView, one card per OrderModel, and passes taps to an
 * OrderActionListener. onCreateViewHolder inflates the order card, and OrderViewHolder looks up
 * its views once. onBindViewHolder fills those views from the order at that position and rebuilds
 * the nested product rows with createItemView. The list and listener are set from outside, and
 * every tap callback receives the bound position and order.
 */
package dorlara.com.ihnuzarx.vetlist.ui.shop.order;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import dorlara.com.ihnuzarx.vetlist.R;
import dorlara.com.ihnuzarx.vetlist.core.models.cart.CartItem;
import dorlara.com.ihnuzarx.vetlist.core.models.order.OrderModel;
import dorlara.com.ihnuzarx.vetlist.widget.FixHeightSimpleDraweeView;

public class OrderAdapter extends RecyclerView.Adapter<OrderAdapter.OrderViewHolder> {

    /**
     * Starts empty, so getItemCount is 0 until setOrders is called.
     */
    private List<OrderModel> orders = new ArrayList<>();
    /**
     * May be null; each click handler checks it first, so taps do nothing until a listener is set.
     */
    private OrderActionListener listener;

    /**
     * Builds one product row for the nested list. The price line is the baht sign plus the price,
     * with the quantity appended, so a price string of "120" and a quantity of 3 give "฿120 X 3".
     */
    private View createItemView(Context context, CartItem item) {
        // Inflated without a parent, so the root's layout_* attributes are dropped and the
        // LinearLayout it is added to supplies default params.
        View view = LayoutInflater.from(context).inflate(R.layout.item_order_shopping_item, null, false);
        ((FixHeightSimpleDraweeView) view.findViewById(R.id.itemImageView)).setImageURI(item.getProduct().getCoverImageUrl());
        ((TextView) view.findViewById(R.id.itemNameTextView)).setText(item.getProduct().getName());
        ((TextView) view.findViewById(R.id.priceTextView)).setText("\u0e3f" + item.getProduct().getPriceString());
        ((TextView) view.findViewById(R.id.priceTextView)).append(" X " + item.getQuantity());
        return view;
    }

    public OrderViewHolder createOrderViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_order, parent, false);
        return new OrderViewHolder(view);
    }

    /**
     * Stores the caller's list itself and does not notify the RecyclerView, so the caller must
     * call a notify method afterwards.
     */
    public void setOrders(List<OrderModel> orders) {
        this.orders = orders;
    }

    public void setOrderActionListener(OrderActionListener listener) {
        this.listener = listener;
    }

    public void bindOrder(final OrderViewHolder holder, final int position) {
        final OrderModel order = orders.get(position);
        holder.orderIdTextView.setText("Order ID:  " + order.getOrderID());
        holder.orderDateTextView.setText("Order Date:  " + order.getCreatedDateString());
        // Holders are recycled, so rows left from the order bound here before must be removed, or
        // they would pile up.
        holder.itemListLayout.removeAllViews();
        for (CartItem item : order.getShoppingItems()) {
            holder.itemListLayout.addView(createItemView(holder.itemView.getContext(), item));
        }
        holder.quantityTextView.setText("X " + order.getQuantity());
        holder.deliveryFeeTextView.setText("\u0e3f" + order.getDeliveryFee());
        holder.totalPriceTextView.setText("\u0e3f" + order.getTotalPriceString());
        holder.statusTextView.setText(order.getPaymentStatusSpannable());
        holder.statusTextView.setTextColor(order.getStatusColor(holder.itemView.getContext()));
        holder.actionButton.setVisibility(order.getIsVisibleActionButton() ? View.VISIBLE : View.GONE);
        holder.actionButton.setText(order.getActionButtonText());
        // Position and order are captured at this bind, not looked up at click time.
        holder.actionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    // Routes on the button's current label, which was set from
                    // getActionButtonText. These three literals must therefore match the texts
                    // OrderModel returns; any other label is ignored.
                    switch (((Button) view).getText().toString()) {
                        case "ชำระเงิน":
                            listener.onPayClick(position, order);
                            break;
                        case "ได้รับสินค้าแล้ว":
                            listener.onReceivedClick(position, order);
                            break;
                        case "แนะนำติชม":
                            listener.onReviewClick(position, order);
                            break;
                    }
                }
            }
        });
        // The action button handles its own clicks, so this fires for taps elsewhere on the card.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onOrderClick(position, order);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return orders.size();
    }

    @Override
    public void onBindViewHolder(OrderViewHolder holder, int position) {
        bindOrder(holder, position);
    }

    @Override
    public OrderViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createOrderViewHolder(parent, viewType);
    }

    public class OrderViewHolder extends RecyclerView.ViewHolder {
        public TextView orderIdTextView;
        public TextView orderDateTextView;
        public LinearLayout itemListLayout;
        public TextView quantityTextView;
        public TextView deliveryFeeTextView;
        public TextView totalPriceTextView;
        public TextView statusTextView;
        public Button actionButton;

        public OrderViewHolder(View itemView) {
            super(itemView);
            orderIdTextView = (TextView) itemView.findViewById(R.id.orderIDTextView);
            orderDateTextView = (TextView) itemView.findViewById(R.id.orderDateTimeTextView);
            itemListLayout = (LinearLayout) itemView.findViewById(R.id.itemListLayout);
            quantityTextView = (TextView) itemView.findViewById(R.id.quantityTextView);
            deliveryFeeTextView = (TextView) itemView.findViewById(R.id.deliveryFeeTextView);
            totalPriceTextView = (TextView) itemView.findViewById(R.id.totalPriceTextView);
            statusTextView = (TextView) itemView.findViewById(R.id.orderStatusTextView);
            actionButton = (Button) itemView.findViewById(R.id.actionButton);
        }
    }

    /**
     * Each callback gets the adapter position from the last bind and the order shown there.
     */
    public interface OrderActionListener {
        void onOrderClick(int position, OrderModel mode);

        void onPayClick(int position, OrderModel mode);

        void onReceivedClick(int position, OrderModel mode);

        void onReviewClick(int position, OrderModel mode);
    }

}
