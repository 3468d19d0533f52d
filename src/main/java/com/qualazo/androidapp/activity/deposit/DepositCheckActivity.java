/*
 * Collects a check deposit in two modes on one layout. In details mode the user picks an eligible
 * account, enters an amount and captures front and back images; verify mode hides the image areas
 * and shows the fee disclosure, the availability date and Submit. The chosen account and the
 * captured images arrive through onActivityResult and are kept in accountIndex and the two byte
 * arrays, which onSaveInstanceState and onRestoreInstanceState carry across recreation. The action
 * bar title acts as the mode flag: onClick sets the verify title once Continue passes validation,
 * and onBackPressed checks it to return to details mode instead of closing. Submit validates the
 * amount again, Base64-encodes both images and hands a NavItem to DepositCheckTask.
 */
package com.qualazo.androidapp.activity.deposit;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.qualazo.androidapp.activity.BBTApplication;
import com.qualazo.androidapp.activity.BBTBaseActivity;
import com.qualazo.androidapp.activity.R;
import com.qualazo.androidapp.backend.request.AccountListLoader;
import com.qualazo.androidapp.backend.request.DepositCheckTask;
import com.qualazo.androidapp.dialog.CurrencyFormatter;
import com.qualazo.androidapp.model.NavItem;
import com.qualazo.androidapp.model.OrderItem;
import com.qualazo.androidapp.session.Session;

import java.util.ArrayList;

import android.util.Base64;

/**
 * The Class DepositCheckActivity is used as Activity that is responsible for the show the screen from  where
 * user provide the account type, amount, front photo and back photo of the check to be deposited.
 */
public class DepositCheckActivity extends BBTBaseActivity implements View.OnClickListener {
    /**
     * Shared list taken from AccountListLoader.accountList; onCreate filters its OrderItem entries
     * into eligibleAccounts.
     */
    private ArrayList allAccounts;
    private LinearLayout disclosureLayout;
    /**
     * Static so setWithdrawalDate can reach it without an instance; it points at the view of
     * whichever instance last ran onCreate, and Submit copies its text into the order as the
     * availability date.
     */
    private static TextView withdrawalDateText;
    private TextView disclosureText, accountText, frontTakePhotoText, backTakePhotoText;
    private Button backButton, continueButton, submitButton, cancelButton;
    private EditText amountInput;
    private ImageView frontPhotoView, backPhotoView;
    private FrameLayout frontCheckLayout, backCheckLayout;
    /**
     * Decode settings built once in onCreate and reused for every preview decode in
     * onActivityResult and onRestoreInstanceState.
     */
    private BitmapFactory.Options decodeOptions;
    private View imageSeparatorLayout;
    private TextView checkImagesTitle;
    /**
     * Entries of allAccounts whose check-deposit flag is "Y" in any letter case; accountIndex,
     * accountNames, accountBalances and accountFees all index into it in the same order.
     */
    private ArrayList eligibleAccounts;
    /**
     * Set true by a front capture result and false by a back capture result; it is not written to
     * the saved instance state.
     */
    private boolean frontCaptured = false;
    /**
     * Image bytes taken from the "checkImageData" extra; each stays null until that side is
     * captured, and Continue refuses to proceed while either is null.
     */
    byte[] frontCheckData = null, backCheckData = null;
    /**
     * -1 means no account has been chosen yet; onRestoreInstanceState looks up a name only when
     * the saved value differs from -1.
     */
    private int accountIndex = -1;
    String[] accountNames, accountBalances;
    private String[] accountFees;


    /**
     * this method sets the value of withdrawal date
     *
     * @param value withdrawal date text to be set
     */
    public static void setWithdrawalDate(String value) {
        // Because the field is static, the text lands on the most recently created screen; Submit
        // later reads this same text back into the order.
        withdrawalDateText.setText(value);
    }


