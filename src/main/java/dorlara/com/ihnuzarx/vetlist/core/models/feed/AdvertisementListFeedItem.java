/*
 * Holds a list of advertisement items and turns it into a list of image wrappers, one for each
 * item's small image. The image list is rebuilt on every call from whatever list was last set, so
 * changes to the stored list show up on the next call.
 */
package dorlara.com.ihnuzarx.vetlist.core.models.feed;

import java.util.ArrayList;
import java.util.List;

import dorlara.com.ihnuzarx.vetlist.core.models.item.AdvertisementItem;
import dorlara.com.ihnuzarx.vetlist.core.models.item.content.ContentImage;

public class AdvertisementListFeedItem extends BaseFeedItem {

    private List<AdvertisementItem> advertisementItemList;

    public AdvertisementListFeedItem() {
        super(10);
    }

    /**
     * Always returns a new list, never null. A null stored list gives an empty list, and items
     * whose small image is null or "" are skipped, so three items with one blank image yield two
     * entries.
     */
    public List<ContentImage> getAdvertisementImageList() {
        List<ContentImage> contentImageList = new ArrayList<>();
        if (advertisementItemList != null) {
            for (AdvertisementItem advertisementItem : advertisementItemList) {
                if (advertisementItem.getSmallImage() != null && !advertisementItem.getSmallImage().equals("")) {
                    contentImageList.add(new ContentImage(advertisementItem.getSmallImage()));
                }
            }
        }
        return contentImageList;
    }

    public List<AdvertisementItem> getAdvertisementItemList() {
        return advertisementItemList;
    }

    public void setAdvertisementItemList(List<AdvertisementItem> advertisementItemList) {
        this.advertisementItemList = advertisementItemList;
    }
}
