/*
 * Supplies an adapter over an int array of colors, building for each position a padded
 * RelativeLayout holding a centered swatch filled with that color. The swatch size is 35 dp. The
 * constructor converts it to pixels once through dpToPx, so every row uses the same pixel size.
 */
package com.fenleto.flowercrown.editor;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

public class ColorListAdapterGreen extends BaseAdapter {

	Context mContext = null;
	int[] dialogColors;

	int colorSize;

	public ColorListAdapterGreen(Context context, int[] colors) {
		mContext = context;
		dialogColors = colors;
		// Computed once per adapter. For example, 35 dp at density 2.0 gives 70 px, and at density
		// 1.5 gives 52.5, which Math.round turns into 53.
		colorSize = dpToPx(mContext, 35);
	}

	@Override
	public int getCount() {
		return dialogColors.length;
	}

	@Override
	public Object getItem(int position) {
		// Boxes the int color; getView casts it back to Integer before filling the swatch.
		return dialogColors[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressLint("NewApi")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		RelativeLayout fl = new RelativeLayout(mContext);
		AbsListView.LayoutParams lp11 = 
				new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT);
		fl.setLayoutParams(lp11);
		fl.setPadding(10, 10, 10, 10);
		
		ImageView icon = new ImageView(mContext);
		ImageView check = new ImageButton(mContext);
		
		check.setBackgroundResource(R.drawable.select_font);

		// mutate gives this row its own drawable state, so setting the color here does not recolor
		// the same drawable used by other rows.
		GradientDrawable d = (GradientDrawable) mContext.getResources().getDrawable(R.drawable.oval).mutate();
	
		d.setColor((Integer) this.getItem(position));

		// setBackground exists from API 16 on; older versions go through setBackgroundDrawable.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
			icon.setBackground(d);
		}
		else {
			icon.setBackgroundDrawable(d);
		}


		RelativeLayout.LayoutParams lp1 = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		lp1.addRule(RelativeLayout.CENTER_IN_PARENT);
		
		check.setLayoutParams(lp1);

		// A fixed colorSize by colorSize square, centered in the row inside its 10 px padding.
		RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(colorSize, colorSize);
		lp.addRule(RelativeLayout.CENTER_IN_PARENT);

		icon.setLayoutParams(lp);

		fl.addView(icon);
		return fl;
	}


	/**
	 * Multiplies dp by the display density and rounds to the nearest whole pixel.
	 */
	public int dpToPx(Context c, int dp) {
		float density = c.getResources().getDisplayMetrics().density;
		return Math.round(dp * density);
	}

}
