/*
 * Wraps a FirebaseAnalytics instance so that screens can report named events with fixed parameter
 * keys. The constructor and every public log method first copy the stored user's profile from
 * SharedPreferenceData into Firebase user properties, so each event goes out with the profile as
 * it is at that moment, even if it changed after construction. Each log method then builds a fresh
 * Bundle, fills it from its arguments with some mix of item id, item name, quantity, content type
 * or custom keys, and sends it under one hard-coded event name. Apart from the two collaborators
 * given to the constructor, no state is kept, and the public methods can be called in any order.
 */
package dorlara.com.ihnuzarx.vetlist.component;

import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

import dorlara.com.ihnuzarx.vetlist.core.SharedPreferenceData;
import dorlara.com.ihnuzarx.vetlist.core.models.profile.UserModel;

public class AnalyticsTracker {

    /**
     * Used by every method; the constructor dereferences it only when a stored user exists.
     */
    private FirebaseAnalytics analytics;
    /**
     * Read again on every call rather than cached, so profile edits and logouts show up in the
     * next event.
     */
    private SharedPreferenceData preferences;

    /**
     * Preferences must be non-null because the profile is read immediately. Setting properties
     * here means they are already in place if the first event is logged from another thread or
     * path.
     */
    public AnalyticsTracker(FirebaseAnalytics analytics, SharedPreferenceData preferences) {
        this.analytics = analytics;
        this.preferences = preferences;

        setUserProperties();

    }

    /**
     * When preferences return null (for example, no one is signed in), nothing is set, and this
     * method does not clear values set by an earlier call. Otherwise all twelve properties are
     * overwritten from the current UserModel on each call.
     */
    private void setUserProperties() {
        UserModel user = preferences.getUser();
        if (user != null) {
            // The id is turned into text because user properties take strings only; an id of 42 is
            // sent as "42".
            analytics.setUserProperty("id", String.valueOf(user.getId()));
            analytics.setUserProperty("batch", user.getBatch());
            analytics.setUserProperty("workplace", user.getWorkplace());
            analytics.setUserProperty("gender", user.getGenderString());
            analytics.setUserProperty("alias", user.getAlias());
            analytics.setUserProperty("last_name", user.getLastName());
            analytics.setUserProperty("first_name", user.getFirstName());
            analytics.setUserProperty("email", user.getEmail());
            analytics.setUserProperty("user_type", user.getUserTypeString());
            analytics.setUserProperty("country", user.getCountryName());
            analytics.setUserProperty("university", user.getUniversityName());
            analytics.setUserProperty("job_position", user.getJobPosition());
        }
    }

    /**
     * The login event carries an empty Bundle, so the only context is the event name plus the user
     * properties refreshed just before it.
     */
    public void logLogin() {
        setUserProperties();

        Bundle bundle = new Bundle();

        analytics.logEvent("login", bundle);
    }

