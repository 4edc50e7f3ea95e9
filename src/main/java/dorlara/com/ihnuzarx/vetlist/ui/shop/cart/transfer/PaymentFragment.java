/*
 * Payment method step of the cart checkout. showPaymentMethods builds a RecyclerView list of fixed
 * rows: the transfer option, bank accounts, the card option and an add-card button.
 * CreditCardPresenter then appends the saved cards once the cart loads. Radio picks set
 * paymentMode and tell CartActivity whether a receipt is needed, a checked card is kept and passed
 * to CartActivity, and Next reaches the host's OnPaymentNextListener only when card mode has a
 * card. The host must be a CartActivity and BaseActivity that implements OnPaymentNextListener.
 */
package dorlara.com.ihnuzarx.vetlist.ui.shop.cart.transfer;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

import dorlara.com.ihnuzarx.vetlist.R;
import dorlara.com.vetlist.ui.BaseActivity;
import dorlara.com.ihnuzarx.vetlist.core.models.cart.BaseCartItem;
import dorlara.com.ihnuzarx.vetlist.core.models.cart.CartIconButtonItem;
import dorlara.com.ihnuzarx.vetlist.core.models.cart.CartModel;
import dorlara.com.ihnuzarx.vetlist.core.models.cart.CartRadioIconTextItem;
import dorlara.com.ihnuzarx.vetlist.core.models.cart.CartReadOnlyTransferBank;
import dorlara.com.ihnuzarx.vetlist.core.models.cart.CartTitleItem;
import dorlara.com.ihnuzarx.vetlist.core.models.cart.CreditCardItem;
import dorlara.com.ihnuzarx.vetlist.ui.shop.cart.AddNewCreditCardActivity;
import dorlara.com.ihnuzarx.vetlist.ui.shop.cart.CartActivity;
import dorlara.com.ihnuzarx.vetlist.ui.shop.cart.CartAdapter;
import dorlara.com.ihnuzarx.vetlist.util.BottomSpacingItemDecoration;
import dorlara.com.ihnuzarx.vetlist.util.EndlessRecyclerOnScrollListener;
import dorlara.com.ihnuzarx.vetlist.widget.progressbar.ProgressLayout;

