package com.qualazo.androidapp.activity.deposit;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;

import com.qualazo.androidapp.activity.BBTApplication;
import com.qualazo.androidapp.activity.BBTBaseActivity;
import com.qualazo.androidapp.activity.R;
import com.qualazo.androidapp.backend.request.DepositCheckTask;
import com.qualazo.androidapp.session.Session;

/**
 * The Class DepositPromoActivity shows the mobile check deposit promotion (extra isTermsAndCondition "N"),
 * whose accept asks DepositCheckTask for the terms and conditions, or those terms (isTermsAndCondition "Y",
 * with TermsAndCondt and TermsAndCondtVersion), whose accept or decline is sent through DepositCheckTask
 * to activate mobile check deposit.
 */
public class DepositPromoActivity extends BBTBaseActivity implements View.OnClickListener {
    /** Button widgets for the screen */
    private Button acceptButton, declineButton;

    /** True when the terms and conditions are shown */
    private boolean isTermsAndCondition;

    /** Version of the terms and conditions shown */
    private String termsVersion;


    /* Method to set the onClick event listener on the screen view */

    /*
     *  (non-Javadoc)
     * @see android.view.View.OnClickListener#onClick(android.view.View)
     */
    @Override
    public void onClick(View view) {
        // The same two buttons serve both modes, and isTermsAndCondition, read once in onCreate,
        // picks the action.
        if (view == acceptButton) {
            // In terms mode, accept sends the shown version. In promo mode, it asks for the terms,
            // which open in terms mode.
            if (isTermsAndCondition)
                DepositCheckTask.getInstance().activate(this, true, termsVersion);
            else
                DepositCheckTask.getInstance().requestTerms(this);
        } else if (view == declineButton) {
            // Declining the terms is sent to the backend as a refusal. Declining the promo only
            // closes the screen.
            if (isTermsAndCondition)
                DepositCheckTask.getInstance().activate(this, false, termsVersion);
            else
                finish();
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
        setContentView(R.layout.deposit_promo);
        // A missing extra reads as false, so the screen opens in promo mode unless "Y" is passed
        // in any case.
        isTermsAndCondition = "Y".equalsIgnoreCase(getIntent().getStringExtra("isTermsAndCondition"));
        WebView contentWebView = (WebView) findViewById(R.id.deposit_promo_content);
        if (isTermsAndCondition) {
            BBTApplication.trackState("RDC - Terms and Conditions", "Remote Deposit Check", "RDC - Enrollment", "RDC - Enrollment", "", "");
            // termsVersion is set only in terms mode, the only mode that reads it.
            termsVersion = getIntent().getStringExtra("TermsAndCondtVersion");
            // With a null base URL, the HTML passed in the intent is shown as it is.
            contentWebView.loadDataWithBaseURL(null, getIntent().getStringExtra("TermsAndCondt"), "text/html", "utf-8", null);
        } else {
            BBTApplication.trackState("RDC - Promo", "Remote Deposit Check", "RDC - Enrollment", "RDC - Enrollment", "", "");
            contentWebView.loadDataWithBaseURL(null, Session.getUser().getDepositWelcomePage(), "text/html", "utf-8", null);
        }
        acceptButton = (Button) findViewById(R.id.deposit_promo_accept);
        acceptButton.setOnClickListener(this);
        declineButton = (Button) findViewById(R.id.deposit_promo_decline);
        declineButton.setOnClickListener(this);
    }
}
