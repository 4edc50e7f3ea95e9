/*
 * A feed entry holding one text string, fixed at construction since there is no setter; the
 * constructor passes 12 to BaseFeedItem.
 */
package dorlara.com.ihnuzarx.vetlist.core.models.feed;

public class OnlyTextItem extends BaseFeedItem {

    private String text;

    public OnlyTextItem(String text) {
        super(12);
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
