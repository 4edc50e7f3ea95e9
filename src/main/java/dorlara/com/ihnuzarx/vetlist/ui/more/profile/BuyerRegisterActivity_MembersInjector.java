/*
 * Fills the three package-private @Inject fields of a BuyerRegisterActivity from the providers
 * passed to the constructor. injectMembers calls get() on each provider once per call, in the
 * order builder, API service, presenter, and assigns each result directly to its field. The static
 * helpers do the same assignment for one field at a time and need no providers.
 */
package dorlara.com.ihnuzarx.vetlist.ui.more.profile;

import dagger.MembersInjector;
import javax.inject.Provider;

import dorlara.com.ihnuzarx.vetlist.core.models.profile.BuyerRegisterBuilder;
import dorlara.com.ihnuzarx.vetlist.core.services.APIService;

public final class BuyerRegisterActivity_MembersInjector
    implements MembersInjector<BuyerRegisterActivity> {
  private final Provider<BuyerRegisterBuilder> buyerRegisterBuilderProvider;
  private final Provider<APIService> apiServiceProvider;
  private final Provider<BuyerRegisterPresenter> presenterProvider;

  public BuyerRegisterActivity_MembersInjector(Provider<BuyerRegisterBuilder> buyerRegisterBuilderProvider, Provider<APIService> apiServiceProvider, Provider<BuyerRegisterPresenter> presenterProvider) {
    this.buyerRegisterBuilderProvider = buyerRegisterBuilderProvider;
    this.apiServiceProvider = apiServiceProvider;
    this.presenterProvider = presenterProvider;
  }

  /**
   * Each call asks the providers again, so whether two activities share an instance depends on how
   * the providers are scoped.
   */
  @Override
  public void injectMembers(BuyerRegisterActivity instance) {
    injectBuyerRegisterBuilder(instance, buyerRegisterBuilderProvider.get());
    injectApiService(instance, apiServiceProvider.get());
    injectPresenter(instance, presenterProvider.get());
  }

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
