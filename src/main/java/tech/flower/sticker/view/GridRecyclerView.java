package tech.flower.sticker.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * A RecyclerView for layouts; its grid comes from the GridLayoutManager that its screen sets.
 */
public class GridRecyclerView extends RecyclerView {

	public GridRecyclerView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
