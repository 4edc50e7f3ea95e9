package dorlara.com.ihnuzarx.vetlist.core.models.order;

/**
 * Base of the order screen's rows. type holds an OrderItemType constant.
 */
public class BaseOrderItem {

    private int type;

    public BaseOrderItem(int type) {
        this.type = type;
    }
}
