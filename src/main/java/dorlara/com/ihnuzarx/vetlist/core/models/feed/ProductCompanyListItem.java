/*
 * Wraps a list of product company items and a flag for showing product counts; the constructor
 * passes 5 to BaseFeedItem. The list can be swapped by reference with setList or refilled in place
 * with replaceList.
 */
package dorlara.com.ihnuzarx.vetlist.core.models.feed;

import java.util.List;

import dorlara.com.ihnuzarx.vetlist.core.models.item.product.ProductCompanyItem;

public class ProductCompanyListItem extends BaseFeedItem {

    private List<ProductCompanyItem> list;

    private boolean showProductItemCount;

    public ProductCompanyListItem(List<ProductCompanyItem> list, boolean showProductItemCount) {
        super(5);
        this.list = list;
        this.showProductItemCount = showProductItemCount;
    }

    public List<ProductCompanyItem> getList() {
        return list;
    }

    public boolean isShowProductItemCount() {
        return showProductItemCount;
    }

    /**
     * Copies compList into the existing list object instead of swapping the reference, so any code
     * holding the old list sees the new contents. The stored list must be non-null and mutable.
     * Passing that same list as compList clears it first and leaves it empty.
     */
    public void replaceList(List<ProductCompanyItem> compList) {
        list.clear();
        list.addAll(compList);
    }

    public void setList(List<ProductCompanyItem> list) {
        this.list = list;
    }

    public void setShowProductItemCount(boolean showProductItemCount) {
        this.showProductItemCount = showProductItemCount;
    }
}
