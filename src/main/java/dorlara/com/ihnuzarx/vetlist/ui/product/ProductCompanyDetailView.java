/*
 * Screen contract that ProductCompanyDetailPresenter drives. Setters take company fields as
 * strings, and the show and hide methods toggle sections. The open methods receive a company id
 * and name or, for search, an id, a query label and the feed type.
 */
package dorlara.com.ihnuzarx.vetlist.ui.product;

import dorlara.com.ihnuzarx.vetlist.core.views.IView;

public interface ProductCompanyDetailView extends IView {
    void openSearch(int companyId, String title, String feedType);

    void setTitle(String title);

    void openCatalog(int id, String name);

    void setLogoImage(String url);

    void setCoverImage(String url);

    void setLogoThumbnail(String url);

    void setEmail(String email);

    void setTelephone(String telephone);

    void setCompanyName(String name);

    void setEmailLink(String email);

    void setTelephoneLink(String telephone);

    void setWebsite(String website);

    void setAddress(String address);

    void showInfo();

    void showMultiCategory();

    void hideCatalogSections();

    void showDrugs();

    void showFoods();

    void showTools();

    void showShopInfo();

    void showShopLinks();

    void openShop(int id, String name);
}
