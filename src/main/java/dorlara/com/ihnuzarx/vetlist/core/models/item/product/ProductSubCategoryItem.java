/*
 * Holds one product sub-category parsed by Gson from the JSON keys in the annotations, and carries
 * it between Android components as a Parcelable. The parcel constructor reads fields in exactly
 * the order writeToParcel writes them, and CREATOR rebuilds instances through that constructor.
 * Equality rests on id and name only.
 */
package dorlara.com.ihnuzarx.vetlist.core.models.item.product;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class ProductSubCategoryItem implements Parcelable {
    @SerializedName("id")
    private int id;

    @SerializedName("name")
    private String name;

    @SerializedName("count")
    private int count;

    @SerializedName("slug")
    private String slug;

    /**
     * Arguments come as id, name, slug, count, which differs from the parcel order.
     * ProductFilterFactory builds its synthetic "All Sub Categories" entries through this
     * constructor with id 0 and count 0.
     */
    public ProductSubCategoryItem(int id, String name, String slug, int count) {
        this.id = id;
        this.name = name;
        this.slug = slug;
        this.count = count;
    }

    /**
     * Reads id, name, count, slug in the same sequence writeToParcel writes them. Changing one
     * side without the other misreads every later field.
     */
    protected ProductSubCategoryItem(Parcel in) {
        id = in.readInt();
        name = in.readString();
        count = in.readInt();
        slug = in.readString();
    }

    @Override
    public boolean equals(Object obj) {
        // Count and slug are ignored. For example, two items with id 4 and name "Collars" but
        // different slugs compare equal.
        return obj != null
                && obj instanceof ProductSubCategoryItem
                && ((ProductSubCategoryItem) obj).getId() == id
                && ((ProductSubCategoryItem) obj).getName().equals(getName());
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getCount() {
        return count;
    }

    public String getSlug() {
        return slug;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(name);
        dest.writeInt(count);
        dest.writeString(slug);
    }

    /**
     * Android uses this to rebuild items from a parcel and to size arrays when unparcelling lists.
     */
    public static final Creator<ProductSubCategoryItem> CREATOR = new Creator<ProductSubCategoryItem>() {
        @Override
        public ProductSubCategoryItem createFromParcel(Parcel in) {
            return new ProductSubCategoryItem(in);
        }

        @Override
        public ProductSubCategoryItem[] newArray(int size) {
            return new ProductSubCategoryItem[size];
        }
    };
}
