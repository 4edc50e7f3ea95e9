package dorlara.com.ihnuzarx.vetlist.ui.article;

import dorlara.com.ihnuzarx.vetlist.core.SharedPreferenceData;

/**
 * Writes straight into package-private fields, so those fields must stay non-private.
 */
public final class ArticleMainFragmentInjector implements b.a_2<ArticleMainFragment> {
  public static void injectPresenter(ArticleMainFragment instance, ArticleMainPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectPreferences(ArticleMainFragment instance, SharedPreferenceData preferences) {
    instance.preferences = preferences;
  }
}
