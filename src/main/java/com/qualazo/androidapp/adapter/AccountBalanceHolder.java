package com.qualazo.androidapp.adapter;

import android.widget.TextView;

/**
 * Holder class to hold the TextView references.
 *
 */
final class AccountBalanceHolder {
    /**
     * Filled once when a row is inflated, then reused through the tag.
     */
    TextView nameView;
    TextView balanceView;
}
