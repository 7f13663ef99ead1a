/*
 * Fills a grid with one cell per entry of a title string array, pairing it with the subtitle at
 * the same index and a thumbnail loaded by position through a DrawableLoader. getView reuses cells
 * through a ViewHolder stored as the view tag. It shows a cached drawable at once; otherwise it
 * queues a DrawableRequest and makes sure the loader's background thread is running, and the
 * ImageViewTarget receives the drawable later. release() frees any TypedArray and the loader.
 */
package com.mivorio.dev37130.app392860;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

public final class DashboardGridAdapter extends BaseAdapter {

    private DrawableLoader imageLoader = null;

    protected final LayoutInflater inflater;

    protected int rowLayoutId;

    protected int thumbnailId;

    protected int titleId;

    protected int subtitleId;

    /**
     * Always true from this constructor, so a subtitle is hidden only when its string is empty.
     */
    private final boolean showSubtitles;

    private final Context context;

    private Bitmap defaultBitmap = null;

    private String[] titles;

    private TypedArray typedArray;

    private String[] subtitles;

    private int accentColor;

    /**
     * This constructor uses default resource ids.
     *
     * @param context The context that will own the adapter.
     */
    public DashboardGridAdapter( Context context ) {
        super();
        this.context = context;
        this.inflater = LayoutInflater.from( context );
        this.rowLayoutId = R.layout.mivorio_dashboard_buttongrid_row;
        this.thumbnailId = R.id.dashboard_thumbnail;
        this.titleId = R.id.dashboard_title;
        this.subtitleId = R.id.dashboard_subtitle;
        this.showSubtitles = true;
        final Resources resources = context.getResources();
        if ( resources != null ) {
            this.titles = resources.getStringArray( R.array.activity_000_titles );
            this.subtitles = resources.getStringArray( R.array.activity_000_subtitles );
            this.imageLoader = new DrawableLoader( new MemoryDrawableCache( context ), context );
            // If the color resource is missing, the fixed fallback value is used instead.
            try {
                this.accentColor = resources.getColor( R.color.secondary_color );
            } catch ( Resources.NotFoundException e ) {
                this.accentColor = -16743231;
            }
        } else {
            this.accentColor = -16743231;
        }

    }

    /**
     * Recycles the TypedArray if one is held and releases the loader's resources.
     */
    public void release() {
        if ( typedArray != null ) {
            typedArray.recycle();
        }
        if (imageLoader != null) {
             imageLoader.release();
        }

    }

    /**
     * Hands the context's Resources to the loader; does nothing if the context, loader or
     * resources is null.
     */
    public void refreshResources( Context context ) {
        if ( context != null && imageLoader != null ) {
            Resources resources = context.getResources();
            if ( resources != null ) {
                imageLoader.loadResources( resources );
            }
        }
    }

    @Override
    public int getCount() {
        // The count comes from titles alone, so subtitles must have at least as many entries,
        // because getView indexes both arrays by position.
        return titles.length;
    }

    @Override
    public Object getItem( int position ) {
        // Cells are identified only by position, so there is no item object to return.
        return null;
    }

    @Override
    public long getItemId( int position ) {
        // The position doubles as the id, which fits hasStableIds() because the cell order is
        // fixed by the string arrays.
        return position;
    }

    @Override
    public View getView( int position, View view, ViewGroup parent ) {
        ViewHolder holder;
        // A row is inflated only when no recycled view is passed in, and its subviews are stored
        // once in the holder tag.
        if ( view == null ) {
            view = inflater.inflate( rowLayoutId, parent, false );
            if ( view != null ) {
                holder = new ViewHolder();
                holder.title = (TextView) view.findViewById( titleId );
                holder.subtitle = (TextView) view.findViewById( subtitleId );
                holder.thumbnail = (ImageView) view.findViewById( thumbnailId );
                view.setTag( holder );
            }
        }
        if (view != null) {
            holder = (ViewHolder) view.getTag();
        } else {
            holder = null;
        }
        if (holder != null) {
            if (holder.thumbnail != null) {
                ImageView imageView = holder.thumbnail;
                ImageViewTarget imageViewTarget = new ImageViewTarget( imageView, position );
                // The position tag stays on the view while a load is pending and is cleared once a
                // drawable is set directly.
                imageView.setTag(Integer.valueOf(position) );

                // Use the cached drawable if there is one, otherwise queue a load request.
                Drawable drawable = null;
                // contains() can be true while get() returns null, so the null check below still
                // decides whether a load is queued.
                if ( imageLoader.drawableCache.contains( position ) ) {
                    drawable = imageLoader.drawableCache.get( position );
                }
                if ( drawable == null ) {
                    DrawableRequest request = new DrawableRequest( imageLoader, (byte) 0 );
                    request.resourceId = position;
                    request.target = imageViewTarget;
                    imageLoader.requests.add( request );
                    // A Thread can be started only once. A NEW thread is started, a TERMINATED one
                    // is replaced by a fresh Thread running the same loadTask, and a running
                    // thread takes the queued request from the list.
                    if ( imageLoader.thread.getState() == Thread.State.NEW ) {
                        imageLoader.thread.start();
                    } else if ( imageLoader.thread.getState() == Thread.State.TERMINATED ) {
                        imageLoader.thread = new Thread( imageLoader.loadTask );
                        imageLoader.thread.start();
                    }
                }
                if ( drawable != null ) {
                    imageView.setImageDrawable( drawable );
                    imageView.setTag( null );
                } else {
                    // Clears the image so a recycled cell does not show another position's
                    // thumbnail while the load is pending.
                    imageView.setImageBitmap( null );
                }
            }

            if (holder.subtitle != null) {

                String subtitleString = subtitles[ position ];
                holder.subtitle.setText( subtitleString );
                // An empty subtitle uses GONE, so it takes no space in the cell.
                if ( showSubtitles && !subtitleString.equals( "" ) ) {
                    holder.subtitle.setVisibility( View.VISIBLE );
                } else {
                    holder.subtitle.setVisibility( View.GONE );
                }
            }
            if (holder.title != null) {
                holder.title.setText( titles[ position ] );
            }
        }

        return view;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

}
