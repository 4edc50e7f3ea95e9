/*
 * Contract for reading and adding shipping addresses held by an implementer.
 */
package dorlara.com.ihnuzarx.vetlist.core.models.order;

import java.util.List;

public interface OrderManagerView {

    List<ShippingAddressItem> getShippingAddressList();
    void addShippingAddress(ShippingAddressItem item);
}
