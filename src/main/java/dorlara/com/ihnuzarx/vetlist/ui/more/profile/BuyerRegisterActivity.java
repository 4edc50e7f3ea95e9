/*
 * Collects a telephone number and five document photos, uploads each photo as soon as it is
 * picked, and submits the resulting URLs for buyer registration through BuyerRegisterPresenter. A
 * tap on any ButtonImageView stores that button in currentImageButton, asks for the camera
 * permission through Dexter, and opens an EasyImage camera-or-gallery chooser. The picked file
 * comes back through onActivityResult, is scaled and recompressed, and is uploaded by the stored
 * button's own ImageUploadService. The register button copies the phone text and each button's
 * image URL into the injected builder, and it calls the presenter only when the builder reports
 * the form valid. The presenter then drives the loading state, the error toasts and closeScreen,
 * which returns RESULT_OK to the caller.
 */
package dorlara.com.ihnuzarx.vetlist.ui.more.profile;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.design.widget.TextInputLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Toast;

import com.dd.processbutton.iml.ActionProcessButton;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.single.PermissionListener;

import java.io.File;
import java.io.IOException;
import java.util.List;

import javax.inject.Inject;

import pl.aprilapps.easyphotopicker.DefaultCallback;
import pl.aprilapps.easyphotopicker.EasyImage;
import dorlara.com.ihnuzarx.vetlist.R;
import dorlara.com.ihnuzarx.vetlist.core.models.profile.BuyerRegisterBuilder;
import dorlara.com.ihnuzarx.vetlist.core.services.APIService;
import dorlara.com.vetlist.ui.BaseActivity;
import dorlara.com.ihnuzarx.vetlist.util.BitmapSaver;
import dorlara.com.ihnuzarx.vetlist.util.ImageOrientationFixer;
import dorlara.com.ihnuzarx.vetlist.widget.buttonimageview.ButtonImageView;
import dorlara.com.ihnuzarx.vetlist.widget.buttonimageview.ImageUploadService;

public class BuyerRegisterActivity extends BaseActivity implements BuyerRegisterView, ButtonImageView.OnAddImageClickListener {

    private Toolbar toolbar;
    private TextInputLayout telephoneLayout;
    private ButtonImageView establishedHospitalButton;
    private ButtonImageView vetLicenceButton;
    private ButtonImageView censusRegistrationButton;
    private ButtonImageView idCardButton;
    private ButtonImageView ph20Button;
    private ActionProcessButton registerButton;


    /**
     * These are injected in onCreate before bindViews and submitRegistration use them. The builder
     * is one instance reused across register taps, and each tap calls all six of its setters
     * again.
     */
    @Inject
    BuyerRegisterBuilder buyerRegisterBuilder;
    @Inject
    APIService apiService;
    @Inject
    BuyerRegisterPresenter presenter;

    /**
     * Holds the image button whose tap started the current pick, and it is replaced on each tap.
     * saveCapturedImage uploads into this button when the chooser result arrives later.
     */
    private ButtonImageView currentImageButton;

    /**
     * Loads the picked file as a bitmap, corrects its rotation, saves a copy with width and height
     * set to 1200 through BitmapSaver, and hands that copy to the button's upload. If loading or
     * saving throws IOException, the stack trace is printed and nothing is uploaded.
     */
    private void saveCapturedImage(File imageFile, EasyImage.ImageSource source) {
        try {
            Uri imageUri = Uri.parse("file://" + imageFile.getAbsolutePath());
            Bitmap bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), imageUri);
            bitmap =
                    ImageOrientationFixer.fixOrientation(bitmap, this, imageUri, imageFile.getAbsolutePath());

            File scaledAndCompressImage = new BitmapSaver().setSource(this, bitmap)
                    .setWidth(1200)
                    .setHeight(1200)
                    .save();
            currentImageButton.uploadImage(scaledAndCompressImage);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Called when the chooser is cancelled. For a camera cancel, EasyImage's last
     * taken-but-cancelled photo is deleted if one exists; other sources are left alone.
     */
    private void deleteCameraFile(EasyImage.ImageSource source) {
        if (source == EasyImage.ImageSource.CAMERA) {
            File photoFile = EasyImage.lastlyTakenButCanceledPhoto(this);
            if (photoFile != null) {
                photoFile.delete();
            }
        }
    }

