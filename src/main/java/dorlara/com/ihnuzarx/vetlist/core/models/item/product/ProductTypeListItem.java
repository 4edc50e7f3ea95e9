/*
 * Wraps a list of ProductTypeItem as a single feed entry and passes the constant 6 to the
 * BaseFeedItem constructor. The list is kept by reference, so later changes made by the caller
 * show through getList.
 */
package dorlara.com.ihnuzarx.vetlist.core.models.item.product;

import java.util.List;

import dorlara.com.ihnuzarx.vetlist.core.models.feed.BaseFeedItem;

public class ProductTypeListItem extends BaseFeedItem {
    private List<ProductTypeItem> list;

    public ProductTypeListItem(List<ProductTypeItem> list) {
        super(6);
        this.list = list;
    }

    public List<ProductTypeItem> getList() {
        return list;
    }

    public void setList(List<ProductTypeItem> list) {
        this.list = list;
    }
}
