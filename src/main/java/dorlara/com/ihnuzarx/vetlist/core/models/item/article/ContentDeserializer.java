/*
 * Gson deserializer that turns one article content JSON object into the matching BaseContentItem
 * subclass according to its "type" string. Each branch reads "id" and "value", and the image
 * branch also adds an https scheme and an optional caption. Any other type string, including image
 * lists and PDF files, yields null rather than an exception.
 */
package dorlara.com.ihnuzarx.vetlist.core.models.item.article;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

import dorlara.com.ihnuzarx.vetlist.core.models.item.content.BaseContentItem;
import dorlara.com.ihnuzarx.vetlist.core.models.item.content.ContentImage;
import dorlara.com.ihnuzarx.vetlist.core.models.item.content.ContentText;
import dorlara.com.ihnuzarx.vetlist.core.models.item.content.ContentTitle;
import dorlara.com.ihnuzarx.vetlist.core.models.item.content.ContentYoutube;

@SuppressWarnings("ALL")
public class ContentDeserializer<T> implements JsonDeserializer<BaseContentItem> {
  private static final String TAG  = "ArticleContentDes";
  private static final String[] TYPES = new String[] {
      "title", "text", "image", "youtube",
  };

  @Override
  public BaseContentItem deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
    // The type and id keys are required: for a missing key, get returns null and the chained call
    // throws.
    String type = json.getAsJsonObject().get("type").getAsString();
    int id = json.getAsJsonObject().get("id").getAsInt();

    BaseContentItem content = null;
    if (type.equals(TYPES[0])){
      String value = json.getAsJsonObject().get("value").getAsString();
      content = new ContentTitle(id, value);
    } else if (type.equals(TYPES[1])) {
      String value = json.getAsJsonObject().get("value").getAsString();
      content = new ContentText(id, value);
    } else if (type.equals(TYPES[2])) {
      String value = json.getAsJsonObject().get("value").getAsString();
      if (value != null && !value.equals(""))
        value = "https://" + value;
      String caption = "";
      // Caption falls back to an empty string when the key is absent or JSON null, because
      // getAsString on a JSON null throws.
      if (json.getAsJsonObject().get("caption") != null && !json.getAsJsonObject().get("caption").isJsonNull())
        caption = json.getAsJsonObject().get("caption").getAsString();
      content = new ContentImage(id, value, caption);
    } else if (type.equals(TYPES[3])) {
      String value = json.getAsJsonObject().get("value").getAsString();
      content = new ContentYoutube(id, value);
    }

    return content;
  }
}
