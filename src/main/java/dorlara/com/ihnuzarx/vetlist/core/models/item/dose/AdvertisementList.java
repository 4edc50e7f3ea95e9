/*
 * Wraps a list of advertisements as a dose list entry tagged TYPE_ADVERTISEMENT_LIST, and turns
 * those ads into image items for display. The list is stored as given, not copied, and crosses a
 * Parcel as a typed list of Advertisement objects.
 */
package dorlara.com.ihnuzarx.vetlist.core.models.item.dose;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import dorlara.com.ihnuzarx.vetlist.core.models.item.content.ContentImage;

public class AdvertisementList extends BaseDoseItem implements Parcelable{
    private List<Advertisement> advertisementList;

    protected AdvertisementList(Parcel in) {
        // Rebuilds the list through Advertisement.CREATOR, matching writeTypedList in
        // writeToParcel; a list written as null comes back null.
        advertisementList = in.createTypedArrayList(Advertisement.CREATOR);
    }

    public AdvertisementList(List<Advertisement> advertisementList) {
        super(DoseItemType.TYPE_ADVERTISEMENT_LIST);
        this.advertisementList = advertisementList;
    }

    public static final Creator<AdvertisementList> CREATOR = new Creator<AdvertisementList>() {
        @Override
        public AdvertisementList createFromParcel(Parcel in) {
            return new AdvertisementList(in);
        }

        @Override
        public AdvertisementList[] newArray(int size) {
            return new AdvertisementList[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Builds a new list with one ContentImage per advertisement whose image URL is neither null
     * nor empty, in the same order. For URLs "a", "" and null, only "a" survives, and a null
     * advertisement list yields an empty result.
     */
    public List<ContentImage> getAdvertisementImageList() {
        List<ContentImage> returnList = new ArrayList<>();
        if(advertisementList != null)
            for(Advertisement advertisement : advertisementList){
                if(advertisement.getImageUrl() == null || advertisement.getImageUrl().equals("")){
                    // advertisements without an image are skipped
                } else {
                    returnList.add(new ContentImage(advertisement.getImageUrl()));
                }
            }
        return returnList;
    }

    public List<Advertisement> getAdvertisementList() {
        return advertisementList;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeTypedList(advertisementList);
    }
}
