/*
 * Lets the presenter set the sound checkbox to on or off.
 */
package dorlara.com.ihnuzarx.vetlist.ui.more.notification;

import dorlara.com.ihnuzarx.vetlist.core.views.IView;

public interface NotificationView extends IView {
    void showSoundOn();
    void showSoundOff();
}
