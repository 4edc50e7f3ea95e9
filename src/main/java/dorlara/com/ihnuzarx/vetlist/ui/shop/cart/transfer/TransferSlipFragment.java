/*
 * Runs the bank-transfer payment screen for one order: the user photographs or picks a transfer
 * slip, chooses the source bank, enters amount, date and time, and submits. onAttach requires a
 * host implementing TransferSlipListener, onCreate injects the presenter and reads the bank title
 * and order from the arguments, and onCreateView wires the views before binding this view and the
 * order to the presenter. The presenter then drives the screen through the show/hide methods, so
 * swipeRefreshLayout and rootView must exist before bindOrder runs. A picked image flows through
 * onActivityResult, handlePickedImage and presenter.uploadSlip; the submit button flows through
 * validateInputs, submitOrder and presenter.submitTransfer, and the checkout outcome is forwarded
 * to the listener.
 */
package dorlara.com.ihnuzarx.vetlist.ui.shop.cart.transfer;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.Fragment;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.drawee.view.SimpleDraweeView;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.single.PermissionListener;

import java.io.File;
import java.io.IOException;
import java.util.List;

import pl.aprilapps.easyphotopicker.DefaultCallback;
import pl.aprilapps.easyphotopicker.EasyImage;
import dorlara.com.ihnuzarx.vetlist.R;
import dorlara.com.ihnuzarx.vetlist.core.models.item.ImageItem;
import dorlara.com.ihnuzarx.vetlist.core.models.order.BankItem;
import dorlara.com.ihnuzarx.vetlist.core.models.order.OrderModel;
import dorlara.com.vetlist.ui.BaseActivity;
import dorlara.com.ihnuzarx.vetlist.util.BitmapSaver;
import dorlara.com.ihnuzarx.vetlist.util.CommonUtil;
import dorlara.com.ihnuzarx.vetlist.util.FormValidator;
import dorlara.com.ihnuzarx.vetlist.util.ImageOrientationFixer;
import dorlara.com.ihnuzarx.vetlist.widget.MySimpleDraweeView;

public class TransferSlipFragment extends Fragment implements TransferSlipView {

    /**
     * Argument keys written by newInstance and read back in onCreate.
     */
    private static final String ARG_BANK_TITLE = "bank-title";
    private static final String ARG_ORDER = "order";

    /**
     * Set by the member injector during onCreate; it must be non-null before onCreateView calls
     * bindView and bindOrder.
     */
    TransferSlipPresenter presenter;
    private String bankTitle;
    private OrderModel order;
    /**
     * Host activity, set in onAttach and cleared in onDetach; checkout results are forwarded only
     * while it is non-null.
     */
    private TransferSlipFragment.TransferSlipListener listener;

    private View rootView;
    private SwipeRefreshLayout swipeRefreshLayout;
    private Spinner bankSpinner;

    private TextInputLayout priceLayout;
    private EditText priceEditText;

    private TextInputLayout dateLayout;
    private EditText dateEditText;

    private TextInputLayout timeLayout;
    private EditText timeEditText;

    public TransferSlipFragment() {
    }

    /**
     * Stores the title and order in the arguments Bundle rather than in fields, so onCreate can
     * read them back when the fragment is recreated.
     */
    public static TransferSlipFragment newInstance(String title, OrderModel order) {
        TransferSlipFragment fragment = new TransferSlipFragment();
        Bundle args = new Bundle();
        args.putString(ARG_BANK_TITLE, title);
        args.putParcelable(ARG_ORDER, order);
        fragment.setArguments(args);

        return fragment;
    }

    /**
     * Spinner adapter over the source-bank list, where position 0 is the hint row added by
     * showBankList: it is drawn in the hint color and cannot be selected.
     */
    private class BankAdapter extends ArrayAdapter<String> {
        private List<BankItem> bankList;
        private Context context;

        public BankAdapter(Context ctx, List<BankItem> banks) {
            // The superclass gets only the layout and keeps its own empty list; getCount and
            // getView are overridden to read bankList instead.
            super(ctx, R.layout.item_bank_image_name);
            this.context = ctx;
            bankList = banks;
        }

        @Override
        public int getCount() {
            // A null list yields an empty spinner instead of a NullPointerException.
            return bankList != null ? bankList.size() : 0;
        }

