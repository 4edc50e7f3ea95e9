/*
 * A header row model carrying a title, an id and a star flag. It is marked with the sticky-headers
 * library's StickyHeader interface. Both constructors pass 2 to BaseFeedItem, and the no-argument
 * one leaves the title null until setTitle is called.
 */
package dorlara.com.ihnuzarx.vetlist.core.models.feed;

import com.brandongogetap.stickyheaders.exposed.StickyHeader;

public class DrugHeaderFeedItem extends BaseFeedItem implements StickyHeader {

    private int id;

    private String title;

    private boolean isStar;

    public DrugHeaderFeedItem() {
        super(2);
    }

    public DrugHeaderFeedItem(String title) {
        super(2);
        this.title = title;
    }

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public boolean isStar() {
        return isStar;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setStar(boolean star) {
        isStar = star;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
