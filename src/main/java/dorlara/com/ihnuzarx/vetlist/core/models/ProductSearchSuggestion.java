/*
 * Carries one search query string as a suggestion for the floating search view. Gson reads it from
 * JSON under the key query, and it can be passed between Android components through a Parcel.
 * getBody returns the query. The Parcel holds just that one string, written by writeToParcel and
 * read back by the Parcel constructor through CREATOR.
 */
package dorlara.com.ihnuzarx.vetlist.core.models;

import android.os.Parcel;

import com.arlib.floatingsearchview.suggestions.model.SearchSuggestion;
import com.google.gson.annotations.SerializedName;

public class ProductSearchSuggestion implements SearchSuggestion {

    @SerializedName(value = "query") private String query;

    public static final Creator<ProductSearchSuggestion> CREATOR = new Creator<ProductSearchSuggestion>() {
        @Override
        public ProductSearchSuggestion createFromParcel(Parcel in) {
            return new ProductSearchSuggestion(in);
        }

        @Override
        public ProductSearchSuggestion[] newArray(int size) {
            return new ProductSearchSuggestion[size];
        }
    };

    protected ProductSearchSuggestion(Parcel parcel) {
        query = parcel.readString();
    }

    public ProductSearchSuggestion(String suggestion) {
        this.query = suggestion;
    }

    @Override
    public String getBody() {
        return query;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(query);
    }

}
