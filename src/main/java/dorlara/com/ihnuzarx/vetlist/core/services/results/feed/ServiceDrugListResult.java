/*
 * Gson-mapped feed response whose JSON "data" array becomes the list of drug feed items, on top of
 * the shared ServiceFeedResponse fields.
 */
package dorlara.com.ihnuzarx.vetlist.core.services.results.feed;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import dorlara.com.ihnuzarx.vetlist.core.models.feed.DrugFeedItem;
import dorlara.com.ihnuzarx.vetlist.core.services.results.ServiceFeedResponse;

public class ServiceDrugListResult extends ServiceFeedResponse{
  @SerializedName("data") private List<DrugFeedItem> drugFeedItemList;

  private int id;

  private String currentPage;

  public List<DrugFeedItem> getDrugFeedItemList() {
    return drugFeedItemList;
  }

  /**
   * currentPage has a setter here and no getter.
   */
  public void setCurrentPage(String currentPage) {
    this.currentPage = currentPage;
  }

}
