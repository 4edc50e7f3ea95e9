/*
 * Read-only feed entry filled by Gson from the id, image, link and title JSON keys; it has no
 * setters, so its values come only from deserialization.
 */
package dorlara.com.ihnuzarx.vetlist.core.models.feed;

import com.google.gson.annotations.SerializedName;

public class VetCeFeedItem extends BaseFeedItem {

    @SerializedName("id") private int id;
    @SerializedName("image") private String imageUrl;
    @SerializedName("link") private String link;
    @SerializedName("title") private String title;

    public VetCeFeedItem() {
        // Passes the fixed value 11 to the base class.
        super(11);
    }

    public int getId() {
        return id;
    }
    public String getImageUrl() {
        return imageUrl;
    }
    public String getLink() {
        return link;
    }
    public String getTitle() {
        return title;
    }
}
