/*
 * Typed Gson targets for single-object responses: each nested subclass maps the JSON "data" value
 * to one model, such as a drug, comment, article, product, cart, order or shipping address, and
 * exposes it through a getter. Callers deserialize into the subclass matching the endpoint and
 * read the model afterwards. Two small shapes are wrapped here. InteractionCount holds a bare
 * count, and a private holder carries the promotion price so that callers receive the number
 * directly.
 */
package dorlara.com.ihnuzarx.vetlist.core.services.results;

import com.google.gson.annotations.SerializedName;

import dorlara.com.ihnuzarx.vetlist.core.models.cart.CartModel;
import dorlara.com.ihnuzarx.vetlist.core.models.feed.ArticleFeedItem;
import dorlara.com.ihnuzarx.vetlist.core.models.feed.CommentItem;
import dorlara.com.ihnuzarx.vetlist.core.models.feed.DrugFeedItem;
import dorlara.com.ihnuzarx.vetlist.core.models.feed.ProductFeedItem;
import dorlara.com.ihnuzarx.vetlist.core.models.order.OrderModel;
import dorlara.com.ihnuzarx.vetlist.core.models.order.ShippingAddressItem;

public class ServiceObjectResponse extends ServiceBaseSuccessResponse {

    /**
     * Shape of a "data" object that holds a "count" key, read through
     * ServiceOrderInteractionCount.
     */
    public class InteractionCount {
        @SerializedName("count")
        private int count;

        public int getCount() {
            return count;
        }
    }

    public class ServiceDrugDetail extends ServiceObjectResponse {
        @SerializedName("data")
        private DrugFeedItem drugFeedItem;

        public DrugFeedItem getDrugItem() {
            return drugFeedItem;
        }

        /**
         * Replaces the held drug; getDrugItem returns whatever was set last.
         */
        public void setDrugFeedItem(DrugFeedItem drugFeedItem) {
            this.drugFeedItem = drugFeedItem;
        }
    }

    public class ServiceDrugComment extends ServiceObjectResponse {
        @SerializedName("data")
        private CommentItem commentItem;

        public CommentItem getCommentItem() {
            return commentItem;
        }
    }

    public class ServiceArticleDetail extends ServiceObjectResponse {
        @SerializedName("data")
        private ArticleFeedItem articleFeedItem;

        public ArticleFeedItem getArticleFeedItem() {
            return articleFeedItem;
        }
    }

    public class ServiceShippingAddressDetail extends ServiceObjectResponse {
        @SerializedName("data")
        private ShippingAddressItem shippingAddressItem;

        public ShippingAddressItem getShippingAddressItem() {
            return shippingAddressItem;
        }
    }

    public class ServiceProductDetail extends ServiceObjectResponse {
        @SerializedName("data")
        private ProductFeedItem productFeedItem;

        public ProductFeedItem getProductFeedItem() {
            return productFeedItem;
        }
    }

    public class ServiceCartDetail extends ServiceObjectResponse {
        @SerializedName("data")
        private CartModel cart;

        public CartModel getCart() {
            return cart;
        }
    }

    public class ServiceOrderDetail extends ServiceObjectResponse {
        @SerializedName("data")
        private OrderModel order;

        public OrderModel getOrder() {
            return order;
        }
    }

    public class ServiceOrderInteractionCount extends ServiceObjectResponse {
        @SerializedName("data")
        private InteractionCount interactionCount;

        public InteractionCount getInteractionCount() {
            return interactionCount;
        }
    }

    public class ServiceCheckPromotionCode extends ServiceObjectResponse {
        @SerializedName("data")
        private CheckPromotionCode checkPromotionCode;

        /**
         * Private to this response, so callers reach the price only through the outer getter.
         */
        private class CheckPromotionCode {
            @SerializedName("promotion_code_price")
            private double promotionPrice;

            public double getPromotionPrice() {
                return promotionPrice;
            }
        }

        public double getPromotionPrice() {
            // Unwraps data.promotion_code_price. Requires the "data" object in the response,
            // because checkPromotionCode is dereferenced directly.
            return checkPromotionCode.getPromotionPrice();
        }
    }
}
