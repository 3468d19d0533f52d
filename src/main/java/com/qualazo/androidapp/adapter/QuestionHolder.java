/*
 * Caches the text view of a QuestionListAdapter row.
 */
package com.qualazo.androidapp.adapter;

import android.widget.TextView;

final class QuestionHolder {

    TextView textView;

}
