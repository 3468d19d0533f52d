package com.qualazo.androidapp.adapter;

import android.widget.TextView;

/**
 * Holder class to hold the TextView references.
 *
 */
final class TransactionHolder {
    /**
     * Cached at inflation by TransactionListAdapter, reused through the row's tag.
     */
    TextView descriptionView;
    TextView dateView;
    TextView amountView;
}
