/*
 * Adapts the stream list to rows that show only each stream's title, reusing the row view that
 * ArrayAdapter builds.
 */
package com.dornerel.cricketstreamhd.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.dornerel.cricketstreamhd.model.yunvbbpl;

import java.util.ArrayList;

public class oetubpl extends ArrayAdapter<yunvbbpl> {

    public oetubpl(Context context, int resource, ArrayList<yunvbbpl> videoList) {
        super(context, resource, videoList); //keeps the same list, so getData refills it
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // The cast holds only if the row resource given to the constructor is a bare TextView.
        TextView row = (TextView) super.getView(position, convertView, parent);
        row.setText(getItem(position).getTitle());
        return row;
    }
}