    /* Applies the selected account or the captured check image returned by the started activity */
    /*
     *  (non-Javadoc)
     * @see android.app.Activity#onActivityResult(int, int, android.content.Intent)
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Cancelled results fall through, leaving the current account and images unchanged.
        if (resultCode == RESULT_OK) {
            if (requestCode == 601) {
                // The returned position indexes eligibleAccounts and accountNames together; if the
                // extra is missing it falls back to 0, the first eligible account.
                accountIndex = intent.getIntExtra("index", 0);
                accountText.setText(accountNames[accountIndex]);
                // The disclosure is set here as well as on Continue, so it already matches the
                // chosen account. A null or zero fee gives only the standard help text; for a
                // charge of "2.50" the parsed value 2.5 is above 0 and the text begins "A $2.50
                // fee", built from the original string rather than the float.
                if (((OrderItem) eligibleAccounts.get(accountIndex)).getChkDepositCharge() != null) {
                    float fee = Float.parseFloat(((OrderItem) eligibleAccounts.get(accountIndex)).getChkDepositCharge());
                    if (fee > 0)
                        disclosureText.setText("A $" + ((OrderItem) eligibleAccounts.get(accountIndex)).getChkDepositCharge() + " "
                                + "fee will be charged to your account for each mobile check deposit that is processed.\n" + this.getString(R.string.deposit_disclosure_help_updated));
                    else
                        disclosureText.setText(this.getString(R.string.deposit_disclosure_help_updated));
                } else
                    disclosureText.setText(getString(R.string.deposit_disclosure_help_updated));
            } else if (requestCode == 602) {
                frontCaptured = true;
                frontTakePhotoText.setVisibility(View.GONE);
                // The full bytes are kept for submission; only a scaled copy is shown on screen.
                frontCheckData = intent.getExtras().getByteArray("checkImageData");
                // With inSampleSize 4 the decoder keeps one pixel in four along each side and
                // RGB_565 uses 2 bytes per pixel, so a 3200x1600 image decodes to 800x400 and
                // takes 640,000 bytes.
                Bitmap frontCheckBmp = BitmapFactory.decodeByteArray(frontCheckData, 0, frontCheckData.length, decodeOptions);
                Matrix frontCheckBmpMx = new Matrix();
                int width = frontCheckBmp.getWidth();
                int height = frontCheckBmp.getHeight();
                int scaleWidth = 300;
                int scaleHeight = 150;
                // Separate ratios force the preview to exactly 300x150 whatever the source shape:
                // for 800x400 both are 0.375, while for 600x600 they are 0.5 and 0.25, so a square
                // image is squeezed vertically.
                float scaledWidth = ((float) scaleWidth / width);
                float scaledHeight = ((float) scaleHeight / height);
                frontCheckBmpMx.postScale(scaledWidth, scaledHeight);
                frontPhotoView.setImageBitmap(Bitmap.createBitmap(frontCheckBmp, 0, 0, width, height, frontCheckBmpMx, true));
                // The decoded bitmap is recycled as soon as the scaled one is built, which frees
                // its pixel memory early.
                frontCheckBmp.recycle();
            } else if (requestCode == 603) {
                // Mirrors the front branch for the back image, its prompt and its preview view.
                frontCaptured = false;
                backTakePhotoText.setVisibility(View.GONE);
                backCheckData = intent.getExtras().getByteArray("checkImageData");
                Bitmap backCheckBmp = BitmapFactory.decodeByteArray(backCheckData, 0, backCheckData.length, decodeOptions);
                Matrix backCheckBmpMx = new Matrix();
                int width = backCheckBmp.getWidth();
                int height = backCheckBmp.getHeight();
                int scaleWidth = 300;
                int scaleHeight = 150;
                float scaledWidth = ((float) scaleWidth / width);
                float scaledHeight = ((float) scaleHeight / height);
                backCheckBmpMx.postScale(scaledWidth, scaledHeight);
                backPhotoView.setImageBitmap(Bitmap.createBitmap(backCheckBmp, 0, 0, width, height, backCheckBmpMx, true));
                backCheckBmp.recycle();
            }
        }
    }

    /* Method to handle the Back key event */

