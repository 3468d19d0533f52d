/*
 * Caches the text view of a FilterableOptionAdapter row.
 */
package com.qualazo.androidapp.adapter;

import android.widget.TextView;

final class OptionNoArrowHolder {

    TextView textView;

}
