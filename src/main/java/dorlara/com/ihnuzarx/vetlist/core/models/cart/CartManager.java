/*
 * Keeps a shopping cart in step with a remote API and with values stored in shared preferences,
 * and reports each outcome to listeners that callers set. Every request goes through the API
 * client on the io scheduler and delivers its result on the Android main thread, where the
 * matching listener, if one is set, is called. getCartDetail fills the local item list and the
 * cart model, then rebuilds the stored comma-joined product codes and item total, which addToCart,
 * deleteCartItem, hasProductInCart and getItemCount read or update. Order, payment, promotion,
 * bank, slip and shipping calls pass server results to their listeners, and a successful order
 * submission also clears the local cart.
 */
package dorlara.com.ihnuzarx.vetlist.core.models.cart;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import dorlara.com.ihnuzarx.vetlist.cache.CacheUtils;
import dorlara.com.ihnuzarx.vetlist.cache.EventBus;
import dorlara.com.ihnuzarx.vetlist.core.SharedPreferenceData;
import dorlara.com.ihnuzarx.vetlist.core.models.item.ImageItem;
import dorlara.com.ihnuzarx.vetlist.core.models.order.BankItem;
import dorlara.com.ihnuzarx.vetlist.core.models.order.OrderModel;
import dorlara.com.ihnuzarx.vetlist.core.services.APIService;
import dorlara.com.ihnuzarx.vetlist.core.services.RetrofitException;
import dorlara.com.ihnuzarx.vetlist.core.services.results.ServiceBaseErrorResponse;
import dorlara.com.ihnuzarx.vetlist.core.services.results.ServiceBaseSuccessResponse;
import dorlara.com.ihnuzarx.vetlist.core.services.results.ServiceFeedResponse;
import dorlara.com.ihnuzarx.vetlist.core.services.results.ServiceObjectResponse;

public class CartManager implements CartManagerView {

    private static final String TAG = "CartManager";

    private APIService apiService;
    private SharedPreferenceData sharedPreferenceData;
    private EventBus bus;
    /**
     * Local copy of the cart entries, refilled by each successful getCartDetail. getItems hands
     * out this same list, so callers see every later change made to it.
     */
    private List<BaseCartItem> items;
    /**
     * Cart model from the last successful getCartDetail. It stays null until that call succeeds,
     * and deleteCartItem removes entries from its own item list.
     */
    private CartModel cart;

    /**
     * Each listener slot holds one callback, and its setter replaces the previous one. Every
     * callback site checks for null first, so an unset listener simply receives nothing.
     */
    private OnAddToCartListener onAddToCartListener;
    private OnGetCartListener onGetCartListener;
    private OnCartChangeListener onCartChangeListener;
    private OnCheckoutOrderListener onCheckoutOrderListener;
    private OnOrderSubmitListener onOrderSubmitListener;
    private OnCheckPromotionCodeListener onCheckPromotionCodeListener;
    private OnGetBankListener onGetBankListener;
    private OnUploadTransferSlipListener onUploadTransferSlipListener;
    private OnGetOrderListener onGetOrderListener;
    private OnOrderShippingSuccess onOrderShippingSuccess;

    /**
     * Starts with an empty item list and no cart model. Nothing is loaded until getCartDetail or
     * checkUpdateCart is called.
     */
    public CartManager(APIService apiService,
                       SharedPreferenceData sharedPreferenceData,
                       EventBus bus) {
        this.apiService = apiService;
        this.sharedPreferenceData = sharedPreferenceData;
        this.bus = bus;
        items = new ArrayList<>();
    }

    public void setOnAddToCartListener(OnAddToCartListener onAddToCartListener) {
        this.onAddToCartListener = onAddToCartListener;
    }

    public void setOnGetCartListener(OnGetCartListener onGetCartListener) {
        this.onGetCartListener = onGetCartListener;
    }

    public void setOnCartChangeListener(OnCartChangeListener onCartChangeListener) {
        this.onCartChangeListener = onCartChangeListener;
    }

