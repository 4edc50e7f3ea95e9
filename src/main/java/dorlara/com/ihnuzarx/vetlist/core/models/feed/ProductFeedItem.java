/*
 * Models one product in a feed, filled from JSON through Gson field names or rebuilt from a
 * Parcel, and turns its raw fields into display values. The list getters feed the detail builders:
 * line items become title and text pairs followed by PDF entries, images become content images and
 * the cover URI, and categories become a multi-line label. The writeToParcel method and the Parcel
 * constructor must keep the same field order, since neither stores field names.
 */
package dorlara.com.ihnuzarx.vetlist.core.models.feed;

import android.content.Context;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import dorlara.com.ihnuzarx.vetlist.R;
import dorlara.com.ihnuzarx.vetlist.core.models.item.ImageItem;
import dorlara.com.ihnuzarx.vetlist.core.models.item.content.BaseContentItem;
import dorlara.com.ihnuzarx.vetlist.core.models.item.content.ContentImage;
import dorlara.com.ihnuzarx.vetlist.core.models.item.content.ContentPdfFile;
import dorlara.com.ihnuzarx.vetlist.core.models.item.content.ContentText;
import dorlara.com.ihnuzarx.vetlist.core.models.item.content.ContentTitle;
import dorlara.com.ihnuzarx.vetlist.core.models.item.product.ProductCategoryItem;
import dorlara.com.ihnuzarx.vetlist.core.models.item.product.ProductCompanyItem;
import dorlara.com.ihnuzarx.vetlist.core.models.item.product.ProductLineItem;
import dorlara.com.ihnuzarx.vetlist.core.models.item.product.ProductSubCategoryItem;
import dorlara.com.ihnuzarx.vetlist.util.CommonUtil;

public class ProductFeedItem extends BaseFeedItem implements Parcelable {

    @SerializedName("id") private int id;
    @SerializedName("code") private String code;
    @SerializedName("name") private String name;
    @SerializedName("product_type") private int productType;
    @SerializedName("price") private double price;
    @SerializedName("unit") private String unit;
    @SerializedName("contain") private String contain;
    @SerializedName("in_stock") private int inStock;
    @SerializedName("have_vat") private boolean isHaveVat;
    /**
     * The line, image and PDF lists are iterated directly by getContentList, getContentImageList,
     * getCoverImageUrl and isHaveCover, so those calls need them non-null.
     */
    @SerializedName("line_items") private List<ProductLineItem> lineItems;
    @SerializedName("images") private List<ImageItem> imageItems;
    @SerializedName("pdf_list") private List<ContentPdfFile> pdfFiles;
    @SerializedName("temperature") private String temperature;
    @SerializedName("category") private List<ProductCategoryItem> categoryList;
    @SerializedName("company") private ProductCompanyItem company;
    @SerializedName("distributors") private List<ProductCompanyItem> distributors;
    /**
     * The four dates go through the Parcel as epoch milliseconds, with -1 standing for null.
     */
    @SerializedName("start_date") private Date startDate;
    @SerializedName("expire_date") private Date expireDate;
    @SerializedName("updated") private Date updated;
    @SerializedName("created") private Date created;

