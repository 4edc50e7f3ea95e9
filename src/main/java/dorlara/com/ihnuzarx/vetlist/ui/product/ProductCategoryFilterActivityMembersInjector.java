/*
 * Fills the presenter field of a ProductCategoryFilterActivity from a Provider. injectMembers asks
 * the provider for an instance on every call and passes it to the static injectPresenter, which
 * can also be called directly with a ready presenter.
 */
package dorlara.com.ihnuzarx.vetlist.ui.product;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class ProductCategoryFilterActivityMembersInjector implements MembersInjector<ProductCategoryFilterActivity> {
    private final Provider<ProductCategoryFilterPresenter> presenterProvider;

    public ProductCategoryFilterActivityMembersInjector(Provider<ProductCategoryFilterPresenter> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    @Override
    public void injectMembers(ProductCategoryFilterActivity instance) {
        injectPresenter(instance, presenterProvider.get());
    }

    public static void injectPresenter(ProductCategoryFilterActivity instance, ProductCategoryFilterPresenter presenter) {
        instance.presenter = presenter;
    }
}
