/*
 * A Dagger members injector that gives an OrderReadActivity its presenter. injectMembers takes an
 * instance from the provider and stores it in the activity's presenter field through
 * injectPresenter.
 */
package dorlara.com.ihnuzarx.vetlist.ui.shop.order;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class OrderReadActivityMembersInjector implements MembersInjector<OrderReadActivity> {
    private final Provider<OrderReadPresenter> orderReadPresenterProvider;

    public OrderReadActivityMembersInjector(Provider<OrderReadPresenter> orderReadPresenterProvider) {
        this.orderReadPresenterProvider = orderReadPresenterProvider;
    }

    @Override
    public void injectMembers(OrderReadActivity instance) {
        injectPresenter(instance, orderReadPresenterProvider.get());
    }


    public static void injectPresenter(OrderReadActivity instance, OrderReadPresenter orderReadPresenter) {
        instance.presenter = orderReadPresenter;
    }
}