    /*
     * (non-Javadoc)
     * @see android.app.Activity#onBackPressed()
     */
    @Override
    public void onBackPressed() {
        // A null title ends the screen, as does any title other than the verify title.
        if (getSupportActionBar().getTitle() != null) {
            if (getSupportActionBar().getTitle().toString().equalsIgnoreCase(this.getString(R.string.verify_deposit_title))) {

                // Reverses the Continue step: restores the details title, hides the disclosure and
                // Submit, and shows Continue and the image areas again, keeping the entered
                // amount, the account and the images.
                getSupportActionBar().setTitle(this.getString(R.string.title_deposit_details));
                disclosureLayout.setVisibility(View.GONE);
                continueButton.setVisibility(View.VISIBLE);
                submitButton.setVisibility(View.GONE);
                frontCheckLayout.setVisibility(View.VISIBLE);
                backCheckLayout.setVisibility(View.VISIBLE);
                imageSeparatorLayout.setVisibility(View.VISIBLE);
                checkImagesTitle.setVisibility(View.VISIBLE);
            } else
                finish();
        } else
            finish();
    }

    /* Method to set the onClick event listener on the screen view */

    /*
     *  (non-Javadoc)
     * @see android.view.View.OnClickListener#onClick(android.view.View)
     */
    @Override
    public void onClick(View view) {
        AlertDialog.Builder errorDialog;
        if (view == backButton) onBackPressed();
        else if (view == cancelButton) finish();
        else if (view == continueButton) {
            float maxAmount, orderAmount;
            errorDialog = new AlertDialog.Builder(this);
            // Checks run in a fixed order (account, amount, then both images) and only the first
            // failure is shown, each with its own dismiss listener built with this activity.
            if (accountText.getText().toString().equalsIgnoreCase("")) {
                errorDialog.setMessage(this.getString(R.string.deposit_select_account_info));
                errorDialog.setNeutralButton(getResources().getString(R.string.ok_button), new SelectAccountAlertListener(this));
                errorDialog.show();
            } else if (amountInput.getText().toString().equalsIgnoreCase("")) {
                errorDialog.setMessage(this.getString(R.string.deposit_enter_amount_info));
                errorDialog.setNeutralButton(getResources().getString(R.string.ok_button), new EnterAmountAlertListener(this));
                errorDialog.show();
            } else if ((frontCheckData == null) || (backCheckData == null)) {
                errorDialog.setMessage(this.getString(R.string.deposit_image_not_available_info));
                errorDialog.setNeutralButton(getResources().getString(R.string.ok_button), new ImageMissingAlertListener(this));
                errorDialog.show();
            } else {
                try {
                    // An unparsable amount becomes 0, so it gets the zero-amount message instead
                    // of throwing.
                    orderAmount = Float.parseFloat(amountInput.getText().toString());
                } catch (NumberFormatException e) {
                    orderAmount = 0;
                }
                // The daily limit is a string on the session user and is parsed on each press, so
                // the current session value always applies.
                maxAmount = Float.parseFloat(Session.getUser().getDailyDepositLimit());
                if (orderAmount > 0) {
                    // Written as a negated at-most test: with a limit of 500, an amount of 500
                    // proceeds and 500.01 shows the limit dialog.
                    if (!(orderAmount <= maxAmount)) {
                        errorDialog.setIcon(0);
                        errorDialog.setTitle(getString(R.string.deposit_amount_limit_exceeded_title));
                        errorDialog.setMessage(this.getString(R.string.deposit_amount_limit_exceeded));
                        errorDialog.setNeutralButton(getResources().getString(R.string.ok_button), new AmountLimitAlertListener(this));
                        errorDialog.show();
                    } else {
                        // Starts the availability-date request, then switches the screen to verify
                        // mode; the date shown there is the text that setWithdrawalDate writes.
                        DepositCheckTask.getInstance().requestAvailabilityDate(DepositCheckActivity.this);
                        getSupportActionBar().setTitle(this.getString(R.string.verify_deposit_title));
                        disclosureLayout.setVisibility(View.VISIBLE);
                        continueButton.setVisibility(View.GONE);
                        submitButton.setVisibility(View.VISIBLE);
                        frontCheckLayout.setVisibility(View.GONE);
                        backCheckLayout.setVisibility(View.GONE);
                        imageSeparatorLayout.setVisibility(View.GONE);
                        checkImagesTitle.setVisibility(View.GONE);
                        // Same fee rule as in onActivityResult, applied to the account at
                        // accountIndex.
                        if (((OrderItem) eligibleAccounts.get(accountIndex)).getChkDepositCharge() != null) {
                            float fee = Float.parseFloat(((OrderItem) eligibleAccounts.get(accountIndex)).getChkDepositCharge());
                            if (fee > 0)
                                disclosureText.setText("A $" + ((OrderItem) eligibleAccounts.get(accountIndex)).getChkDepositCharge() + " fee will be charged to your account for each mobile check deposit that is processed.\n" + this.getString(R.string.deposit_disclosure_help_updated));
                        else
                            disclosureText.setText(getString(R.string.deposit_disclosure_help_updated));
                        } else
                            disclosureText.setText(getString(R.string.deposit_disclosure_help_updated));
                        // The disclosure view is recorded only after every check has passed.
                        BBTApplication.trackState("RDC - Disclosure", "Remote Deposit Check", "RDC - Deposit", "RDC - Deposit Verify or Confirm", "", "");
                    }
                } else {
                    errorDialog = new AlertDialog.Builder(this);
                    errorDialog.setIcon(0);
                    errorDialog.setMessage(getString(R.string.invalid_amount_zero_info));
                    errorDialog.setNeutralButton(getString(R.string.ok_button), new ZeroAmountAlertListener(this));
                    errorDialog.show();
                }
            }
        } else if (view == submitButton) {
            AlertDialog.Builder resultAlert;
            resultAlert = new AlertDialog.Builder(this);
            float maxAmount, orderAmount;
            // The amount is validated again on Submit; the account and images were checked on
            // Continue and are not checked again here.
            if (amountInput.getText().toString().equalsIgnoreCase("")) {
                resultAlert.setMessage(this.getString(R.string.deposit_enter_amount_info));
                resultAlert.setNeutralButton(getResources().getString(R.string.ok_button), new VerifyEnterAmountListener(this));
                resultAlert.show();
            } else {
                try {
                    orderAmount = Float.parseFloat(amountInput.getText().toString());
                } catch (NumberFormatException e) {
                    orderAmount = 0;
                }
                maxAmount = Float.parseFloat(Session.getUser().getDailyDepositLimit());
                if (orderAmount > 0) {
                    if (!(orderAmount <= maxAmount)) {
                        resultAlert.setIcon(0);
                        resultAlert.setTitle(getString(R.string.deposit_amount_limit_exceeded_title));
                        resultAlert.setMessage(this.getString(R.string.deposit_amount_limit_exceeded));
                        resultAlert.setNeutralButton(getResources().getString(R.string.ok_button), new VerifyAmountLimitListener(this));
                        resultAlert.show();
                    } else {
                        BBTApplication.trackState("RDC - Verify", "Remote Deposit Check", "RDC - Deposit", "RDC - Deposit Verify or Confirm", "", "");
                        NavItem order = new NavItem();
                        order.setAccountId(((OrderItem) eligibleAccounts.get(accountIndex)).getAccountId());
                        order.setAmount(amountInput.getText().toString());
                        // Base64.DEFAULT breaks the output into 76-character lines and ends it
                        // with a newline; removing every "\n" leaves one continuous string, so
                        // 3000 bytes become 4000 characters with no breaks.
                        order.setFrontImage((new String(Base64.encode(frontCheckData, Base64.DEFAULT)).replaceAll("\\n", "")));
                        order.setBackImage(new String(Base64.encode(backCheckData, Base64.DEFAULT)).replaceAll("\\n", ""));
                        // The availability date comes from the on-screen text rather than from a
                        // separate stored value.
                        order.setAvailabilityDate(withdrawalDateText.getText().toString());
                        // The task singleton receives this activity together with the completed
                        // order.
                        DepositCheckTask.getInstance().submitDeposit(DepositCheckActivity.this, order);
                    }
                } else {
                    errorDialog = new AlertDialog.Builder(this);
                    errorDialog.setIcon(0);
                    errorDialog.setMessage(getString(R.string.invalid_amount_zero_info));
                    errorDialog.setNeutralButton(getString(R.string.ok_button), new VerifyZeroAmountListener(this));
                    errorDialog.show();
                }
            }
        }
    }


