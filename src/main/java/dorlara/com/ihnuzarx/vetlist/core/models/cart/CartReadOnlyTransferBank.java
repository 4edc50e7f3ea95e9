/*
 * Holds an int icon, a bank name and detail text as a cart list entry of item type 19. All three
 * are set once in the constructor and only read afterward.
 */
package dorlara.com.ihnuzarx.vetlist.core.models.cart;

public class CartReadOnlyTransferBank extends BaseCartItem {

    private int icon;
    private String bankName;
    private String detail;

    public CartReadOnlyTransferBank(int icon, String bankName, String detail) {
        super(19); // item type
        this.icon = icon;
        this.bankName = bankName;
        this.detail = detail;
    }

    public String getBankName() {
        return bankName;
    }

    public String getDetail() {
        return detail;
    }

    public int getIcon() {
        return icon;
    }
}
