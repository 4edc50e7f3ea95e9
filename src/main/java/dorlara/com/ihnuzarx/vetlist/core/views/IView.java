/*
 * Empty interface with no methods, which view types implement only as a common marker type.
 */
package dorlara.com.ihnuzarx.vetlist.core.views;

public interface IView {

}
