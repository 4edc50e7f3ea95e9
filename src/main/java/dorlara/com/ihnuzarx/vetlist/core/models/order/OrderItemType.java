/*
 * Integer type tags that order item subclasses pass to their superclass constructor.
 */
package dorlara.com.ihnuzarx.vetlist.core.models.order;

public class OrderItemType {

    public static final int TYPE_ADDRESS_ITEM = 1;
    public static final int TYPE_ITEM_LIST_ITEM = 2;
    public static final int TYPE_SUMMARIZE_ITEM = 3;
}
