/*
 * Shows the order-summary step of the cart for a cart, a chosen address and a payment-method flag
 * passed in as arguments. onCreateView reads those arguments, sets up the list and buttons, binds
 * the fragment to SummaryPresenter and hands it the data. The presenter then fills the list
 * through showItems and drives the loading spinner, the dialogs and the promotion-code button. A
 * code entered in the list goes to the presenter, and an accepted code is passed on to
 * CartActivity. The next button disables itself and notifies the host's SummaryListener, and the
 * bottom action bar is hidden while the soft keyboard is open.
 */
package dorlara.com.ihnuzarx.vetlist.ui.shop.cart.transfer;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;

import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeSuccessDialog;
import com.awesomedialog.blennersilva.awesomedialoglibrary.AwesomeWarningDialog;
import com.awesomedialog.blennersilva.awesomedialoglibrary.interfaces.Closure;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEvent;
import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEventListener;
import net.yslibrary.android.keyboardvisibilityevent.Unregistrar;

import dorlara.com.ihnuzarx.vetlist.R;
import dorlara.com.ihnuzarx.vetlist.core.models.cart.BaseCartItem;
import dorlara.com.ihnuzarx.vetlist.core.models.cart.CartAddPromotionCodeButton;
import dorlara.com.ihnuzarx.vetlist.core.models.cart.CartAddressItem;
import dorlara.com.ihnuzarx.vetlist.core.models.cart.CartModel;
import dorlara.com.vetlist.ui.BaseActivity;
import dorlara.com.ihnuzarx.vetlist.ui.shop.cart.CartActivity;
import dorlara.com.ihnuzarx.vetlist.ui.shop.cart.CartAdapter;
import dorlara.com.ihnuzarx.vetlist.util.BottomSpacingItemDecoration;

