/*
 * Backs PhotoDisplayViewImage's album list. Each row shows the album's newest photo through the
 * shared image loader, its bucket name and its photo count. A tap passes the position, name, count
 * and cover path back to the activity.
 */
package photoart.media;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenleto.flowercrown.editor.PhotoDisplayViewImage;
import com.fenleto.flowercrown.editor.R;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * One row an album: its cover, name and photo count; a tap picks the album.
 */
public class AlbumListAdapter extends RecyclerView.Adapter<AlbumListAdapter.Holder> {
	private final PhotoDisplayViewImage activity;
	private final ImageLoader imageLoader;
	private final ArrayList<MediaGalleryController.AlbumEntry> albums = new ArrayList<>();

	public AlbumListAdapter(PhotoDisplayViewImage activity, ImageLoader imageLoader) {
		this.activity = activity;
		this.imageLoader = imageLoader;
	}

	/**
	 * Appends rather than replaces, so two calls list the albums twice.
	 */
	public void addAll(List<MediaGalleryController.AlbumEntry> list) {
		albums.addAll(list);
		notifyDataSetChanged();
	}

	@Override
	public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
		return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.album_row, parent, false));
	}

	@Override
	public void onBindViewHolder(Holder holder, final int position) {
		final MediaGalleryController.AlbumEntry album = albums.get(position);
		// coverPath reads the first photo. loadGalleryAlbums creates an album only together with
		// its first photo, so no album is empty.
		imageLoader.displayImage("file://" + album.coverPath(), holder.cover);
		holder.name.setText(album.bucketName);
		holder.count.setText(String.valueOf(album.photos.size()));
		holder.itemView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// position is captured at bind time. The list changes only through addAll, which
				// rebinds every row.
				activity.selectAlbumData(position, album.bucketName, album.photos.size(), album.coverPath());
			}
		});
	}

	@Override
	public int getItemCount() {
		return albums.size();
	}

	static class Holder extends RecyclerView.ViewHolder {
		final ImageView cover;
		final TextView name, count;

		Holder(View view) {
			super(view);
			cover = (ImageView) view.findViewById(R.id.album_cover);
			name = (TextView) view.findViewById(R.id.album_name);
			count = (TextView) view.findViewById(R.id.album_count);
		}
	}
}
