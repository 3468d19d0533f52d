/*
 * Shows BannerItem elements as rows of description, posted date and amount, using the
 * transactionlist_row layout with views cached in a TransactionRowHolder. The amount color depends
 * on whether its display text starts with a minus sign. The negatives flag decides which way round
 * red and the green #008B00 are applied.
 */
package com.qualazo.androidapp.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.qualazo.androidapp.activity.R;
import com.qualazo.androidapp.model.BannerItem;

import java.util.ArrayList;

public final class TransactionColorAdapter extends BaseAdapter {
    private LayoutInflater inflater;

    /**
     * Raw list; elements must be BannerItem or getView throws ClassCastException.
     */
    private ArrayList transactions;

    /**
     * When false, a leading minus shows red and anything else green; when true the mapping is
     * reversed.
     */
    private boolean highlightNegatives;

    /**
     * The constructor.
     *
     * @param context The current context
     * @param models The list to display
     */
    public TransactionColorAdapter(final Context context, final ArrayList models, final boolean negatives) {
        inflater = LayoutInflater.from(context);
        transactions = models;
        highlightNegatives = negatives;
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
        // Returns the boxed position, not the BannerItem.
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
        TransactionRowHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.transactionlist_row, null);

            holder = new TransactionRowHolder();
            holder.descriptionView = (TextView) convertView.findViewById(R.id.transaction_description);
            holder.dateView = (TextView) convertView.findViewById(R.id.transaction_date);
            // The id is spelled as defined in the layout resource and must match it exactly.
            holder.amountView = (TextView) convertView.findViewById(R.id.tranasaction_amount);

            convertView.setTag(holder);
        } else {
            holder = (TransactionRowHolder) convertView.getTag();
        }

        BannerItem transaction = (BannerItem) transactions.get(position);
        holder.descriptionView.setText(transaction.getDesc());
        holder.dateView.setText(transaction.getPostedDate());
        holder.amountView.setText(transaction.getAmountDisplay());
        // The color is set on every path, so a recycled row never keeps the previous amount's
        // color.
        if (highlightNegatives) {
            // Only the first character is checked: with highlightNegatives true, "-12.50" turns
            // green and "12.50" red, while "(12.50)" or " -5" count as non-negative. A null
            // display text throws NullPointerException.
            if (transaction.getAmountDisplay().startsWith("-")) {
                holder.amountView.setTextColor(Color.parseColor("#008B00"));
            } else {
                holder.amountView.setTextColor(Color.RED);
            }
        } else {
            if (transaction.getAmountDisplay().startsWith("-")) {
                holder.amountView.setTextColor(Color.RED);
            } else {
                holder.amountView.setTextColor(Color.parseColor("#008B00"));
            }
        }
        return convertView;
    }
}
