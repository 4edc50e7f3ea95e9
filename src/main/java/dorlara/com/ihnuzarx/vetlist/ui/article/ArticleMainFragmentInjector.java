/*
 * Dagger members injector that sets ArticleMainFragment's presenter and preferences fields, asking
 * each provider once per injectMembers call.
 */
package dorlara.com.ihnuzarx.vetlist.ui.article;

import dagger.MembersInjector;
import javax.inject.Provider;

import dorlara.com.ihnuzarx.vetlist.core.SharedPreferenceData;

public final class ArticleMainFragmentInjector implements MembersInjector<ArticleMainFragment> {
  private final Provider<ArticleMainPresenter> presenterProvider;
  private final Provider<SharedPreferenceData> preferencesProvider;

  public ArticleMainFragmentInjector(Provider<ArticleMainPresenter> presenterProvider, Provider<SharedPreferenceData> preferencesProvider) {
    this.presenterProvider = presenterProvider;
    this.preferencesProvider = preferencesProvider;
  }

  /**
   * The presenter is set before the preferences. The static helpers write package-private fields
   * directly, which requires this class to share the fragment's package.
   */
  @Override
  public void injectMembers(ArticleMainFragment instance) {
    injectPresenter(instance, presenterProvider.get());
    injectPreferences(instance, preferencesProvider.get());
  }

  public static void injectPresenter(ArticleMainFragment instance, ArticleMainPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectPreferences(ArticleMainFragment instance, SharedPreferenceData preferences) {
    instance.preferences = preferences;
  }
}
