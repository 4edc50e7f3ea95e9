// Stand-in for the app's REST backend (not the real server): the shop's write side.
// Cart, shipping addresses, promotion codes, orders and their payment (transfer slip or card),
// banks, Omise cards, buyer registration and the two image uploads.
// Paying by card is billing: it is declined unless BackendServer.setCardPaymentAccepted(true).
package stubs.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import co.omise.android.Client;

public class ShopApi {

    private final Store store;

    ShopApi(Store store) {
        this.store = store;
    }

    JsonElement route(Request r) {
        if (r.is("GET", "/api/shops/cart")) return Store.object(store.cartJson(store.requireUser(r)));
        if (r.is("POST", "/api/shops/cart")) return setCartLine(r);
        if (r.is("DELETE", "/api/shops/cart/items/{id}")) return deleteCartLine(r, r.pathInt(0));
        if (r.is("GET", "/api/shops/cart/shipping/address")) return addresses(r);
        if (r.is("POST", "/api/shops/cart/shipping/address")) return addAddress(r);
        if (r.is("POST", "/api/shops/promocode/check")) return checkPromotionCode(r);
        if (r.is("GET", "/api/shops/orders/interaction/count")) return interactionCount(r);
        if (r.is("POST", "/api/shops/orders")) return submitOrder(r);
        if (r.is("GET", "/api/shops/orders")) return orders(r);
        if (r.is("GET", "/api/shops/orders/{id}")) {
            return Store.object(store.order(store.order(store.requireUser(r), r.pathString(0))));
        }
        if (r.is("POST", "/api/shops/orders/success")) return markReceived(r);
        if (r.is("POST", "/api/shops/orders/pay/transfer/slip")) return payBySlip(r);
        if (r.is("POST", "/api/shops/orders/pay/card")) return payByCard(r);
        if (r.is("POST", "/api/shops/upload/transfer/slip/image")) return upload(r);
        if (r.is("POST", "/api/shops/upload/buyer/image")) return upload(r);
        if (r.is("GET", "/api/shops/banks")) return banks();
        if (r.is("POST", "/api/shops/buyer/omise/cards")) return addCard(r);
        if (r.is("POST", "/api/shops/buyer/register")) return registerBuyer(r);
        return null;
    }

    // ---------------------------------------------------------------- cart

    private void checkStock(Seed.Product p, int quantity) {
        if (p.inStock <= 0) throw new ApiError(400, "Sorry, " + p.name + " is out of stock.");
        if (quantity > p.inStock) {
            throw new ApiError(400, "Only " + p.inStock + " of " + p.name + " left in stock.");
        }
    }

    /** Puts a product in the cart with the given quantity, or sets the quantity of its line. */
    private JsonElement setCartLine(Request r) {
        Seed.User user = store.requireUser(r);
        String code = r.required("product_code");
        int quantity = r.intField("quantity");
        Seed.Product p = store.productByCode(code);
        if (p == null) throw new ApiError(400, "product_code: Product \"" + code + "\" does not exist.");
        if (!p.inShop) throw new ApiError(400, p.name + " is not sold in the shop.");
        if (quantity < 1) throw new ApiError(400, "quantity: Ensure this value is greater than or equal to 1.");
        checkStock(p, quantity);
        List<Seed.Line> cart = store.cart(user.id);
        for (Seed.Line line : cart) {
            if (line.product == p.id) {
                line.quantity = quantity;
                return Store.ok();
            }
        }
        Seed.Line line = new Seed.Line();
        line.id = store.newId();
        line.product = p.id;
        line.quantity = quantity;
        cart.add(line);
        return Store.ok();
    }

    private JsonElement deleteCartLine(Request r, int lineId) {
        Seed.User user = store.requireUser(r);
        List<Seed.Line> cart = store.cart(user.id);
        for (Seed.Line line : cart) {
            if (line.id == lineId) {
                cart.remove(line);
                return Store.ok();
            }
        }
        throw new ApiError(404, "Cart item not found.");
    }

    // ---------------------------------------------------------------- addresses

    private JsonElement addresses(Request r) {
        Seed.User user = store.requireUser(r);
        List<JsonObject> items = new ArrayList<>();
        for (Seed.Address a : store.data.addresses) if (a.user == user.id) items.add(store.address(a));
        return Store.feed(items);
    }

