/*
 * A user profile that is read from JSON through Gson names and passed between Android components
 * as a Parcelable. writeToParcel and the Parcel constructor handle the fields one at a time and
 * must keep the same order and types, because a Parcel carries no field names. Helper methods
 * derive display text and status flags from the stored strings. User type codes are compared after
 * lowercasing, while the two status fields are compared exactly as stored.
 */
package dorlara.com.ihnuzarx.vetlist.core.models.profile;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import dorlara.com.ihnuzarx.vetlist.core.models.Required;

public class UserModel implements Parcelable {

    /**
     * These user type codes are compared against the lowercased userType, so a stored value of VET
     * or Std still matches the lower-case constant.
     */
    public static final String USER_TYPE_VET = "vet";
    public static final String USER_TYPE_STUDENT = "std";
    public static final String USER_TYPE_FOREIGNER_VET = "fv";
    public static final String USER_TYPE_UNDEFINED = "und";

    /**
     * Gender codes; getGenderString tests only for the male code.
     */
    public static final String GENDER_MALE = "m";
    public static final String GENDER_FEMALE = "f";

    @SerializedName("id")
    private int id;

    @SerializedName("university")
    private int university;

    @SerializedName("university_name")
    private String universityName;

    /**
     * This is marked Required, as are userType, email, both name fields, alias, gender and
     * workplace.
     */
    @SerializedName("country")
    @Required
    private int country;

    @SerializedName("country_name")
    private String countryName;

    @SerializedName("token")
    private String token;

    @SerializedName("user_type")
    @Required
    private String userType;

    /**
     * The image fields hold URLs as strings, unlike the File fields that UserRegisterModel
     * uploads.
     */
    @SerializedName("profile_image")
    private String urlProfileImage;

    @SerializedName("card_image")
    private String urlCardImage;

    @SerializedName("email")
    @Required
    private String email;

    @SerializedName("first_name")
    @Required
    private String firstName;

    @SerializedName("last_name")
    @Required
    private String lastName;

    @SerializedName("alias")
    @Required
    private String alias;

    @SerializedName("gender")
    @Required
    private String gender;

    @SerializedName("workplace")
    @Required
    private String workplace;

    @SerializedName("job_position")
    private String jobPosition;

    @SerializedName("foreign_university")
    private String foreignUniversity;

    @SerializedName("licence")
    private String licence;

    @SerializedName("batch")
    private String batch;

    /**
     * These are raw status strings; the helpers below test them only against in_progress and
     * approved.
     */
    @SerializedName("is_thai_vet_approved")
    private String thaiVetApprovedStatus;

    @SerializedName("is_buyer_register")
    private String shopBuyerRegisterStatus;

    /**
     * The empty constructor lets Gson create the object first and then set its fields from JSON.
     */
    public UserModel() {

    }

    /**
     * Reads values in exactly the order writeToParcel writes them. id, university and country are
     * read with readInt and everything else with readString. A new field must go at the same
     * position in both methods, or every value after it shifts into the wrong field.
     */
    protected UserModel(Parcel in) {
        id = in.readInt();
        university = in.readInt();
        universityName = in.readString();
        country = in.readInt();
        countryName = in.readString();
        token = in.readString();
        userType = in.readString();
        urlProfileImage = in.readString();
        urlCardImage = in.readString();
        email = in.readString();
        firstName = in.readString();
        lastName = in.readString();
        alias = in.readString();
        gender = in.readString();
        workplace = in.readString();
        jobPosition = in.readString();
        foreignUniversity = in.readString();
        licence = in.readString();
        batch = in.readString();
        thaiVetApprovedStatus = in.readString();
        shopBuyerRegisterStatus = in.readString();
    }

    /**
     * Falls back to the full name when the alias is the empty string. For example, an empty alias
     * with first name A and last name B returns "A B".
     */
    public String getAlias() {
        return alias.equals("") ? getFullName() : alias;
    }

    public String getBatch() {
        return batch;
    }

    public int getCountry() {
        return country;
    }

    public String getCountryName() {
        return countryName;
    }

    public String getEmail() {
        return email;
    }

    public String getFirstName() {
        return firstName;
    }


    public String getForeignUniversity() {
        return foreignUniversity;
    }

    /**
     * Joins the two names with one space; a null part appears as the text null under Java string
     * concatenation.
     */
    public String getFullName() {
        return firstName + " " + lastName;
    }

    public String getGender() {
        return gender;
    }

    /**
     * Any gender other than the male code, including the female code or an empty string, returns
     * "Female".
     */
    public String getGenderString() {
        return (this.gender.equals(GENDER_MALE)) ? "Male" : "Female";
    }

    public int getId() {
        return id;
    }

    public String getJobPosition() {
        return jobPosition;
    }

