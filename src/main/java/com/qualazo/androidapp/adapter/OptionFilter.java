package com.qualazo.androidapp.adapter;

import android.widget.Filter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Filters the adapter's items by prefix, ignoring case.
 *
 */
final class OptionFilter extends Filter {
    final FilterableOptionAdapter adapter;

    OptionFilter(final FilterableOptionAdapter ad) {
        super();
        adapter = ad;
    }

    /**
     * {@inheritDoc}
     *
     * @see android.widget.Filter#performFiltering(java.lang.CharSequence)
     */
    @Override
    protected final FilterResults performFiltering(final CharSequence constraint) {

        // The prefix is lowercased with the default locale and matched against each lowercased
        // item.
        CharSequence filter = constraint == null ? null : constraint.toString().toLowerCase();
        FilterResults result = new FilterResults();
        // A null or empty constraint skips matching and returns the full list.
        if (filter != null && filter.toString().length() > 0) {
            ArrayList filterList = new ArrayList();

            List<String> items;

            // I can expect the original list change so i synchronize the access to this object.
            synchronized (adapter.items) {
                items = Arrays.asList(adapter.items);
            }

            // now run a simple prefix match.
            for (int i = 0, l = items.size(); i < l; i++) {
                String m = items.get(i);
                // Example: prefix "sa" keeps "Savings" but not "Visa"; the original order is kept.
                if (m.toLowerCase().startsWith(filter.toString()))
                    filterList.add(m);
            }

            result.count = filterList.size();

            // temporary array... we need the correct data type for the filter results.
            String[] filteredItems = new String[0];
            // Values must be a String[]; publishResults casts them to one.
            result.values = filterList.toArray(filteredItems);

            return result;
        }

        synchronized (adapter.items) {
            result.values = adapter.items;
            result.count = Arrays.asList(adapter.items).size();
        }

        return result;
    }

    /**
     * {@inheritDoc}
     *
     * @see android.widget.Filter#publishResults(java.lang.CharSequence, android.widget.Filter$FilterResults)
     */
    @Override
    protected final void publishResults(final CharSequence constraint, final FilterResults results) {
        // Filter runs this on the UI thread, after performFiltering returned on a worker thread.
        adapter.currentItems = (String[]) results.values;
        adapter.notifyDataSetChanged();
    }
}
