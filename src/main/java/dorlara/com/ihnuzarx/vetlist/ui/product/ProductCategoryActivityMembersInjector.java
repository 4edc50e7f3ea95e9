/*
 * Fills the presenter field of a ProductCategoryActivity from a Provider. injectMembers asks the
 * provider for an instance on every call and hands it to the static injectPresenter, which can
 * also be called directly with a ready presenter.
 */
package dorlara.com.ihnuzarx.vetlist.ui.product;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class ProductCategoryActivityMembersInjector implements MembersInjector<ProductCategoryActivity> {
    private final Provider<ProductCategoryPresenter> presenterProvider;

    public ProductCategoryActivityMembersInjector(Provider<ProductCategoryPresenter> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    @Override
    public void injectMembers(ProductCategoryActivity instance) {
        injectPresenter(instance, presenterProvider.get());
    }

    public static void injectPresenter(ProductCategoryActivity instance, ProductCategoryPresenter presenter) {
        instance.presenter = presenter;
    }
}