    public String getLastName() {
        return lastName;
    }

    public String getLicence() {
        return licence;
    }

    public String getShopBuyerRegisterStatus() {
        return shopBuyerRegisterStatus;
    }

    public String getThaiVetApprovedStatus() {
        return thaiVetApprovedStatus;
    }

    public String getToken() {
        return token;
    }

    public int getUniversity() {
        return university;
    }

    public String getUniversityName() {
        return universityName;
    }

    public String getUrlProfileImage() {
        return urlProfileImage;
    }

    public String getUrlCardImage() {
        return urlCardImage;
    }

    public String getUserType() {
        return userType;
    }

    /**
     * Lowercases the type first, then maps vet, std and fv to their labels. The code und, or any
     * other value, returns an empty string.
     */
    public String getUserTypeString() {
        String type = this.userType.toLowerCase();
        if (type.equals(USER_TYPE_VET))
            return "Veterinarian";
        else if (type.equals(USER_TYPE_STUDENT))
            return "Veterinary Student";
        else if (type.equals(USER_TYPE_FOREIGNER_VET))
            return "Foreigner Veterinarian";
        return "";
    }

    public String getWorkplace() {
        return workplace;
    }

    /**
     * Like isStudent, isUndefined and isVet, this compares the lowercased userType with one
     * constant, so both fv and FV count as a foreigner vet.
     */
    public boolean isForeignerVet() {
        return this.userType.toLowerCase().equals(USER_TYPE_FOREIGNER_VET);
    }

    /**
     * This is a case-sensitive exact match, unlike the user type checks, so a status of APPROVED
     * returns false.
     */
    public boolean isShopBuyerRegisterApproved() {
        return shopBuyerRegisterStatus.equals("approved");
    }

    /**
     * This is also an exact match. For any status other than approved or in_progress, both this
     * method and isShopBuyerRegisterApproved return false.
     */
    public boolean isShopBuyerRegisterInProgress() {
        return shopBuyerRegisterStatus.equals("in_progress");
    }

    public boolean isStudent() {
        return this.userType.toLowerCase().equals(USER_TYPE_STUDENT);
    }

    /**
     * Matches exactly against in_progress, the only value this class tests thaiVetApprovedStatus
     * for.
     */
    public boolean isThaiVetApprovedInProgress() {
        return thaiVetApprovedStatus.equals("in_progress");
    }

    public boolean isUndefined() {
        return this.userType.toLowerCase().equals(USER_TYPE_UNDEFINED);
    }

    public boolean isVet() {
        return this.userType.toLowerCase().equals(USER_TYPE_VET);
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public void setBatch(String batch) {
        this.batch = batch;
    }

    public void setCountry(int country) {
        this.country = country;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setLicence(String licence) {
        this.licence = licence;
    }

    public void setShopBuyerRegisterStatus(String shopBuyerRegisterStatus) {
        this.shopBuyerRegisterStatus = shopBuyerRegisterStatus;
    }

    public void setThaiVetApprovedStatus(String thaiVetApprovedStatus) {
        this.thaiVetApprovedStatus = thaiVetApprovedStatus;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setUniversity(int university) {
        this.university = university;
    }

    public void setUrlCardImage(String urlCardImage) {
        this.urlCardImage = urlCardImage;
    }

    public void setUrlProfileImage(String urlProfileImage) {
        this.urlProfileImage = urlProfileImage;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }

    public void setWorkplace(String workplace) {
        this.workplace = workplace;
    }

    /**
     * Lets Android rebuild a UserModel from a Parcel through the protected constructor, and create
     * typed arrays for bulk reads.
     */
    public static final Creator<UserModel> CREATOR = new Creator<UserModel>() {
        @Override
        public UserModel createFromParcel(Parcel in) {
            return new UserModel(in);
        }

        // Returns an array of the given length filled with nulls.
        @Override
        public UserModel[] newArray(int size) {
            return new UserModel[size];
        }
    };

    /**
     * Zero means the parcel holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order here defines the parcel layout that the Parcel constructor reads back, so
     * any change must be made in both places.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeInt(university);
        dest.writeString(universityName);
        dest.writeInt(country);
        dest.writeString(countryName);
        dest.writeString(token);
        dest.writeString(userType);
        dest.writeString(urlProfileImage);
        dest.writeString(urlCardImage);
        dest.writeString(email);
        dest.writeString(firstName);
        dest.writeString(lastName);
        dest.writeString(alias);
        dest.writeString(gender);
        dest.writeString(workplace);
        dest.writeString(jobPosition);
        dest.writeString(foreignUniversity);
        dest.writeString(licence);
        dest.writeString(batch);
        dest.writeString(thaiVetApprovedStatus);
        dest.writeString(shopBuyerRegisterStatus);
    }
}
