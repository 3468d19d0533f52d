/*
 * Caches the description, date and amount views of a TransactionColorAdapter row.
 */
package com.qualazo.androidapp.adapter;

import android.widget.TextView;

final class TransactionRowHolder {
    TextView descriptionView;
    TextView dateView;
    TextView amountView;
}
