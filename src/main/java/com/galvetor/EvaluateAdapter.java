/*
 * Adapts a list of HomeworkItem objects to plain one-line rows, keeping a holder on each row view
 * so the text view lookup runs once per row view rather than once per bind.
 */
package com.galvetor;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Shows the title of each HomeworkItem in a homework, evaluation or score list, one row per
 * element in list order.
 */
public class EvaluateAdapter extends BaseAdapter {

    Context context;
    /**
     * Held by reference and read on every call, so every element must be a HomeworkItem or getView
     * throws ClassCastException.
     */
    ArrayList items;
    LayoutInflater inflater;

    public EvaluateAdapter(Context context, ArrayList items) {
        this.context = context;
        this.items = items;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an id matches the same item only while the list keeps
        // its order.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TitleViewHolder holder;
        // A null convertView means no recycled row is available; the holder goes into the tag so a
        // later reuse skips the lookup.
        if (convertView == null) {
            holder = new TitleViewHolder();
            convertView = inflater.inflate(android.R.layout.simple_list_item_1, parent, false);
            holder.title = (TextView) convertView.findViewById(android.R.id.text1);
            convertView.setTag(holder);
        } else {
            holder = (TitleViewHolder) convertView.getTag();
        }
        holder.title.setText(((HomeworkItem) items.get(position)).title);
        return convertView;
    }
}
