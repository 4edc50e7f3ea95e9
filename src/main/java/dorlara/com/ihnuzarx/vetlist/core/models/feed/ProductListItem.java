/*
 * Holds a titled group of products together with a url string. The product list starts empty and
 * mutable, so callers can add to it right after construction, and setProductFeedItemList replaces
 * that list reference entirely.
 */
package dorlara.com.ihnuzarx.vetlist.core.models.feed;

import java.util.ArrayList;
import java.util.List;

public class ProductListItem extends BaseFeedItem {

    private String title;
    private String url;
    private List<ProductFeedItem> productFeedItemList;

    public ProductListItem(String title, String url) {
        // Passes the fixed value 14 to the base class.
        super(14);
        this.title = title;
        this.url = url;
        this.productFeedItemList = new ArrayList<>();
    }

    public List<ProductFeedItem> getProductFeedItemList() {
        return productFeedItemList;
    }
    public String getTitle() {
        return title;
    }
    public String getUrl() {
        return url;
    }
    public void setProductFeedItemList(List<ProductFeedItem> productFeedItemList) {
        this.productFeedItemList = productFeedItemList;
    }
}
