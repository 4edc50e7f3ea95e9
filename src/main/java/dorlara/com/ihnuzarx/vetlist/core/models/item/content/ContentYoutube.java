/*
 * YouTube content block whose value is the video id, from which it builds a thumbnail image URL
 * and a watch link. It is parcelled as the base type tag, then id and value.
 */
package dorlara.com.ihnuzarx.vetlist.core.models.item.content;

import android.os.Parcel;

import com.google.gson.annotations.SerializedName;

@SuppressWarnings("ALL")
public class ContentYoutube extends BaseContentItem {

  @SerializedName("id")
  private int id;
  @SerializedName("value")
  private String value;

  public ContentYoutube() {
    super(YOUTUBE);
  }

  public ContentYoutube(String value) {
    super(YOUTUBE);
    this.value = value;
  }

  public ContentYoutube(int id, String value) {
    super(YOUTUBE);
    this.id = id;
    this.value = value;
  }

  protected ContentYoutube(Parcel in) {
    super(YOUTUBE);
    this.id = in.readInt();
    this.value = in.readString();
  }

  public int getId() {
    return id;
  }

  public String getYoutubeId() {
    return value;
  }

  public String getThumbnail() {
    // The id is inserted unescaped, so value "abc123" lands between "/vi/" and "/0.jpg".
    return "https://img.youtube.com/vi/" + value +"/0.jpg";
  }

  public String getYoutubeLink() {
    return "https://www.youtube.com/watch?v=" + value;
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
