/*
 * A fluent builder for a new-user registration. Each named method forwards its value to the
 * matching setter on one UserRegisterModel and returns the builder, and build returns that same
 * model. The field initializer creates the model along with the builder, so newInstance and the
 * implicit constructor both start from an empty model. build makes no copy, so later setter calls
 * change a model that has already been returned, and two build calls return the same object.
 */
package dorlara.com.ihnuzarx.vetlist.core.models.profile;

import java.io.File;

public class UserRegisterBuilder {

    public static UserRegisterBuilder newInstance() {
        return new UserRegisterBuilder();
    }

    public UserRegisterBuilder alias(String alias) {
        this.user.setAlias(alias);
        return this;
    }

    public UserRegisterBuilder batch(String batch) {
        this.user.setBatch(batch);
        return this;
    }

    /**
     * No checks run here, so unset strings stay null and unset ints stay zero until the model
     * turns them into request parts.
     */
    public UserRegisterModel build() {
        return user;
    }

    public UserRegisterBuilder cardImage(File cardImage) {
        this.user.setCardImage(cardImage);
        return this;
    }

    public UserRegisterBuilder country(int country) {
        this.user.setCountry(country);
        return this;
    }

    public UserRegisterBuilder email(String email) {
        this.user.setEmail(email);
        return this;
    }

    public UserRegisterBuilder firstName(String firstName) {
        this.user.setFirstName(firstName);
        return this;
    }

    public UserRegisterBuilder foreignUniversity(String foreignUniversity) {
        this.user.setForeignUniversity(foreignUniversity);
        return this;
    }

    public UserRegisterBuilder gender(String gender) {
        this.user.setGender(gender);
        return this;
    }

    public UserRegisterBuilder jobPosition(String jobPosition) {
        this.user.setJobPosition(jobPosition);
        return this;
    }

    public UserRegisterBuilder lastName(String lastName) {
        this.user.setLastName(lastName);
        return this;
    }

    public UserRegisterBuilder licence(String licence) {
        this.user.setLicence(licence);
        return this;
    }

    /**
     * The password is only held in the model until getPassword wraps it in a form field.
     */
    public UserRegisterBuilder password(String password) {
        this.user.setPassword(password);
        return this;
    }

    public UserRegisterBuilder profileImage(File profileImage) {
        this.user.setProfileImage(profileImage);
        return this;
    }

    public UserRegisterBuilder university(int university) {
        this.user.setUniversity(university);
        return this;
    }

    public UserRegisterBuilder userType(String userType) {
        this.user.setUserType(userType);
        return this;
    }

    public UserRegisterBuilder workPlace(String workplace) {
        this.user.setWorkplace(workplace);
        return this;
    }

    /**
     * Although it is declared last, this field is set during construction, before any builder
     * method can run.
     */
    private UserRegisterModel user = new UserRegisterModel();
}
