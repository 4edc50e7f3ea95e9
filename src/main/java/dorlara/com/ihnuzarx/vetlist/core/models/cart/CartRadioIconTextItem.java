/*
 * Describes a cart list entry of item type 4 that pairs an int icon with text, a checked flag and
 * an optional list of int images. The three constructors differ only in how many of these they
 * set, and the class has no setters, so the values never change after construction.
 */
package dorlara.com.ihnuzarx.vetlist.core.models.cart;

import java.util.List;

public class CartRadioIconTextItem extends BaseCartItem {
    /**
     * Stays false when the two-argument constructor is used.
     */
    private boolean isChecked = false;
    private int icon;
    private String text;
    /**
     * Stays null unless the four-argument constructor is used.
     */
    private List<Integer> rightImageList;

    public CartRadioIconTextItem(int icon, String text) {
        super(4); // item type
        this.icon = icon;
        this.text = text;
    }

    public CartRadioIconTextItem(boolean isChecked, int icon, String text) {
        super(4);
        this.isChecked = isChecked;
        this.icon = icon;
        this.text = text;
    }

    public CartRadioIconTextItem(boolean isChecked, int icon, String text, List<Integer> rightImageList) {
        super(4);
        this.isChecked = isChecked;
        this.icon = icon;
        this.text = text;
        this.rightImageList = rightImageList;
    }

    public int getIconInt() {
        return icon;
    }

    public List<Integer> getRightImageList() {
        return rightImageList;
    }

    public String getText() {
        return text;
    }

    public boolean isChecked() {
        return isChecked;
    }
}
