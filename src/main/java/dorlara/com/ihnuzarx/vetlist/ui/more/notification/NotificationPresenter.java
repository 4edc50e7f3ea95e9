/*
 * Reads and writes the notification-sound flag in SharedPreferenceData and mirrors it onto the
 * bound NotificationView. loadSoundSetting reaches the view through getIView(), so the view has to
 * be bound first.
 */
package dorlara.com.ihnuzarx.vetlist.ui.more.notification;

import dorlara.com.ihnuzarx.vetlist.core.SharedPreferenceData;
import dorlara.com.ihnuzarx.vetlist.core.presenters.BasePresenter;

public class NotificationPresenter extends BasePresenter<NotificationView> {
    private SharedPreferenceData preferences;

    public NotificationPresenter(SharedPreferenceData preferences) {
        this.preferences = preferences;
    }

    public void loadSoundSetting() {
        checkViewBind();
        // The stored flag picks which of the two view methods is called, so the view only ever
        // receives on or off.
        if (preferences.getIsNotificationSoundOn()) {
            getIView().showSoundOn();
        }else{
            getIView().showSoundOff();
        }
    }

    public void setSoundOn(boolean isSoundOn){
        checkViewBind();
        // Only the stored preference changes here, and the view is not updated, because the
        // checkbox already shows the new state.
        preferences.setIsNotificationSoundOn(isSoundOn);
    }
}
