/*
 * Sets the presenter field of a DetailFragment; the assignment happens only in injectPresenter,
 * which reaches the package-private field from the same package.
 */
package dorlara.com.ihnuzarx.vetlist.ui.drughandbook.drugread;

import dagger.MembersInjector;

public final class DetailFragment_MembersInjector implements MembersInjector<DetailFragment> {
  @Override
  public void injectMembers(DetailFragment instance) {
    // Injection goes through the static injectPresenter method.
  }

  public static void injectPresenter(DetailFragment instance, DetailPresenter presenter) {
    instance.presenter = presenter;
  }
}
