/*
 * Lists UserProfile elements with the same transactionlist_row layout, caching the views in a
 * TransactionHolder. The account name goes into the description slot, the submitted date into the
 * date slot and the reconciled amount into the amount slot. No color is set, so the amount keeps
 * the layout's text color.
 */
package com.qualazo.androidapp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.qualazo.androidapp.activity.R;
import com.qualazo.androidapp.model.UserProfile;

import java.util.ArrayList;

/**
 * The adapter for List display.
 *
 */
public final class TransactionListAdapter extends BaseAdapter {

    private LayoutInflater inflater;

    /**
     * Raw list; elements must be UserProfile, or the cast in getView throws ClassCastException.
     */
    private ArrayList transactions;

    /**
     * The constructor.
     *
     * @param context The current context
     * @param models The list to display
     */
    public TransactionListAdapter(final Context context, final ArrayList models) {
        inflater = LayoutInflater.from(context);
        transactions = models;
    }

    /**
     * {@inheritDoc}
     *
     * @see android.widget.Adapter#getCount()
     */
    @Override
    public final int getCount() {
        return transactions.size();
    }

    /**
     * {@inheritDoc}
     *
     * @see android.widget.Adapter#getItem(int)
     */
    @Override
    public final Object getItem(final int position) {
        // Returns the boxed position, not the UserProfile.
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
        TransactionHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.transactionlist_row, null);

            holder = new TransactionHolder();
            holder.descriptionView = (TextView) convertView.findViewById(R.id.transaction_description);
            holder.dateView = (TextView) convertView.findViewById(R.id.transaction_date);
            // Same view ids as in TransactionColorAdapter because both adapters inflate one
            // layout.
            holder.amountView = (TextView) convertView.findViewById(R.id.tranasaction_amount);

            convertView.setTag(holder);
        } else {
            holder = (TransactionHolder) convertView.getTag();
        }

        // The position must be below transactions.size().
        UserProfile deposit = (UserProfile) transactions.get(position);

        holder.descriptionView.setText(deposit.getAccountName());
        holder.dateView.setText(deposit.getSubmittedDate());
        holder.amountView.setText(deposit.getReconciledAmt());

        return convertView;
    }
}
