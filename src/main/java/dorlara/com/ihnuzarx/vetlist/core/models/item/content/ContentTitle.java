/*
 * Title content block holding an id and its text in value. It is parcelled as the base type tag,
 * then id and value, which the protected constructor reads back in that order after the tag has
 * been consumed.
 */
package dorlara.com.ihnuzarx.vetlist.core.models.item.content;

import android.os.Parcel;

import com.google.gson.annotations.SerializedName;

@SuppressWarnings("ALL")
public class ContentTitle extends BaseContentItem {

  @SerializedName("id")
  private int id;
  @SerializedName("value")
  private String value;

  public ContentTitle() {
    super(TITLE);
  }

  public ContentTitle(String value) {
    super(TITLE);
    this.value = value;
  }

  public ContentTitle(int id, String value) {
    super(TITLE);
    this.id = id;
    this.value = value;
  }

  protected ContentTitle(Parcel in) {
    super(TITLE);
    this.id = in.readInt();
    this.value = in.readString();
  }

  public int getId() {
    return id;
  }

  public String getTitle() {
    return value;
  }

  /**
   * Writes into value, the same field that Gson fills from "value".
   */
  public void setTitle(String title) {
    this.value = title;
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
  }
}
