/*
 * Adapts a list of font names to rows inflated from font_list_item, using a view holder. A new row
 * caches its child views in its tag, and a recycled row reads them back. Each row's text gets the
 * typeface loaded from the asset path at the same position in Utils.fontarray. That list therefore
 * needs at least as many entries as the names list, or getView throws IndexOutOfBoundsException.
 */
package com.fenleto.flowercrown.editor;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

public class FontListAdapterGreen extends BaseAdapter{
	Context mContext = null;
	ArrayList<String> fontNames;
	int colorSize;
	private LayoutInflater infalter;
	Typeface typeface;

	public FontListAdapterGreen(Context context, ArrayList<String> names) {
		mContext = context;
		fontNames = names;
		// 50 dp at density 3.0 gives 150 px.
		colorSize = dpToPx(mContext, 50);
		infalter = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		return fontNames.size();
	}

	@Override
	public Object getItem(int position) {
		return fontNames.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		View view = convertView;

		ViewHolder viewHolder;

		if (view == null) {
			// Inflating with a null parent means the layout parameters on the row's root element
			// are not applied at this point.
			view = infalter.inflate(R.layout.font_list_item, null);
			viewHolder = new ViewHolder();

			viewHolder.text = (TextView) view.findViewById(R.id.Text);
			viewHolder.selected = (ImageView) view.findViewById(R.id.selected);
			viewHolder.box = (FrameLayout) view.findViewById(R.id.box);
			
			view.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) view.getTag();
		}

		// A new Typeface is loaded from assets on every bind, including rows that are recycled.
		typeface = Typeface.createFromAsset(mContext.getAssets(),
				Utils.fontarray.get(position));

		viewHolder.text.setTypeface(typeface);

		viewHolder.text.setTextSize(16);
		viewHolder.text.setTextColor(Color.BLACK);
		return view;

	}

	/**
	 * Multiplies dp by the display density and rounds to the nearest whole pixel.
	 */
	public int dpToPx(Context c, int dp) {
		float density = c.getResources().getDisplayMetrics().density;
		return Math.round(dp * density);
	}

	/**
	 * Holds the row's child views, so findViewById runs only when a row is first inflated.
	 */
	private class ViewHolder {
		TextView text;
		ImageView selected;
		FrameLayout box;
	}
}