public class SummaryFragment extends Fragment implements SummaryView,
        CartAdapter.PromoCodeListener {
    @Inject SummaryPresenter presenter;

    private View rootView;

    private CartAdapter adapter;
    private RecyclerView recyclerView;
    private SwipeRefreshLayout refreshLayout;
    private SummaryListener listener;
    /**
     * Created in onCreateView and given to the presenter, which puts this same object into the row
     * list. Flipping its enable flag and notifying the adapter therefore updates the visible
     * button.
     */
    private CartAddPromotionCodeButton promotionCodeButton;
    /**
     * Handle returned by the keyboard-visibility registration in onAttach, kept so onDetach can
     * unregister it.
     */
    private Unregistrar keyboardDialog;
    /**
     * Shared with the adapter by reference; showItems replaces its contents in place.
     */
    private List<BaseCartItem> items = new ArrayList<>();
    /**
     * Read from the arguments in onCreateView. If it stays null, the presenter fetches the cart
     * itself.
     */
    private CartModel cart;
    private CartAddressItem address;
    private boolean payByTransfer;
    /**
     * Default label for the next button, kept when the arguments carry no label.
     */
    private String actionButtonText = "ยืนยันการสั่งซื้อ";

    /**
     * Stores every value in the arguments bundle under the keys that onCreateView reads back, so
     * the values are available to the fragment when it builds its view.
     */
    public static SummaryFragment newInstance(CartModel cartModel,
                                              CartAddressItem addressItem,
                                              boolean payByTransfer,
                                              String actionButtonText) {
        SummaryFragment fragment = new SummaryFragment();
        Bundle args = new Bundle();
        args.putParcelable("tag-cart", cartModel);
        args.putParcelable("tag-address", addressItem);
        args.putBoolean("tag-is-pay-by-transfer", payByTransfer);
        args.putString("tag-action-button-text", actionButtonText);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Needs rootView first. Connects a CartAdapter over the shared items list and registers this
     * fragment for promotion-code submissions from the list.
     */
    private void setupRecyclerView() {
        recyclerView = rootView.findViewById(R.id.recyclerView);
        adapter = new CartAdapter();
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        int spaceHeight = (int) getResources().getDimensionPixelSize(R.dimen.element_extra_lg);
        recyclerView.addItemDecoration(new BottomSpacingItemDecoration(spaceHeight));
        adapter.setItems(items);
        adapter.setPromoCodeListener(this);
        recyclerView.setAdapter(adapter);
    }

    /**
     * Used here only as a loading indicator: pulling is disabled, and showLoading and hideLoading
     * drive the spinner.
     */
    private void setupRefreshLayout() {
        refreshLayout = rootView.findViewById(R.id.swipeRefreshLayout);
        refreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_green_light, android.R.color.holo_orange_light, android.R.color.holo_red_light);
        refreshLayout.setEnabled(false);
    }

    /**
     * Reads actionButtonText, so it must run after the arguments are read. A click disables the
     * button before notifying the host, so repeated taps send only one next event until
     * enableNextButton is called. Nothing happens when no host is attached.
     */
    private void setupNextButton() {
        final Button button = rootView.findViewById(R.id.nextButton);
        button.setText(actionButtonText);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    disableNextButton();
                    listener.onSummaryNextClicked();
                }
            }
        });
    }

    // Hides the bottom action bar while the soft keyboard is open
    private void registerKeyboardListener() {
        // Registers only when an activity is available, since the visibility events are tied to
        // it.
        if (getActivity() != null) {
            keyboardDialog = KeyboardVisibilityEvent.registerEventListener(getActivity(), new KeyboardVisibilityEventListener() {
                @Override
                public void onVisibilityChanged(boolean isOpen) {
                    if (isOpen) {
                        hideBottomAction();
                    } else {
                        showBottomAction();
                    }
                }
            });
        }
    }

    /**
     * Releases the registration saved by registerKeyboardListener.
     */
    private void unregisterKeyboardListener() {
        keyboardDialog.unregister();
    }

    /**
     * Looks the button up in rootView on each call, so it works only after onCreateView has run.
     */
    public void disableNextButton() {
        rootView.findViewById(R.id.nextButton).setEnabled(false);
    }

    public void enableNextButton() {
        rootView.findViewById(R.id.nextButton).setEnabled(true);
    }

    /**
     * The presenter calls this after a rejected code so another can be entered. The adapter is
     * notified because the button's state is held by a list row.
     */
    @Override
    public void enablePromotionCodeButton() {
        promotionCodeButton.setEnable(true);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void disablePromotionCodeButton() {
        promotionCodeButton.setEnable(false);
        adapter.notifyDataSetChanged();
    }

    /**
     * Adapter callback with the entered code. The presenter checks it and reports back through the
     * success or error dialogs.
     */
    @Override
    public void onPromoCodeSubmitted(String promoCode) {
        presenter.applyPromotionCode(promoCode);
    }

    @Override
    public void showLoading() {
        refreshLayout.setRefreshing(true);
    }

    /**
     * Shows a success dialog with a plain title and a styled message. Its close button runs no
     * extra action beyond closing.
     */
    @Override
    public void showSuccessDialog(String message, Spannable spannable) {
        new AwesomeSuccessDialog(getContext())
                .setTitle((CharSequence) message)
                .setMessage(spannable)
                .setColoredCircle(R.color.dialogSuccessBackgroundColor)
                .setDialogIconAndColor(R.drawable.ic_dialog_info, R.color.white)
                .setCancelable(true)
                .setPositiveButtonText("close")
                .setPositiveButtonbackgroundColor(R.color.dialogSuccessBackgroundColor)
                .setPositiveButtonTextColor(R.color.white)
                .setPositiveButtonClick(new Closure() {
                    @Override
                    public void exec() {

                    }
                })
                .show();
    }

    /**
     * Shows a warning dialog, used for failed cart loads and rejected promotion codes.
     */
    @Override
    public void showErrorDialog(String title, String message) {
        new AwesomeWarningDialog(getContext())
                .setTitle((CharSequence) title)
                .setMessage(message)
                .setColoredCircle(R.color.dialogWarningBackgroundColor)
                .setDialogIconAndColor(R.drawable.ic_dialog_warning, R.color.white)
                .setCancelable(true)
                .setButtonText("close")
                .setWarningButtonClick(new Closure() {
                    @Override
                    public void exec() {

                    }
                })
                .show();
    }

    /**
     * Replaces every row, because the presenter rebuilds the whole summary on each update.
     */
    @Override
    public void showItems(List<BaseCartItem> baseCartItems) {
        items.clear();
        items.addAll(baseCartItems);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void hideLoading() {
        refreshLayout.setRefreshing(false);
    }

    /**
     * Forwards the accepted code only when the host is a CartActivity; with another host the code
     * is not stored here.
     */
    @Override
    public void setCouponCode(String couponCode) {
        FragmentActivity activity = getActivity();
        if (activity instanceof CartActivity) {
            CartActivity cartActivity = (CartActivity) activity;
            cartActivity.setCouponCode(couponCode);
        }
    }

    /**
     * Hides the soft keyboard from the focused view's window, and does nothing when no view has
     * focus.
     */
    @Override
    public void hideKeyboard() {
        View view = getActivity().getCurrentFocus();
        if (view != null) {
            InputMethodManager mgr =
                    (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            mgr.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Called from the keyboard listener. GONE also removes the bar's space from the layout while
     * the keyboard is up.
     */
    public void hideBottomAction() {
        rootView.findViewById(R.id.bottomActionLayout).setVisibility(View.GONE);
    }

    public void showBottomAction() {
        rootView.findViewById(R.id.bottomActionLayout).setVisibility(View.VISIBLE);
    }

    /**
     * Throws unless the host implements SummaryListener, then starts watching keyboard visibility
     * until onDetach.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof SummaryListener) {
            listener = (SummaryListener) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement OnFragmentInteractionListener");
        }
        registerKeyboardListener();
    }

    /**
     * Injection casts the host to BaseActivity. The presenter has to be set before onCreateView
     * binds it.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((BaseActivity) getActivity())
                .getActivityComponent()
                .inject(this);
    }

    /**
     * Arguments are read before the setup helpers because setupNextButton uses actionButtonText.
     * The button is explicitly enabled, and the promotion-code button object is created before
     * setData, which may place it in the list.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_summary, container, false);

        // Each key is read only if present, so missing values keep their defaults: null cart and
        // address, false for transfer, and the default button label.
        if (getArguments() != null) {
            if (getArguments().containsKey("tag-cart")) {
                cart = getArguments().getParcelable("tag-cart");
            }
            if (getArguments().containsKey("tag-address")) {
                address = getArguments().getParcelable("tag-address");
            }
            if (getArguments().containsKey("tag-is-pay-by-transfer")) {
                payByTransfer = getArguments().getBoolean("tag-is-pay-by-transfer", false);
            }
            if (getArguments().containsKey("tag-action-button-text")) {
                actionButtonText = getArguments().getString("tag-action-button-text");
            }
        }

        setupRefreshLayout();
        setupNextButton();
        setupRecyclerView();
        setupNextButton();
        enableNextButton();

        promotionCodeButton = new CartAddPromotionCodeButton();

        presenter.bindView(this);
        presenter.setData(cart, promotionCodeButton, address, payByTransfer);

        return rootView;
    }

    /**
     * Drops the host reference and stops the keyboard listener registered in onAttach.
     */
    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
        unregisterKeyboardListener();
    }

    /**
     * Host callback fired when the next button is clicked.
     */
    public interface SummaryListener {
        void onSummaryNextClicked();
    }
}
