/*
 * A notification model that Gson fills from the JSON keys in the annotations, or that code builds
 * directly through the two convenience constructors. Every constructor passes 9 to BaseFeedItem.
 * unread starts as true unless a constructor or the payload sets it. created and creatorImageUrl
 * have no setters, so they come only from deserialization. getCreatedDateString formats created
 * through DateFormatter on each call.
 */
package dorlara.com.ihnuzarx.vetlist.core.models.feed;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

import dorlara.com.ihnuzarx.vetlist.util.DateFormatter;

public class NotificationFeedItem extends BaseFeedItem {

    /**
     * Defaults to true. Gson uses the no-argument constructor, so a payload without "unread"
     * leaves it true, and the four-argument constructor also keeps it true.
     */
    @SerializedName("unread") private boolean unread = true;

    @SerializedName("created") private Date created;

    @SerializedName("creator_image_url") private String creatorImageUrl;

    @SerializedName("object_id") private int objectId;

    @SerializedName("tag") private String tag;

    @SerializedName("category") private String category;

    @SerializedName("id") private int id;

    @SerializedName("message") private String message;

    public NotificationFeedItem() {
        super(9);
    }

    /**
     * Leaves category and created null and unread at its default of true.
     */
    public NotificationFeedItem(int id, int objectId, String tag, String message) {
        super(9);
        this.id = id;
        this.objectId = objectId;
        this.tag = tag;
        this.message = message;
    }

    /**
     * Sets every field except created and creatorImageUrl, including an explicit unread value.
     */
    public NotificationFeedItem(int id, int objectId, String tag, String category, String message, boolean unread) {
        super(9);
        this.id = id;
        this.objectId = objectId;
        this.tag = tag;
        this.category = category;
        this.message = message;
        this.unread = unread;
    }

    public String getCategory() {
        return category;
    }

    /**
     * Creates a new DateFormatter on each call, gives it the stored created date, and returns its
     * date-with-time form.
     */
    public String getCreatedDateString() {
        return new DateFormatter().setDate(created).formatDateWithTime();
    }

    public String getCreatorImageUrl() {
        return creatorImageUrl;
    }

    public int getId() {
        return id;
    }

    public String getMessage() {
        return message;
    }

    public int getObjectId() {
        return objectId;
    }

    public String getTag() {
        return tag;
    }

    public boolean isUnread() {
        return unread;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setObjectId(int objectId) {
        this.objectId = objectId;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setUnread(boolean unread) {
        this.unread = unread;
    }
}
