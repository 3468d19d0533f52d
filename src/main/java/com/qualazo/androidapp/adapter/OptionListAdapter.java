/*
 * Lists plain string labels, one row each, with the text view cached in an OptionHolder tag.
 * showArrow picks the layout with or without an arrow, but only when a row is first inflated.
 * Within this class only the constructor assigns it, to true, so every row uses optionlist_row.
 */
package com.qualazo.androidapp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.qualazo.androidapp.activity.R;

/**
 * The adapter for List display.
 *
 */
public final class OptionListAdapter extends BaseAdapter {
    private LayoutInflater inflater;

    private String[] labels;

    /**
     * Private and set once to true, so the no-arrow branch in getView is never taken.
     */
    private boolean showArrow;

    /**
     * The constructor.
     *
     * @param context The current context
     * @param models The list to display
     */
    public OptionListAdapter(final Context context, final String[] models) {
        inflater = LayoutInflater.from(context);
        labels = models;
        showArrow = true;
    }

    /**
     * {@inheritDoc}
     *
     * @see android.widget.Adapter#getCount()
     */
    @Override
    public final int getCount() {
        return labels.length;
    }

    /**
     * {@inheritDoc}
     *
     * @see android.widget.Adapter#getItem(int)
     */
    @Override
    public final Object getItem(final int position) {
        // Returns the boxed position, not the label.
        return position;
    }

    /**
     * {@inheritDoc}
     *
     * @see android.widget.Adapter#getItemId(int)
     */
    @Override
    public final long getItemId(final int position) {
        return position;
    }

    /**
     * {@inheritDoc}
     *
     * @see android.widget.Adapter#getView(int, android.view.View, android.view.ViewGroup)
     */
    @Override
    public final View getView(final int position, View convertView, final ViewGroup parent) {
        OptionHolder holder;
        if (convertView == null) {
            holder = new OptionHolder();
            // The layout is chosen only at inflation; a recycled view keeps the layout it was
            // built with.
            if (showArrow) {
                convertView = inflater.inflate(R.layout.optionlist_row, null);
            } else {
                convertView = inflater.inflate(R.layout.optionlist_row_noarrow, null);
            }

            holder.textView = (TextView) convertView.findViewById(R.id.text);

            convertView.setTag(holder);
        } else {
            holder = (OptionHolder) convertView.getTag();
        }

        // A null labels array or an element past its end throws here; a null element is passed to
        // setText.
        holder.textView.setText(labels[position]);
        return convertView;
    }

}
