/*
 * Describes a product category with its sub-categories, the product type ids it covers, an item
 * count and a slug, filled by Gson or built directly, and passed through a Parcel. The first call
 * to getSubCategoryItemList inserts a synthetic "All Sub Categories" entry at the front of the
 * stored list. The parcelled createdAllSub flag keeps that entry from being added twice.
 */
package dorlara.com.ihnuzarx.vetlist.core.models.item.product;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class ProductCategoryItem implements Parcelable {
    @SerializedName(value = "id") private int id;
    @SerializedName(value = "name") private String name;
    @SerializedName(value = "sub_category") private List<ProductSubCategoryItem> subCategoryItemList = new ArrayList<>();
    @SerializedName(value = "product_type_id")private List<Integer> productTypeIdList = new ArrayList<>();
    @SerializedName(value = "count") private int count;
    @SerializedName(value = "slug") private String slug;

    /**
     * Set once the synthetic entry has been inserted, and written to the Parcel so a rebuilt copy
     * does not insert a second one.
     */
    private boolean createdAllSub = false;

    public ProductCategoryItem(int id, String name, String slug, int count) {
        this.id = id;
        this.name = name;
        this.slug = slug;
        this.count = count;
    }

    protected ProductCategoryItem(Parcel in) {
        id = in.readInt();
        name = in.readString();
        count = in.readInt();
        slug = in.readString();
        subCategoryItemList = in.createTypedArrayList(ProductSubCategoryItem.CREATOR);
        productTypeIdList = new ArrayList<>();
        // readList fills an existing list, hence the fresh ArrayList; Integer's loader is passed
        // for the boxed values.
        in.readList(productTypeIdList, Integer.class.getClassLoader());
        createdAllSub = in.readByte() != 0;
    }

    public static final Creator<ProductCategoryItem> CREATOR = new Creator<ProductCategoryItem>() {
        @Override
        public ProductCategoryItem createFromParcel(Parcel in) {
            return new ProductCategoryItem(in);
        }

        @Override
        public ProductCategoryItem[] newArray(int size) {
            return new ProductCategoryItem[size];
        }
    };

    /**
     * Sums the counts of the current sub-categories into an entry with id 0 and this category's
     * slug, so counts 3 and 4 give a count of 7.
     */
    public ProductSubCategoryItem createForAllSubCategory(){
        int itemCount = 0;
        for(ProductSubCategoryItem productSubCategoryItem : subCategoryItemList){
            itemCount += productSubCategoryItem.getCount();
        }
        return new ProductSubCategoryItem(0, "All Sub Categories", slug, itemCount);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public int getCount() {
        return count;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getSlug() {
        return slug;
    }

    /**
     * Changes the stored list: on the first call with at least one entry, the summary goes to
     * index 0. An empty list is left alone and the flag stays false, so a later call tries again.
     */
    public List<ProductSubCategoryItem> getSubCategoryItemList() {
        if(!createdAllSub){
            if(subCategoryItemList.size() > 0){
                subCategoryItemList.add(0, createForAllSubCategory());
                createdAllSub = true;
            }
        }
        return subCategoryItemList;
    }

    /**
     * Returns the same list object, so it also holds the summary entry once getSubCategoryItemList
     * has inserted it.
     */
    public List<ProductSubCategoryItem> getSubCategoryItemListWithoutAll() {
        return subCategoryItemList;
    }

    public boolean isContainProductType(int productTypeId){
        return productTypeIdList.contains(productTypeId);
    }

    /**
     * Matches by ProductSubCategoryItem.equals against every stored entry, including the summary
     * entry once it is present.
     */
    public boolean isContainSubCategory(ProductSubCategoryItem productSubCategoryItem){
        for(ProductSubCategoryItem storedItem : subCategoryItemList){
            if(productSubCategoryItem.equals(storedItem))
                return true;
        }
        return false;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(id);
        parcel.writeString(name);
        parcel.writeInt(count);
        parcel.writeString(slug);
        parcel.writeTypedList(subCategoryItemList);
        parcel.writeList(productTypeIdList);
        parcel.writeByte((byte) (createdAllSub ? 1 : 0));
    }
}