    /**
     * Fixes the value 3 in the base class; the Parcel constructor below calls the implicit
     * no-argument super constructor instead.
     */
    public ProductFeedItem() {
        super(3);
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; moving or adding a read without
     * the matching write shifts every later value.
     */
    protected ProductFeedItem(Parcel in) {
        id = in.readInt();
        code = in.readString();
        name = in.readString();
        productType = in.readInt();
        price = in.readDouble();
        unit = in.readString();
        contain = in.readString();
        inStock = in.readInt();
        isHaveVat = in.readByte() != 0;
        lineItems = in.createTypedArrayList(ProductLineItem.CREATOR);
        imageItems = in.createTypedArrayList(ImageItem.CREATOR);
        pdfFiles = in.createTypedArrayList(ContentPdfFile.CREATOR);
        temperature = in.readString();
        categoryList = in.createTypedArrayList(ProductCategoryItem.CREATOR);
        // The company is read with its class loader because writeParcelable stores the class name
        // ahead of the data.
        company = in.readParcelable(ProductCompanyItem.class.getClassLoader());
        distributors = in.createTypedArrayList(ProductCompanyItem.CREATOR);
        // -1 marks a null date
        long tmpStartDate = in.readLong();
        startDate = tmpStartDate == -1 ? null : new Date(tmpStartDate);
        long tmpExpireDate = in.readLong();
        expireDate = tmpExpireDate == -1 ? null : new Date(tmpExpireDate);
        long tmpUpdated = in.readLong();
        updated = tmpUpdated == -1 ? null : new Date(tmpUpdated);
        long tmpCreated = in.readLong();
        created = tmpCreated == -1 ? null : new Date(tmpCreated);
    }

    public static final Creator<ProductFeedItem> CREATOR = new Creator<ProductFeedItem>() {
        @Override
        public ProductFeedItem createFromParcel(Parcel in) {
            return new ProductFeedItem(in);
        }

        @Override
        public ProductFeedItem[] newArray(int size) {
            return new ProductFeedItem[size];
        }
    };

    public List<ProductCategoryItem> getCategoryList() {
        return categoryList;
    }
    /**
     * Returns an empty string when there are no categories, and otherwise one line per entry, each
     * ending in a newline. A category with more than one subcategory gives one "category /
     * subcategory" line for each subcategory from index 1 on, so index 0 is skipped. Categories
     * with zero or one subcategory give just their name. For example, A with subcategories [x, y,
     * z] gives "A / y\nA / z\n". Each category's subcategory list must be non-null.
     */
    public String getCategoryShowString() {
        StringBuilder builder = new StringBuilder();
        if (categoryList != null && categoryList.size() > 0) {
            for (ProductCategoryItem categoryItem : categoryList) {
                if (categoryItem.getSubCategoryItemList().size() > 1) {
                    for (int i = 1; i < categoryItem.getSubCategoryItemList().size(); i++) {
                        // The cast assumes every subcategory entry is a ProductSubCategoryItem.
                        ProductSubCategoryItem subCategoryItem = (ProductSubCategoryItem) categoryItem.getSubCategoryItemList().get(i);
                        builder.append(categoryItem.getName())
                                .append(" / ")
                                .append(subCategoryItem.getName())
                                .append("\n");
                    }
                } else {
                    builder.append(categoryItem.getName()).append("\n");
                }
            }
        }
        return builder.toString();
    }
    public String getCode() {
        return code;
    }
    public ProductCompanyItem getCompany() {
        return company;
    }
    public String getContain() {
        return contain;
    }
    /**
     * Wraps each image's large URL in a ContentImage and keeps the image order.
     */
    public ArrayList<ContentImage> getContentImageList() {
        ArrayList<ContentImage> contentImages = new ArrayList<>();
        for (ImageItem imageItem : imageItems) {
            ContentImage contentImage = new ContentImage(imageItem.getLarge());
            contentImages.add(contentImage);
        }
        return contentImages;
    }
    /**
     * Output order is all line items first, each as a title followed by its text, then every PDF
     * file. For example, two line items and one PDF give title, text, title, text, pdf.
     */
    public List<BaseContentItem> getContentList() {
        List<BaseContentItem> contentItems = new ArrayList<>();
        for (ProductLineItem productLineItem : lineItems) {
            ContentTitle title = new ContentTitle(productLineItem.getTitle());
            contentItems.add(title);
            ContentText contentText = new ContentText(productLineItem.getContent());
            contentItems.add(contentText);
        }
        for (ContentPdfFile pdfFile : pdfFiles) {
            contentItems.add(pdfFile);
        }
        return contentItems;
    }
    public Uri getCoverImageUrl() {
        // The first image's large URL is used when any image exists, and otherwise the bundled
        // placeholder drawable. isHaveCover applies the same test.
        return imageItems.size() > 0 ? Uri.parse(imageItems.get(0).getLarge()) : createCoverUri();
    }
    public Date getCreated() {
        return created;
    }
    public List<ProductCompanyItem> getDistributors() {
        return distributors;
    }
    public Date getExpireDate() {
        return expireDate;
    }
    public int getId() {
        return id;
    }
    public List<ImageItem> getImageItems() {
        return imageItems;
    }
    public int getInStock() {
        return inStock;
    }
    /**
     * Picks the label by stock count: zero or below gives the out-of-stock text tinted with
     * R.color.ripple, above 500 gives a fixed capped text, and 1 to 500 puts the count into the
     * text. For example, 42 gives a string containing "42". The last two cases use the primary
     * text colour across the whole string.
     */
    public Spannable getInStockSpannable(Context context) {
        Spannable spannable;
        if (inStock <= 0) {
            spannable = new SpannableString("สินค้าหมด");
            spannable.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.ripple)), 0, spannable.length(), 0);
        } else if (inStock > 500) {
            spannable = new SpannableString("มีมากกว่า 500 ชิ้น");
            spannable.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.color_primary_text)), 0, spannable.length(), 0);
        } else {
            spannable = new SpannableString("มีอยู่ " + String.valueOf(inStock) + " ชิ้น");
            spannable.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.color_primary_text)), 0, spannable.length(), 0);
        }
        return spannable;
    }
    public List<ProductLineItem> getLineItems() {
        return lineItems;
    }
    public String getName() {
        return name;
    }
    public List<ContentPdfFile> getPdfFiles() {
        return pdfFiles;
    }
    public double getPrice() {
        return price;
    }
    public String getPriceString() {
        return CommonUtil.formatPrice(price);
    }
    /**
     * Bold and black cover only the part after "Price: ", so the label keeps its default style.
     * The span end is the full string length.
     */
    public Spannable getPriceStringWithLeftLabel(Context context) {
        String bahtText = "฿" + CommonUtil.formatPrice(this.price);
        String priceWithLabel = "Price: " + bahtText;
        Spannable priceSpannable = new SpannableString(priceWithLabel);
        priceSpannable.setSpan(new StyleSpan(Typeface.BOLD), "Price: ".length(), priceWithLabel.length(), 0);
        priceSpannable.setSpan(new ForegroundColorSpan(context.getResources().getColor(android.R.color.black)), "Price: ".length(), priceWithLabel.length(), 0);
        return priceSpannable;
    }
    /**
     * The size and colour spans start after the leading label and end where the baht amount ends,
     * so the " /unit" suffix stays unstyled. A null unit is concatenated as the text "null".
     */
    public Spannable getPriceStringWithLeftRightLabel(Context context) {
        String bahtText = "฿" + CommonUtil.formatPrice(this.price);
        String perUnit = " /" + unit;
        String priceWithLabel = "ราคา " + bahtText + perUnit;
        Spannable priceSpannable = new SpannableString(priceWithLabel);
        // The amount is scaled to 1.2 times the surrounding text size.
        priceSpannable.setSpan(new RelativeSizeSpan(1.2f), "ราคา ".length(), "ราคา ".length() + bahtText.length(), 0);
        priceSpannable.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.colorPrimary)), "ราคา ".length(), "ราคา ".length() + bahtText.length(), 0);
        return priceSpannable;
    }
    public int getProductType() {
        return productType;
    }
    public Date getStartDate() {
        return startDate;
    }
    public String getTemperature() {
        return temperature;
    }
    public Date getUpdated() {
        return updated;
    }
    public String getVatName() {
        return isHaveVat() ? "Include VAT" : "No VAT";
    }
    public boolean isHaveCover() {
        return imageItems.size() > 0;
    }
    public boolean isHaveVat() {
        return isHaveVat;
    }
    public void setCode(String code) {
        this.code = code;
    }
    public void setCompany(ProductCompanyItem company) {
        this.company = company;
    }
    public void setCreated(Date created) {
        this.created = created;
    }
    public void setExpireDate(Date expireDate) {
        this.expireDate = expireDate;
    }
    /**
     * Changes the type stored in the base class through setType, overriding the value set by the
     * constructor.
     */
    public void setFeedType(int type) {
        super.setType(type);
    }
    public void setHaveVat(boolean haveVat) {
        isHaveVat = haveVat;
    }
    public void setId(int id) {
        this.id = id;
    }
    public void setImageItems(List<ImageItem> imageItems) {
        this.imageItems = imageItems;
    }
    public void setLineItems(List<ProductLineItem> lineItems) {
        this.lineItems = lineItems;
    }
    public void setName(String name) {
        this.name = name;
    }
    public void setPdfFiles(List<ContentPdfFile> pdfFiles) {
        this.pdfFiles = pdfFiles;
    }
    public void setPrice(double price) {
        this.price = price;
    }
    public void setProductType(int productType) {
        this.productType = productType;
    }
    public void setStartDate(Date startDate) {
        this.startDate = startDate;
    }
    public void setTemperature(String temperature) {
        this.temperature = temperature;
    }
    public void setUpdated(Date updated) {
        this.updated = updated;
    }

    @Override public int describeContents() {
        return 0;
    }
    /**
     * Every write here has a matching read in the Parcel constructor, in the same order. Lists use
     * writeTypedList, so they come back as new ArrayLists built through each element's CREATOR.
     */
    @Override public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(code);
        dest.writeString(name);
        dest.writeInt(productType);
        dest.writeDouble(price);
        dest.writeString(unit);
        dest.writeString(contain);
        dest.writeInt(inStock);
        // Parcel has no boolean writer, so the flag is stored as a byte and read back as nonzero.
        dest.writeByte((byte) (isHaveVat ? 1 : 0));
        dest.writeTypedList(lineItems);
        dest.writeTypedList(imageItems);
        dest.writeTypedList(pdfFiles);
        dest.writeString(temperature);
        dest.writeTypedList(categoryList);
        dest.writeParcelable(company, flags);
        dest.writeTypedList(distributors);
        // Null dates are written as -1, which the Parcel constructor turns back into null.
        dest.writeLong(startDate != null ? startDate.getTime() : -1);
        dest.writeLong(expireDate != null ? expireDate.getTime() : -1);
        dest.writeLong(updated != null ? updated.getTime() : -1);
        dest.writeLong(created != null ? created.getTime() : -1);
    }

    private Uri createCoverUri() {
        // Builds a res-scheme URI whose path is the placeholder drawable's numeric resource id in
        // decimal.
        return new Uri.Builder().scheme("res").path(String.valueOf(R.drawable.img_product_placeholder)).build();
    }
}