    public void setOnCheckoutOrderListener(OnCheckoutOrderListener onCheckoutOrderListener) {
        this.onCheckoutOrderListener = onCheckoutOrderListener;
    }

    public void setOnOrderSubmitListener(OnOrderSubmitListener onOrderSubmitListener) {
        this.onOrderSubmitListener = onOrderSubmitListener;
    }

    public void setOnCheckPromotionCodeListener(OnCheckPromotionCodeListener onCheckPromotionCodeListener) {
        this.onCheckPromotionCodeListener = onCheckPromotionCodeListener;
    }

    public void setOnGetBankListener(OnGetBankListener onGetBankListener) {
        this.onGetBankListener = onGetBankListener;
    }

    public void setOnUploadTransferSlipListener(OnUploadTransferSlipListener onUploadTransferSlipListener) {
        this.onUploadTransferSlipListener = onUploadTransferSlipListener;
    }

    public void setOnGetOrderListener(OnGetOrderListener onGetOrderListener) {
        this.onGetOrderListener = onGetOrderListener;
    }

    public void setOnOrderShippingSuccess(OnOrderShippingSuccess onOrderShippingSuccess) {
        this.onOrderShippingSuccess = onOrderShippingSuccess;
    }

    /**
     * Delegates straight to getCartDetail, so both refresh the cart in exactly the same way.
     */
    @Override
    public void checkUpdateCart() {
        getCartDetail();
    }

