package dorlara.com.ihnuzarx.vetlist.ui.shop.cart.transfer;

public final class SummaryFragmentInjector implements b.a_2<SummaryFragment> {
  public static void injectPresenter(SummaryFragment instance, SummaryPresenter presenter) {
    instance.presenter = presenter;
  }
}
