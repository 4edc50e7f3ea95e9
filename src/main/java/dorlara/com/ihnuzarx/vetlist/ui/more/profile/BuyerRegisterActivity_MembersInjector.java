package dorlara.com.ihnuzarx.vetlist.ui.more.profile;

import dorlara.com.ihnuzarx.vetlist.core.models.profile.BuyerRegisterBuilder;
import dorlara.com.ihnuzarx.vetlist.core.services.APIService;

/**
 * Assigns BuyerRegisterActivity's injected fields directly. This works because those fields are
 * package-visible and this class is in the same package.
 */
public final class BuyerRegisterActivity_MembersInjector
    implements b.a_2<BuyerRegisterActivity> {
  public static void injectBuyerRegisterBuilder(
      BuyerRegisterActivity instance, BuyerRegisterBuilder buyerRegisterBuilder) {
    instance.buyerRegisterBuilder = buyerRegisterBuilder;
  }

  public static void injectApiService(BuyerRegisterActivity instance, APIService apiService) {
    instance.apiService = apiService;
  }

  public static void injectPresenter(
      BuyerRegisterActivity instance, BuyerRegisterPresenter presenter) {
    instance.presenter = presenter;
  }
}
