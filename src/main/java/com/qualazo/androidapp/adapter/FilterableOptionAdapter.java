/*
 * Shows string options that an OptionFilter can narrow. items holds the full array and
 * currentItems the one displayed; both start as the same array. getFilter builds one OptionFilter
 * on first use. Its publishResults replaces currentItems and calls notifyDataSetChanged, after
 * which the overridden count, item and view methods read the new array rather than the list given
 * to the superclass.
 */
package com.qualazo.androidapp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.TextView;

import com.qualazo.androidapp.activity.R;

public final class FilterableOptionAdapter extends ArrayAdapter {
    /**
     * Full unfiltered array; package-private so OptionFilter can read and lock on it.
     */
    String[] items;

    /**
     * Array currently displayed, replaced by OptionFilter.publishResults; an empty prefix restores
     * it to items.
     */
    String[] currentItems;

    private Filter filter;

    private LayoutInflater inflater;

    /**
     * Constructor of the OptionAdapter.
     *
     * @param context current context
     * @param models the array of values
     */
    public FilterableOptionAdapter(final Context context, final String[] models) {
        super(context, android.R.layout.simple_list_item_1, models);
        inflater = LayoutInflater.from(context);
        items = models;
        currentItems = models;
        // Makes ArrayAdapter's own mutators such as add or remove notify the list right away.
        setNotifyOnChange(true);
    }

    /**
     * {@inheritDoc}
     *
     * @see android.widget.ArrayAdapter#getCount()
     */
    @Override
    public final int getCount() {
        return currentItems.length;
    }

    /**
     * {@inheritDoc}
     *
     * @see android.widget.ArrayAdapter#getFilter()
     */
    @Override
    public final Filter getFilter() {
        if (filter == null) {
            // The same filter instance is reused on every call.
            filter = new OptionFilter(this);
        }
        return filter;
    }

    /**
     * {@inheritDoc}
     *
     * @see android.widget.ArrayAdapter#getItem(int)
     */
    @Override
    public final Object getItem(final int position) {
        // Positions refer to the filtered array, so after filtering, index 0 is the first match
        // rather than the first option.
        return currentItems[position];
    }

    /**
     * {@inheritDoc}
     *
     * @see android.widget.ArrayAdapter#getView(int, android.view.View, android.view.ViewGroup)
     */
    @Override
    public final View getView(final int position, View convertView, final ViewGroup parent) {
        OptionNoArrowHolder holder;
        if (convertView == null) {
            holder = new OptionNoArrowHolder();
            // Rows always use the no-arrow layout, with the text cached in an OptionNoArrowHolder.
            convertView = inflater.inflate(R.layout.optionlist_row_noarrow, null);

            holder.textView = (TextView) convertView.findViewById(R.id.text);

            convertView.setTag(holder);
        } else {
            holder = (OptionNoArrowHolder) convertView.getTag();
        }

        holder.textView.setText(currentItems[position]);
        return convertView;
    }
}
