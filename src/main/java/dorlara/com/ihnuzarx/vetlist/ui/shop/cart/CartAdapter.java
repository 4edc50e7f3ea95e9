/*
 * Shows a mixed list of cart, checkout and order-detail rows in a RecyclerView, each row drawn by
 * a holder class chosen from the item's numeric type. getItemViewType returns the item's own
 * getType(), onCreateViewHolder turns that number into a layout and holder, and onBindViewHolder
 * picks a bind method by holder class and casts the item to the matching model. User actions are
 * passed to optional listener interfaces set through the setters, and a missing listener makes the
 * action a no-op. Three single-choice groups (addresses, credit cards, icon radios) track the
 * checked button in shared fields, keeping each button's adapter position in its tag. Choosing a
 * card and choosing a radio undo each other through resetCardSelection and selectDefaultRadio.
 */
package dorlara.com.ihnuzarx.vetlist.ui.shop.cart;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;

import com.travijuu.numberpicker.library.Enums.ActionEnum;
import com.travijuu.numberpicker.library.Interface.ValueChangedListener;

import java.util.ArrayList;
import java.util.List;

import dorlara.com.ihnuzarx.vetlist.R;
import dorlara.com.ihnuzarx.vetlist.core.models.cart.BaseCartItem;
import dorlara.com.ihnuzarx.vetlist.core.models.cart.CartAddPromotionCodeButton;
import dorlara.com.ihnuzarx.vetlist.core.models.cart.CartAddressItem;
import dorlara.com.ihnuzarx.vetlist.core.models.cart.CartCaptionItem;
import dorlara.com.ihnuzarx.vetlist.core.models.cart.CartIconButtonItem;
import dorlara.com.ihnuzarx.vetlist.core.models.cart.CartItem;
import dorlara.com.ihnuzarx.vetlist.core.models.cart.CartLeftTextWithLabelItem;
import dorlara.com.ihnuzarx.vetlist.core.models.cart.CartOrderStatusItem;
import dorlara.com.ihnuzarx.vetlist.core.models.cart.CartOwnerItem;
import dorlara.com.ihnuzarx.vetlist.core.models.cart.CartPriceSummaryItem;
import dorlara.com.ihnuzarx.vetlist.core.models.cart.CartRadioIconTextItem;
import dorlara.com.ihnuzarx.vetlist.core.models.cart.CartReadOnlyAddressItem;
import dorlara.com.ihnuzarx.vetlist.core.models.cart.CartReadOnlyItem;
import dorlara.com.ihnuzarx.vetlist.core.models.cart.CartReadOnlyPaymentMethodItem;
import dorlara.com.ihnuzarx.vetlist.core.models.cart.CartReadOnlyTransferBank;
import dorlara.com.ihnuzarx.vetlist.core.models.cart.CartShippingMethodItem;
import dorlara.com.ihnuzarx.vetlist.core.models.cart.CartSmallLeftRightItem;
import dorlara.com.ihnuzarx.vetlist.core.models.cart.CartTitleCenterItem;
import dorlara.com.ihnuzarx.vetlist.core.models.cart.CartTitleItem;
import dorlara.com.ihnuzarx.vetlist.core.models.cart.CreditCardItem;
import dorlara.com.ihnuzarx.vetlist.ui.holder.DefaultViewHolder;
import dorlara.com.ihnuzarx.vetlist.ui.holder.item.BankViewHolder;
import dorlara.com.ihnuzarx.vetlist.ui.holder.item.CardViewHolder;
import dorlara.com.ihnuzarx.vetlist.ui.holder.item.CartItemViewHolder;
import dorlara.com.ihnuzarx.vetlist.ui.holder.item.CodeInputViewHolder;
import dorlara.com.ihnuzarx.vetlist.ui.holder.item.ContactViewHolder;
import dorlara.com.ihnuzarx.vetlist.ui.holder.item.FancyButtonViewHolder;
import dorlara.com.ihnuzarx.vetlist.ui.holder.item.LabelTextViewHolder;
import dorlara.com.ihnuzarx.vetlist.ui.holder.item.OrderStatusViewHolder;
import dorlara.com.ihnuzarx.vetlist.ui.holder.item.PaymentMethodViewHolder;
import dorlara.com.ihnuzarx.vetlist.ui.holder.item.PlainTextViewHolder;
import dorlara.com.ihnuzarx.vetlist.ui.holder.item.PriceViewHolder;
import dorlara.com.ihnuzarx.vetlist.ui.holder.item.ProductDetailViewHolder;
import dorlara.com.ihnuzarx.vetlist.ui.holder.item.ProductImageViewHolder;
import dorlara.com.ihnuzarx.vetlist.ui.holder.item.RadioImageViewHolder;
import dorlara.com.ihnuzarx.vetlist.ui.holder.item.ReceiptViewHolder;
import dorlara.com.ihnuzarx.vetlist.ui.holder.item.ShippingViewHolder;
import dorlara.com.ihnuzarx.vetlist.ui.holder.item.SingleTextViewHolder;
import dorlara.com.ihnuzarx.vetlist.ui.holder.item.TextViewHolder;
import dorlara.com.ihnuzarx.vetlist.ui.holder.item.TwoColumnViewHolder;
import dorlara.com.ihnuzarx.vetlist.util.CommonUtil;

