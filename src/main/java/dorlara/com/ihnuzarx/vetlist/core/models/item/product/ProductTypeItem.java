package dorlara.com.ihnuzarx.vetlist.core.models.item.product;

/**
 * A product type tile: the product_type id (1 drug, 2 tool, 3 food), its label and its icon
 * drawable.
 */
public class ProductTypeItem {

    private int id;
    private String name;
    private int icon;

    public ProductTypeItem(int id, String name, int icon) {
        this.id = id;
        this.name = name;
        this.icon = icon;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getIcon() {
        return icon;
    }
}
