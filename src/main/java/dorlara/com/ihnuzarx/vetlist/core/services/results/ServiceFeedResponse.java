/*
 * Typed Gson targets for list responses: the base class carries the top-level count, next and
 * previous values, and each nested subclass maps the JSON "data" array to one model list. A caller
 * deserializes a body into the subclass for its endpoint, then reads the list through a getter or
 * a helper. Some helpers change the held list itself: the pet and product category results prepend
 * a synthetic first entry once, guarded by a flag, so later getters see it too. The two interfaces
 * let picker code ask for display names or a leading placeholder without knowing the concrete
 * result type.
 */
package dorlara.com.ihnuzarx.vetlist.core.services.results;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import dorlara.com.ihnuzarx.vetlist.core.models.ProductSearchSuggestion;
import dorlara.com.ihnuzarx.vetlist.core.models.cart.CartAddressItem;
import dorlara.com.ihnuzarx.vetlist.core.models.feed.AdvertisementListFeedItem;
import dorlara.com.ihnuzarx.vetlist.core.models.feed.ArticleFeedItem;
import dorlara.com.ihnuzarx.vetlist.core.models.feed.BaseFeedItem;
import dorlara.com.ihnuzarx.vetlist.core.models.feed.CommentItem;
import dorlara.com.ihnuzarx.vetlist.core.models.feed.NotificationFeedItem;
import dorlara.com.ihnuzarx.vetlist.core.models.feed.ProductFeedItem;
import dorlara.com.ihnuzarx.vetlist.core.models.feed.VetCeFeedItem;
import dorlara.com.ihnuzarx.vetlist.core.models.item.AdvertisementItem;
import dorlara.com.ihnuzarx.vetlist.core.models.item.dose.MajorIndication;
import dorlara.com.ihnuzarx.vetlist.core.models.item.dose.PetType;
import dorlara.com.ihnuzarx.vetlist.core.models.item.dose.TherapeuticClass;
import dorlara.com.ihnuzarx.vetlist.core.models.item.product.ProductCategoryItem;
import dorlara.com.ihnuzarx.vetlist.core.models.item.product.ProductCompanyItem;
import dorlara.com.ihnuzarx.vetlist.core.models.item.product.ShopSetItem;
import dorlara.com.ihnuzarx.vetlist.core.models.order.BankItem;
import dorlara.com.ihnuzarx.vetlist.core.models.order.OrderModel;
import dorlara.com.ihnuzarx.vetlist.core.models.profile.CountryModel;
import dorlara.com.ihnuzarx.vetlist.core.models.profile.UniversityModel;

public class ServiceFeedResponse extends ServiceBaseSuccessResponse {

    /**
     * Read from the top-level "count" key; being a primitive, it stays 0 when the key is absent.
     */
    @SerializedName("count")
    private int count;

    @SerializedName("next")
    private String next;

    @SerializedName("previous")
    private String previous;

    /**
     * Turns a result into one display string per element, in list order.
     */
    public interface StringList {
        List<String> toStringList();
    }

    /**
     * Puts a placeholder element at index 0 of the held list; in the implementation here, calls
     * after the first do nothing.
     */
    public interface AddEmptyToFirst {
        void addEmptyToFirst();
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getNext() {
        return next;
    }

    public void setNext(String next) {
        this.next = next;
    }

    public String getPrevious() {
        return previous;
    }

    public void setPrevious(String previous) {
        this.previous = previous;
    }

    /**
     * Pet types from "data". addEmptyToFirst changes this list in place, so once either helper has
     * run, getPets returns the placeholder as well.
     */
    public static class ServicePetsResult extends ServiceFeedResponse implements AddEmptyToFirst, StringList {
        @SerializedName("data")
        private List<PetType> pets;
        /**
         * Marked transient so Gson neither reads nor writes it. It records that the placeholder is
         * already in pets, so a second call does not add another.
         */
        private transient boolean addedEmptyToFirst = false;

        public List<PetType> getPets() {
            return pets;
        }

