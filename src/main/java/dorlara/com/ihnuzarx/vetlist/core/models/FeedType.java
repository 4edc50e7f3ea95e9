/*
 * Integer codes 0 through 17 that tag feed entries by kind, such as drugs, products, companies,
 * articles, comments, notifications, advertisements and shop sets. The value 0 marks an empty
 * entry.
 */
package dorlara.com.ihnuzarx.vetlist.core.models;

public class FeedType {
    public static final int TYPE_EMPTY = 0;
    public static final int TYPE_DRUG = 1;
    public static final int TYPE_DRUG_HEADER = 2;
    public static final int TYPE_PRODUCT = 3;
    public static final int TYPE_PRODUCT_COMPANY = 4;
    public static final int TYPE_PRODUCT_COMPANY_LIST = 5;
    public static final int TYPE_PRODUCT_TYPE_LIST = 6;
    public static final int TYPE_ARTICLE = 7;
    public static final int TYPE_COMMENT = 8;
    public static final int TYPE_NOTIFICATION = 9;
    public static final int TYPE_ADVERTISEMENT_LIST = 10;
    public static final int TYPE_VET_CE = 11;
    public static final int TYPE_ONLY_TEXT = 12;
    public static final int TYPE_PRODUCT_INFO_REVIEW = 13;
    public static final int TYPE_PRODUCT_LIST = 14;
    public static final int TYPE_BUTTON_MY_ORDER = 15;
    public static final int TYPE_SHOP_SET_LIST = 16;
    /**
     * 17 is the largest code. Entries are told apart only by these integers, so a new kind needs a
     * value not already used here.
     */
    public static final int TYPE_SHOP_SET = 17;
}
