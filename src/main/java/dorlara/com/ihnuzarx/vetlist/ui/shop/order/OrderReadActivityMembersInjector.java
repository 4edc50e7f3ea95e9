package dorlara.com.ihnuzarx.vetlist.ui.shop.order;

public final class OrderReadActivityMembersInjector implements b.a_2<OrderReadActivity> {

    public static void injectPresenter(OrderReadActivity instance, OrderReadPresenter orderReadPresenter) {
        // Assigns the field directly, so presenter must stay visible within this package.
        instance.presenter = orderReadPresenter;
    }
}