    /**
     * Fetches the cart. On a true result it replaces both the cart model and the local list, then
     * rebuilds the stored codes and total before calling the listeners, so they read counts that
     * are already current.
     */
    @Override
    public void getCartDetail() {
        apiService.getApi()
                .getCartDetail()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ServiceObjectResponse.ServiceCartDetail>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ServiceObjectResponse.ServiceCartDetail serviceCartDetail) {
                        // isResult is the server's success flag. Local state is replaced only when
                        // it is true.
                        if (serviceCartDetail.isResult()) {
                            cart = serviceCartDetail.getCart();
                            // Clearing before adding keeps the list equal to the server's items,
                            // instead of appending them again on every refresh.
                            items.clear();
                            items.addAll(serviceCartDetail.getCart().getItems());

                            // Must come after the list is refilled, because the stored codes are
                            // rebuilt from items.
                            initialCartSharedPreferences();

                            // Because of observeOn, these callbacks run on the main thread and may
                            // update views directly.
                            if (onGetCartListener != null) {
                                onGetCartListener.onGetCartComplete(items);
                            }

                            if (onCartChangeListener != null) {
                                onCartChangeListener.onCartChange(cart);
                            }
                        } else {
                            if (onGetCartListener != null) {
                                onGetCartListener.onError("get cart error");
                            }
                            if (onCartChangeListener != null) {
                                onCartChangeListener.onError("get cart error");
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed request gives a plain error text and leaves local state
                        // untouched.
                        if (onGetCartListener != null) {
                            onGetCartListener.onError("error");
                        }
                        if (onCartChangeListener != null) {
                            onCartChangeListener.onError("error");
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Sends the request and records the product code at once, without waiting for the server. A
     * code is added to the stored codes only if it is absent, so adding the same product twice
     * counts once in getItemCount.
     */
    @Override
    public void addToCart(final String productCode, final int quantity) {
        sendItemToCart(productCode, quantity);
        addProductIdToAddedIds(productCode);
    }

    /**
     * The item must be present in items, because its index, found by equals, is used for removal.
     * The local entry and its stored product code are dropped before the request is sent, whatever
     * the server replies.
     */
    @Override
    public void deleteCartItem(CartItem cartItem) {
        // Final so that the callback can remove the same index from the cart model's own list once
        // the server confirms.
        final int deletePosition = getCartItemPosition(cartItem);
        items.remove(deletePosition);

        // Rebuilds the stored codes and total without this product's code.
        removeProductIdFromAddedIds(cartItem.getProduct().getCode());

        apiService.getApi()
                .deleteCartItem(cartItem.getId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ServiceBaseSuccessResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ServiceBaseSuccessResponse serviceBaseSuccessResponse) {
                        // A false result changes nothing further and calls no listener.
                        if (serviceBaseSuccessResponse.isResult()) {
                            // Reuses the index captured before the request against the cart
                            // model's separate item list.
                            cart.getItems().remove(deletePosition);
                            if (onCartChangeListener != null) {
                                onCartChangeListener.onCartChange(cart);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (onCartChangeListener != null) {
                            onCartChangeListener.onError("error");
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * The item must be present in items, since a missing one yields index -1. This sets the new
     * quantity on the local entry, then sends the product code with that full quantity through the
     * same request addToCart uses. The stored codes and total are not touched.
     */
    @Override
    public void updateItemQuantity(CartItem cartItem, int quantity) {
        int position = getCartItemPosition(cartItem);
        ((CartItem) items.get(position)).setQuantity(quantity);
        sendItemToCart(cartItem.getProduct().getCode(), quantity);
    }

    /**
     * Resets only local state: the item list, the stored codes string and the stored total. It
     * sends no request, posts no bus event and leaves the cart model field as it was.
     */
    @Override
    public void clearCart() {
        items.clear();
        sharedPreferenceData.setCartItemAddedIdsString("");
        sharedPreferenceData.setCartItemTotal(0);
    }

    @Override
    public void submitOrder(CartAddressItem addressItem, String note, boolean forMyself) {
        // Address, note and flag travel to the server together in one request body.
        OrderSubmitBody body = new OrderSubmitBody(addressItem, note, forMyself);
        apiService.getApi()
                .submitOrder(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ServiceObjectResponse.ServiceOrderDetail>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ServiceObjectResponse.ServiceOrderDetail serviceOrderDetail) {
                        // The local cart is cleared before the listener receives the created
                        // order, so a listener reading getItemCount sees zero. A false result
                        // calls no listener.
                        if (serviceOrderDetail.isResult()) {
                            clearCart();
                            if (onOrderSubmitListener != null) {
                                onOrderSubmitListener.onSubmitOrderSuccess(serviceOrderDetail.getOrder());
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Failures are cast to RetrofitException, and its error body is parsed
                        // into the server's error shape, whose message goes to the listener.
                        RetrofitException error = (RetrofitException) e;
                        try {
                            ServiceBaseErrorResponse errorResponse = error.getErrorBodyAs(ServiceBaseErrorResponse.class);
                            if (onOrderSubmitListener != null && errorResponse != null) {
                                onOrderSubmitListener.onError(errorResponse.getError().getMessage());
                            }
                        } catch (IOException io) {
                            io.printStackTrace();
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Asks the server to check a code. Only a true result reports the promotion price, and server
     * errors report their message in the same way as submitOrder.
     */
    @Override
    public void checkPromotionCode(String code) {
        apiService.getApi()
                .checkPromotionCode(code)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ServiceObjectResponse.ServiceCheckPromotionCode>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ServiceObjectResponse.ServiceCheckPromotionCode code) {
                        if (code.isResult()) {
                            if (onCheckPromotionCodeListener != null) {
                                onCheckPromotionCodeListener.onPromotionCodeSuccess(code.getPromotionPrice());
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        RetrofitException error = (RetrofitException) e;
                        try {
                            ServiceBaseErrorResponse errorResponse = error.getErrorBodyAs(ServiceBaseErrorResponse.class);
                            if (onCheckPromotionCodeListener != null && errorResponse != null) {
                                onCheckPromotionCodeListener.onPromotionCodeError(errorResponse.getError().getMessage());
                            }
                        } catch (IOException io) {
                            io.printStackTrace();
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Passes the bank items on only when the result is true. Errors follow the same error-body
     * parsing as the other order calls.
     */
    @Override
    public void getBankList() {
        apiService.getApi()
                .getBankList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ServiceFeedResponse.ServiceBankListResult>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ServiceFeedResponse.ServiceBankListResult serviceBankListResult) {
                        if (serviceBankListResult.isResult()) {
                            if (onGetBankListener != null) {
                                onGetBankListener.onGetBankSuccess(serviceBankListResult.getBankItems());
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        RetrofitException error = (RetrofitException) e;
                        try {
                            ServiceBaseErrorResponse errorResponse = error.getErrorBodyAs(ServiceBaseErrorResponse.class);
                            if (onGetBankListener != null && errorResponse != null) {
                                onGetBankListener.onGetBankError(errorResponse.getError().getMessage());
                            }
                        } catch (IOException io) {
                            io.printStackTrace();
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void uploadTransferSlip(File slipFile) {
        if (slipFile != null) {
            RequestBody requestFile = RequestBody.create(MediaType.parse("image/*"), slipFile);
            MultipartBody.Part body = MultipartBody.Part.createFormData("image", slipFile.getName(), requestFile);
            apiService.getApi()
                    .uploadTransferSlipImage(body)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<ImageItem>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onNext(ImageItem imageItem) {
                            // No result flag is checked here, so any emitted image item is passed
                            // on as success.
                            if (onUploadTransferSlipListener != null) {
                                onUploadTransferSlipListener.onUploadTransferSlipSuccess(imageItem);
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            // Here the throwable's own message goes to the listener directly,
                            // without parsing an error body.
                            if (onUploadTransferSlipListener != null) {
                                onUploadTransferSlipListener.onUploadTransferSlipError(e.getMessage());
                            }
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        }
    }

    /**
     * Pays an existing order by transfer, sending the order's id together with the bank, amount,
     * date, time, account and note values exactly as given. Success and errors go to the checkout
     * listener that checkoutOrderWithCard also uses.
     */
    @Override
    public void checkoutOrderWithTransferSlip(OrderModel order, int bankId, double transferAmount, String transferDate, String transferTime, String bankAccountNo, String note) {
        apiService.getApi()
                .payOrderWithTransferSlip(order.getOrderID(), bankId, transferAmount, transferDate, transferTime, bankAccountNo, note)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ServiceBaseSuccessResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ServiceBaseSuccessResponse serviceBaseSuccessResponse) {
                        if (serviceBaseSuccessResponse.isResult()) {
                            if (onCheckoutOrderListener != null) {
                                onCheckoutOrderListener.onCheckoutOrderSuccess();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        RetrofitException error = (RetrofitException) e;
                        try {
                            ServiceBaseErrorResponse errorResponse = error.getErrorBodyAs(ServiceBaseErrorResponse.class);
                            if (onCheckoutOrderListener != null && errorResponse != null) {
                                onCheckoutOrderListener.onCheckoutError(errorResponse.getError().getMessage());
                            }
                        } catch (IOException io) {
                            io.printStackTrace();
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Pays an existing order with a card payment token. It reports through the same checkout
     * listener as the transfer payment, so the callbacks do not say which payment call finished.
     */
    @Override
    public void checkoutOrderWithCard(OrderModel order, String paymentToken) {
        apiService.getApi()
                .payOrderWithCard(order.getOrderID(), paymentToken)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ServiceBaseSuccessResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ServiceBaseSuccessResponse serviceBaseSuccessResponse) {
                        if (serviceBaseSuccessResponse.isResult()) {
                            if (onCheckoutOrderListener != null) {
                                onCheckoutOrderListener.onCheckoutOrderSuccess();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        RetrofitException error = (RetrofitException) e;
                        try {
                            ServiceBaseErrorResponse errorResponse = error.getErrorBodyAs(ServiceBaseErrorResponse.class);
                            if (onCheckoutOrderListener != null && errorResponse != null) {
                                onCheckoutOrderListener.onCheckoutError(errorResponse.getError().getMessage());
                            }
                        } catch (IOException io) {
                            io.printStackTrace();
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Fetches one order and, when the result is true, passes it to onGetCartComplete on the order
     * listener.
     */
    @Override
    public void getOrderDetail(String orderId) {
        apiService.getApi()
                .getOrderDetail(orderId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ServiceObjectResponse.ServiceOrderDetail>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ServiceObjectResponse.ServiceOrderDetail serviceOrderDetail) {
                        if (serviceOrderDetail.isResult()) {
                            if (onGetOrderListener != null) {
                                onGetOrderListener.onGetCartComplete(serviceOrderDetail.getOrder());
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        RetrofitException error = (RetrofitException) e;
                        try {
                            ServiceBaseErrorResponse errorResponse = error.getErrorBodyAs(ServiceBaseErrorResponse.class);
                            if (onGetOrderListener != null && errorResponse != null) {
                                onGetOrderListener.onError(errorResponse.getError().getMessage());
                            }
                        } catch (IOException io) {
                            io.printStackTrace();
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Tells the server that an order's shipping succeeded, and calls onSuccess on a true result.
     */
    @Override
    public void sentOrderShippingSuccess(String orderId) {
        apiService.getApi()
                .orderShippingSuccess(orderId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ServiceBaseSuccessResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ServiceBaseSuccessResponse serviceBaseSuccessResponse) {
                        if (serviceBaseSuccessResponse.isResult()) {
                            if (onOrderShippingSuccess != null) {
                                onOrderShippingSuccess.onSuccess();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        RetrofitException error = (RetrofitException) e;
                        try {
                            ServiceBaseErrorResponse errorResponse = error.getErrorBodyAs(ServiceBaseErrorResponse.class);
                            if (onOrderShippingSuccess != null && errorResponse != null) {
                                onOrderShippingSuccess.onError(errorResponse.getError().getMessage());
                            }
                        } catch (IOException io) {
                            io.printStackTrace();
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Linear search using equals that returns the first matching index, or -1 when nothing
     * matches. For example, with items A, B and C, an item equal to B gives 1.
     */
    private int getCartItemPosition(CartItem cartItem) {
        int position = -1;
        for (int i=0;i<items.size();i++) {
            if (items.get(i).equals(cartItem)) {
                position = i;
                break;
            }
        }
        return position;
    }

    /**
     * Resets the stored codes and total, then adds each cart-item entry's product code once and
     * skips other entry kinds. Items with codes P1, P1 and P2 therefore end with the codes ,P1,P2
     * and a total of 2.
     */
    private void initialCartSharedPreferences() {
        sharedPreferenceData.setCartItemTotal(0);
        sharedPreferenceData.setCartItemAddedIdsString("");

        for (BaseCartItem item : items) {
            if (item.isCartItem()) {
                CartItem cartItem = (CartItem) item;
                addProductIdToAddedIds(cartItem.getProduct().getCode());
            }
        }
    }

    /**
     * Shared by addToCart and updateItemQuantity. It posts the product code and quantity and
     * reports to the add-to-cart listener, with separate texts for a false result and for a failed
     * request.
     */
    private void sendItemToCart(String productCode, int quantity) {
        apiService.getApi()
                .addToCart(productCode, quantity)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ServiceBaseSuccessResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ServiceBaseSuccessResponse serviceAddToCartResponse) {
                        if (serviceAddToCartResponse.isResult()) {
                            if (onAddToCartListener != null) {
                                onAddToCartListener.onSuccess();
                            }
                        } else {
                            if (onAddToCartListener != null) {
                                onAddToCartListener.onError("Add to cart is not success");
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (onAddToCartListener != null) {
                            onAddToCartListener.onError("error");
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Appends the code after a comma only when it is absent, so a string built up from empty
     * starts with a comma: adding P1 and then P2 gives ,P1,P2. Each new code also raises the
     * stored total by one and posts a CacheUtils event on the bus. A code that is already present
     * changes nothing.
     */
    private void addProductIdToAddedIds(String productId) {
        if (!hasProductInCart(productId)) {
            String addedIds = sharedPreferenceData.getCartItemAddedIdsString();
            addedIds = addedIds + "," + productId;
            sharedPreferenceData.setCartItemAddedIdsString(addedIds);
            sharedPreferenceData.plusOnCartItemTotal();

            bus.post(new CacheUtils());
        }
    }

    private void removeProductIdFromAddedIds(String productId) {
        // Splitting ,P1,P2 gives an empty first token, then P1 and P2. The loop below skips empty
        // tokens as well as the removed code.
        String[] addedIds = sharedPreferenceData.getCartItemAddedIdsString().split(",");
        // rebuild the stored ids and total without the removed product
        sharedPreferenceData.setCartItemTotal(0);
        sharedPreferenceData.setCartItemAddedIdsString("");
        // Re-adding through addProductIdToAddedIds recounts the total, so removing P1 from ,P1,P2
        // leaves ,P2 with a total of 1. It also posts one bus event for each code that is kept.
        for (String id : addedIds) {
            if (!id.equals(productId) && !id.equals("")) {
                addProductIdToAddedIds(id);
            }
        }
    }

    /**
     * Returns the stored count of distinct product codes, not the sum of item quantities.
     */
    @Override
    public int getItemCount() {
        return sharedPreferenceData.getCartItemTotal();
    }

    @Override
    public List<BaseCartItem> getItems() {
        return items;
    }

    /**
     * Sums each cart-item entry's own total price and skips other entry kinds. An empty list gives
     * 0, and entries of 100 and 50.5 give 150.5.
     */
    @Override
    public double getTotalPrice() {
        double totalPrice = 0;
        for (BaseCartItem item : items) {
            if (item.isCartItem()) {
                CartItem cartItem = (CartItem) item;
                totalPrice += cartItem.getTotalPrice();
            }
        }
        return totalPrice;
    }

    /**
     * Exact, case-sensitive match against the comma-split stored codes. With ,P1,P2 stored, P1 is
     * found, but p1 and P are not.
     */
    @Override
    public boolean hasProductInCart(String productId) {
        String[] addedIds = sharedPreferenceData.getCartItemAddedIdsString().split(",");
        List<String> addedIdsList = Arrays.asList(addedIds);
        return addedIdsList.contains(productId);
    }

    /**
     * One callback interface per operation, each pairing a success method with an error method
     * that takes a message text. All of them are called on the main thread.
     */
    public interface OnGetCartListener {
        void onGetCartComplete(List<BaseCartItem> items);
        void onError(String message);
    }

    public interface OnAddToCartListener {
        void onSuccess();
        void onError(String message);
    }

    public interface OnCartChangeListener {
        void onCartChange(CartModel cart);
        void onError(String message);
    }

    public interface OnCheckoutOrderListener {
        void onCheckoutOrderSuccess();
        void onCheckoutError(String message);
    }

    public interface OnOrderSubmitListener {
        void onSubmitOrderSuccess(OrderModel order);
        void onError(String message);
    }

    public interface OnCheckPromotionCodeListener {
        void onPromotionCodeSuccess(double promotionPrice);
        void onPromotionCodeError(String message);
    }

    public interface OnGetBankListener {
        void onGetBankSuccess(List<BankItem> bankItems);
        void onGetBankError(String message);
    }

    public interface OnUploadTransferSlipListener {
        void onUploadTransferSlipSuccess(ImageItem imageItem);
        void onUploadTransferSlipError(String message);
    }

    /**
     * Used by getOrderDetail, whose order arrives through onGetCartComplete.
     */
    public interface OnGetOrderListener {
        void onGetCartComplete(OrderModel orderModel);
        void onError(String message);
    }

    public interface OnOrderShippingSuccess {
        void onSuccess();
        void onError(String message);
    }
}