public class PaymentFragment extends Fragment
		implements CreditCardView, CartAdapter.CreditCardListener, CartAdapter.IconButtonListener, CartAdapter.RadioListener {

	/**
	 * Icons shown on the transfer radio row, in this order.
	 */
	private static final List<Integer> bankIcons = new ArrayList<Integer>() {{
		add(R.drawable.ic_kbank);
		add(R.drawable.ic_ktb);
	}};

	/**
	 * Package-private so PaymentFragmentMembersInjector can set it; it is injected in onCreate,
	 * before onCreateView binds and uses it.
	 */
	CreditCardPresenter creditCardPresenter;

	private View rootView;
	private RecyclerView recyclerView;
	private CartAdapter adapter;
	/**
	 * Every update clears or adds to this same list, which the adapter was given in
	 * initRecyclerView, and then notifies the adapter.
	 */
	private List<BaseCartItem> items = new ArrayList<>();
	private SwipeRefreshLayout swipeRefreshLayout;
	private ProgressLayout progressLayout;
	private OnPaymentNextListener listener;

	private EndlessRecyclerOnScrollListener scrollListener;

	/**
	 * 1 is transfer and 2 is card; onCreateView switches to 2 before the user picks.
	 */
	private int paymentMode = 1;

	/**
	 * Null until a card is checked, and cleared again when transfer is chosen.
	 */
	private CreditCardItem selectedCard;

	public static PaymentFragment newInstance() {
		return new PaymentFragment();
	}

	private void initRecyclerView() {
		recyclerView = rootView.findViewById(R.id.recyclerView);
		adapter = new CartAdapter();
		final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
		recyclerView.setLayoutManager(linearLayoutManager);
		recyclerView.addItemDecoration(new BottomSpacingItemDecoration(getResources()
				.getDimensionPixelSize(R.dimen.element_extra_lg)));
		adapter.setItems(items);
		recyclerView.setAdapter(adapter);

		// onLoadMore does nothing here, so this listener only keeps the paging state that a
		// refresh resets.
		scrollListener = new EndlessRecyclerOnScrollListener(linearLayoutManager, 10) {
			@Override
			public void onLoadMore(int current_page) {

			}
		};
		recyclerView.addOnScrollListener(scrollListener);
		adapter.setIconButtonListener(this);
		adapter.setCreditCardListener(this);
		adapter.setRadioListener(this);
	}

	private void initSwipeRefresh() {
		swipeRefreshLayout = rootView.findViewById(R.id.swipeRefreshLayout);
		swipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright,
				android.R.color.holo_green_light,
				android.R.color.holo_orange_light,
				android.R.color.holo_red_light);
		swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh() {
				// The rows are rebuilt by showPaymentMethods; the saved cards come back with the
				// cart that loadPaymentMethods requests.
				items.clear();
				creditCardPresenter.loadPaymentMethods();
				// Notifies the adapter after the clear; showPaymentMethods, called by the
				// presenter, notifies again once it has rebuilt the rows.
				adapter.notifyDataSetChanged();
				scrollListener.reset();
			}
		});
	}

	private void initProgressLayout() {
		progressLayout = rootView.findViewById(R.id.progressLayout);
		progressLayout.setColorSchemeResources(
				android.R.color.holo_blue_bright,
				android.R.color.holo_green_light,
				android.R.color.holo_orange_light,
				android.R.color.holo_red_light
		);
	}

	private void initNextButton() {
		rootView.findViewById(R.id.nextButton).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// mode 2 is card payment, which needs a selected card
				if (paymentMode == 2 && selectedCard == null) {
					Toast.makeText(getActivity(), "Please choose card for pay.",
							Toast.LENGTH_SHORT
					).show();
				} else {
					// The listener is null after onDetach, and then the click is ignored.
					if (listener != null) {
						listener.onNextClicked();
					}
				}
			}
		});
	}

	/**
	 * A transfer needs a receipt. Dropping the card keeps an earlier card from staying selected if
	 * the user switches back. The cast throws if the host is not a CartActivity.
	 */
	private void selectTransferPayment() {
		((CartActivity) getActivity()).setReceiptRequired(true);
		paymentMode = 1;
		selectedCard = null;
	}

	/**
	 * selectedCard is kept, so a card checked before switching modes still satisfies the Next
	 * check.
	 */
	private void selectCardPayment() {
		((CartActivity) getActivity()).setReceiptRequired(false);
		paymentMode = 2;
	}

	@Override
	public void onIconButtonClicked(String text) {
		// Matches the exact label given to the button row in showPaymentMethods; any other label
		// is ignored.
		switch (text) {
			case "+ ADD NEW CARD":
				openAddCardScreen();
				break;
		}
	}

	@Override
	public void showCreditCards(List<CreditCardItem> creditCards) {
		// The cards go after the fixed rows, which showPaymentMethods rebuilt when this load
		// began.
		items.addAll(creditCards);
		adapter.notifyDataSetChanged();
	}

	@Override
	public void showCart(CartModel cart) {
		android.support.v4.app.FragmentActivity activity = getActivity();
		// A host that is not a CartActivity is skipped without error.
		if (activity instanceof CartActivity) {
			((CartActivity) activity).presentCart(cart);
		}
	}

	@Override
	public void onCreditCardClicked(CreditCardItem creditCard) {
	}

	@Override
	public void showPaymentMethods() {
		items.clear();

		items.add(new CartTitleItem("วิธีการจ่ายเงิน"));
		// The labels "Pay by Transfer", "Debit/Credit Card" and "+ ADD NEW CARD" are also the keys
		// matched in onRadioSelected and onIconButtonClicked, so a change here must be made there
		// too.
		items.add(new CartRadioIconTextItem(true,
				R.drawable.ic_net_banking,
				"Pay by Transfer",
				bankIcons));
		items.add(new CartTitleItem("ช่องทางสำหรับการชำระเงินผ่าน ATM หรือ โอนเงินผ่าน Internet banking."));

		items.add(new CartReadOnlyTransferBank(R.drawable.ic_kbank,
				"บัญชี กสิกรไทย",
				"สาขาสยามพารากอน\nชื่อบัญชี บจก. ตัวอย่าง เทรดดิ้ง\nเลขบัญชี 123-4-56789-0"));
		items.add(new CartReadOnlyTransferBank(R.drawable.ic_ktb,
				"บัญชี กรุงไทย",
				"สาขาราชเทวี\nชื่อบัญชี บริษัท ตัวอย่าง เทรดดิ้ง\nเลขบัญชี 987-6-54321-0"));
		items.add(new CartRadioIconTextItem(true, R.drawable.ic_credit_card, "Debit/Credit Card"));
		items.add(new CartIconButtonItem(R.drawable.ic_pencil_rounded, "+ ADD NEW CARD"));

		adapter.notifyDataSetChanged();
	}

	@Override
	public void onRadioSelected(String text) {
		// Chooses the mode by the label text of the selected radio row; unknown labels change
		// nothing.
		switch (text) {
			case "Pay by Transfer":
				selectTransferPayment();
				break;
			case "Debit/Credit Card":
				selectCardPayment();
				break;
		}
	}

	@Override
	public void onCreditCardChecked(CreditCardItem creditCard) {
		// Stored first, so the Next check sees the card even if the host is not a CartActivity.
		this.selectedCard = creditCard;
		android.support.v4.app.FragmentActivity activity = getActivity();
		if (activity instanceof CartActivity) {
			((CartActivity) activity).presentCreditCard(creditCard);
		}
	}

	@Override
	public void hideRefreshing() {
		swipeRefreshLayout.setRefreshing(false);
	}

	public void openAddCardScreen() {
		// 1008 is the request code that onActivityResult matches.
		startActivityForResult(new Intent(getActivity(), AddNewCreditCardActivity.class), 1008);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
			case 1008:
				// Only a successful return reloads. The reload rebuilds the rows and fetches the
				// cards, so a newly added card appears.
				if (resultCode == Activity.RESULT_OK) {
					creditCardPresenter.loadPaymentMethods();
				}
				break;
			default:
				super.onActivityResult(requestCode, resultCode, data);
		}
	}

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		// A host without OnPaymentNextListener fails at attach time with a RuntimeException.
		if (context instanceof OnPaymentNextListener) {
			listener = (OnPaymentNextListener) context;
		} else {
			throw new RuntimeException(context.toString() + " must implement OnFragmentInteractionListener");
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// After super.onCreate, the activity component injects creditCardPresenter. This needs the
		// host to be a BaseActivity, and it must run before onCreateView uses the presenter.
		super.onCreate(savedInstanceState);
		((BaseActivity) getActivity()).getActivityComponent().inject(this);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		// Inflate the layout for this fragment
		rootView = inflater.inflate(R.layout.fragment_payment, container, false);
		initRecyclerView();
		initSwipeRefresh();
		initProgressLayout();
		initNextButton();
		// Card mode is the default, so no receipt is required until transfer is picked.
		selectCardPayment();

		// The view is bound first, because loadPaymentMethods starts with checkViewBind.
		creditCardPresenter.bindView(this);
		creditCardPresenter.loadPaymentMethods();

		return rootView;
	}

	@Override
	public void onDetach() {
		super.onDetach();
		// Cleared so a Next click after detach does not call the old host.
		listener = null;
	}

	/**
	 * Implemented by the host activity and called when Next passes the card check.
	 */
	public interface OnPaymentNextListener {
		void onNextClicked();
	}
}
