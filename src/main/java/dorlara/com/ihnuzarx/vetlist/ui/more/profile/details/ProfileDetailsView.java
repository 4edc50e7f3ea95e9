/*
 * The contract the profile presenter uses to display a user. Each method takes one value as a
 * string, and showCardImage takes an image URL instead of display text.
 */
package dorlara.com.ihnuzarx.vetlist.ui.more.profile.details;

import dorlara.com.ihnuzarx.vetlist.core.views.IView;

public interface ProfileDetailsView extends IView {

    void showEmail(String email);

    void showCountry(String country);

    void showDisplayName(String name);

    void showFullName(String name);

    void showGender(String gender);

    void showWorkplace(String workplace);

    void showUserType(String type);

    void showUniversity(String university);

    void showBatch(String batch);

    void showLicence(String licence);

    void showCardImage(String imageUrl);

}
