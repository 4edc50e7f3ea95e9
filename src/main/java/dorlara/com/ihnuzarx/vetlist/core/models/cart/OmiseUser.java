/*
 * Groups a numeric id, a customer ID String, the user's saved cards and a UserModel as Gson reads
 * them from JSON, and passes them between Android components as a Parcelable. Cards go through
 * Parcel.readList and writeList rather than typed lists, so they are restored using
 * CreditCardItem's class loader.
 */
package dorlara.com.ihnuzarx.vetlist.core.models.cart;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import dorlara.com.ihnuzarx.vetlist.core.models.profile.UserModel;

public class OmiseUser implements Parcelable {
    @SerializedName("id")
    private int id;

    @SerializedName("cards")
    private List<CreditCardItem> creditCards;

    @SerializedName("customer_id")
    private String customerID;

    @SerializedName("user")
    private UserModel user;


    public static final Parcelable.Creator<OmiseUser> CREATOR = new Parcelable.Creator<OmiseUser>() {
        @Override
        public OmiseUser createFromParcel(Parcel source) {
            return new OmiseUser(source);
        }

        @Override
        public OmiseUser[] newArray(int size) {
            return new OmiseUser[size];
        }
    };

    public OmiseUser() {
    }

    protected OmiseUser(Parcel in) {
        this.id = in.readInt();
        this.customerID = in.readString();
        // readList fills a list passed to it rather than returning one, so an empty ArrayList is
        // created first.
        this.creditCards = new ArrayList<>();
        in.readList(this.creditCards, CreditCardItem.class.getClassLoader());
        this.user = in.readParcelable(UserModel.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public List<CreditCardItem> getCreditCards() {
        return creditCards;
    }

    public String getCustomerID() {
        return customerID;
    }

    public int getId() {
        return id;
    }

    public UserModel getUser() {
        return user;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here must match the Parcel constructor: id, customer ID, cards, user.
        dest.writeInt(this.id);
        dest.writeString(this.customerID);
        dest.writeList(this.creditCards);
        dest.writeParcelable(this.user, flags);
    }
}
