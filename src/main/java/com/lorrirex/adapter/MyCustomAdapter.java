/*
 * Supplies spinner rows that pair a text label with an image, both taken from parallel arrays by
 * the row's position. The closed spinner and its drop-down list build their rows the same way,
 * through getCustomView.
 */
package com.lorrirex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorrirex.kshs.R;

/**
 * Rows of the rising/falling spinners: each row shows images[pos] and names[pos]. The item id is
 * the position (ArrayAdapter's), which the screens read as 0 "/" and 1 "\".
 */
public class MyCustomAdapter extends ArrayAdapter<String> {
	int layoutId;
	String[] names;
	Integer[] images;

	public MyCustomAdapter(Context context, int layoutId, String[] names, Integer[] images) {
		super(context, layoutId, names);
		this.layoutId = layoutId;
		this.names = names;
		this.images = images;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		return getCustomView(position, convertView, parent);
	}

	@Override
	public View getDropDownView(int position, View convertView, ViewGroup parent) {
		return getCustomView(position, convertView, parent);
	}

	/**
	 * Reuses convertView when the list hands one back, else inflates layoutId without attaching it
	 * to parent. names and images must be at least as long as the adapter's count, which comes
	 * from names, or the lookups throw.
	 */
	public View getCustomView(int position, View convertView, ViewGroup parent) {
		View row = convertView != null ? convertView
				: LayoutInflater.from(getContext()).inflate(layoutId, parent, false);
		((TextView) row.findViewById(R.id.tvName)).setText(names[position]);
		((ImageView) row.findViewById(R.id.imvChieubt)).setImageResource(images[position]);
		return row;
	}
}
