package dorlara.com.ihnuzarx.vetlist.core.models.feed;

/**
 * Base of every feed row. type holds a FeedType constant, which the list adapters return as the
 * view type; the no-arg constructor leaves it 0 (FeedType.TYPE_EMPTY).
 */
public class BaseFeedItem {

    private int type;

    public BaseFeedItem() {
    }

    public BaseFeedItem(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
