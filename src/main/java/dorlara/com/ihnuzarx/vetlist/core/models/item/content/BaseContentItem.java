/*
 * Common base for article content blocks, each tagged with an int type that drives Parcel restore.
 * writeToParcel writes the type first and subclasses append their own fields. CREATOR reads that
 * tag and passes the rest of the Parcel to the matching subclass constructor.
 */
package dorlara.com.ihnuzarx.vetlist.core.models.item.content;

import android.os.Parcel;
import android.os.Parcelable;

@SuppressWarnings("ALL")
public class BaseContentItem implements Parcelable {
  /**
   * These values are the Parcel tags matched in CREATOR, so each must stay distinct.
   */
  static final int TITLE = 1;
  static final int TEXT = 2;
  static final int IMAGE = 3;
  static final int IMAGE_LIST = 4;
  static final int YOUTUBE = 5;
  static final int PDF_FILE = 6;

  private int type;

  public BaseContentItem() {
  }

  public BaseContentItem(int type) {
    this.type = type;
  }

  protected BaseContentItem(Parcel in) {
    type = in.readInt();
  }

  public int getType() {
    return type;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeInt(type);
  }

  public static final Creator<BaseContentItem> CREATOR = new Creator<BaseContentItem>() {
    @Override
    public BaseContentItem createFromParcel(Parcel in) {
      // The tag is consumed here, so subclass Parcel constructors pass a constant to super instead
      // of reading the type again.
      switch (in.readInt()) {
        case BaseContentItem.TITLE:
          return new ContentTitle(in);
        case BaseContentItem.TEXT:
          return new ContentText(in);
        case BaseContentItem.IMAGE:
          return new ContentImage(in);
        case BaseContentItem.IMAGE_LIST:
          return new ContentImageList(in);
        case BaseContentItem.YOUTUBE:
          return new ContentYoutube(in);
        case BaseContentItem.PDF_FILE:
          return new ContentPdfFile(in);
      }

      // Reached for any tag not listed above, including 0 from the no-argument constructor.
      throw new AssertionError();
    }

    @Override
    public BaseContentItem[] newArray(int size) {
      return new BaseContentItem[size];
    }
  };
}
