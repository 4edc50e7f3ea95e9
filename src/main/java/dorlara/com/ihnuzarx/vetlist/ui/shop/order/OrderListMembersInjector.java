/*
 * Dagger members injector that fills OrderListActivity's analytics tracker, event bus and
 * presenter from three providers. The static inject methods write the activity's package-private
 * fields directly, so this class must share its package.
 */
package dorlara.com.ihnuzarx.vetlist.ui.shop.order;

import javax.inject.Provider;

import dagger.MembersInjector;
import dorlara.com.ihnuzarx.vetlist.cache.EventBus;
import dorlara.com.ihnuzarx.vetlist.component.AnalyticsTracker;

public final class OrderListMembersInjector implements MembersInjector<OrderListActivity> {
    private final Provider<AnalyticsTracker> loadingControllerProvider;
    private final Provider<EventBus> eventBusProvider;
    private final Provider<OrderListPresenter> presenterProvider;

    public OrderListMembersInjector(Provider<AnalyticsTracker> loadingControllerProvider, Provider<EventBus> eventBusProvider, Provider<OrderListPresenter> presenterProvider) {
        this.loadingControllerProvider = loadingControllerProvider;
        this.eventBusProvider = eventBusProvider;
        this.presenterProvider = presenterProvider;
    }

    @Override
    public void injectMembers(OrderListActivity instance) {
        // Each call asks every provider again, so whether the activity gets a shared or a fresh
        // instance depends on how that provider is scoped.
        injectLoadingController(instance, loadingControllerProvider.get());
        injectEventBus(instance, eventBusProvider.get());
        injectPresenter(instance, presenterProvider.get());
    }


    public static void injectLoadingController(OrderListActivity instance, AnalyticsTracker loadingController){
        instance.loadingController = loadingController;
    }

    public static void injectEventBus(OrderListActivity instance, EventBus eventBus){
        instance.eventBus = eventBus;
    }

    public static void injectPresenter(OrderListActivity instance, OrderListPresenter presenter) {
        instance.presenter = presenter;
    }
    
}
