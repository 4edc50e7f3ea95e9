/*
 * Gson-mapped advertisement record with an id, a title, the owning company and two image URLs. The
 * derived getters rewrite the size marker inside an image URL to point at another rendition of the
 * same picture.
 */
package dorlara.com.ihnuzarx.vetlist.core.models.item;

import com.google.gson.annotations.SerializedName;

import dorlara.com.ihnuzarx.vetlist.core.models.item.product.ProductCompanyItem;

@SuppressWarnings("ALL")
public class AdvertisementItem {

  @SerializedName("id")
  private int id;

  @SerializedName("title")
  private String title;

  @SerializedName("small_image")
  private String smallImage;

  @SerializedName("large_image")
  private String largeImage;

  @SerializedName("company")
  private ProductCompanyItem company;

  public AdvertisementItem() {
  }

  public ProductCompanyItem getCompany() {
    return company;
  }

  public int getId() {
    return id;
  }

  public String getLargeImage() {
    return largeImage;
  }
  public String getSmallImage() {
    return smallImage;
  }

  /**
   * Swaps whichever size marker is present for ".thumbnail.", so "ad.large.png" becomes
   * "ad.thumbnail.png", and a URL with no marker comes back unchanged. Unlike ImageItem, these
   * getters have no null check, so an absent image field makes them throw.
   */
  public String getLargeImageThumbnail() {
    return largeImage.replace(".medium.", ".thumbnail.")
        .replace(".large.", ".thumbnail.");
  }
  public String getSmallImageThumbnail() {
    return smallImage.replace(".medium.", ".thumbnail.")
        .replace(".large.", ".thumbnail.");
  }

  /**
   * Same rewrite toward ".medium.". String.replace changes every occurrence of the marker, not
   * just the first.
   */
  public String getLargeImageMedium() {
    return largeImage.replace(".thumbnail.", ".medium.")
        .replace(".large.", ".medium.");
  }
  public String getSmallImageMedium() {
    return smallImage.replace(".thumbnail.", ".medium.")
        .replace(".large.", ".medium.");
  }

  public String getLargeImageLarge() {
    return largeImage.replace(".thumbnail.", ".large.")
        .replace(".medium.", ".large.");
  }
  public String getSmallImageLarge() {
    return smallImage.replace(".thumbnail.", ".large.")
        .replace(".medium.", ".large.");
  }


  public String getTitle() {
    return title;
  }

}
