/*
 * Wraps a list of shop sets as a single feed entry, storing the given list reference without
 * copying it; the setter swaps in another list.
 */
package dorlara.com.ihnuzarx.vetlist.core.models.feed;

import java.util.List;

import dorlara.com.ihnuzarx.vetlist.core.models.item.product.ShopSetItem;

public class ShopSetListItem extends BaseFeedItem {
    private List<ShopSetItem> shopSetItemList;

    public ShopSetListItem(List<ShopSetItem> shopSetItemList) {
        // Passes the fixed value 16 to the base class.
        super(16);
        this.shopSetItemList = shopSetItemList;
    }

    public List<ShopSetItem> getShopSetItemList() {
        return shopSetItemList;
    }
    public void setShopSetItemList(List<ShopSetItem> shopSetItemList) {
        this.shopSetItemList = shopSetItemList;
    }
}
