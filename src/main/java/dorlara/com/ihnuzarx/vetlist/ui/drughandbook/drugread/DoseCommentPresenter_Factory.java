/*
 * Builds DoseCommentPresenter instances for the dependency graph. get goes through provide and
 * createWith, which ask the Provider for an APIService on every call. That service goes to the
 * package-private constructor, so each get returns a new presenter.
 */
package dorlara.com.ihnuzarx.vetlist.ui.drughandbook.drugread;

import dagger.internal.Factory;

import javax.inject.Provider;

import dorlara.com.ihnuzarx.vetlist.core.services.APIService;

public final class DoseCommentPresenter_Factory implements Factory<DoseCommentPresenter> {
  private Provider<APIService> apiService;

  public DoseCommentPresenter_Factory(Provider<APIService> apiService) {
    this.apiService = apiService;
  }

  public DoseCommentPresenter provide() {
    return createWith(apiService);
  }

  @Override
  public DoseCommentPresenter get() {
    return provide();
  }

  public static DoseCommentPresenter createWith(Provider<APIService> apiService) {
    return createWithService(apiService.get());
  }

  public static DoseCommentPresenter createWithService(APIService apiService) {
    return new DoseCommentPresenter(
        apiService
    );
  }
}
