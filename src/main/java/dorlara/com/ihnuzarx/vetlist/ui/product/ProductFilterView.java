/*
 * Callbacks ProductFilterPresenter calls with the loaded category list and pet types, each only
 * after a successful result.
 */
package dorlara.com.ihnuzarx.vetlist.ui.product;

import java.util.List;

import dorlara.com.ihnuzarx.vetlist.core.models.item.dose.PetType;
import dorlara.com.ihnuzarx.vetlist.core.models.item.product.ProductCategoryItem;
import dorlara.com.ihnuzarx.vetlist.core.views.IView;

public interface ProductFilterView extends IView {
    void showCategories(List<ProductCategoryItem> categories);
    void showPets(List<PetType> petTypes);
}