        @Override
        public View getDropDownView(int position, View convertView, ViewGroup parent) {
            // Dropdown rows use the same layout and binding as the closed spinner.
            return getView(position, convertView, parent);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // This fresh holder is only kept when a row is inflated; a recycled row replaces it
            // with the holder stored in its tag.
            BankViewHolder holder = new BankViewHolder();

            if (convertView == null) {
                LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                convertView = inflater.inflate(R.layout.item_bank_image_name, parent, false);

                holder.nameText = (TextView) convertView.findViewById(R.id.textView);
                holder.logoImage = (SimpleDraweeView) convertView.findViewById(R.id.simpleDraweeView);
                // Records the layout's own text color at inflate time so a recycled row can be
                // restored after it has shown the hint color.
                holder.defaultTextColor = holder.nameText.getCurrentTextColor();
                convertView.setTag(holder);
            } else {
                holder = (BankViewHolder) convertView.getTag();
            }

            BankItem bank = bankList.get(position);
            holder.nameText.setText(bank.getName());
            int originColor = holder.defaultTextColor;

            // Rows are recycled, so the color is set in both branches; a view that last showed the
            // hint at position 0 and is reused for position 3 would otherwise keep the hint color.
            if (position == 0) {
                holder.nameText.setTextColor(ResourcesCompat.getColor(getResources(), R.color.color_text_hint, null));
            } else {
                holder.nameText.setTextColor(originColor);
            }

            holder.logoImage.setImageURI(bank.getLogoUrl());

            return convertView;
        }

        @Override
        public boolean isEnabled(int position) {
            // Matches the hint styling in getView so the hint row can't be chosen from the
            // dropdown.
            if (position == 0) {
                // Disable the first item from Spinner
                // First item will be use for hint
                return false;
            } else {
                return true;
            }
        }

        /**
         * Cached on each inflated row through setTag so the row's views are looked up only once.
         */
        private class BankViewHolder {
            public TextView nameText;
            public SimpleDraweeView logoImage;
            public int defaultTextColor;
        }
    }

    /**
     * Loads the picked file as a Bitmap through a file URI, corrects its orientation, saves a copy
     * limited to 1200 by 1200, and hands that copy to the presenter for upload. On IOException the
     * trace is printed and no upload or loading indicator starts.
     */
    private void handlePickedImage(File imageFile, EasyImage.ImageSource source) {
        try {
            Uri uri = Uri.parse("file://" + imageFile.getAbsolutePath());
            Bitmap rawBitmap = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), uri);
            Bitmap fixedBitmap = ImageOrientationFixer.fixOrientation(rawBitmap, getContext(), uri, imageFile.getAbsolutePath());
            BitmapSaver bitmapSaver = new BitmapSaver();
            File resizedSlip = bitmapSaver.setSource(getContext(), fixedBitmap)
                    .setWidth(1200)
                    .setHeight(1200)
                    .save();

            presenter.uploadSlip(resizedSlip);

        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Called when picking is canceled: for the camera it deletes the photo EasyImage reports as
     * taken but canceled, and in every case it stops the loading indicator.
     */
    private void cleanUpCapture(EasyImage.ImageSource source) {
        // getContext() is null once the fragment is detached, so the cleanup is skipped then
        // rather than passing null to EasyImage.
        if (source == EasyImage.ImageSource.CAMERA && getContext() != null) {
            File camFile = EasyImage.lastlyTakenButCanceledPhoto(getContext());
            if (camFile != null) {
                camFile.delete();
            }
        }

        swipeRefreshLayout.setRefreshing(false);
    }