        @Override
        public List<String> toStringList() {
            // Makes sure the placeholder is present first, so the names start with it. For
            // example, pets [Dog, Cat] give ["All Animal Type", "Dog", "Cat"], and a second call
            // returns the same three.
            addEmptyToFirst();
            List<String> petsString = new ArrayList<>();
            for (PetType petType : pets) {
                petsString.add(petType.getName());
            }
            return petsString;
        }

        @Override
        public void addEmptyToFirst() {
            if (addedEmptyToFirst) {
                return;
            }
            PetType pet = new PetType();
            pet.setName("All Animal Type");
            // Inserts into the deserialized list itself. This needs "data" to be present and a
            // list that accepts an add at index 0; every existing pet shifts one place right.
            pets.add(0, pet);
            addedEmptyToFirst = true;
        }
    }

    public static class ServiceMajorIndicationsResult extends ServiceFeedResponse {
        @SerializedName("data")
        private List<MajorIndication> majorIndications;

        public List<MajorIndication> getMajorIndications() {
            return majorIndications;
        }
    }

    public static class ServiceTherapeuticsResult extends ServiceFeedResponse {
        @SerializedName("data")
        private List<TherapeuticClass> therapeuticClasses;

        public List<TherapeuticClass> getTherapeuticClasses() {
            return therapeuticClasses;
        }
    }

    public static class ServiceCommentsResult extends ServiceFeedResponse {
        @SerializedName("data")
        private List<CommentItem> commentItemList;
        /**
         * Output buffer that getCommentItemList fills; every call returns this same list object.
         */
        private List<BaseFeedItem> baseFeedItemList = new ArrayList<>();

        /**
         * The held baseFeedItemList field is refilled with the items and that same list is returned.
         */
        public List<BaseFeedItem> getCommentItemList() {
            // Clearing first keeps repeated calls from appending the comments twice. With three
            // comments, every call yields exactly three entries.
            baseFeedItemList.clear();
            for (CommentItem item : commentItemList) {
                baseFeedItemList.add(item);
            }
            return baseFeedItemList;
        }
    }

    public class ServiceNotificationResult extends ServiceFeedResponse {
        @SerializedName("data")
        private List<NotificationFeedItem> notificationFeedItems;

        public List<NotificationFeedItem> getNotificationFeedItems() {
            return notificationFeedItems;
        }
    }

    public class ServiceArticleListResult extends ServiceFeedResponse {
        @SerializedName("data")
        private List<ArticleFeedItem> articleFeedItems;

        public List<ArticleFeedItem> getArticleFeedItems() {
            return articleFeedItems;
        }

        public void setArticleFeedItems(List<ArticleFeedItem> articleFeedItems) {
            this.articleFeedItems = articleFeedItems;
        }
    }

    /**
     * Countries from "data"; toStringList adds no placeholder entry, unlike the pet result.
     */
    public static class ServiceCountriesResult extends ServiceFeedResponse implements StringList {
        @SerializedName("data")
        private List<CountryModel> countries;

        public List<CountryModel> getCountries() {
            return countries;
        }

        @Override
        public List<String> toStringList() {
            // One name per country, in the order the server sent them.
            List<String> countryList = new ArrayList<>();
            for (CountryModel country : countries) {
                countryList.add(country.getName());
            }
            return countryList;
        }
    }

    public static class ServiceUniversitiesResult extends ServiceFeedResponse implements StringList {
        @SerializedName("data")
        private List<UniversityModel> universities;

        public List<UniversityModel> getUniversities() {
            return universities;
        }

        @Override
        public List<String> toStringList() {
            // One name per university, order kept; an empty "data" array yields an empty list.
            List<String> universityNames = new ArrayList<>();
            for(UniversityModel universityModel : universities) {
                universityNames.add(universityModel.getName());
            }
            return universityNames;
        }
    }

    public class ServiceVetCeListResult extends ServiceFeedResponse {
        @SerializedName("data")
        private List<VetCeFeedItem> vetCeFeedItemList;

        public List<VetCeFeedItem> getVetCeFeedItemList() {
            return vetCeFeedItemList;
        }
    }

