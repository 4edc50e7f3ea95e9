/*
 * A feed entry with no data of its own; it only passes 15 to BaseFeedItem.
 */
package dorlara.com.ihnuzarx.vetlist.core.models.feed;

public class ButtonMyOrderItem extends BaseFeedItem {

    public ButtonMyOrderItem() {
        super(15);
    }
}