    /*
     * (non-Javadoc)
     * @see com.qualazo.androidapp.activity.BBTBaseActivity#onCreate(android.os.Bundle)
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        /* Loading data to the screen */
        setContentView(R.layout.deposit_check);
        BBTApplication.trackState("RDC - Deposit Details", "Remote Deposit Check", "RDC - Deposit", "RDC - Deposit Details", "", "");
        disclosureLayout = (LinearLayout) findViewById(R.id.deposit_disclosure_layout);
        // Assigning the static field here ties setWithdrawalDate to this newest instance.
        withdrawalDateText = (TextView) findViewById(R.id.deposit_withdrawal_date);
        disclosureText = (TextView) findViewById(R.id.deposit_disclosure_text);
        frontCheckLayout = (FrameLayout) findViewById(R.id.front_check_layout);
        backCheckLayout = (FrameLayout) findViewById(R.id.back_check_layout);
        imageSeparatorLayout = findViewById(R.id.image_seperator_layout);
        checkImagesTitle = (TextView) findViewById(R.id.deposit_check_images_title);
        decodeOptions = new BitmapFactory.Options();
        // Subsampling by 4 and the 2-byte RGB_565 format keep preview bitmaps small compared with
        // full-size decodes.
        decodeOptions.inSampleSize = 4;
        decodeOptions.outHeight = 400;
        decodeOptions.outWidth = 400;
        decodeOptions.inPreferredConfig = Bitmap.Config.RGB_565;
        frontTakePhotoText = (TextView) findViewById(R.id.front_take_photo);
        backTakePhotoText = (TextView) findViewById(R.id.back_take_photo);
        accountText = (TextView) findViewById(R.id.deposit_account);
        amountInput = (EditText) findViewById(R.id.deposit_amount);
        TextView limitLabel = (TextView) findViewById(R.id.deposit_limit_label);
        // Built from the session user's daily and monthly limits through CurrencyFormatter; the
        // daily figure is the same value that Continue and Submit compare against.
        limitLabel.setText("Mobile deposits limited to " + CurrencyFormatter.formatCurrency(Session.getUser().getDailyDepositLimit()) + " a day or " + CurrencyFormatter.formatCurrency(Session.getUser().getMonthlyDepositLimit()) + " per 30 days.");
        frontPhotoView = (ImageView) findViewById(R.id.check_front_photo);
        backPhotoView = (ImageView) findViewById(R.id.check_back_photo);
        eligibleAccounts = new ArrayList();
        // When the loader's list is null or empty, no account is eligible and the three arrays
        // below have length 0.
        allAccounts = AccountListLoader.accountList;
        if (allAccounts != null) {
            if (allAccounts.size() > 0) {
                int count = allAccounts.size();
                for (int index = 0; index < count; index++) {
                    OrderItem order = (OrderItem) allAccounts.get(index);
                    // Only entries flagged "Y", ignoring case, are offered, and they keep their
                    // order from the source list.
                    if ((order.getEligibleForChkDeposit()).equalsIgnoreCase("Y")) eligibleAccounts.add(order);
                }
            }
        }
        // The three arrays follow the order of eligibleAccounts, so a single index gives the name,
        // balance and fee of the same account.
        int count = eligibleAccounts.size();
        accountNames = new String[count];
        accountBalances = new String[count];
        accountFees = new String[count];
        for (int index = 0; index < count; index++) {
            OrderItem orderItem = (OrderItem) eligibleAccounts.get(index);
            accountNames[index] = orderItem.getNickName();
            accountBalances[index] = orderItem.getAvailableBalanceShow();
            accountFees[index] = orderItem.getChkDepositCharge();
        }
        RelativeLayout accountLayout = (RelativeLayout) findViewById(R.id.deposit_account_layout);
        accountLayout.setOnClickListener(new AccountSelectClickListener(this));
        // The front and back image areas also act as the capture buttons, each with its own
        // listener built with this activity.
        FrameLayout layout = (FrameLayout) findViewById(R.id.front_check_layout);
        layout.setOnClickListener(new FrontPhotoClickListener(this));
        layout = (FrameLayout) findViewById(R.id.back_check_layout);
        layout.setOnClickListener(new BackPhotoClickListener(this));
        // Continue, Submit and Cancel all go to onClick, which tells them apart by reference.
        continueButton = (Button) findViewById(R.id.continue_btn);
        continueButton.setOnClickListener(this);
        submitButton = (Button) findViewById(R.id.submit);
        submitButton.setOnClickListener(this);
        cancelButton = (Button) findViewById(R.id.cancel);
        cancelButton.setOnClickListener(this);
    }


    /*
     * (non-Javadoc)
     * @see android.app.Activity#onKeyDown(int, android.view.KeyEvent)
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        /* Routes the back key to onBackPressed on platform levels up to 4 */
        if (android.os.Build.VERSION.SDK_INT <= android.os.Build.VERSION_CODES.DONUT) {
            // A repeat count of 0 acts only on the first key-down, so holding Back does not
            // trigger it repeatedly.
            if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                onBackPressed();
                return true;
            } else {
                return super.onKeyDown(keyCode, event);
            }
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /* (non-Javadoc)
     * @see android.app.Activity#onRestoreInstanceState(android.os.Bundle)
     */
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        // This runs after onCreate, so accountNames has already been rebuilt; the saved index
        // points at the same account only if the eligible list has not changed.
        accountIndex = savedInstanceState.getInt("accountIndex");
        frontCheckData = savedInstanceState.getByteArray("frontCheckData");
        backCheckData = savedInstanceState.getByteArray("backCheckData");
        if (accountIndex != -1) accountText.setText(accountNames[accountIndex]);
        // Each saved image is decoded and scaled exactly as in onActivityResult; a side with no
        // data keeps its take-photo prompt visible.
        if (frontCheckData != null) {
            frontTakePhotoText.setVisibility(View.GONE);
            Bitmap frontCheckBmp = BitmapFactory.decodeByteArray(frontCheckData, 0, frontCheckData.length, decodeOptions);
            Matrix frontCheckBmpMx = new Matrix();
            int width = frontCheckBmp.getWidth();
            int height = frontCheckBmp.getHeight();
            int scaleWidth = 300;
            int scaleHeight = 150;
            float scaledWidth = ((float) scaleWidth / width);
            float scaledHeight = ((float) scaleHeight / height);
            frontCheckBmpMx.postScale(scaledWidth, scaledHeight);
            frontPhotoView.setImageBitmap(Bitmap.createBitmap(frontCheckBmp, 0, 0, width, height, frontCheckBmpMx, true));
            frontCheckBmp.recycle();
        }
        if (backCheckData != null) {
            backTakePhotoText.setVisibility(View.GONE);
            Bitmap backCheckBmp = BitmapFactory.decodeByteArray(backCheckData, 0, backCheckData.length, decodeOptions);
            Matrix backCheckBmpMx = new Matrix();
            int width = backCheckBmp.getWidth();
            int height = backCheckBmp.getHeight();
            int scaleWidth = 300;
            int scaleHeight = 150;
            float scaledWidth = ((float) scaleWidth / width);
            float scaledHeight = ((float) scaleHeight / height);
            backCheckBmpMx.postScale(scaledWidth, scaledHeight);
            backPhotoView.setImageBitmap(Bitmap.createBitmap(backCheckBmp, 0, 0, width, height, backCheckBmpMx, true));
            backCheckBmp.recycle();
        }
        super.onRestoreInstanceState(savedInstanceState);
    }


    /* (non-Javadoc)
     * @see android.app.Activity#onSaveInstanceState(android.os.Bundle)
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // The full image bytes go into the saved state so that captures survive recreation, for
        // example on rotation.
        outState.putInt("accountIndex", accountIndex);
        outState.putByteArray("frontCheckData", frontCheckData);
        outState.putByteArray("backCheckData", backCheckData);
        super.onSaveInstanceState(outState);
    }

}
