/*
 * Marker view contract for the detail screen, adding nothing to IView.
 */
package dorlara.com.ihnuzarx.vetlist.ui.drughandbook.drugread;

import dorlara.com.ihnuzarx.vetlist.core.views.IView;

public interface DetailView extends IView {
}
