// Stand-in for co.omise.android.ui.NumberRangeSpinnerAdapter (omise-android 2.x): a spinner
// adapter over the whole numbers from..to (both included). Items are Integers; subclasses give
// the label of the closed spinner and of the drop-down rows.
package co.omise.android.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

public abstract class NumberRangeSpinnerAdapter extends BaseAdapter {
    private final int from;
    private final int to;

    public NumberRangeSpinnerAdapter(int from, int to) {
        this.from = from;
        this.to = to;
    }

    protected abstract String getItemDropDownLabel(int number);

    protected abstract String getItemLabel(int number);

    @Override
    public int getCount() {
        return Math.max(0, to - from + 1);
    }

    @Override
    public Integer getItem(int position) {
        return from + position;
    }

    @Override
    public long getItemId(int position) {
        return from + position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView view = (TextView) (convertView != null ? convertView : LayoutInflater.from(parent.getContext())
                .inflate(android.R.layout.simple_spinner_item, parent, false));
        view.setText(getItemLabel(getItem(position)));
        return view;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        TextView view = (TextView) (convertView != null ? convertView : LayoutInflater.from(parent.getContext())
                .inflate(android.R.layout.simple_spinner_dropdown_item, parent, false));
        view.setText(getItemDropDownLabel(getItem(position)));
        return view;
    }
}
