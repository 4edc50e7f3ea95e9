/*
 * Marker view contract for the Contact Us screen, adding nothing to IView.
 */
package dorlara.com.ihnuzarx.vetlist.ui.more.contactus;

import dorlara.com.ihnuzarx.vetlist.core.views.IView;

public interface ContactUsView extends IView {
}
