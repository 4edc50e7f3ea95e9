/*
 * Read-only Gson model of a customer update reply, where the JSON field "livemode" maps onto
 * liveMode and "object" holds the reply's object kind.
 */
package dorlara.com.ihnuzarx.vetlist.core.services.results.omise;

import com.google.gson.annotations.SerializedName;

public class CustomerUpdateResponse {
  @SerializedName("id") private String id;
  @SerializedName("object") private String object;
  @SerializedName("deleted") private boolean deleted;
  @SerializedName("livemode") private boolean liveMode;

  public String getId() {
    return id;
  }

  public String getObject() {
    return object;
  }

  public boolean isDeleted() {
    return deleted;
  }

  public boolean isLiveMode() {
    return liveMode;
  }
}
