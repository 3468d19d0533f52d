/*
 * Caches the views of one account row so that AccountListAdapter looks each one up only once per
 * inflated row.
 */
package com.qualazo.androidapp.adapter;

import android.widget.LinearLayout;
import android.widget.TextView;

final class AccountHolder {

    TextView nameView;

    TextView currentBalanceLabelView;

    TextView currentBalanceView;

    TextView availableBalanceLabelView;

    TextView availableBalanceView;

    LinearLayout checkCardLayout;

    LinearLayout amaLinkLayout;

}
