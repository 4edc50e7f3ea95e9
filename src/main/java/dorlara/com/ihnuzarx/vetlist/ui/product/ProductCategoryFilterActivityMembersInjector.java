package dorlara.com.ihnuzarx.vetlist.ui.product;

/**
 * Sets the activity's presenter field directly, so that field must stay package-visible.
 */
public final class ProductCategoryFilterActivityMembersInjector implements b.a_2<ProductCategoryFilterActivity> {

    public static void injectPresenter(ProductCategoryFilterActivity instance, ProductCategoryFilterPresenter presenter) {
        instance.presenter = presenter;
    }
}
