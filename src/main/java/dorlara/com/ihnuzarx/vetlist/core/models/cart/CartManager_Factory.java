/*
 * Builds CartManager instances for Dagger from three providers, one each for the API service, the
 * shared preference data and the event bus.
 */
package dorlara.com.ihnuzarx.vetlist.core.models.cart;

import dagger.internal.Factory;

import javax.inject.Provider;

import dorlara.com.ihnuzarx.vetlist.cache.EventBus;
import dorlara.com.ihnuzarx.vetlist.core.SharedPreferenceData;
import dorlara.com.ihnuzarx.vetlist.core.services.APIService;

public final class CartManager_Factory implements Factory<CartManager> {
  private final Provider<APIService> apiServiceProvider;

  private final Provider<SharedPreferenceData> sharedPreferenceDataProvider;

  private final Provider<EventBus> busProvider;

  /**
   * Only stores the providers; nothing is fetched from them until get is called.
   */
  public CartManager_Factory(
      Provider<APIService> apiServiceProvider,
      Provider<SharedPreferenceData> sharedPreferenceDataProvider,
      Provider<EventBus> busProvider) {
    this.apiServiceProvider = apiServiceProvider;
    this.sharedPreferenceDataProvider = sharedPreferenceDataProvider;
    this.busProvider = busProvider;
  }

  /**
   * Each call pulls fresh values from the providers and builds a new CartManager, so this factory
   * caches nothing itself.
   */
  @Override
  public CartManager get() {
    return provideInstance(apiServiceProvider, sharedPreferenceDataProvider, busProvider);
  }

  /**
   * Static creator with the same effect as calling the constructor.
   */
  public static CartManager_Factory create(
      Provider<APIService> apiServiceProvider,
      Provider<SharedPreferenceData> sharedPreferenceDataProvider,
      Provider<EventBus> busProvider) {
    return new CartManager_Factory(apiServiceProvider, sharedPreferenceDataProvider, busProvider);
  }

  /**
   * Unwraps each provider once and passes the values to the CartManager constructor in the order
   * the constructor expects them.
   */
  public static CartManager provideInstance(
      Provider<APIService> apiServiceProvider,
      Provider<SharedPreferenceData> sharedPreferenceDataProvider,
      Provider<EventBus> busProvider) {
    return new CartManager(
        apiServiceProvider.get(), sharedPreferenceDataProvider.get(), busProvider.get());
  }

  /**
   * Builds a CartManager directly from values that are already available, without going through
   * any providers.
   */
  public static CartManager newCartManager(
      APIService apiService, SharedPreferenceData sharedPreferenceData, EventBus bus) {
    return new CartManager(apiService, sharedPreferenceData, bus);
  }
}