    public class ServiceProductListResult extends ServiceFeedResponse {
        @SerializedName("data")
        private List<ProductFeedItem> productFeedItems;

        public List<ProductFeedItem> getProductFeedItems() {
            return productFeedItems;
        }
    }

    public class ServiceShopSetListResult extends ServiceFeedResponse {
        @SerializedName("data")
        private List<ShopSetItem> shopSetItemList;

        public List<ShopSetItem> getShopSetItemList() {
            return shopSetItemList;
        }
    }

    public class ServiceProductSearchQueryResult extends ServiceFeedResponse {
        @SerializedName("data")
        private List<String> queryList;

        /**
         * Wraps each raw query string from "data" in a suggestion object, keeping server order. A
         * new list is built on every call.
         */
        public List<ProductSearchSuggestion> toSearchSuggestion() {
            List<ProductSearchSuggestion> productSearchSuggestions = new ArrayList<>();
            for (String query : queryList) {
                productSearchSuggestions.add(new ProductSearchSuggestion(query));
            }
            return productSearchSuggestions;
        }
    }

    public class ServiceShippingAddressListResult extends ServiceFeedResponse {
        @SerializedName("data")
        private List<CartAddressItem> cartAddressItems;

        public List<CartAddressItem> getShippingAddressItems() {
            return cartAddressItems;
        }
    }

    public class ServiceBankListResult extends ServiceFeedResponse {
        @SerializedName("data")
        private List<BankItem> bankItems;

        public List<BankItem> getBankItems() {
            return bankItems;
        }
    }

    public class ServiceOrderListResult extends ServiceFeedResponse {
        @SerializedName("data")
        private List<OrderModel> orderList;

        public List<OrderModel> getOrderList() {
            return orderList;
        }
    }

    public class ServiceProductCompanyListResult extends ServiceFeedResponse {
        @SerializedName("data")
        private List<ProductCompanyItem> productCompanyItems;

        public List<ProductCompanyItem> getProductCompanyItems() {
            return productCompanyItems;
        }
    }

    public class ServiceProductCategoryListResult extends ServiceFeedResponse {
        @SerializedName("data")
        private List<ProductCategoryItem> productCategoryItemList = new ArrayList<>();
        /**
         * Records that the aggregate entry was prepended, so it is added only once; it stays false
         * while the list is empty.
         */
        private boolean createdAllCategory = false;

        /**
         * Sums the count of every category held at call time: counts 3 and 5 give an entry with
         * count 8. getProductCategoryItemList calls it before inserting, so the total covers only
         * the received categories.
         */
        public ProductCategoryItem createForAllCategory() {
            int countAllCategory = 0;
            for(ProductCategoryItem productCategoryItem : productCategoryItemList) {
                countAllCategory += productCategoryItem.getCount();
            }
            ProductCategoryItem item = new ProductCategoryItem(0, "All Categories", "", countAllCategory);
            return item;
        }

        public List<ProductCategoryItem> getProductCategoryItemList() {
            if(!createdAllCategory) {
                // An empty list gets no aggregate entry and the flag stays false, so each later
                // call checks the size again.
                if (productCategoryItemList.size() > 0) {
                    productCategoryItemList.add(0, createForAllCategory());
                    createdAllCategory = true;
                }
            }
            return productCategoryItemList;
        }

        /**
         * Returns the same list object, so once getProductCategoryItemList has run, this list also
         * starts with the "All Categories" entry.
         */
        public List<ProductCategoryItem> getProductCategoryItemListWithoutAll() {
            return productCategoryItemList;
        }
    }

    public class ServiceAdvertisementResult extends ServiceFeedResponse {
        @SerializedName("data")
        private List<AdvertisementItem> advertisementItems;

        /**
         * Builds a new wrapper on every call and passes it the deserialized advertisement list.
         */
        public AdvertisementListFeedItem getAdvertisementListFeedItem() {
            AdvertisementListFeedItem item = new AdvertisementListFeedItem();
            item.setAdvertisementItemList(advertisementItems);
            return item;
        }
    }
}
