/*
 * Builds account rows from a raw list whose elements getView casts to OrderItem, showing the nick
 * name and pairs of balance labels and values. Accounts typed INV or SSF, compared ignoring case,
 * use one layout of those pairs; every other type uses another. Two extra layouts are shown or
 * removed by the item's linked flags. Because rows are recycled through the AccountHolder tag,
 * each branch must reset every text, size and visibility that another branch changes, or a row
 * keeps state from the account it last showed.
 */
package com.qualazo.androidapp.adapter;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qualazo.androidapp.activity.R;
import com.qualazo.androidapp.model.OrderItem;

import java.util.ArrayList;

/**
 * The adapter for the account list display.
 *
 */
public final class AccountListAdapter extends BaseAdapter {

    private LayoutInflater inflater;

    /**
     * Raw list; any element that is not an OrderItem throws ClassCastException when its row is
     * built.
     */
    private ArrayList accounts;

    /**
     * Kept only to read the balance_as_of_date string for investment rows.
     */
    private Context context;

    /**
     * The constructor.
     *
     * @param context The current context
     * @param models The list to display
     */
    public AccountListAdapter(final Context context, final ArrayList models) {
        inflater = LayoutInflater.from(context);
        accounts = models;
        this.context = context;
    }

    /**
     * {@inheritDoc}
     *
     * @see android.widget.Adapter#getCount()
     */
    @Override
    public final int getCount() {
        return accounts.size();
    }

    /**
     * {@inheritDoc}
     *
     * @see android.widget.Adapter#getItem(int)
     */
    @Override
    public final Object getItem(final int position) {
        // Returns the boxed position, not the OrderItem.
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
        AccountHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.accountlist_row, null);

            holder = new AccountHolder();
            holder.nameView = (TextView) convertView.findViewById(R.id.nick_name);
            holder.currentBalanceLabelView = (TextView) convertView.findViewById(R.id.current_balance_key);
            holder.currentBalanceView = (TextView) convertView.findViewById(R.id.current_balance_value);
            holder.availableBalanceLabelView = (TextView) convertView.findViewById(R.id.available_balance_key);
            holder.availableBalanceView = (TextView) convertView.findViewById(R.id.available_balance_value);
            holder.checkCardLayout = (LinearLayout) convertView.findViewById(R.id.check_card_layout);
            holder.amaLinkLayout = (LinearLayout) convertView.findViewById(R.id.ama_link_layout);

            convertView.setTag(holder);
        } else {
            holder = (AccountHolder) convertView.getTag();
        }

        // The position indexes straight into the list, so it must be below accounts.size().
        OrderItem account = (OrderItem) accounts.get(position);

        holder.nameView.setText(account.getNickName());

        // A null account type throws NullPointerException here; "inv" or "Ssf" also match because
        // case is ignored.
        if (account.getAccountType().equalsIgnoreCase("INV")
                || account.getAccountType().equalsIgnoreCase("SSF")) {
            // For these types, the current balance key and value go into the available slots. The
            // current label slot instead carries the as-of date text, and its value view is
            // emptied.
            holder.availableBalanceLabelView.setText(account.getCurrBalKey());
            holder.availableBalanceView.setText(account.getCurrBalValue());
            holder.currentBalanceLabelView.setText(context.getString(R.string.balance_as_of_date) + " "
                    + account.getAsOfDate());
            // The one-argument setTextSize uses scaled pixels; the other branch restores the size
            // so recycled rows do not stay small.
            holder.currentBalanceLabelView.setTextSize(10f);
            holder.currentBalanceView.setText("");
        } else {
            // The label takes back the size of the other label, that an investment row made smaller
            holder.currentBalanceLabelView.setTextSize(TypedValue.COMPLEX_UNIT_PX, holder.availableBalanceLabelView.getTextSize());
            holder.currentBalanceLabelView.setText(account.getCurrBalKey());
            holder.currentBalanceView.setText(account.getCurrBalValue());
            // An empty availableBalanceShow leaves both available views blank but visible; any
            // other value fills them with the available key and value. A null value throws
            // NullPointerException.
            if (account.getAvailableBalanceShow().equalsIgnoreCase("")) {
                holder.availableBalanceLabelView.setVisibility(View.VISIBLE);
                holder.availableBalanceView.setVisibility(View.VISIBLE);
                holder.availableBalanceLabelView.setText("");
                holder.availableBalanceView.setText("");
            } else {
                holder.availableBalanceLabelView.setText(account.getAvailBalKey());
                holder.availableBalanceView.setText(account.getAvailBalValue());
            }
        }

        // Check card layout
        if (account.isDBTLinked()) {
            // Both branches set the visibility because a recycled row may come from an account
            // with the opposite flag; GONE also frees the layout's space.
            holder.checkCardLayout.setVisibility(View.VISIBLE);
        } else {
            holder.checkCardLayout.setVisibility(View.GONE);
        }

        // AMA link layout
        if (account.isAMALinked()) {
            // Same reset rule as the check card layout, driven by the AMA flag.
            holder.amaLinkLayout.setVisibility(View.VISIBLE);
        } else {
            holder.amaLinkLayout.setVisibility(View.GONE);
        }

        return convertView;
    }
}