    /**
     * The refresh layout serves only as a loading indicator: pulling is disabled, and showLoading
     * and hideLoading toggle its spinner.
     */
    private void initSwipeRefresh() {
        swipeRefreshLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.swipeRefreshLayout);
        swipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light);
        swipeRefreshLayout.setEnabled(false);
    }

    /**
     * Configures EasyImage with a folder named after the app, camera shots copied to the public
     * gallery, and single selection; this runs in onCreateView before any chooser can be opened.
     */
    private void initImagePicker() {
        EasyImage.configuration(getContext())
                .setImagesFolderName(getActivity().getString(R.string.app_name))
                .setCopyTakenPhotosToPublicGalleryAppFolder(true)
                .setAllowMultiplePickInGallery(false);
    }

    private void initViews() {
        priceLayout = (TextInputLayout) rootView.findViewById(R.id.priceTextInputLayout);
        dateLayout = (TextInputLayout) rootView.findViewById(R.id.dateTextInputLayout);
        timeLayout = (TextInputLayout) rootView.findViewById(R.id.timeTextInputLayout);

        priceEditText = (EditText) rootView.findViewById(R.id.priceEditText);
        dateEditText = (EditText) rootView.findViewById(R.id.dateEditText);
        timeEditText = (EditText) rootView.findViewById(R.id.timeEditText);
    }

    /**
     * Tapping the slip image first requests the camera permission through Dexter; only a grant
     * opens the camera/gallery chooser, and a denial does nothing.
     */
    private void initCardImageClick() {
        rootView.findViewById(R.id.cardImageView).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Dexter.withActivity(getActivity())
                        .withPermission(Manifest.permission.CAMERA)
                        .withListener(new PermissionListener() {
                            @Override
                            public void onPermissionGranted(PermissionGrantedResponse response) {
                                // This fragment is passed as the target, so the picker's result
                                // arrives in this fragment's onActivityResult.
                                EasyImage.openChooserWithGallery(TransferSlipFragment.this, "เลือกรูปภาพ", 0);
                            }

                            @Override
                            public void onPermissionDenied(PermissionDeniedResponse response) { }

                            @Override
                            public void onPermissionRationaleShouldBeShown(PermissionRequest permission, final PermissionToken token) {
                                new AlertDialog.Builder(getActivity())
                                        .setTitle(R.string.permission_rationale_title)
                                        .setMessage(R.string.permission_rationale_message)
                                        .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                dialog.dismiss();
                                                token.cancelPermissionRequest();
                                            }
                                        })
                                        .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                dialog.dismiss();
                                                token.continuePermissionRequest();
                                            }
                                        })
                                        .setOnDismissListener(new DialogInterface.OnDismissListener() {
                                            @Override
                                            public void onDismiss(DialogInterface dialog) {
                                                token.cancelPermissionRequest();
                                            }
                                        })
                                        .show();
                            }
                        }).check();
            }
        });
    }

    private void initDateField() {
        // Not focusable, so no keyboard appears; a tap opens the date picker, which writes the
        // chosen value into the field.
        dateEditText.setFocusable(false);
        dateEditText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonUtil.showDatePicker(getContext(), dateEditText);
            }
        });
    }

    private void initTimeField() {
        // Same pattern as the date field, using the time picker.
        timeEditText.setFocusable(false);
        timeEditText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonUtil.showTimePicker(getContext(), timeEditText);
            }
        });
    }

    private void initSubmitButton() {
        rootView.findViewById(R.id.submitButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Submission happens only when all three fields pass the empty check.
                if (validateInputs()) {
                    submitOrder();
                }
            }
        });
    }

    private boolean validateInputs() {
        // The && chain stops at the first failing field, so once one fails the later fields are
        // not checked.
        return FormValidator.validateNotEmpty(priceLayout) &&
                FormValidator.validateNotEmpty(dateLayout) &&
                FormValidator.validateNotEmpty(timeLayout);

    }

    /**
     * The amount text is parsed as a double: "1500.50" becomes 1500.5, while "1,500" or an empty
     * string throws NumberFormatException, which puts the message on the price field and stops the
     * submit. Date and time are passed on exactly as displayed.
     */
    private void submitOrder() {
        String amount = priceEditText.getText().toString();
        String date = dateEditText.getText().toString();
        String time = timeEditText.getText().toString();
        double parsedAmount;
        try {
            parsedAmount = Double.valueOf(amount);
        } catch (NumberFormatException e) {
            priceLayout.setError(e.getLocalizedMessage());
            return;
        }
        presenter.submitTransfer(parsedAmount, date, time);
    }

    //region MVP
    @Override
    public void onCheckoutSuccess() {
        // Forwards the presenter's checkout success to the host if it is still attached.
        if (listener != null) {
            listener.onCheckoutComplete();
        }
    }

    @Override
    public void showBankIcon(int resId) {
        ImageView imageView = (ImageView) rootView.findViewById(R.id.sendToBankImageView);
        imageView.setImageResource(resId);
    }

    @Override
    public void showOrderDateTime(String orderDate) {
        TextView dateTextView = (TextView) rootView.findViewById(R.id.orderDateTimeTextView);
        dateTextView.setText(orderDate);
    }

    @Override
    public void showBankTransferInfo(String bankName, String accountNo) {
        // Builds the prefix followed by the account number and styles only the number, from the
        // prefix length to the end. With a 20-character prefix and a 13-character number,
        // characters 20 to 33 are bold and black.
        String bankPrefix = "โอนเข้าบัญชี" + " " + bankName + " ";
        String bankInfo = bankPrefix + accountNo;
        SpannableString spannableString = new SpannableString(bankInfo);
        spannableString.setSpan(new StyleSpan(Typeface.BOLD), bankPrefix.length(), bankInfo.length(), 0);
        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(android.R.color.black)), bankPrefix.length(), bankInfo.length(), 0);
        TextView receipientBankTextView = (TextView) rootView.findViewById(R.id.sendToBankTextView);
        receipientBankTextView.setText(spannableString);
    }

    @Override
    public void showBankList(final List<BankItem> banks) {
        // Inserts the id-0 hint entry into the presenter's list itself, so spinner positions and
        // list indexes match in both the adapter and the selection listener.
        banks.add(0, new BankItem(0, "ธนาคารต้นทาง", ""));
        BankAdapter bankAdapter = new BankAdapter(getContext(), banks);
        bankSpinner = (Spinner) rootView.findViewById(R.id.bankSpinner);
        bankSpinner.setAdapter(bankAdapter);

        bankSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The spinner reports position 0 when first set up; skipping it leaves the
                // selected bank id unchanged until a real bank is picked.
                if (position != 0) {
                    int bankId = banks.get(position).getId();
                    presenter.setSelectedBankId(bankId);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                // Zero means no bank is chosen, which submitTransfer rejects.
                presenter.setSelectedBankId(0);
            }
        });
    }

    @Override
    public void showTransferSlip(ImageItem slip) {
        // Shows the uploaded slip's medium-size image in the same view that is tapped to pick a
        // slip.
        MySimpleDraweeView imageView = (MySimpleDraweeView) rootView.findViewById(R.id.cardImageView);
        imageView.setImageURI(slip.getMedium());
    }

    @Override
    public void showLoading() {
        swipeRefreshLayout.setRefreshing(true);
    }

    @Override
    public void showOrderId(String orderId) {
        TextView textView = (TextView) rootView.findViewById(R.id.orderIDTextView);
        textView.setText(orderId);
    }

    @Override
    public void hideLoading() {
        swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void showTotalPrice(String totalPrice) {
        TextView totalTextView = (TextView) rootView.findViewById(R.id.orderTotalPriceTextView);
        totalTextView.setText(totalPrice);
    }

    /**
     * Used after a slip upload when no bank has been chosen; performClick opens the dropdown
     * directly.
     */
    @Override
    public void openBankSelector() {
        bankSpinner.requestFocus();
        bankSpinner.performClick();
    }

    @Override
    public void showCheckoutError(String errorMsg) {
        if (listener != null) {
            // Checkout failures go to the host rather than being shown here.
            listener.onCheckoutFailed(errorMsg);
        }
    }

    @Override
    public void showMessage(String message) {
        Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
    }
    //endregion

    //region Lifecycle
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // EasyImage turns the result into picked files: errors are ignored, only the first picked
        // file is processed, and a cancel runs the camera cleanup.
        super.onActivityResult(requestCode, resultCode, data);

        EasyImage.handleActivityResult(requestCode, resultCode, data, getActivity(), new DefaultCallback() {
            @Override
            public void onImagePickerError(Exception e, EasyImage.ImageSource source, int type) {
            }

            @Override
            public void onImagesPicked(List<File> imagesFiles, EasyImage.ImageSource source, int type) {
                // An empty result is ignored, so no upload starts.
                if (imagesFiles.size() > 0) {
                    File imageFile = imagesFiles.get(0);
                    handlePickedImage(imageFile, source);
                }
            }

            @Override
            public void onCanceled(EasyImage.ImageSource source, int type) {
                Log.e("camera", "onCanceled");
                cleanUpCapture(source);
            }
        });
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that does not implement the listener fails at attach time with a RuntimeException
        // instead of later at checkout.
        if (context instanceof TransferSlipFragment.TransferSlipListener) {
            listener = (TransferSlipFragment.TransferSlipListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The host activity must be a BaseActivity; injection here sets the presenter before
        // onCreateView uses it.
        super.onCreate(savedInstanceState);
        ((BaseActivity) getActivity()).getActivityComponent().inject(this);

        // Each key is checked on its own, so a missing title leaves bankTitle null while the order
        // can still be read.
        if (getArguments() != null) {
            if (getArguments().containsKey(ARG_BANK_TITLE)) {
                bankTitle = getArguments().getString(ARG_BANK_TITLE);
            }

            if (getArguments().containsKey(ARG_ORDER)) {
                order = getArguments().getParcelable(ARG_ORDER);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The views are initialized before the presenter is bound, because bindOrder immediately
        // calls show* methods and showLoading, which use rootView and swipeRefreshLayout.
        rootView = inflater.inflate(R.layout.fragment_send_transfer_slip, container, false);
        initImagePicker();
        initViews();
        initCardImageClick();
        initDateField();
        initTimeField();
        initSubmitButton();
        initSwipeRefresh();

        // bindView must come before bindOrder, which reads the bound view through getIView.
        presenter.bindView(this);
        presenter.bindOrder(bankTitle, order);
        return rootView;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so late presenter callbacks after detach don't reach a host that is gone.
        listener = null;
    }
    //endregion

    public interface TransferSlipListener {
        /**
         * Implemented by the host activity to receive the checkout outcome that the presenter
         * reports through this fragment.
         */
        void onCheckoutComplete();
        void onCheckoutFailed(String errorMsg);
    }
}
