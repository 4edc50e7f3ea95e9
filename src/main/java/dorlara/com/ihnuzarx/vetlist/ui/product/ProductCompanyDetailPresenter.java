/*
 * Presents one product company's details on a ProductCompanyDetailView. loadCompany stores the
 * feed type and the company, then pushes each text and image field to the view. It then shows
 * either the catalog sections or the shop sections, depending on the feed type. openSearch reads
 * both stored values, so it relies on loadCompany having run first with a non-null company.
 */
package dorlara.com.ihnuzarx.vetlist.ui.product;

import dorlara.com.ihnuzarx.vetlist.core.models.item.product.ProductCompanyItem;
import dorlara.com.ihnuzarx.vetlist.core.presenters.BasePresenter;

public class ProductCompanyDetailPresenter extends BasePresenter<ProductCompanyDetailView> {

    private String feedType;
    private ProductCompanyItem companyItem;

    /**
     * Returns true when at least two of the three counts (drugs, foods, tools) are positive. For
     * example, 3 drugs, 0 foods and 1 tool gives true, while 5 drugs alone gives false.
     */
    private boolean hasMultipleCategories(ProductCompanyItem productCompanyItem) {
        return (productCompanyItem.getDrugCount() > 0 && productCompanyItem.getFoodCount() > 0)
                || (productCompanyItem.getDrugCount() > 0 && productCompanyItem.getToolCount() > 0)
                || (productCompanyItem.getFoodCount() > 0 && productCompanyItem.getToolCount() > 0);
    }

    public void openSearch() {
        String query = "Search in " + companyItem.getName();
        getIView().openSearch(companyItem.getId(), query, feedType);
    }

    public void loadCompany(String feedType, ProductCompanyItem productCompanyItem) {
        this.feedType = feedType;
        this.companyItem = productCompanyItem;
        // With a null item only the two fields change and no view call is made, so the screen
        // keeps whatever it already showed.
        if (this.companyItem != null) {
            checkViewBind();
            getIView().setTitle(companyItem.getName());
            getIView().setLogoImage(companyItem.getLogoImageUrl());
            getIView().setCoverImage(companyItem.getCoverImageUrl());
            getIView().setLogoThumbnail(companyItem.getLogoImageUrl());
            getIView().setCompanyName(companyItem.getName());
            getIView().setEmail(companyItem.getEmail());
            getIView().setTelephone(companyItem.getTelephone());
            getIView().setEmailLink(companyItem.getEmail());
            getIView().setTelephoneLink(companyItem.getTelephone());
            getIView().setWebsite(companyItem.getWebsite());
            getIView().setAddress(companyItem.getAddress());

            getIView().showInfo();

            // Only "catalog" and "shop" change the sections; any other feed type leaves the view
            // showing just the company info.
            if (feedType.equals("catalog")) {
                if (hasMultipleCategories(companyItem)) {
                    getIView().showMultiCategory();
                }
                if (productCompanyItem.getDrugCount() > 0) {
                    getIView().showDrugs();
                }
                if (productCompanyItem.getFoodCount() > 0) {
                    getIView().showFoods();
                }
                if (productCompanyItem.getToolCount() > 0) {
                    getIView().showTools();
                }
                getIView().openCatalog(productCompanyItem.getId(), productCompanyItem.getName());
            } else if (feedType.equals("shop")) {
                getIView().hideCatalogSections();
                getIView().showShopInfo();
                getIView().showShopLinks();
                getIView().openShop(productCompanyItem.getId(), productCompanyItem.getName());
            }
        }
    }
}