    private static String digits(String s) {
        return s == null ? "" : s.replaceAll("[^0-9]", "");
    }

    /** Checks an address as the app sends it (form fields or the JSON of an order). */
    private Seed.Address checkedAddress(String contactName, String address, String postCode, String phone,
                                        boolean receipt, String taxId, String business, String taxAddress) {
        if (contactName == null || contactName.trim().isEmpty()) throw new ApiError(400, "contact_name: This field may not be blank.");
        if (address == null || address.trim().isEmpty()) throw new ApiError(400, "address: This field may not be blank.");
        if (postCode == null || postCode.trim().length() != 5 || !digits(postCode).equals(postCode.trim())) {
            throw new ApiError(400, "post_code: Enter a 5-digit post code.");
        }
        int phoneDigits = digits(phone).length();
        if (phoneDigits < 9 || phoneDigits > 10) throw new ApiError(400, "phone: Enter a phone number of 9 or 10 digits.");
        if (receipt) {
            if (digits(taxId).length() != 13) throw new ApiError(400, "taxpayer_identification_no: Enter the 13-digit taxpayer number.");
            if (business == null || business.trim().isEmpty()) throw new ApiError(400, "business_name: This field may not be blank.");
            if (taxAddress == null || taxAddress.trim().isEmpty()) throw new ApiError(400, "address_tax_invoice: This field may not be blank.");
        }
        Seed.Address a = new Seed.Address();
        a.contactName = contactName.trim();
        a.address = address.trim();
        a.postCode = postCode.trim();
        a.phone = phone.trim();
        a.isRequireReceipt = receipt;
        a.taxpayerIdentificationNo = receipt ? digits(taxId) : null;
        a.businessName = receipt ? business.trim() : null;
        a.addressTaxInvoice = receipt ? taxAddress.trim() : null;
        return a;
    }

    /** Answers the new address as ShippingAddressItem reads it. */
    private JsonElement addAddress(Request r) {
        Seed.User user = store.requireUser(r);
        Seed.Address a = checkedAddress(r.field("contact_name"), r.field("address"), r.field("post_code"),
                r.field("phone"), r.bool("is_require_receipt"), r.field("taxpayer_identification_no"),
                r.field("business_name"), r.field("address_tax_invoice"));
        a.id = store.newId();
        a.user = user.id;
        a.isDefault = true;
        for (Seed.Address other : store.data.addresses) if (other.user == user.id) a.isDefault = false;
        store.data.addresses.add(a);
        return Store.object(Store.obj("id", a.id, "contact_name", a.contactName, "phone_mobile", a.phone,
                "phone_office", "", "address", a.address, "is_default", a.isDefault));
    }

    // ---------------------------------------------------------------- promotion codes and orders

    /** The discount of a code for a cart total, or an error the app shows. */
    private double promotionPrice(String code, double itemsTotal) {
        for (Seed.PromotionCode p : store.data.promotionCodes) {
            if (p.code.equalsIgnoreCase(code.trim())) {
                if (itemsTotal < p.minimumTotal) {
                    throw new ApiError(400, "Code " + p.code + " needs a total of at least "
                            + (int) p.minimumTotal + " Baht.");
                }
                return Math.min(p.price, itemsTotal);
            }
        }
        throw new ApiError(400, "Code " + code.trim() + " is not a valid promotion code.");
    }

    private JsonElement checkPromotionCode(Request r) {
        Seed.User user = store.requireUser(r);
        String code = r.required("promotion_code");
        List<Seed.Line> cart = store.cart(user.id);
        if (cart.isEmpty()) throw new ApiError(400, "Cart is empty.");
        double price = promotionPrice(code, store.totals(cart, false)[0]);
        return Store.object(Store.obj("promotion_code_price", price));
    }

    /** Orders that wait for the user: to be paid, or shipped and to be confirmed as received. */
    private JsonElement interactionCount(Request r) {
        Seed.User user = store.requireUser(r);
        int count = 0;
        for (Seed.Order o : store.orders(user)) {
            if ((Store.STATUS_WAITING_PAYMENT.equals(o.paymentStatus) && !store.isExpired(o))
                    || Store.STATUS_SHIPPED.equals(o.paymentStatus)) {
                count++;
            }
        }
        return Store.object(Store.obj("count", count));
    }

