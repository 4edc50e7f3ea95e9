/*
 * Holds the input for a new-user registration and turns each field into an OkHttp multipart piece
 * for an upload request. Text and number fields become form-data RequestBody values through
 * getters of the same names. The two File fields become named file parts with an image media type,
 * or null when no file is set.
 */
package dorlara.com.ihnuzarx.vetlist.core.models.profile;

import com.google.gson.annotations.SerializedName;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import java.io.File;

public class UserRegisterModel {

    /**
     * These type codes are upper case, unlike UserModel's lower-case codes. Because UserModel
     * lowercases before comparing, a user type of VET stored in a UserModel still counts as a vet.
     */
    public static final String USER_TYPE_VET = "VET";
    public static final String USER_TYPE_STUDENT = "STD";

    public static final String GENDER_MALE = "m";
    public static final String GENDER_FEMALE = "f";

    @SerializedName("email")
    private String email;

    /**
     * The password is kept as plain text in the model and sent as an ordinary form field by
     * getPassword.
     */
    @SerializedName("password")
    private String password;

    @SerializedName("university")
    private int university;

    @SerializedName("country")
    private int country;

    @SerializedName("user_type")
    private String userType;

    /**
     * These are Files rather than URLs, because the images are uploaded as parts of the
     * registration request itself.
     */
    @SerializedName("profile_image")
    private File profileImage;

    @SerializedName("card_image")
    private File cardImage;

    @SerializedName("first_name")
    private String firstName;

    @SerializedName("last_name")
    private String lastName;

    @SerializedName("alias")
    private String alias;

    @SerializedName("gender")
    private String gender;

    @SerializedName("workplace")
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
     * Each text getter wraps its field in a new body typed as multipart form-data, creating a new
     * body on every call.
     */
    public RequestBody getAlias() {
        return RequestBody.create(MultipartBody.FORM, this.alias);
    }

    public RequestBody getBatch() {
        return RequestBody.create(MultipartBody.FORM, this.batch);
    }

    /**
     * Returns null when no card image is set. Otherwise the file becomes a part named card_image
     * that uses the file's own name as its filename; for example, a file at /x/card.jpg is sent as
     * card.jpg.
     */
    public MultipartBody.Part getCardImage() {
        if (this.cardImage == null) return null;
        String urlFile = cardImage.getAbsolutePath();
        String fileName = cardImage.getName();
        RequestBody fileRequestBody = RequestBody.create(MediaType.parse("image/*"), cardImage);
        return MultipartBody.Part.createFormData("card_image", fileName, fileRequestBody);
    }

    /**
     * The int is sent as decimal text, so a country of 66 becomes the string 66, and a country
     * that was never set is sent as 0.
     */
    public RequestBody getCountry() {
        return RequestBody.create(MultipartBody.FORM, String.valueOf(this.country));
    }

    public RequestBody getEmail() {
        return RequestBody.create(MultipartBody.FORM, this.email);
    }

    public RequestBody getFirstName() {
        return RequestBody.create(MultipartBody.FORM, this.firstName);
    }

    public RequestBody getForeignUniversity() {
        return RequestBody.create(MultipartBody.FORM, this.foreignUniversity);
    }

    public RequestBody getGender() {
        return RequestBody.create(MultipartBody.FORM, this.gender);
    }

    public RequestBody getJobPosition() {
        return RequestBody.create(MultipartBody.FORM, this.jobPosition);
    }

    public RequestBody getLastName() {
        return RequestBody.create(MultipartBody.FORM, this.lastName);
    }

    public RequestBody getLicence() {
        return RequestBody.create(MultipartBody.FORM, this.licence);
    }

    public RequestBody getPassword() {
        return RequestBody.create(MultipartBody.FORM, this.password);
    }

    /**
     * Works the same way as getCardImage, except that the part is named profile_image.
     */
    public MultipartBody.Part getProfileImage() {
        if (this.profileImage == null)
            return null;
        String urlFile = profileImage.getAbsolutePath();
        String fileName = profileImage.getName();
        RequestBody fileRequestBody = RequestBody.create(MediaType.parse("image/*"), profileImage);
        return MultipartBody.Part.createFormData("profile_image", fileName, fileRequestBody);
    }

    /**
     * The university id is sent as text in the same way, and an unset id goes out as 0.
     */
    public RequestBody getUniversity() {
        return RequestBody.create(MultipartBody.FORM, String.valueOf(this.university));
    }

    public RequestBody getUserType() {
        return RequestBody.create(MultipartBody.FORM, this.userType);
    }

    public RequestBody getWorkplace() {
        return RequestBody.create(MultipartBody.FORM, this.workplace);
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public void setBatch(String batch) {
        this.batch = batch;
    }

    public void setCardImage(File cardImage) {
        this.cardImage = cardImage;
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

    public void setForeignUniversity(String foreignUniversity) {
        this.foreignUniversity = foreignUniversity;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setJobPosition(String jobPosition) {
        this.jobPosition = jobPosition;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setLicence(String licence) {
        this.licence = licence;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setProfileImage(File profileImage) {
        this.profileImage = profileImage;
    }

    public void setUniversity(int university) {
        this.university = university;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }

    public void setWorkplace(String workplace) {
        this.workplace = workplace;
    }
}
