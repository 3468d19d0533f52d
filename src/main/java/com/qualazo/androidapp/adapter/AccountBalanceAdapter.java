/*
 * Feeds a list with one row per account, pairing the name at index i of the first array with the
 * balance at the same index of the second. The row count comes from the name array only, so the
 * balance array must be at least as long. Each row is inflated once, and its two TextViews are
 * cached in an AccountBalanceHolder stored as the view's tag, so a recycled row only has its two
 * texts replaced.
 */
package com.qualazo.androidapp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.qualazo.androidapp.activity.R;

public final class AccountBalanceAdapter extends BaseAdapter {
    private LayoutInflater inflater;

    private String[] accountNames;

    private String[] balances;

    /**
     * The constructor.
     *
     * @param context The context
     * @param names The accountname list
     * @param values The balance values
     */
    public AccountBalanceAdapter(final Context context, final String[] names, final String[] values) {
        inflater = LayoutInflater.from(context);
        accountNames = names;
        balances = values;
    }

    /**
     * {@inheritDoc}
     *
     * @see android.widget.Adapter#getCount()
     */
    @Override
    public final int getCount() {
        // If balances is shorter than accountNames, getView throws ArrayIndexOutOfBoundsException
        // at the first missing index; a null names array throws here.
        return accountNames.length;
    }

    /**
     * {@inheritDoc}
     *
     * @see android.widget.Adapter#getItem(int)
     */
    @Override
    public final Object getItem(final int position) {
        // Returns the boxed position rather than the account name, so callers reading the item get
        // an Integer.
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
        AccountBalanceHolder holder;
        if (convertView == null) {
            // A new row is inflated without a parent and both views are looked up once; the tag
            // lets later reuse skip findViewById.
            convertView = inflater.inflate(R.layout.account_balance, null);

            holder = new AccountBalanceHolder();
            holder.nameView = (TextView) convertView.findViewById(R.id.account_list_name);
            holder.balanceView = (TextView) convertView.findViewById(R.id.account_list_balance_value);

            convertView.setTag(holder);
        } else {
            holder = (AccountBalanceHolder) convertView.getTag();
        }

        // Both texts are set on every call, so a recycled row never shows the previous account's
        // values.
        holder.nameView.setText(accountNames[position]);
        holder.balanceView.setText(balances[position]);

        return convertView;
    }
}