public class CartAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Backing rows; setItems replaces the whole list reference, and getItemCount treats a null
     * list as empty.
     */
    private List<BaseCartItem> items = new ArrayList<>();
    /**
     * Each listener below is optional; every callback site checks for null before calling it, so
     * an unset listener silently drops the event.
     */
    private CartItemListener cartItemListener;
    private ReadOnlyItemListener readOnlyItemListener;
    private IconButtonListener iconButtonListener;
    private RadioListener radioListener;
    private AddressListener addressListener;
    private CreditCardListener creditCardListener;
    private ShippingUrlListener shippingUrlListener;
    private PromoCodeListener promoCodeListener;
    /**
     * Checked address radio; its tag holds the adapter position it was last bound to, which is
     * compared to detect a different row being checked.
     */
    private CompoundButton selectedAddressButton = null;
    /**
     * Checked credit-card radio, kept by bindCreditCard and unchecked by resetCardSelection.
     */
    private CompoundButton selectedCardButton = null;
    /**
     * Checked icon radio, kept by bindRadioIconText; selectDefaultRadio and resetCardSelection
     * compare its tag against the default one.
     */
    private CompoundButton selectedRadioButton = null;
    /**
     * Last bound radio whose item reports isChecked(); selectDefaultRadio re-checks it, so it must
     * have been set before a card is chosen.
     */
    private CompoundButton defaultRadioButton = null;

    // Unchecks the selected credit card when a radio other than the default one is selected
    private void resetCardSelection() {
        // Both radio fields are dereferenced here, so this relies on defaultRadioButton having
        // been set by binding a checked radio item; tags hold positions, e.g. default at 2 and
        // selected at 4 clears the card.
        if (selectedCardButton != null
                && selectedRadioButton.getTag() != defaultRadioButton.getTag()) {
            selectedCardButton.setChecked(false);
        }
    }

    /**
     * Enables the add button from the item and submits whatever text is in the input when the
     * button is clicked.
     */
    private void bindPromoCode(final CodeInputViewHolder holder, CartAddPromotionCodeButton value) {
        holder.addCodeButton.setEnabled(value.isEnable());
        holder.addCodeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (promoCodeListener != null) {
                    // Text is read at click time, not bind time, so the listener gets what the
                    // user typed last.
                    String code = holder.codeInput.getText().toString();
                    promoCodeListener.onPromoCodeSubmitted(code);
                }
            }
        });
    }

    public interface PromoCodeListener {
        void onPromoCodeSubmitted(String code);
    }

    /**
     * Draws a selectable address row and keeps a single checked address across all address rows,
     * even when views are recycled.
     */
    private void bindAddress(final ContactViewHolder holder, final CartAddressItem value) {

        // Holders are reused, so the receipt block is hidden first and shown again only when this
        // item needs a receipt.
        holder.receiptLayout.setVisibility(View.GONE);

        // Detaching the listener first stops the setChecked below from firing a selection change
        // or an onAddressChecked callback while restoring state.
        holder.radioButton.setOnCheckedChangeListener(null);
        // The tag still holds the position from the previous bind; if this tracked button now
        // shows another row, e.g. selected at 3 but rebound to 7, the selection is dropped so row
        // 7 doesn't appear checked.
        if (selectedAddressButton == holder.radioButton
                && (int) holder.radioButton.getTag() != holder.getAdapterPosition()) {
            selectedAddressButton = null;
        }
        // A row looks checked only when its button is the tracked one, so a recycled view never
        // carries over a stale check mark.
        holder.radioButton.setChecked(selectedAddressButton == holder.radioButton);

        holder.radioButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Reads the position stored in the tag at the end of this bind, not a value
                // captured now.
                int currentPosition = (int) buttonView.getTag();
                // First check just records the button; checking a row at a different position
                // unchecks the old button (its own listener then sees an equal position and
                // isChecked false, so it does nothing) and records the new one.
                if (selectedAddressButton == null) {
                    selectedAddressButton = buttonView;
                } else if (currentPosition != (int) selectedAddressButton.getTag()) {
                    selectedAddressButton.setChecked(false);
                    selectedAddressButton = buttonView;
                }
                // Unchecking also reaches this listener, so only a transition to checked is
                // reported.
                if (isChecked && addressListener != null) {
                    addressListener.onAddressChecked(value);
                }
            }
        });
        // Stored after the listener is set but before any user interaction, so the listener and
        // the recycle check above both see the current position.
        holder.radioButton.setTag(holder.getAdapterPosition());
        // Tapping anywhere on the row checks the radio, which runs the same selection path as
        // tapping the radio itself.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                holder.radioButton.setChecked(true);
            }
        });
        // The edit link reports the item without changing which address is selected.
        holder.editTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (addressListener != null) {
                    addressListener.onAddressClicked(value);
                }
            }
        });

        holder.contactNameTextView.setText(value.getContactName());
        holder.addressTextView.setText(value.getAddress(holder.itemView.getContext()));
        holder.phoneTextView.setText(value.getPhone(holder.itemView.getContext()));

        if (value.isRequireReceipt()) {
            holder.receiptLayout.setVisibility(View.VISIBLE);
        }

        holder.businessNameTextView.setText(value.getBusinessName(holder.itemView.getContext()));
        holder.taxpayerIdNoTextView.setText(value.getTaxpayerIdentificationNo(holder.itemView.getContext()));
        holder.addressTaxInvoiceTextView.setText(value.getAddressTaxInvoice(holder.itemView.getContext()));

    }

    public interface AddressListener {
        void onAddressClicked(CartAddressItem value);
        void onAddressChecked(CartAddressItem value);
    }

    /**
     * Shows the caption text only; the row has no actions.
     */
    private void bindCaption(final TextViewHolder holder, final CartCaptionItem value) {
        holder.textView.setText(value.getCaption());
    }

    /**
     * Sets the button's icon and label; a tap anywhere on the row reports the button's current
     * label text, so listeners tell buttons apart by their displayed text.
     */
    private void bindIconButton(final FancyButtonViewHolder holder, final CartIconButtonItem value) {
        holder.fancyButton.setIconResource(value.getIconInt());
        holder.fancyButton.setText(value.getText());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (iconButtonListener != null) {
                    iconButtonListener.onIconButtonClicked(holder.fancyButton.getText().toString());
                }
            }
        });
    }

    public interface IconButtonListener {
        void onIconButtonClicked(String type);
    }

    /**
     * Draws an editable cart line with product, company, stock and prices, and routes clicks,
     * deletes, option taps and quantity changes to cartItemListener.
     */
    private void bindCartItem(final CartItemViewHolder holder, final CartItem value) {

        final Context context = holder.itemView.getContext();

        holder.companyProfileImageView.setImageURI(value.getProduct().getCompany().getLogoImageUrl());
        holder.companyNameTextView.setText(value.getProduct().getCompany().getName());
        holder.itemNameTextView.setText(value.getProduct().getName());
        holder.itemImageView.setImageURI(value.getProduct().getCoverImageUrl());
        holder.quantityNumberPicker.setValue(value.getQuantity());
        // Formatted prices get the baht sign prepended here; the model supplies only the number
        // string.
        holder.priceTextView.setText("฿" + value.getProduct().getPriceString());
        holder.stockTextView.setText(value.getProduct().getInStockSpannable(context));
        holder.totalPriceTextView.setText("฿" + value.getTotalPriceString());

        // One listener is shared by the item name and image so both open the item the same way.
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cartItemListener != null) {
                    // Position is taken at click time, so it reflects moves since the row was
                    // bound; it can be RecyclerView.NO_POSITION if the row is being removed.
                    cartItemListener.onItemClicked(holder.getAdapterPosition(), value);
                }
            }
        };

        holder.itemNameTextView.setOnClickListener(onClickListener);
        holder.itemImageView.setOnClickListener(onClickListener);

        holder.deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cartItemListener != null) {
                    // Delete passes the current position and the item; removing the row from the
                    // list is left to the listener.
                    cartItemListener.onDeleteClicked(holder.getAdapterPosition(), value);
                }
            }
        });

        holder.display.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cartItemListener != null) {
                    cartItemListener.onItemOptionClicked(holder.getAdapterPosition(), value);
                }
            }
        });

        // A new listener replaces the one from any previous bind, so a recycled picker reports
        // changes for the item it now shows.
        holder.quantityNumberPicker.setValueChangedListener(new ValueChangedListener() {
            @Override
            public void valueChanged(int i, ActionEnum incrementType) {
                // The model's quantity is updated before the listener runs and even when no
                // listener is set, so the total on screen stays stale until the row is rebound.
                value.setQuantity(i);
                if (cartItemListener != null) {
                                QuantityChangeType type;
                                // Any action other than INCREMENT is reported as DECREMENT.
                                if(incrementType == ActionEnum.INCREMENT)
                                    type = QuantityChangeType.INCREMENT;
                                else
                                    type = QuantityChangeType.DECREMENT;
                                cartItemListener.onQuantityChanged(holder.getAdapterPosition(), value, type);
                            }
            }
        });
    }

    /**
     * Direction of a quantity change handed to CartItemListener.onQuantityChanged.
     */
    public enum QuantityChangeType {
        INCREMENT,
        DECREMENT,
        MANUAL
    }

    /**
     * Callbacks for editable cart lines; positions come from getAdapterPosition at the moment of
     * the user action.
     */
    public interface CartItemListener {
        void onItemClicked(int position, CartItem item);
        void onQuantityChanged(int position, CartItem item, QuantityChangeType type);
        void onDeleteClicked(int position, CartItem item);
        void onItemOptionClicked(int position, CartItem item);
    }

    /**
     * Plain two-text row, left and right columns.
     */
    private void bindSmallLeftRight(final TwoColumnViewHolder holder, final CartSmallLeftRightItem value) {
        holder.leftTextView.setText(value.getLeftText());
        holder.rightTextView.setText(value.getRightText());
    }

    /**
     * Label and value row with no actions.
     */
    private void bindLeftTextWithLabel(final LabelTextViewHolder holder, final CartLeftTextWithLabelItem value) {
        holder.labelTextView.setText(value.getLabel());
        holder.valueTextView.setText(value.getText());
    }

    /**
     * Text and color both come from the order, so a row's color always matches its status text.
     */
    private void bindOrderStatus(final OrderStatusViewHolder holder, final CartOrderStatusItem value) {
        holder.orderStatusTextView.setText(value.getOrder().getPaymentStatusSpannable());
        holder.orderStatusTextView.setTextColor(value.getOrder().getStatusColor(holder.itemView.getContext()));
    }

    /**
     * Shows the user's profile image and full name in the owner row.
     */
    private void bindOwner(final ProductImageViewHolder holder, final CartOwnerItem value) {
        holder.profileImage.setImageURI(value.getUser().getUrlProfileImage());
        holder.productNameTextView.setText(value.getUser().getFullName());
    }

    /**
     * Shows the summary price with the baht sign prepended.
     */
    private void bindPriceSummary(final PriceViewHolder holder, final CartPriceSummaryItem value) {
        holder.priceTextView.setText("฿" + value.getPriceString());
    }

    /**
     * Draws one icon radio option with optional trailing images and keeps a single checked option
     * in selectedRadioButton.
     */
    private void bindRadioIconText(final RadioImageViewHolder holder, final CartRadioIconTextItem value) {

        // The tag is set before the listener and before setChecked, so any callback fired during
        // this bind already sees the right position.
        holder.radioButton.setTag(holder.getAdapterPosition());
        // The listener stays attached while setChecked runs below, so binding an item whose
        // checked state differs from the view fires it, recording the button and notifying
        // radioListener.
        holder.radioButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                int currentPosition = (int) buttonView.getTag();
                if (selectedRadioButton == null) {
                    selectedRadioButton = buttonView;
                } else if (currentPosition != (int) selectedRadioButton.getTag()) {
                    selectedRadioButton.setChecked(false);
                    selectedRadioButton = buttonView;
                }
                if (isChecked && radioListener != null) {
                    radioListener.onRadioSelected(value.getText());
                    // After a non-default option is chosen, any checked credit card is cleared;
                    // choosing the default leaves the card alone.
                    resetCardSelection();
                }
            }
        });

        holder.radioButton.setChecked(value.isChecked());
        // The last bound row whose item is checked becomes the default that selectDefaultRadio
        // restores.
        if (value.isChecked()) {
            defaultRadioButton = holder.radioButton;
        }

        holder.leftImageView.setImageResource(value.getIconInt());
        holder.valueTextView.setText(value.getText());
        // A tap on the row checks its radio through the listener above.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                holder.radioButton.setChecked(true);
            }
        });

        // Images from a previous bind are removed first, so a recycled row doesn't accumulate
        // icons.
        holder.imageLayout.removeAllViews();

        // A null image list leaves the strip empty; otherwise one ImageView is inflated and added
        // per resource id, in list order.
        if (value.getRightImageList() != null) {
            for (Integer imageResId : value.getRightImageList()) {
                ImageView imageView = (ImageView) LayoutInflater.from(holder.itemView.getContext())
                        .inflate(R.layout.item_ic_imageview, null, false);
                imageView.setImageResource(imageResId);
                holder.imageLayout.addView(imageView);
            }
        }
    }

    public interface RadioListener {
        void onRadioSelected(String type);
    }

    /**
     * Read-only version of the address row: the same fields, with no radio and no edit action.
     */
    private void bindReadOnlyAddress(final ReceiptViewHolder holder, final CartReadOnlyAddressItem value) {

        // Hidden first because the holder may be reused, then shown only when a receipt is
        // required.
        holder.receiptLayout.setVisibility(View.GONE);

        holder.productNameTextView.setText(value.getContactName());
        holder.addressTextView.setText(value.getAddress(holder.itemView.getContext()));
        holder.phoneTextView.setText(value.getPhone(holder.itemView.getContext()));

        if (value.isRequireReceipt()) {
            holder.receiptLayout.setVisibility(View.VISIBLE);
        }

        holder.businessNameTextView.setText(value.getBusinessName(holder.itemView.getContext()));
        holder.taxpayerIdNoTextView.setText(value.getTaxpayerIdentificationNo(holder.itemView.getContext()));
        holder.addressTaxInvoiceTextView.setText(value.getAddressTaxInvoice(holder.itemView.getContext()));

    }

    /**
     * Read-only product line showing labelled price and quantity, images, total and VAT name; a
     * tap reports position and item to readOnlyItemListener.
     */
    private void bindReadOnlyItem(final ProductDetailViewHolder holder, final CartReadOnlyItem value) {

        holder.productNameTextView.setText(value.getProduct().getName());
        holder.priceTextView.setText(value.getProduct().getPriceStringWithLeftLabel(holder.priceTextView.getContext()));
        holder.brandNameTextView.setText(value.getProduct().getCompany().getName());
        holder.quantityTextView.setText(value.getQuantityStringWithLeftLabel(holder.quantityTextView.getContext()));

        holder.productImageView.setImageURI(value.getProduct().getCoverImageUrl());
        holder.brandImageView.setImageURI(value.getProduct().getCompany().getLogoImageUrl());

        // The total gets the baht sign prepended, like the editable cart line.
        holder.totalPriceTextView.setText("฿" +value.getTotalPriceString());

        holder.isHaveVatTextView.setText(value.getProduct().getVatName());

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(readOnlyItemListener != null) {
                    readOnlyItemListener.onReadOnlyItemClicked(holder.getAdapterPosition(), value);
                }
            }
        });
    }

    /**
     * Shows the payment method, and the notice text only when the item asks for it.
     */
    private void bindReadOnlyPayment(final PaymentMethodViewHolder holder, final CartReadOnlyPaymentMethodItem value) {
        holder.methodTextView.setText(value.getMethod());
        holder.notifyTextView.setVisibility(value.isShowNotify() ? View.VISIBLE : View.GONE);
    }

    /**
     * Bank transfer row: icon resource, bank name and detail text.
     */
    private void bindReadOnlyTransferBank(final BankViewHolder holder, final CartReadOnlyTransferBank value) {
        holder.iconImageView.setImageResource(value.getIcon());
        holder.bankNameTextView.setText(value.getBankName());
        holder.detailTextView.setText(value.getDetail());
    }

    /**
     * Shows tracking number and expected date, and a tracking button only when a URL is present.
     */
    private void bindShippingMethod(final ShippingViewHolder holder, final CartShippingMethodItem value) {
        holder.shippingNumberTextView.setText(value.getShippingNumber());
        // A fixed Thai label is placed before the formatted date.
        holder.shippingDateTextView.setText("วันที่คาดว่าจะได้รับ " + value.getShippingDateString());

        // getUrl() is dereferenced here, so it must be non-null; an empty string hides the button.
        if(value.getUrl().equals("")) {
            holder.actionButton.setVisibility(View.GONE);
        } else {
            holder.actionButton.setVisibility(View.VISIBLE);
        }

        holder.actionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The URL is checked again at click time, so an empty value never reaches the
                // listener.
                if (shippingUrlListener != null && CommonUtil.isNotEmpty(value.getUrl())) {
                    shippingUrlListener.onShippingUrlClicked(value.getUrl());
                }
            }
        });
    }

    public interface ShippingUrlListener {
        void onShippingUrlClicked(String url);
    }

    /**
     * Title row for PlainTextViewHolder.
     */
    private void bindTitle(final PlainTextViewHolder holder, final CartTitleItem value) {
        holder.valueTextView.setText(value.getTitle());
    }

    /**
     * Centred title row for SingleTextViewHolder.
     */
    private void bindTitleCenter(final SingleTextViewHolder holder, final CartTitleCenterItem value) {
        holder.valueTextView.setText(value.getTitle());
    }

    /**
     * Draws a saved credit card with single-choice selection like the address rows; checking a
     * card moves the icon radio back to its default.
     */
    private void bindCreditCard(final CardViewHolder holder, final CreditCardItem value) {

        // The listener is attached before the tag is updated, but it only fires on user action, by
        // which time the tag holds this position.
        holder.radioButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                int currentPosition = (int) buttonView.getTag();
                if (selectedCardButton == null) {
                    selectedCardButton = buttonView;
                } else if (currentPosition != (int) selectedCardButton.getTag()) {
                    selectedCardButton.setChecked(false);
                    selectedCardButton = buttonView;
                }
                if (isChecked && creditCardListener != null) {
                    creditCardListener.onCreditCardChecked(value);
                    // After reporting the card, the radio group is returned to the default option,
                    // the counterpart of resetCardSelection.
                    selectDefaultRadio();
                }
            }
        });

        // The position tag is read by the listener above and by the comparisons in this group.
        holder.radioButton.setTag(holder.getAdapterPosition());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                holder.radioButton.setChecked(true);
            }
        });
        // The edit link reports the card without selecting it.
        holder.editTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (creditCardListener != null) {
                    creditCardListener.onCreditCardClicked(value);
                }
            }
        });

        holder.typeTextView.setText(value.getBrand());
        holder.cardNumberTextView.setText(value.getCardNumber());
        holder.nameOnCardTextView.setText(value.getName());
        holder.expTextView.setText(value.getExpiryDate());
    }

    // Re-checks the default radio when a credit card is chosen while another radio is selected
    private void selectDefaultRadio() {
        // Tags hold positions, e.g. selected radio at 4 and default at 2 re-checks the default;
        // defaultRadioButton must already be set.
        if (selectedRadioButton != null && selectedRadioButton.getTag() != defaultRadioButton.getTag()) {
            defaultRadioButton.setChecked(true);
        }
    }

    public interface CreditCardListener {
        void onCreditCardClicked(CreditCardItem value);
        void onCreditCardChecked(CreditCardItem value);
    }

    /**
     * Reports a tap on a read-only product line with its current position.
     */
    public interface ReadOnlyItemListener {
        void onReadOnlyItemClicked(int position, CartItem item);
    }

    /**
     * Replaces the list and reports every old row removed and every new row inserted, e.g. 5 old
     * and 8 new gives remove 0..4 then insert 0..7.
     */
    public void setItems(List<BaseCartItem> items) {
        // The old count has to be read before the list is swapped, or the removal range would use
        // the new size.
        int oldCount = getItemCount();
        // The caller's list is kept as is, not copied, and must be non-null because its size is
        // read just below.
        this.items = items;
        notifyItemRangeRemoved(0, oldCount);
        notifyItemRangeInserted(0, items.size());
    }

    public void setPromoCodeListener(PromoCodeListener promoCodeListener) {
        this.promoCodeListener = promoCodeListener;
    }

    public void setAddressListener(AddressListener addressListener) {
        this.addressListener = addressListener;
    }

    public void setCartItemListener(CartItemListener cartItemListener) {
        this.cartItemListener = cartItemListener;
    }

    public void setReadOnlyItemListener(ReadOnlyItemListener readOnlyItemListener) {
        this.readOnlyItemListener = readOnlyItemListener;
    }

    public void setCreditCardListener(CreditCardListener creditCardListener) {
        this.creditCardListener = creditCardListener;
    }

    public void setIconButtonListener(IconButtonListener iconButtonListener) {
        this.iconButtonListener = iconButtonListener;
    }

    public void setRadioListener(RadioListener radioListener) {
        this.radioListener = radioListener;
    }

    public void setShippingUrlListener(ShippingUrlListener shippingUrlListener) {
        this.shippingUrlListener = shippingUrlListener;
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows instead of failing.
        return (items == null ? 0 : items.size());
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, so a row's id changes whenever rows are inserted or removed above
        // it.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // The model decides the view type; it must be one of the numbers handled in
        // onCreateViewHolder, or creation throws.
        return items.get(position).getType();
    }

    /**
     * Picks the bind method by holder class and casts the item to the model that holder expects;
     * an item whose class doesn't match its holder fails with ClassCastException.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        BaseCartItem item = items.get(position);

        // Checks run in order and the first match wins; a DefaultViewHolder matches none, so
        // divider rows get no binding.
        if (holder instanceof CartItemViewHolder) {
            bindCartItem((CartItemViewHolder) holder, (CartItem) item);
        } else if (holder instanceof PlainTextViewHolder) {
            bindTitle((PlainTextViewHolder) holder, (CartTitleItem) item);
        } else if (holder instanceof RadioImageViewHolder) {
            bindRadioIconText((RadioImageViewHolder) holder, (CartRadioIconTextItem) item);
        } else if (holder instanceof FancyButtonViewHolder) {
            bindIconButton((FancyButtonViewHolder) holder, (CartIconButtonItem) item);
        } else if (holder instanceof CardViewHolder) {
            bindCreditCard((CardViewHolder) holder, (CreditCardItem) item);
        } else if (holder instanceof ContactViewHolder) {
            bindAddress((ContactViewHolder) holder, (CartAddressItem) item);
        } else if (holder instanceof SingleTextViewHolder) {
            bindTitleCenter((SingleTextViewHolder) holder, (CartTitleCenterItem) item);
        } else if (holder instanceof ProductImageViewHolder) {
            bindOwner((ProductImageViewHolder) holder, (CartOwnerItem) item);
        } else if (holder instanceof ReceiptViewHolder) {
            bindReadOnlyAddress((ReceiptViewHolder) holder, (CartReadOnlyAddressItem) item);
        } else if (holder instanceof TextViewHolder) {
            bindCaption((TextViewHolder) holder, (CartCaptionItem) item);
        } else if (holder instanceof ProductDetailViewHolder) {
            bindReadOnlyItem((ProductDetailViewHolder) holder, (CartReadOnlyItem) item);
        } else if(holder instanceof PriceViewHolder) {
            bindPriceSummary((PriceViewHolder) holder, (CartPriceSummaryItem) item);
        } else if(holder instanceof TwoColumnViewHolder) {
            bindSmallLeftRight((TwoColumnViewHolder) holder, (CartSmallLeftRightItem) item);
        } else if(holder instanceof PaymentMethodViewHolder) {
            bindReadOnlyPayment((PaymentMethodViewHolder) holder, (CartReadOnlyPaymentMethodItem) item);
        } else if(holder instanceof LabelTextViewHolder) {
            bindLeftTextWithLabel((LabelTextViewHolder) holder, (CartLeftTextWithLabelItem) item);
        } else if(holder instanceof ShippingViewHolder) {
            bindShippingMethod((ShippingViewHolder) holder, (CartShippingMethodItem) item);
        } else if(holder instanceof OrderStatusViewHolder) {
            bindOrderStatus((OrderStatusViewHolder) holder, (CartOrderStatusItem) item);
        } else if(holder instanceof BankViewHolder) {
            bindReadOnlyTransferBank((BankViewHolder) holder, (CartReadOnlyTransferBank) item);
        } else if(holder instanceof CodeInputViewHolder) {
            bindPromoCode((CodeInputViewHolder) holder, (CartAddPromotionCodeButton) item);
        }
    }

    /**
     * Maps each numeric view type to one layout and holder class; the types are the values
     * returned by the models' getType().
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;

        // The types aren't checked in numeric order, but each number appears once, so order
        // doesn't change the result.
        if (viewType == 1) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_cart_shopping, parent, false);
            holder = new CartItemViewHolder(view);
        } else if (viewType == 2) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_cart_title, parent, false);
            holder = new PlainTextViewHolder(view);
        } else if (viewType == 4) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_cart_radio_icon_text, parent, false);
            holder = new RadioImageViewHolder(view);
        } else if (viewType == 3) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_cart_icon_button, parent, false);
            holder = new FancyButtonViewHolder(view);
        } else if (viewType == 5) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_cart_credit_card, parent, false);
            holder = new CardViewHolder(view);
        } else if (viewType == 6) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_cart_address, parent, false);
            holder = new ContactViewHolder(view);
        } else if (viewType == 7) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_cart_title_center, parent, false);
            holder = new SingleTextViewHolder(view);
        } else if (viewType == 8) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_cart_owner, parent, false);
            holder = new ProductImageViewHolder(view);
        } else if (viewType == 9) {
            // Type 9 is a static layout with a DefaultViewHolder, which onBindViewHolder leaves
            // unbound.
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_line_margin, parent, false);
            holder = new DefaultViewHolder(view);
        } else if (viewType == 10) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_cart_readonly_address, parent, false);
            holder = new ReceiptViewHolder(view);
        } else if (viewType == 11) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_cart_caption, parent, false);
            holder = new TextViewHolder(view);
        } else if (viewType == 12) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_cart_read_only_shopping, parent, false);
            holder = new ProductDetailViewHolder(view);
        } else if(viewType == 13) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_cart_price_summary, parent, false);
            holder = new PriceViewHolder(view);
        } else if(viewType == 14) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_cart_left_right_text, parent, false);
            holder = new TwoColumnViewHolder(view);
        } else if(viewType == 15) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_cart_read_only_payment_method, parent, false);
            holder = new PaymentMethodViewHolder(view);
        } else if(viewType == 16) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_cart_left_text_with_label, parent, false);
            holder = new LabelTextViewHolder(view);
        } else if(viewType == 17) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_cart_shipping_method, parent, false);
            holder = new ShippingViewHolder(view);
        } else if(viewType == 18) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_cart_order_status, parent, false);
            holder = new OrderStatusViewHolder(view);
        }  else if(viewType == 19) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_cart_read_only_transfer_bank, parent, false);
            holder = new BankViewHolder(view);
        } else if(viewType == 20) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_cart_add_promotion_code, parent, false);
            holder = new CodeInputViewHolder(view);
        } else {
            // Any number without a branch ends creation here with an exception carrying the type,
            // so new item types need a branch here and in onBindViewHolder.
            throw new NullPointerException("View Type " + viewType +
                    " doesn't match with any existing order detail type");
        }
        return holder;
    }
}
