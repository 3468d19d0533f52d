/*
 * Entry screen for mobile check deposit. It renders the session user's welcome HTML in a web view
 * behind a loading dialog and offers buttons to start a deposit or load the history, plus a help
 * panel. The home layout and the promo help layout share the screen, and onClick and onBackPressed
 * switch between them. Back on the home view asks through a dialog whether to close the
 * application, while back from help restores the home view.
 */
package com.qualazo.androidapp.activity.deposit;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;

import com.qualazo.androidapp.activity.BBTApplication;
import com.qualazo.androidapp.activity.BBTBaseActivity;
import com.qualazo.androidapp.activity.R;
import com.qualazo.androidapp.backend.request.DepositHistoryTask;
import com.qualazo.androidapp.session.Session;
import com.qualazo.androidapp.ui.LoadingDialog;

/**
 * The Class DepositHomeActivity is used as Activity that is responsible for the show the screen from  where
 * user can navigate to 'Deposit Account' or 'Transaction History' screen.
 */
public class DepositHomeActivity extends BBTBaseActivity implements View.OnClickListener {
    /** Main Layout for the Screen */
    private LinearLayout homeLayout, promoHelpLayout, helpInfoLayout;

    /** WebView widget for the Screen */
    private WebView contentWebView;

    /** Button widgets for the Screen */
    private Button depositButton, historyButton, helpBackButton;
    /**
     * Package access lets classes in this package, such as the web view client built with this
     * activity, reach the dialog.
     */
    LoadingDialog progressDialog;


    /* Method to handle the Back key event */

    /*
     * (non-Javadoc)
     * @see android.app.Activity#onBackPressed()
     */
    @Override
    public void onBackPressed() {
        AlertDialog.Builder closeDialog;
        // isShown is true only when the layout and all its ancestors are visible, so it tells home
        // mode apart from help mode.
        if (homeLayout.isShown()) {
            closeDialog = new AlertDialog.Builder(this);
            closeDialog.setMessage(this.getString(R.string.application_close_info));
            // Both answers are handled by listener classes given this activity; nothing closes
            // until the user chooses one.
            closeDialog.setPositiveButton(getResources().getString(R.string.ok_button), new ExitConfirmListener(this));
            closeDialog.setNegativeButton(getResources().getString(R.string.cancel_button), new ExitCancelListener(this));
            closeDialog.show();
        } else {
            // Leaves help mode by reversing the visibility changes made by the help click.
            contentWebView.setVisibility(View.VISIBLE);
            homeLayout.setVisibility(View.VISIBLE);
            promoHelpLayout.setVisibility(View.GONE);
        }
    }

    /* Method to set the onClick event listener on the Activity view */

    /*
     *  (non-Javadoc)
     * @see android.view.View.OnClickListener#onClick(android.view.View)
     */
    @Override
    public void onClick(View view) {
        if (view == depositButton) {
            // CLEAR_TOP clears the activities above any existing deposit form in the task before
            // the form is shown.
            startActivity(new Intent(this, DepositCheckActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
        } else if (view == historyButton) {
            // History is loaded through the task singleton with this activity as context; the
            // history screen then reads the result from the task's static list.
            DepositHistoryTask.getInstance().loadHistory(this);
        } else if (view == helpInfoLayout) {
            // Records the help view, then hides the web content and home layout in favour of the
            // help panel.
            BBTApplication.trackState("RDC - Help", "Remote Deposit Check", "RDC - Help", "RDC - Help", "", "");
            contentWebView.setVisibility(View.GONE);
            promoHelpLayout.setVisibility(View.VISIBLE);
            homeLayout.setVisibility(View.GONE);
            getSupportActionBar().setTitle(this.getString(R.string.title_deposit_help));
        } else if (view == helpBackButton) {
            onBackPressed();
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
        setContentView(R.layout.deposit_home);
        BBTApplication.trackState("RDC - Deposit Home", "Remote Deposit Check", "RDC - Deposit", "RDC - Deposit Home", "", "");
        homeLayout = (LinearLayout) findViewById(R.id.deposit_home_layout);
        promoHelpLayout = (LinearLayout) findViewById(R.id.promo_help_layout);
        depositButton = (Button) findViewById(R.id.deposit_check);
        depositButton.setOnClickListener(this);
        historyButton = (Button) findViewById(R.id.deposit_transaction_history);
        historyButton.setOnClickListener(this);
        contentWebView = (WebView) findViewById(R.id.deposit_home_content);
        progressDialog = new LoadingDialog(this, getString(R.string.processing_info));
        // The dialog is shown before the page load starts, so it covers the time the web view
        // takes to render the welcome page.
        progressDialog.show();
        contentWebView.setWebViewClient(new HomeWebViewClient(this));
        // With a null base URL, relative links in the session user's HTML have no base to resolve
        // against.
        contentWebView.loadDataWithBaseURL(null, Session.getUser().getDepositWelcomePage(), "text/html", "utf-8", null);
        helpInfoLayout = (LinearLayout) findViewById(R.id.home_help_info_layout);
        helpInfoLayout.setOnClickListener(this);
    }


    /*
     * (non-Javadoc)
     * @see android.app.Activity#onKeyDown(int, android.view.KeyEvent)
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        /* Routes the back key to onBackPressed on platform levels up to 4 */
        if (android.os.Build.VERSION.SDK_INT <= android.os.Build.VERSION_CODES.DONUT) {
            // A repeat count of 0 acts only on the first key-down, so a held Back key does not
            // open the close dialog repeatedly.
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
}
