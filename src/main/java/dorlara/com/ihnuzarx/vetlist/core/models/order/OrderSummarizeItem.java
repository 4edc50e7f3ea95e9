/*
 * Order item tagged TYPE_SUMMARIZE_ITEM that carries a single total price.
 */
package dorlara.com.ihnuzarx.vetlist.core.models.order;

public class OrderSummarizeItem extends BaseOrderItem {

    private double totalPrice;

    /**
     * Leaves totalPrice at its default of 0.0.
     */
    public OrderSummarizeItem() {
        super(OrderItemType.TYPE_SUMMARIZE_ITEM);
    }

    public OrderSummarizeItem(double totalPrice) {
        super(OrderItemType.TYPE_SUMMARIZE_ITEM);

        this.totalPrice = totalPrice;
    }

    public double getTotalPrice() {
        return totalPrice;
    }
}
