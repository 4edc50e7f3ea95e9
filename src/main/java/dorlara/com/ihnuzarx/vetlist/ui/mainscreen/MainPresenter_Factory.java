/*
 * Builds MainPresenter instances for Dagger. get delegates to createPresenter, which pulls one
 * object from each of the three providers and calls the package-private constructor, so each get
 * returns a new presenter and nothing is cached here. newInstance skips the providers for callers
 * that already hold the dependencies.
 */
package dorlara.com.ihnuzarx.vetlist.ui.mainscreen;

import dagger.internal.Factory;
import javax.inject.Provider;

import dorlara.com.ihnuzarx.vetlist.core.DataManager;
import dorlara.com.ihnuzarx.vetlist.core.SharedPreferenceData;
import dorlara.com.ihnuzarx.vetlist.core.models.cart.CartManager;

public final class MainPresenter_Factory implements Factory<MainPresenter> {
  private Provider<DataManager> dataManagerProvider;

  private Provider<CartManager> cartManagerProvider;

  private Provider<SharedPreferenceData> sharedPreferencesProvider;

  public MainPresenter_Factory(
      Provider<DataManager> dataManagerProvider,
      Provider<CartManager> cartManagerProvider,
      Provider<SharedPreferenceData> sharedPreferencesProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.cartManagerProvider = cartManagerProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  public static MainPresenter provideInstance(
      Provider<DataManager> dataManagerProvider,
      Provider<CartManager> cartManagerProvider,
      Provider<SharedPreferenceData> sharedPreferencesProvider) {
    // Provider order matches the constructor (data manager, cart manager, preferences), and the
    // constructor starts the cart update check immediately.
    return new MainPresenter(
        dataManagerProvider.get(),
        cartManagerProvider.get(),
        sharedPreferencesProvider.get());
  }

  /** Proxies {@link MainPresenter#MainPresenter(DataManager, CartManager, SharedPreferenceData)}. */
  public static MainPresenter newInstance(
      DataManager dataManager,
      CartManager cartManager,
      SharedPreferenceData sharedPreferenceData) {
    return new MainPresenter(dataManager, cartManager, sharedPreferenceData);
  }

  public MainPresenter createPresenter() {
    return provideInstance(dataManagerProvider, cartManagerProvider, sharedPreferencesProvider);
  }

  @Override
  public MainPresenter get() {
    return createPresenter();
  }
}
