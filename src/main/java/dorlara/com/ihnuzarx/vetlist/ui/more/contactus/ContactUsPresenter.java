/*
 * Presenter for the Contact Us screen, with only the binding inherited from BasePresenter.
 */
package dorlara.com.ihnuzarx.vetlist.ui.more.contactus;

import dorlara.com.ihnuzarx.vetlist.core.presenters.BasePresenter;

public class ContactUsPresenter extends BasePresenter<ContactUsView> {

}
