package dorlara.com.ihnuzarx.vetlist.ui.shop.order;

import dagger.MembersInjector;
import dorlara.com.ihnuzarx.vetlist.cache.EventBus;
import dorlara.com.ihnuzarx.vetlist.component.AnalyticsTracker;

/**
 * Sets three package-private fields of OrderListActivity. presenter must be set before onCreate
 * and eventBus before onStart, since those methods use them.
 */
public final class OrderListMembersInjector implements MembersInjector<OrderListActivity> {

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
