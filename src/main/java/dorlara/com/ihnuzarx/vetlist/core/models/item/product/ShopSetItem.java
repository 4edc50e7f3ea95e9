/*
 * Models a shop set feed entry (id, name, icon, cover) that both constructors register with
 * BaseFeedItem under the constant 17, and that travels between components as a Parcelable. The
 * icon and cover strings are exposed only as ImageItem wrappers, built fresh on each call.
 */
package dorlara.com.ihnuzarx.vetlist.core.models.item.product;

import android.os.Parcel;
import android.os.Parcelable;

import dorlara.com.ihnuzarx.vetlist.core.models.feed.BaseFeedItem;
import dorlara.com.ihnuzarx.vetlist.core.models.item.ImageItem;

public class ShopSetItem extends BaseFeedItem implements Parcelable {
    private String cover;
    private String icon;
    private int id;
    private String name;

    public ShopSetItem() {
        super(17);
    }

    protected ShopSetItem(Parcel in) {
        // The parcel path repeats super(17), so a restored item carries the same feed value as a
        // newly built one.
        super(17);
        id = in.readInt();
        name = in.readString();
        icon = in.readString();
        cover = in.readString();
    }

    public static final Creator<ShopSetItem> CREATOR = new Creator<ShopSetItem>() {
        @Override
        public ShopSetItem createFromParcel(Parcel in) {
            return new ShopSetItem(in);
        }

        @Override
        public ShopSetItem[] newArray(int size) {
            return new ShopSetItem[size];
        }
    };

    /**
     * A missing cover string yields null instead of an ImageItem. getIcon below follows the same
     * rule for the icon.
     */
    public ImageItem getCover() {
        return cover != null ? new ImageItem(cover) : null;
    }

    public ImageItem getIcon() {
        return icon != null ? new ImageItem(icon) : null;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes id, name, icon, cover, and the parcel constructor reads them back in that order.
        dest.writeInt(id);
        dest.writeString(name);
        dest.writeString(icon);
        dest.writeString(cover);
    }
}
