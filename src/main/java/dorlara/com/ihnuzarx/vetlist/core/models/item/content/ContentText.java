package dorlara.com.ihnuzarx.vetlist.core.models.item.content;

import android.os.Parcel;

import com.google.gson.annotations.SerializedName;

/**
 * A paragraph of plain text in an article or product content list (content type "text").
 */
@SuppressWarnings("ALL")
public class ContentText extends BaseContentItem {

  @SerializedName("id")
  private int id;
  @SerializedName("value")
  private String value;

  public ContentText(String value) {
    super(TEXT);
    this.value = value;
  }

  public ContentText(int id, String value) {
    super(TEXT);
    this.id = id;
    this.value = value;
  }

  /**
   * CREATOR has already read the type int, so only id and value are read here, in write order.
   */
  protected ContentText(Parcel in) {
    super(TEXT);
    this.id = in.readInt();
    this.value = in.readString();
  }

  public String getText() {
    return value;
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
