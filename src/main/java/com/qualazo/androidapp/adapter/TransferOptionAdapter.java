/*
 * Lists transfer labels, each with an icon chosen only by row position: 0 gets the transfers
 * bitmap, 1 and 2 the same scheduled and recent bitmaps as OptionImageAdapter, and later rows have
 * no icon set. Rows use optionlist_image_row, with the views cached in a TransferOptionHolder tag.
 */
package com.qualazo.androidapp.adapter;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.qualazo.androidapp.activity.R;

public final class TransferOptionAdapter extends BaseAdapter {
    private LayoutInflater inflater;

    private String[] labels;

    /**
     * Kept to reach the Resources that the icons are decoded from.
     */
    private Context context;

    /**
     * The constructor.
     *
     * @param models The list to display
     */
    public TransferOptionAdapter(final Context context, final String[] models) {
        inflater = LayoutInflater.from(context);
        this.context = context;
        labels = models;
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
        TransferOptionHolder holder;
        if (convertView == null) {

            convertView = inflater.inflate(R.layout.optionlist_image_row, null);

            holder = new TransferOptionHolder();

            holder.textView = (TextView) convertView.findViewById(R.id.text);
            holder.iconView = (ImageView) convertView.findViewById(R.id.icon);

            convertView.setTag(holder);
        } else {
            holder = (TransferOptionHolder) convertView.getTag();
        }

        holder.textView.setText(labels[position]);

        // Icons follow the position, not the label. From position 3 on, nothing is set, so a
        // recycled row keeps the icon it already had.
        switch (position) {
        case 0:
            // Decodes a new Bitmap on every bind, recycled rows included.
            holder.iconView.setImageBitmap(BitmapFactory.decodeResource(context.getResources(),
                    R.drawable.transfers));
            break;
        case 1:
            holder.iconView.setImageBitmap(BitmapFactory.decodeResource(context.getResources(),
                    R.drawable.scheduledpay));
            break;
        case 2:
            holder.iconView.setImageBitmap(BitmapFactory.decodeResource(context.getResources(),
                    R.drawable.recentpay));
            break;
        default:
            break;
        }

        return convertView;
    }
}
