/*
 * An article model that Gson fills from the JSON keys in the annotations, and that Android can
 * pass between components as a Parcelable. writeToParcel and the Parcel constructor must handle
 * the fields in the same order: id, code, creator, topic, categories, keywords, contents, updated,
 * created. A new field therefore has to be added at the same position in both. Dates travel as
 * epoch milliseconds, with -1 standing for null. getCoverImage and getSampleDetail scan the
 * content list for its first image and its first text block.
 */
package dorlara.com.ihnuzarx.vetlist.core.models.feed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import dorlara.com.ihnuzarx.vetlist.core.models.item.article.ArticleCreator;
import dorlara.com.ihnuzarx.vetlist.core.models.item.article.KeywordCategory;
import dorlara.com.ihnuzarx.vetlist.core.models.item.content.BaseContentItem;
import dorlara.com.ihnuzarx.vetlist.core.models.item.content.ContentImage;
import dorlara.com.ihnuzarx.vetlist.core.models.item.content.ContentText;

public class ArticleFeedItem extends BaseFeedItem implements Parcelable {

    @SerializedName("id") private int id;

    @SerializedName("code") private String code;

    @SerializedName("creator") private ArticleCreator creator;

    @SerializedName("topic") private String topic;

    @SerializedName("categories") private List<KeywordCategory> categories;

    @SerializedName("keywords") private List<KeywordCategory> keywords;

    @SerializedName("contents") private List<BaseContentItem> contentList;

    @SerializedName("updated") private Date updated;

    @SerializedName("created") private Date created;

    public ArticleFeedItem() {
        super(7);
    }

    /**
     * Reads the fields in exactly the order writeToParcel wrote them. Swapping any two reads would
     * shift every later value onto the wrong field.
     */
    protected ArticleFeedItem(Parcel in) {
        id = in.readInt();
        code = in.readString();
        creator = in.readParcelable(ArticleCreator.class.getClassLoader());
        topic = in.readString();
        categories = in.createTypedArrayList(KeywordCategory.CREATOR);
        keywords = in.createTypedArrayList(KeywordCategory.CREATOR);
        contentList = in.createTypedArrayList(BaseContentItem.CREATOR);
        long tmpUpdated = in.readLong();
        // A stored -1 means the date was null when written; any other value is turned back into a
        // Date from its millisecond count.
        updated = tmpUpdated == -1 ? null : new Date(tmpUpdated);
        long tmpCreated = in.readLong();
        created = tmpCreated == -1 ? null : new Date(tmpCreated);
    }

    /**
     * Returns null for null input. Otherwise it returns a new list holding only the ContentImage
     * entries, in their original order; for example, [text, image A, text, image B] gives [image
     * A, image B].
     */
    private List<ContentImage> getContentImageFromBaseContent(List<BaseContentItem> oderList) {
        if (oderList == null) {
            return null;
        }
        List<ContentImage> contentImageList = new ArrayList<>();
        for (BaseContentItem baseContentItem : oderList) {
            if (baseContentItem instanceof ContentImage) {
                contentImageList.add((ContentImage) baseContentItem);
            }
        }
        return contentImageList;
    }

    public List<KeywordCategory> getCategories() {
        return categories;
    }

    public String getCode() {
        return code;
    }

    public List<BaseContentItem> getContentList() {
        return contentList;
    }

    public String getCoverImage() {
        String coverImage = null;
        // A null content list is treated as empty. The first image in list order wins, and the
        // result stays null when there is no list or no image entry.
        for (BaseContentItem baseContentItem : contentList != null ? contentList : new ArrayList<BaseContentItem>()) {
            if (baseContentItem instanceof ContentImage) {
                coverImage = ((ContentImage) baseContentItem).getImageUrl();
                break;
            }
        }
        return coverImage;
    }

    public Date getCreated() {
        return created;
    }

    public ArticleCreator getCreator() {
        return creator;
    }

    public int getId() {
        return id;
    }

    public List<KeywordCategory> getKeywords() {
        return keywords;
    }

    public String getSampleDetail() {
        String sampleDetail = "";
        // Uses the same first-match scan as getCoverImage, but looks for ContentText. The default
        // is "" rather than null, so a list with no text entry gives an empty string.
        for (BaseContentItem baseContentItem : contentList != null ? contentList : new ArrayList<BaseContentItem>()) {
            if (baseContentItem instanceof ContentText) {
                sampleDetail = ((ContentText) baseContentItem).getText();
                break;
            }
        }
        return sampleDetail;
    }

    public String getTopic() {
        return topic;
    }

    public Date getUpdated() {
        return updated;
    }

    public void setCategories(List<KeywordCategory> categories) {
        this.categories = categories;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setContentList(List<BaseContentItem> contentList) {
        this.contentList = contentList;
    }

    public void setCreated(Date created) {
        this.created = created;
    }

    public void setCreator(ArticleCreator creator) {
        this.creator = creator;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setKeywords(List<KeywordCategory> keywords) {
        this.keywords = keywords;
    }

    public void setTopic(String topic) {
        this.topic = topic;
    }

    public void setUpdated(Date updated) {
        this.updated = updated;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write order must mirror the read order in the Parcel constructor.
        dest.writeInt(id);
        dest.writeString(code);
        dest.writeParcelable(creator, flags);
        dest.writeString(topic);
        dest.writeTypedList(categories);
        dest.writeTypedList(keywords);
        dest.writeTypedList(contentList);
        // A null date is written as -1 so the reader can tell it apart from a real timestamp.
        dest.writeLong(updated != null ? updated.getTime() : -1);
        dest.writeLong(created != null ? created.getTime() : -1);
    }

    /**
     * Android uses this static field to rebuild instances. createFromParcel delegates to the
     * Parcel constructor, and newArray only allocates a typed array of the given size.
     */
    public static final Creator<ArticleFeedItem> CREATOR = new Creator<ArticleFeedItem>() {
        @Override
        public ArticleFeedItem createFromParcel(Parcel in) {
            return new ArticleFeedItem(in);
        }

        @Override
        public ArticleFeedItem[] newArray(int size) {
            return new ArticleFeedItem[size];
        }
    };
}
