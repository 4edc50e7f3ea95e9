package dorlara.com.ihnuzarx.vetlist.core.models.item.article;

import com.google.a.j;
import com.google.a.k;
import com.google.a.l;
import com.google.a.p;

import java.lang.reflect.Type;

import dorlara.com.ihnuzarx.vetlist.core.models.item.content.BaseContentItem;
import dorlara.com.ihnuzarx.vetlist.core.models.item.content.ContentImage;
import dorlara.com.ihnuzarx.vetlist.core.models.item.content.ContentText;
import dorlara.com.ihnuzarx.vetlist.core.models.item.content.ContentTitle;
import dorlara.com.ihnuzarx.vetlist.core.models.item.content.ContentYoutube;

@SuppressWarnings("ALL")
public class ContentDeserializer<T> implements k<BaseContentItem> {
  private static final String TAG  = "ArticleContentDes";
  /**
   * The branches below match these by index, so reordering the array changes which class each type
   * builds.
   */
  private static final String[] TYPES = new String[] {
      "title", "text", "image", "youtube",
  };

  @Override
  public BaseContentItem deserialize(l json, Type typeOfT, j context) throws p {
    // "type" and "id" are read for every entry. A type not listed here falls through and returns
    // null.
    String type = json.k().a("type").b();
    int id = json.k().a("id").e();

    BaseContentItem content = null;
    if (type.equals(TYPES[0])){
      String value = json.k().a("value").b();
      content = new ContentTitle(id, value);
    } else if (type.equals(TYPES[1])) {
      String value = json.k().a("value").b();
      content = new ContentText(id, value);
    } else if (type.equals(TYPES[2])) {
      String value = json.k().a("value").b();
      if (value != null && !value.equals(""))
        value = "https://" + value;
      // Stays "" when the "caption" lookup yields null.
      String caption = "";
      if (json.k().a("caption") != null)
        caption = json.k().a("caption").b();
      content = new ContentImage(id, value, caption);
    } else if (type.equals(TYPES[3])) {
      String value = json.k().a("value").b();
      content = new ContentYoutube(id, value);
    }

    return content;
  }
}
