/*
 * A Dagger factory for BuyerRegisterBuilder. The create method wraps an APIService provider, and
 * each get call asks that provider for a service and builds a fresh builder around it, so two
 * injections never share one builder.
 */
package dorlara.com.ihnuzarx.vetlist.core.models.profile;

import dagger.internal.Factory;

import javax.inject.Provider;

import dorlara.com.ihnuzarx.vetlist.core.services.APIService;

public final class BuyerRegisterBuilder_Factory implements Factory<BuyerRegisterBuilder> {
  private final Provider<APIService> apiServiceProvider;

  public BuyerRegisterBuilder_Factory(Provider<APIService> apiServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public BuyerRegisterBuilder get() {
    return provideInstance(apiServiceProvider);
  }

  /**
   * This is static so it can run without a factory instance, and it reads the provider exactly
   * once per call.
   */
  public static BuyerRegisterBuilder provideInstance(Provider<APIService> apiServiceProvider) {
    return new BuyerRegisterBuilder(apiServiceProvider.get());
  }

  public static BuyerRegisterBuilder_Factory create(Provider<APIService> apiServiceProvider) {
    return new BuyerRegisterBuilder_Factory(apiServiceProvider);
  }

  /** Proxies {@link BuyerRegisterBuilder#BuyerRegisterBuilder(APIService)} */
  public static BuyerRegisterBuilder newBuyerRegisterBuilder(APIService apiService) {
    return new BuyerRegisterBuilder(apiService);
  }
}
