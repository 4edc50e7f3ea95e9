/*
 * Image content block holding an id, a URL in value and a caption, with getters that derive size
 * variants by rewriting the marker in the URL. Its Parcel layout is the base type tag, then id,
 * value and caption. The protected constructor reads these back in that order after
 * BaseContentItem.CREATOR has consumed the tag.
 */
package dorlara.com.ihnuzarx.vetlist.core.models.item.content;

import android.os.Parcel;

import com.google.gson.annotations.SerializedName;

@SuppressWarnings("ALL")
public class ContentImage extends BaseContentItem {
  @SerializedName("id")
  private int id;
  @SerializedName("value")
  private String value;
  @SerializedName("caption")
  private String caption;

  public ContentImage() {
    super(IMAGE);
  }

  public ContentImage(String value) {
    super(IMAGE);
    this.value = value;
  }

  public ContentImage(int id, String value) {
    super(IMAGE);
    this.id = id;
    this.value = value;
  }

  public ContentImage(int id, String value, String caption) {
    super(IMAGE);
    this.id = id;
    this.value = value;
    this.caption = caption;
  }

  protected ContentImage(Parcel in) {
    super(IMAGE);
    this.id = in.readInt();
    this.value = in.readString();
    this.caption = in.readString();
  }

  public int getId() {
    return id;
  }

  /**
   * Strips any size marker, so "p.medium.jpg" becomes "p.jpg".
   */
  public String getImageUrl() {
    return value.replace(".thumbnail.", ".")
        .replace(".medium.", ".")
        .replace(".large.", ".");
  }

  public String getCaption() {
    return caption;
  }

  /**
   * Each rewrite replaces every occurrence of the other markers, so "p.large.jpg" becomes
   * "p.thumbnail.jpg". The value must be non-null.
   */
  public String getThumbnail() {
    return value.replace(".medium.", ".thumbnail.")
        .replace(".large.", ".thumbnail.");
  }
  public String getMedium() {
    return value.replace(".thumbnail.", ".medium.")
        .replace(".large.", ".medium.");
  }
  public String getLarge() {
    return value.replace(".thumbnail.", ".large.")
        .replace(".medium.", ".large.");
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    super.writeToParcel(dest, flags);
    dest.writeInt(this.id);
    dest.writeString(this.value);
    dest.writeString(this.caption);
  }
}
