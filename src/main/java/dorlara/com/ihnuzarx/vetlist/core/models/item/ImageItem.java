/*
 * Wraps one image URL for Gson and Parcel transfer and derives thumbnail, medium and large
 * variants by swapping the size marker in the URL. The Parcel holds only that string, written by
 * writeToParcel and read back through CREATOR into the protected constructor.
 */
package dorlara.com.ihnuzarx.vetlist.core.models.item;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

@SuppressWarnings("ALL")
public class ImageItem implements Parcelable {

  public ImageItem(String image) {
    this.image = image;
  }

  @SerializedName("image")
  private String image;


  /**
   * Reads the single string in the same order that writeToParcel wrote it.
   */
  protected ImageItem(Parcel in) {
    image = in.readString();
  }

  public String getImage() {
    return image;
  }
  public String getThumbnail() {
    // A null or empty image is returned as is; otherwise "x.medium.jpg" becomes "x.thumbnail.jpg".
    return (image != null && !image.equals("")) ?
        image.replace(".medium.", ".thumbnail.")
        .replace(".large.", ".thumbnail.") : image;
  }
  public String getMedium() {
    return (image != null && !image.equals("")) ? image.replace(".thumbnail.", ".medium.")
        .replace(".large.", ".medium.") : image;
  }
  public String getLarge() {
    return (image != null && !image.equals("")) ? image.replace(".thumbnail.", ".large.")
        .replace(".medium.", ".large.") : image;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(image);
  }

  public static final Creator<ImageItem> CREATOR = new Creator<ImageItem>() {
    @Override
    public ImageItem createFromParcel(Parcel in) {
      return new ImageItem(in);
    }

    @Override
    public ImageItem[] newArray(int size) {
      return new ImageItem[size];
    }
  };
}
