package dorlara.com.ihnuzarx.vetlist.core.models.item.dose;

/**
 * Base of the dose list entries. type holds a DoseItemType constant, which the dose adapter
 * returns as the view type; the no-arg constructor leaves it 0, which matches no constant.
 */
public class BaseDoseItem {

    private int type;

    public BaseDoseItem() {
    }

    public BaseDoseItem(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
