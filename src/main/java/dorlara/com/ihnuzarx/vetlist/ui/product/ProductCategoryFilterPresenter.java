/*
 * Opens the product list that matches a chosen filter and fills the filter screen's header.
 * applyFilter needs a bound view, stores the type and source, shows the shop or catalog list
 * fragment, then the pet filter count, the joined category subtitle and a product type label.
 */
package dorlara.com.ihnuzarx.vetlist.ui.product;

import dorlara.com.ihnuzarx.vetlist.core.presenters.BasePresenter;
import dorlara.com.ihnuzarx.vetlist.ui.shop.ShopProductListFragment;

public class ProductCategoryFilterPresenter extends BasePresenter<ProductCategoryFilterView> {

    private int productType;
    private String sourceType = "catalog";

    private boolean isShopSource() {
        return sourceType.equals("shop");
    }

    /**
     * Adds the sub-category after a slash: "Dogs" and "Food" give "Dogs / Food", while an empty
     * sub-category leaves "Dogs"; subCategoryName must not be null.
     */
    private String joinCategoryName(String categoryName, String subCategoryName) {
        if (!subCategoryName.equals("")) categoryName += " / " + subCategoryName;
        return categoryName;
    }

    /**
     * Uses the same codes ProductFilterFragment assigns: 1 drug, 2 tool, 3 food; any other value,
     * such as 0, shows the upper-cased source, e.g. "SHOP".
     */
    private String productTypeName() {
        String name;
        switch (productType) {
            case 1:
                name = "DRUG";
                break;
            case 2:
                name = "TOOL";
                break;
            case 3:
                name = "FOOD";
                break;
            default:
                name = sourceType.toUpperCase();
                break;
        }

        return name;
    }

    public void applyFilter(int productType, String sourceType, String categorySlug, int petTypeId, String categoryName, String subCategoryName) {

        checkViewBind();
        this.productType = productType;
        this.sourceType = sourceType;

        if (isShopSource()) {
            getIView().showFragment(ShopProductListFragment.newInstance(
                    productType, categorySlug, petTypeId, false, false));
        } else {
            getIView().showFragment(ProductListFragment.newInstanceForCategory(
                    this.productType, categorySlug, petTypeId, false, false));
        }
        getIView().showFilterCount(petTypeId);
        getIView().showSubTitle(joinCategoryName(categoryName, subCategoryName));
        getIView().showProductType(productTypeName());
    }
}
