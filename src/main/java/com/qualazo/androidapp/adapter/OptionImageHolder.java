/*
 * Caches the label and icon views of an OptionImageAdapter row.
 */
package com.qualazo.androidapp.adapter;

import android.widget.ImageView;
import android.widget.TextView;

final class OptionImageHolder {

    TextView textView;
    ImageView iconView;
}
