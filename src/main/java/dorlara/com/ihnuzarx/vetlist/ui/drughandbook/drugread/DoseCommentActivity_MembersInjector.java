/*
 * Sets the presenter field of a DoseCommentActivity; the assignment happens in injectPresenter,
 * which reaches the package-private field from the same package.
 */
package dorlara.com.ihnuzarx.vetlist.ui.drughandbook.drugread;

import dagger.MembersInjector;

public final class DoseCommentActivity_MembersInjector implements MembersInjector<DoseCommentActivity> {
  @Override
  public void injectMembers(DoseCommentActivity instance) {
    // Injection goes through the static injectPresenter method.
  }

  public static void injectPresenter(DoseCommentActivity instance, DoseCommentPresenter presenter) {
    instance.presenter = presenter;
  }
}