    private void setupToolbar() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowTitleEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }
    }

    /**
     * Must run after setContentView, because it looks up views, and after injection, because each
     * of the five image buttons gets its own ImageUploadService built on the injected apiService.
     * All five buttons report their taps to onAddImageClick.
     */
    private void bindViews() {
        telephoneLayout = (TextInputLayout) findViewById(R.id.telephoneTextInputLayout);
        establishedHospitalButton = (ButtonImageView) findViewById(R.id.establishedHospitalButtonImageView);
        vetLicenceButton = (ButtonImageView) findViewById(R.id.vetLicenceButtonImageView);
        censusRegistrationButton = (ButtonImageView) findViewById(R.id.censusRegistrationButtonImageView);
        idCardButton = (ButtonImageView) findViewById(R.id.idCardButtonImageView);
        ph20Button = (ButtonImageView) findViewById(R.id.ph20ButtonImageView);
        establishedHospitalButton.setOnButtonImageViewListener(this);
        vetLicenceButton.setOnButtonImageViewListener(this);
        censusRegistrationButton.setOnButtonImageViewListener(this);
        idCardButton.setOnButtonImageViewListener(this);
        ph20Button.setOnButtonImageViewListener(this);
        establishedHospitalButton.setButtonImageService(new ImageUploadService(apiService));
        vetLicenceButton.setButtonImageService(new ImageUploadService(apiService));
        censusRegistrationButton.setButtonImageService(new ImageUploadService(apiService));
        idCardButton.setButtonImageService(new ImageUploadService(apiService));
        ph20Button.setButtonImageService(new ImageUploadService(apiService));
        registerButton = (ActionProcessButton) findViewById(R.id.registerButton);
        registerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitRegistration();
            }
        });
    }

    /**
     * Each tap pulls the current phone text and the five buttons' image URLs into the builder.
     * Only if isValid passes does the presenter send the built model; otherwise a fixed toast
     * message is shown.
     */
    private void submitRegistration() {
        buyerRegisterBuilder.setTelephone(telephoneLayout.getEditText().getText().toString())
                .setEstablishedHospitalUrl(establishedHospitalButton.getImageUrl())
                .setVetLicenceUrl(vetLicenceButton.getImageUrl())
                .setCensusRegistrationUrl(censusRegistrationButton.getImageUrl())
                .setIdCardUrl(idCardButton.getImageUrl())
                .setPh20Url(ph20Button.getImageUrl());
        if (buyerRegisterBuilder.isValid()) {
            presenter.registerBuyer(buyerRegisterBuilder.getBuyerRegister());
        } else {
            showMessage("กรุณากรอกข้อมูลที่จำเป็นให้ครบถ้วน");
        }
    }

    /**
     * Taken photos go to a folder named after the app and are copied to the public gallery, and
     * gallery picking returns a single image. onDestroy clears this configuration.
     */
    private void setupImagePicker() {
        EasyImage.configuration(this)
                .setImagesFolderName(getString(R.string.app_name))
                .setCopyTakenPhotosToPublicGalleryAppFolder(true)
                .setAllowMultiplePickInGallery(false);
    }

    @Override
    public void showMessage(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }


    @Override
    public void onAddImageClick(ButtonImageView imageButton) {
        this.currentImageButton = imageButton;
        Dexter.withActivity(this)
                .withPermission(Manifest.permission.CAMERA)
                .withListener(new PermissionListener() {
                    @Override
                    public void onPermissionGranted(PermissionGrantedResponse response) {
                        EasyImage.openChooserWithGallery(BuyerRegisterActivity.this, "เลือกรูปภาพ", 0);
                    }

                    @Override
                    public void onPermissionDenied(PermissionDeniedResponse response) {
                    }

                    // OK continues the permission request and Cancel ends it. The dismiss listener
                    // also ends it, so closing the dialog by other means does not leave the Dexter
                    // request waiting.
                    @Override
                    public void onPermissionRationaleShouldBeShown(PermissionRequest permission,
                                                                   final PermissionToken token) {
                        new AlertDialog.Builder(BuyerRegisterActivity.this).setTitle(R.string.permission_rationale_title)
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
                })
                .check();
    }

    /**
     * A progress of 1 switches the ActionProcessButton to its in-progress look, and 0 returns it
     * to normal. The presenter calls these two methods around the registration request.
     */
    @Override
    public void showLoading() {
        registerButton.setProgress(1);
    }

    @Override
    public void hideLoading() {
        registerButton.setProgress(0);
    }

    /**
     * The presenter shows this when the server answers with a false result or when the request
     * fails.
     */
    @Override
    public void showRegisterError() {
        showMessage("\u0e2a\u0e48\u0e07\u0e02\u0e49\u0e2d\u0e21\u0e38\u0e39\u0e25\u0e44\u0e21\u0e48\u0e2a\u0e33\u0e40\u0e23\u0e47\u0e08 \u0e42\u0e1b\u0e23\u0e14\u0e25\u0e2d\u0e07\u0e2d\u0e35\u0e01\u0e04\u0e23\u0e31\u0e49\u0e07");
    }

    /**
     * Called after a successful registration. RESULT_OK is what makes ProfileActivity's
     * onActivityResult mark the buyer registration as in progress under request code 3002.
     */
    @Override
    public void closeScreen() {
        setResult(RESULT_OK);
        finish();
    }

    /**
     * EasyImage recognises its own requests and routes the outcome to the callback, and picker
     * errors are ignored. Only the first file is used, which matches the single-pick gallery
     * setting; cancels go to deleteCameraFile.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        EasyImage.handleActivityResult(requestCode, resultCode, data, this, new DefaultCallback() {
            @Override
            public void onImagePickerError(Exception e, EasyImage.ImageSource source, int type) {
            }

            @Override
            public void onImagesPicked(List<File> files, EasyImage.ImageSource source, int type) {
                if (files.size() > 0) {
                    saveCapturedImage(files.get(0), source);
                }
            }

            @Override
            public void onCanceled(EasyImage.ImageSource source, int type) {
                deleteCameraFile(source);
            }
        });
    }

    /**
     * The order matters: injection fills the presenter and apiService, the layout must exist
     * before findViewById, the presenter is bound before any click can reach it, and EasyImage is
     * configured before a chooser can open.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getActivityComponent().inject(this);
        setContentView(R.layout.activity_buyer_register);
        presenter.bindView(this);
        setupImagePicker();
        setupToolbar();
        bindViews();
    }

    /**
     * Clears the EasyImage configuration made in setupImagePicker before the activity is
     * destroyed.
     */
    @Override
    public void onDestroy() {
        EasyImage.clearConfiguration(this);
        super.onDestroy();
    }
}
