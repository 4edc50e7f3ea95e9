package dorlara.com.ihnuzarx.vetlist.ui.product;

/**
 * Sets the activity's presenter field directly, so that field must stay package-visible.
 */
public final class ProductCategoryActivityMembersInjector implements b.a_2<ProductCategoryActivity> {

    public static void injectPresenter(ProductCategoryActivity instance, ProductCategoryPresenter presenter) {
        instance.presenter = presenter;
    }
}
