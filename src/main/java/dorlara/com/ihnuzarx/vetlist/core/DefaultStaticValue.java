/*
 * Shared constants: integer product type codes 0 to 3 and two product display mode strings.
 */
package dorlara.com.ihnuzarx.vetlist.core;

public interface DefaultStaticValue {
    int PRODUCT_TYPE_ALL = 0;
    int PRODUCT_TYPE_DRUG = 1;
    int PRODUCT_TYPE_TOOL = 2;
    int PRODUCT_TYPE_FOOD = 3;
    String PRODUCT_SHOW_TYPE_CATALOG = "catalog";
    String PRODUCT_SHOW_TYPE_SHOP = "shop";
}
