/*
 * Marker view contract for the dose fragment, adding nothing to IView.
 */
package dorlara.com.ihnuzarx.vetlist.ui.drughandbook.drugread;

import dorlara.com.ihnuzarx.vetlist.core.views.IView;

public interface DrugReadFragmentView extends IView
{

}