    private static String string(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    /**
     * Turns the cart into an order awaiting payment, with the body
     * {shipping_address:{CartAddressItem}, promotion_code, send_noti}. Stock is taken at once.
     */
    private JsonElement submitOrder(Request r) {
        Seed.User user = store.requireUser(r);
        JsonObject body = r.json();
        if (body == null) throw new ApiError(400, "Expected a JSON body.");
        List<Seed.Line> cart = store.cart(user.id);
        if (cart.isEmpty()) throw new ApiError(400, "Cart is empty.");
        JsonObject given = body.has("shipping_address") && body.get("shipping_address").isJsonObject()
                ? body.getAsJsonObject("shipping_address") : null;
        if (given == null) throw new ApiError(400, "shipping_address: This field is required.");
        String idText = string(given, "id");
        Seed.Address saved = idText == null ? null : store.address(user.id, (int) Double.parseDouble(idText));
        Seed.Address address = saved != null ? saved : checkedAddress(string(given, "contact_name"),
                string(given, "address"), string(given, "post_code"), string(given, "phone"),
                "true".equals(string(given, "is_require_receipt")), string(given, "taxpayer_identification_no"),
                string(given, "business_name"), string(given, "address_tax_invoice"));
        for (Seed.Line line : cart) checkStock(store.product(line.product), line.quantity);
        String code = string(body, "promotion_code");
        double itemsTotal = store.totals(cart, false)[0];
        double promotion = code == null || code.trim().isEmpty() ? 0 : promotionPrice(code, itemsTotal);

        Seed.Order o = new Seed.Order();
        int number = 1000;
        for (Seed.Order other : store.data.orders) number = Math.max(number, Integer.parseInt(other.orderId));
        o.orderId = String.valueOf(number + 1);
        o.user = user.id;
        o.paymentStatus = Store.STATUS_WAITING_PAYMENT;
        o.shippingAddress = Seed.GSON.fromJson(Seed.GSON.toJson(address), Seed.Address.class);
        o.promotionCode = code == null || code.trim().isEmpty() ? null : code.trim().toUpperCase();
        o.promotionCodePrice = promotion;
        o.created = store.now();
        o.updated = o.created;
        for (Seed.Line line : cart) {
            Seed.Product p = store.product(line.product);
            Seed.Line sold = new Seed.Line();
            sold.id = store.newId();
            sold.product = p.id;
            sold.quantity = line.quantity;
            sold.price = p.price;
            o.items.add(sold);
            p.inStock -= line.quantity;
        }
        store.data.orders.add(o);
        cart.clear();
        if (body.has("send_noti") && body.get("send_noti").getAsBoolean()) {
            store.notify(user.id, "shopping_order", "shop", Integer.parseInt(o.orderId),
                    "Order " + o.orderId + " is waiting for your bank transfer.");
        }
        return Store.object(store.order(o));
    }

    private JsonElement orders(Request r) {
        Seed.User user = store.requireUser(r);
        List<JsonObject> items = new ArrayList<>();
        for (Seed.Order o : store.orders(user)) items.add(store.order(o));
        return Store.page(items, r.query("page"));
    }

    private JsonElement markReceived(Request r) {
        Seed.User user = store.requireUser(r);
        Seed.Order o = store.order(user, r.required("order_id"));
        if (!Store.STATUS_SHIPPED.equals(o.paymentStatus)) {
            throw new ApiError(400, "Only a shipped order can be marked as received.");
        }
        o.paymentStatus = Store.STATUS_SUCCESSFUL;
        o.updated = store.now();
        return Store.ok();
    }

    private Seed.Order payableOrder(Request r) {
        Seed.User user = store.requireUser(r);
        Seed.Order o = store.order(user, r.required("order_id"));
        if (!Store.STATUS_WAITING_PAYMENT.equals(o.paymentStatus)) {
            throw new ApiError(400, "Order " + o.orderId + " is not waiting for payment.");
        }
        if (store.isExpired(o)) {
            throw new ApiError(400, "Order " + o.orderId + " has expired and can no longer be paid.");
        }
        return o;
    }

    /** A transfer slip moves the order to "payment awaiting confirmation". */
    private JsonElement payBySlip(Request r) {
        Seed.Order o = payableOrder(r);
        int fromBank = r.intField("from_bank");
        if (store.named(store.data.banks, fromBank) == null) throw new ApiError(400, "from_bank: Choose the bank you transferred from.");
        double price = r.doubleField("price");
        if (price <= 0) throw new ApiError(400, "price: Ensure this value is greater than 0.");
        String slip = r.required("slip");
        o.payment = Store.obj("method", "transfer", "from_bank", fromBank, "to_bank", r.required("to_bank"),
                "price", price, "date", r.required("date"), "time", r.required("time"), "slip", slip);
        o.paymentStatus = Store.STATUS_WAITING_PAYMENT_APPROVE;
        o.updated = store.now();
        store.notify(o.user, "shopping_order", "shop", Integer.parseInt(o.orderId),
                "We received the transfer slip for order " + o.orderId + " and will confirm it soon.");
        return Store.ok();
    }

    /** Billing: declined (the order stays unpaid) unless a test has set the card hook to accept. */
    private JsonElement payByCard(Request r) {
        Seed.Order o = payableOrder(r);
        String cardId = r.required("card_id");
        Seed.Card card = null;
        for (Seed.Card c : store.data.cards) if (c.id.equals(cardId) && c.user == o.user) card = c;
        if (card == null) throw new ApiError(400, "card_id: Card not found.");
        if (!BackendServer.isCardPaymentAccepted()) {
            throw new ApiError(402, "Your card was declined. Order " + o.orderId + " has not been paid.");
        }
        o.payment = Store.obj("method", "card", "card_id", cardId);
        o.paymentStatus = Store.STATUS_WAITING_DELIVERY;
        o.updated = store.now();
        store.notify(o.user, "shopping_order", "shop", Integer.parseInt(o.orderId),
                "Order " + o.orderId + " is paid and will be shipped soon.");
        return Store.ok();
    }

    // ---------------------------------------------------------------- uploads, banks, cards, buyer

    /** Keeps the uploaded picture (part "image") and answers the bare {"image": url}. */
    private JsonElement upload(Request r) {
        store.requireUser(r);
        Request.Upload file = r.upload("image") != null ? r.upload("image") : r.anyUpload();
        if (file == null || file.bytes.length == 0) throw new ApiError(400, "image: No file was submitted.");
        return Store.obj("image", store.sizedImage(store.saveUpload(file)));
    }

    private JsonElement banks() {
        List<JsonObject> items = new ArrayList<>();
        for (Seed.Named b : store.data.banks) items.add(store.bank(b));
        return Store.feed(items);
    }

    /**
     * Saves a card from an Omise token: the card that the token stands for, as the payment
     * provider (the Omise stand-in) issued it. Any other token is refused.
     */
    private JsonElement addCard(Request r) {
        Seed.User user = store.requireUser(r);
        String token = r.required("card");
        JsonObject card = Client.issuedCard(token);
        if (card == null) throw new ApiError(400, "No card token " + token + " was issued.");
        // The token's card has the seed's card fields (brand, last_digits, name, expiry).
        Seed.Card c = Seed.GSON.fromJson(card, Seed.Card.class);
        c.id = "card_test_" + store.newId();
        c.user = user.id;
        c.created = store.now();
        store.data.cards.add(c);
        return Store.object(Store.obj("card", store.card(c), "token", token));
    }

    /** A vet asks to become a buyer; the documents wait for review. */
    private JsonElement registerBuyer(Request r) {
        Seed.User user = store.requireUser(r);
        if (!user.userType.equalsIgnoreCase("vet")) throw new ApiError(403, "Only veterinarians can register as buyers.");
        if ("approved".equals(user.isBuyerRegister)) throw new ApiError(400, "You are already an approved buyer.");
        if ("in_progress".equals(user.isBuyerRegister)) throw new ApiError(400, "Your buyer registration is already being reviewed.");
        if (r.json() == null) throw new ApiError(400, "Expected a JSON body.");
        JsonObject documents = Store.obj("telephone", r.required("telephone"),
                "established_hospital", r.required("established_hospital"), "vet_licence", r.required("vet_licence"),
                "census_registration", r.required("census_registration"), "id_card", r.required("id_card"),
                "ph_20", r.field("ph_20"));
        user.buyerRegistration = documents;
        user.isBuyerRegister = "in_progress";
        return Store.ok();
    }
}
