/*
 * Shows a placed order's transfer-payment details and lets the user pick a bank, copy an account
 * number or close the host activity. onCreate reads the order from the arguments and gets its
 * presenter through the host's activity component. onCreateView inflates the layout and only then
 * binds this view and the order, because the presenter answers straight away through the show
 * methods, which all read rootView. Bank picks travel to the host through OnBankSelectListener,
 * which onAttach demands and onDetach clears.
 */
package dorlara.com.ihnuzarx.vetlist.ui.shop.cart.transfer;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import dorlara.com.ihnuzarx.vetlist.R;
import dorlara.com.ihnuzarx.vetlist.core.models.order.OrderModel;
import dorlara.com.ihnuzarx.vetlist.util.CommonUtil;
import dorlara.com.vetlist.ui.BaseActivity;

public class PaymentFragment2 extends Fragment implements View.OnClickListener, TransferSlipView2 {
    public interface OnBankSelectListener{
        void onBankSelected(String bankName);
    }

    private OnBankSelectListener listener;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host without the interface fails fast on attach, so listener is null only after
        // onDetach; the clicks below still check it.
        if(context instanceof OnBankSelectListener)
            listener = (OnBankSelectListener) context;
        else
            throw new RuntimeException(context.toString() + " must implement OnFragmentInteractionListener");
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.actionButton1:
                if(listener != null)
                    listener.onBankSelected("kbank");
                break;
            case R.id.actionButton2:
                if(listener != null)
                    listener.onBankSelected("ktb");
                break;
            // Closes the whole host activity, not just this fragment.
            case R.id.finishButton:
                getActivity().finish();
                break;
            // Each copy button puts the bare digits on the clipboard and shows the dashed form in
            // the toast.
            case R.id.copyBank1Button:
                copyToClipboard("123-4-56789-0", "1234567890");
                break;
            case R.id.copyBank2Button:
                copyToClipboard("987-6-54321-0", "9876543210");
                break;
            default:
                break;
        }
    }

    private void copyToClipboard(String textToShow, String textToCopy){
        CommonUtil.copyToClipboard(getContext(), textToShow, textToCopy);
        Toast.makeText(getContext(), "Copy " + textToShow + " already", Toast.LENGTH_SHORT).show();
    }

    /**
     * The order rides in the arguments under the key onCreate reads back, so it survives fragment
     * re-creation; OrderModel must therefore be Parcelable.
     */
    public static PaymentFragment2 newInstance(OrderModel order){
        PaymentFragment2 fragment = new PaymentFragment2();
        Bundle args = new Bundle();
        args.putParcelable("order", order);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Like every show method here, this reads rootView, so it works only after onCreateView has
     * inflated it.
     */
    @Override
    public void showOrderDateTime(String orderDateTime) {
        ((TextView)rootView.findViewById(R.id.orderDateTimeTextView)).setText(orderDateTime);
    }

    @Override
    public void showOrderId(String orderId) {
        ((TextView)rootView.findViewById(R.id.orderIDTextView)).setText(orderId);
    }

    @Override
    public void showOrderTotal(String orderTotal) {
        ((TextView)rootView.findViewById(R.id.orderTotalPriceTextView)).setText(orderTotal);
    }

    @Override
    public void showExpiryDate(String expiryDate) {
        // The expiry date is embedded in a fixed Thai warning sentence instead of being shown
        // alone.
        String expiryDateAlertMessage = "กรุณาชำระเงินภายในวันที่ " + expiryDate + " มิฉะนั้น ระบบจะยกเลิกคำสั่งซื้อโดยอัตโนมัติ";
        ((TextView)rootView.findViewById(R.id.expiryDateTextView)).setText(expiryDateAlertMessage);
    }

    /**
     * Package-private so PaymentMembersInjector can set it; it stays null until the inject call in
     * onCreate.
     */
    PaymentHelper presenter;

    private OrderModel order;
    private View rootView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ((BaseActivity)getActivity()).getActivityComponent().inject(this);

        // Without an order argument the field stays null, and bindOrder then leaves the layout's
        // own text in place.
        if(getArguments() != null && getArguments().containsKey("order")){
            order = getArguments().getParcelable("order");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_transfer_slip_choose_bank, container, false);

        presenter.bindView(this);
        presenter.bindOrder(order);

        rootView.findViewById(R.id.copyBank1Button).setOnClickListener(this);
        rootView.findViewById(R.id.copyBank2Button).setOnClickListener(this);
        rootView.findViewById(R.id.actionButton1).setOnClickListener(this);
        rootView.findViewById(R.id.actionButton2).setOnClickListener(this);
        rootView.findViewById(R.id.finishButton).setOnClickListener(this);

        return rootView;
    }
}
