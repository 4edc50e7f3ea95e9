package dorlara.com.ihnuzarx.vetlist.ui.authorize.profile;

import android.graphics.drawable.Drawable;

/**
 * One tag offered at registration: its position in the titles array, icon, title and tint colour.
 */
public class RegisterTagItem {

    private int id;
    private Drawable icon;
    private String title;
    private int color;

    public RegisterTagItem(int id, Drawable icon, String title, int color) {
        this.id = id;
        this.icon = icon;
        this.title = title;
        this.color = color;
    }
}
