/*
 * Turns a notification type string and an object id into an Intent that opens the matching screen.
 * Callers chain setType and setObjectId and then call build. setType must come before build,
 * because buildIntent calls equals on type and would throw while it is still null.
 */
package dorlara.com.ihnuzarx.vetlist.notification;

import android.content.Context;
import android.content.Intent;

import dorlara.com.ihnuzarx.vetlist.ui.article.ContentReadActivity;
import dorlara.com.ihnuzarx.vetlist.ui.drughandbook.drugread.DrugReadActivity;
import dorlara.com.ihnuzarx.vetlist.ui.mainscreen.MainActivity;
import dorlara.com.ihnuzarx.vetlist.ui.shop.order.OrderReadActivity;

public class DeepLinkIntentBuilder {

  private Context context;
  private String type;
  private String objectId;

  public DeepLinkIntentBuilder(Context context) {
    this.context = context;
  }

  private Intent buildIntent() {
    Intent intent;
    // Matching is exact after lowercasing, for example "UPDATE_DRUG" becomes "update_drug", which
    // opens DrugReadActivity with the id under "drug-id".
    if (type.equals("new_drug") || type.equals("update_drug") || type.equals("new_drug_comment")) {
      intent = new Intent(context, DrugReadActivity.class);
      intent.putExtra("drug-id", objectId);
    } else if (type.equals("new_article") || type.equals("update_article")) {
      intent = new Intent(context, ContentReadActivity.class);
      intent.putExtra("article-id", objectId);
    } else if (type.equals("shopping_order")) {
      intent = new Intent(context, OrderReadActivity.class);
      intent.putExtra("order-id", objectId);
    } else {
      // Unknown types open the main screen, and objectId is not attached.
      intent = new Intent(context, MainActivity.class);
    }

    return intent;
  }

  public Intent build() {
    return buildIntent();
  }

  public DeepLinkIntentBuilder setType(String type) {
    // Lowercasing here makes the matching in buildIntent case-insensitive; a null type throws at
    // this point.
    this.type = type.toLowerCase();

    return this;
  }

  public DeepLinkIntentBuilder setObjectId(String objectId) {
    this.objectId = objectId;
    return this;
  }
}
