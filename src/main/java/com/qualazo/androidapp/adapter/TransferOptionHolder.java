/*
 * Caches the label and icon views of a TransferOptionAdapter row.
 */
package com.qualazo.androidapp.adapter;

import android.widget.ImageView;
import android.widget.TextView;

final class TransferOptionHolder {

    TextView textView;
    ImageView iconView;
}
