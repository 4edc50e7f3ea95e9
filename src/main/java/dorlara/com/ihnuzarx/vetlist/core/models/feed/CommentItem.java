/*
 * A comment model that Gson fills from the JSON keys in the annotations; the constructor passes 8
 * to BaseFeedItem. id has no setter here, so it changes only through deserialization.
 */
package dorlara.com.ihnuzarx.vetlist.core.models.feed;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

import dorlara.com.ihnuzarx.vetlist.core.models.profile.UserModel;

public class CommentItem extends BaseFeedItem {

    @SerializedName("id") private int id;

    /**
     * Filled from "is_owner". The boolean accessors follow the bean style of isOwner and setOwner
     * rather than repeating the field name.
     */
    @SerializedName("is_owner") private boolean isOwner;

    /**
     * A nested user object filled from "created_by"; it stays null when the key is absent.
     */
    @SerializedName("created_by")private UserModel createdBy;

    @SerializedName("updated") private Date updated;

    @SerializedName("created") private Date created;

    @SerializedName("comment") private String comment;

    public CommentItem() {
        super(8);
    }

    public String getComment() {
        return comment;
    }

    public Date getCreated() {
        return created;
    }

    public UserModel getCreatedBy() {
        return createdBy;
    }

    public int getId() {
        return id;
    }

    public Date getUpdated() {
        return updated;
    }

    public boolean isOwner() {
        return isOwner;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public void setCreated(Date created) {
        this.created = created;
    }

    public void setCreatedBy(UserModel createdBy) {
        this.createdBy = createdBy;
    }

    public void setOwner(boolean owner) {
        isOwner = owner;
    }

    public void setUpdated(Date updated) {
        this.updated = updated;
    }
}
