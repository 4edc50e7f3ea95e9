/*
 * PDF content block holding a file URL, parcelled as the base type tag followed by the serialized
 * URL. Its own CREATOR defers to BaseContentItem.CREATOR, which reads the tag and builds this
 * class through the protected constructor.
 */
package dorlara.com.ihnuzarx.vetlist.core.models.item.content;

import android.os.Parcel;

import com.google.gson.annotations.SerializedName;

import java.net.URL;

@SuppressWarnings("ALL")
public class ContentPdfFile extends BaseContentItem {

  @SerializedName("file")
  private URL file;

  public ContentPdfFile() {
    super(PDF_FILE);
  }

  public ContentPdfFile(int id, String value) {
    super(PDF_FILE);
  }

  protected ContentPdfFile(Parcel in) {
    super(PDF_FILE);
    this.file = (URL) in.readSerializable();
  }

  public URL getFile() {
    return file;
  }
  public String getName() {
    // Takes the last path segment, so ".../docs/guide.pdf" gives "guide.pdf". A null file yields
    // "null", because String.valueOf formats it that way.
    String[] arr = String.valueOf(file).split("/");
    return arr[arr.length - 1];
  }

  public void setFile(URL file) {
    this.file = file;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    super.writeToParcel(dest, flags);
    dest.writeSerializable(this.file);
  }

  public static final Creator<ContentPdfFile> CREATOR = new Creator<ContentPdfFile>() {
    @Override
    public ContentPdfFile createFromParcel(Parcel in) {
      return (ContentPdfFile) BaseContentItem.CREATOR.createFromParcel(in);
    }

    @Override
    public ContentPdfFile[] newArray(int size) {
      return new ContentPdfFile[size];
    }
  };
}
