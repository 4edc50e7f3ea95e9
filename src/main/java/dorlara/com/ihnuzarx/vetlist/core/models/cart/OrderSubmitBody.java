/*
 * Bundles a shipping address, a promotion code and a notification flag for Gson to write under the
 * keys shipping_address, promotion_code and send_noti. The class has no getters.
 */
package dorlara.com.ihnuzarx.vetlist.core.models.cart;

import com.google.gson.annotations.SerializedName;

public class OrderSubmitBody {
    @SerializedName("shipping_address")
    private CartAddressItem shippingAddress;

    @SerializedName("promotion_code")
    private String promotionCode;

    @SerializedName("send_noti")
    private boolean isSendNoti;


    public OrderSubmitBody(CartAddressItem shippingAddress, String promotionCode, boolean isSendNoti) {
        this.shippingAddress = shippingAddress;
        this.promotionCode = promotionCode;
        this.isSendNoti = isSendNoti;
    }
}