    public void logViewNotificationFeed(int quantity) {
        setUserProperties();

        Bundle bundle = new Bundle();

        // Quantity is sent here as text, so 5 becomes "5". The cart-button methods further down
        // use putInt instead, so the same key holds different value types across events.
        bundle.putString(FirebaseAnalytics.Param.QUANTITY, String.valueOf(quantity));
        bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "notification");
        analytics.logEvent("view_notification_feed", bundle);
    }

    /**
     * The two int filters are sent as text, so product_type 3 becomes "3". The slug passes through
     * unchanged, null included.
     */
    public void logFilterProductInfo(int product_type, int pet_type, String category_slug) {
        setUserProperties();

        Bundle bundle = new Bundle();

        // These keys and logFilterProductShop's keys are the same; only the content type and the
        // event name tell the two apart.
        bundle.putString("product_type", String.valueOf(product_type));
        bundle.putString("pet_type", String.valueOf(pet_type));
        bundle.putString("category_slug", category_slug);
        bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "filter product info");
        analytics.logEvent("filter_product_info", bundle);
    }

    public void logViewDrug(int item_id, String item_name) {
        setUserProperties();

        Bundle bundle = new Bundle();

        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, String.valueOf(item_id));
        bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, item_name);
        bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "drug");
        analytics.logEvent("view_drug", bundle);
    }

    /**
     * Same item keys as logViewDrug plus a text quantity, for example 7 comments become "7".
     */
    public void logViewDrugComment(int item_id, String item_name, int quantity) {
        setUserProperties();

        Bundle bundle = new Bundle();

        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, String.valueOf(item_id));
        bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, item_name);
        bundle.putString(FirebaseAnalytics.Param.QUANTITY, String.valueOf(quantity));
        bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "drug comment");
        analytics.logEvent("view_drug_comment", bundle);
    }

    /**
     * Uses the same "view shop product" content type as logViewShopProduct; only the event name
     * marks that the view came from a dose ad.
     */
    public void logViewProductFromDoseAds(int item_id, String code, String item_name) {
        setUserProperties();

        Bundle bundle = new Bundle();

        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, String.valueOf(item_id));
        bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, item_name);
        bundle.putString("code", code);
        bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "view shop product");
        analytics.logEvent("view_product_from_dose_ads", bundle);
    }

    /**
     * The single argument is stored under the key "email", whatever the caller passes as name.
     */
    public void logClickLogin(String name) {
        setUserProperties();

        Bundle bundle = new Bundle();

        bundle.putString("email", name);
        analytics.logEvent("click_login", bundle);
    }

    /**
     * This is the only method whose content type comes from the caller rather than a fixed label,
     * so one event name covers several kinds of content.
     */
    public void logViewContent(String content_type, int item_id, String item_name) {
        setUserProperties();

        Bundle bundle = new Bundle();

        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, String.valueOf(item_id));
        bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, item_name);
        bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, content_type);
        analytics.logEvent("view_content", bundle);
    }

    /**
     * The url is passed through as given, under a custom key rather than a Firebase constant.
     */
    public void logViewWeb(String item_name, String url) {
        setUserProperties();

        Bundle bundle = new Bundle();

        bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, item_name);
        bundle.putString("url", url);
        bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "view web");
        analytics.logEvent("view_web", bundle);
    }

    /**
     * Item id arrives already as a String here, unlike the int ids elsewhere. Quantity is stored
     * with putInt, so 2 stays the number 2 rather than the text "2".
     */
    public void logClickIncreaseProductButton(String item_id, String item_name, int quantity) {
        setUserProperties();

        Bundle bundle = new Bundle();

        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, item_id);
        bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, item_name);
        bundle.putInt(FirebaseAnalytics.Param.QUANTITY, quantity);
        bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "click increase product button");
        analytics.logEvent("click_increase_product_button", bundle);
    }

    /**
     * The page and company strings go under custom keys next to the standard item name.
     */
    public void logViewAdvertisement(String page, String company, String item_name) {
        setUserProperties();

        Bundle bundle = new Bundle();

        bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, item_name);
        bundle.putString("company", company);
        bundle.putString("page", page);
        bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "Advertisement");
        analytics.logEvent("view_advertisement", bundle);
    }

    public void logLogout() {
        setUserProperties();

        Bundle bundle = new Bundle();

        analytics.logEvent("logout", bundle);
    }

    /**
     * Mirrors logFilterProductInfo key for key; the ints are converted with String.valueOf in the
     * same way.
     */
    public void logFilterProductShop(int product_type, int pet_type, String category_slug) {
        setUserProperties();

        Bundle bundle = new Bundle();

        bundle.putString("product_type", String.valueOf(product_type));
        bundle.putString("pet_type", String.valueOf(pet_type));
        bundle.putString("category_slug", category_slug);
        bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "filter product shop");
        analytics.logEvent("filter_product_shop", bundle);
    }

    /**
     * The second argument is stored under ITEM_NAME, while the content type is always the fixed
     * label "drug detail".
     */
    public void logViewDrugDetail(int drug_id, String content_type) {
        setUserProperties();

        Bundle bundle = new Bundle();

        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, String.valueOf(drug_id));
        bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, content_type);
        bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "drug detail");
        analytics.logEvent("view_drug_detail", bundle);
    }

    /**
     * As in logViewDrugDetail, the parameter named content_type fills ITEM_NAME, and code goes
     * under a custom key.
     */
    public void logViewShopProduct(int drug_id, String code, String content_type) {
        setUserProperties();

        Bundle bundle = new Bundle();

        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, String.valueOf(drug_id));
        bundle.putString("code", code);
        bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, content_type);
        bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "view shop product");
        analytics.logEvent("view_shop_product", bundle);
    }

    /**
     * The raw query text is sent as typed; an empty query is sent as an empty string.
     */
    public void logSearchProductInfo(String query) {
        setUserProperties();

        Bundle bundle = new Bundle();

        bundle.putString("query", query);
        bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "search product info");
        analytics.logEvent("search_product_info", bundle);
    }

    /**
     * The id and name are passed through as strings with no conversion.
     */
    public void logAddProductToCart(String item_id, String item_name) {
        setUserProperties();

        Bundle bundle = new Bundle();

        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, item_id);
        bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, item_name);
        bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "add product to cart");
        analytics.logEvent("add_product_to_cart", bundle);
    }

    /**
     * Same shape as the increase-button event: putInt quantity and string id.
     */
    public void logClickDecreaseProductButton(String item_id, String item_name, int quantity) {
        setUserProperties();

        Bundle bundle = new Bundle();

        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, item_id);
        bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, item_name);
        bundle.putInt(FirebaseAnalytics.Param.QUANTITY, quantity);
        bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "click decrease product button");
        analytics.logEvent("click_decrease_product_button", bundle);
    }

    /**
     * Passing drug_name through String.valueOf turns a null into the text "null", whereas a null
     * pet or dose is stored as null by putString.
     */
    public void logDoseCalculator(String drug_name, String pet, String dose) {
        setUserProperties();

        Bundle bundle = new Bundle();

        bundle.putString("drug_name", String.valueOf(drug_name));
        bundle.putString("pet", pet);
        bundle.putString("dose", dose);
        bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "dose calculator");
        analytics.logEvent("dose_calculator", bundle);
    }

    /**
     * Screen-view events without arguments carry only a fixed content type.
     */
    public void logViewAbout() {
        setUserProperties();

        Bundle bundle = new Bundle();

        bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "about");
        analytics.logEvent("view_about", bundle);
    }

    /**
     * Company ids are sent under the standard ITEM_ID key, so 12 becomes "12", with the company
     * name as ITEM_NAME.
     */
    public void logViewProductCompany(int company_id, String company_name) {
        setUserProperties();

        Bundle bundle = new Bundle();

        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, String.valueOf(company_id));
        bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, company_name);
        bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "product company");
        analytics.logEvent("view_product_company", bundle);
    }

    /**
     * Shop counterpart of logSearchProductInfo, with identical keys and a different label and
     * event name.
     */
    public void logSearchProductShop(String query) {
        setUserProperties();

        Bundle bundle = new Bundle();

        bundle.putString("query", query);
        bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "search product shop");
        analytics.logEvent("search_product_shop", bundle);
    }

    public void logClickBuyNowButton(String item_id, String item_name) {
        setUserProperties();

        Bundle bundle = new Bundle();

        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, item_id);
        bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, item_name);
        bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "click buy now button");
        analytics.logEvent("click_buy_now_button", bundle);
    }

    /**
     * Quantity is stored with putInt, as in the increase and decrease button events.
     */
    public void logClickPutQuantityProduct(String item_id, String item_name, int quantity) {
        setUserProperties();

        Bundle bundle = new Bundle();

        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, item_id);
        bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, item_name);
        bundle.putInt(FirebaseAnalytics.Param.QUANTITY, quantity);
        bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "click put quantity product");
        analytics.logEvent("click_put_quantity_product", bundle);
    }

    /**
     * Pet and category ids arrive as strings and are passed through; the query text goes under the
     * standard VALUE key rather than a "query" key.
     */
    public void logFilterDrug(String pet_id, String drug_category_id, String query) {
        setUserProperties();

        Bundle bundle = new Bundle();

        bundle.putString("pet_id", pet_id);
        bundle.putString("drug_category_id", drug_category_id);
        bundle.putString(FirebaseAnalytics.Param.VALUE, query);
        bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "filter drug");
        analytics.logEvent("filter_drug", bundle);
    }

    public void logViewMyProfile() {
        setUserProperties();

        Bundle bundle = new Bundle();

        bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "profile");
        analytics.logEvent("view_my_profile", bundle);
    }

    /**
     * Same ITEM_ID and ITEM_NAME layout as logViewProductCompany; only the labels differ.
     */
    public void logViewProductShopCompany(int company_id, String company_name) {
        setUserProperties();

        Bundle bundle = new Bundle();

        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, String.valueOf(company_id));
        bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, company_name);
        bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "view product shop company");
        analytics.logEvent("view_product_shop_company", bundle);
    }

    /**
     * Shares the key layout of logAddProductToCart, so reports can pair adds with deletes by item
     * id.
     */
    public void logDeleteProductFromCart(String item_id, String item_name) {
        setUserProperties();

        Bundle bundle = new Bundle();

        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, item_id);
        bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, item_name);
        bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "delete product from cart");
        analytics.logEvent("delete_product_from_cart", bundle);
    }

    public void logEditMyProfile() {
        setUserProperties();

        Bundle bundle = new Bundle();

        bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "edit profile");
        analytics.logEvent("edit_my_profile", bundle);
    }

    /**
     * The set id is converted to text, for example 9 becomes "9".
     */
    public void logViewProductShopSet(int set_id, String set_name) {
        setUserProperties();

        Bundle bundle = new Bundle();

        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, String.valueOf(set_id));
        bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, set_name);
        bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "view product shop set");
        analytics.logEvent("view_product_shop_set", bundle);
    }

    public void logViewProductCompanyList() {
        setUserProperties();

        Bundle bundle = new Bundle();

        bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "product company list");
        analytics.logEvent("view_product_company_list", bundle);
    }

    public void logViewInfoProduct(int item_id, String item_name) {
        setUserProperties();

        Bundle bundle = new Bundle();

        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, String.valueOf(item_id));
        bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, item_name);
        bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "view info product");
        analytics.logEvent("view_info_product", bundle);
    }

    public void logViewProductShopFeed() {
        setUserProperties();

        Bundle bundle = new Bundle();

        bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "view product shop feed");
        analytics.logEvent("view_product_shop_feed", bundle);
    }

    public void logViewProductInfoFeed() {
        setUserProperties();

        Bundle bundle = new Bundle();

        bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "view product info feed");
        analytics.logEvent("view_product_info_feed", bundle);
    }

    /**
     * The order-flow methods from here to the end send only a fixed content type, so the event
     * name and the user properties are the only context.
     */
    public void logClickOrderButtonInShopFeed() {
        setUserProperties();

        Bundle bundle = new Bundle();

        bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "click order button in shop feed");
        analytics.logEvent("click_order_button_in_shop_feed", bundle);
    }

    public void logClickCreateOrderButton() {
        setUserProperties();

        Bundle bundle = new Bundle();

        bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "click create order button");
        analytics.logEvent("click_create_order_button", bundle);
    }

    public void logClickPayOrderButton() {
        setUserProperties();

        Bundle bundle = new Bundle();

        bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "click pay order button");
        analytics.logEvent("click_pay_order_button", bundle);
    }

    /**
     * The content type here reads "order list", while the event name says "orders"; queries must
     * match whichever of the two they filter on.
     */
    public void logClickOrdersGotGoodsButton() {
        setUserProperties();

        Bundle bundle = new Bundle();

        bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "click order list got goods button");
        analytics.logEvent("click_orders_got_goods_button", bundle);
    }

    public void logClickOrdersGotoPaymentButton() {
        setUserProperties();

        Bundle bundle = new Bundle();

        bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "click order list goto payment button");
        analytics.logEvent("click_orders_goto_payment_button", bundle);
    }
}
