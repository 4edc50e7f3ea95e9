/*
 * Content block that groups several ContentImage items. Its Parcel holds the base type tag
 * followed by the list written with writeList.
 */
package dorlara.com.ihnuzarx.vetlist.core.models.item.content;

import android.os.Parcel;

import java.util.List;

@SuppressWarnings("ALL")
public class ContentImageList extends BaseContentItem {

  private List<ContentImage> list;

  public ContentImageList(List<ContentImage> list) {
    super(IMAGE_LIST);
    this.list = list;
  }

  protected ContentImageList(Parcel in) {
    super(IMAGE_LIST);
    // Uses the ContentImage class loader so that the list elements can be recreated on read.
    this.list = in.readArrayList(ContentImage.class.getClassLoader());
  }

  public List<ContentImage> getList() {
    return list;
  }

  public void setList(List<ContentImage> list) {
    this.list = list;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    super.writeToParcel(dest, flags);
    dest.writeList(this.list);
  }

}
