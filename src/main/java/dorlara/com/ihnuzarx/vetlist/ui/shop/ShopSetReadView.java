/*
 * The shop set screen: it shows one set's header images and name, and takes the set's id to list
 * products and open its category.
 */
package dorlara.com.ihnuzarx.vetlist.ui.shop;

import dorlara.com.ihnuzarx.vetlist.core.views.IView;

public interface ShopSetReadView extends IView {
    void setLogoImage(String logoUrl);
    void setNameText(String shopName);
    void setCoverImage(String coverUrl);
    void openCategory(int id, String name);
    void showProductList(int companyId);
    void setToolbarTitle(String title);
    void setSetLogoImage(String logoUrl);
}
