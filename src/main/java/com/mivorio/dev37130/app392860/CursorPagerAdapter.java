package com.mivorio.dev37130.app392860;

import android.content.Context;
import android.database.Cursor;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.util.SparseIntArray;
import android.view.ViewGroup;

import java.util.HashMap;

/**
 * CursorPagerAdapter implementation.
 * 
 * <p>Item ids are taken from the cursor's <code>_id</code> column, and the id of each
 * instantiated item is remembered so its position can be looked up later.</p>
 */
public abstract class CursorPagerAdapter extends FragmentPagerAdapter {
    protected Context context;

    /** Contains the items current ids */
    protected HashMap<Object, Integer> objectIds = new HashMap<Object, Integer>();

    protected Cursor cursor;
    protected int idColumn;
    protected boolean cursorValid;

    protected SparseIntArray positionIds;

    /**
     * @param context
     * @param fm the {@link FragmentManager} which will manage the provided {@link Fragment}s
     * @param c cursor from which to build the provided {@link Fragment}s
     */
    public CursorPagerAdapter(Context context, FragmentManager fm, Cursor c) {
        super(fm);

        boolean cursorPresent = c != null;
        cursor = c;
        // cursorValid only records whether a cursor was given; with a null cursor getCount() is 0.
        cursorValid = cursorPresent;
        this.context = context;
        // getColumnIndexOrThrow throws IllegalArgumentException when the cursor has no _id column,
        // so such a cursor fails construction.
        idColumn = cursorPresent ? c.getColumnIndexOrThrow("_id") : -1;
    }

    /**
     * Destroy item and remove tag.
     *
     * @param container
     * @param position
     * @param object
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Dropping the id mapping makes getItemPosition report POSITION_NONE for the destroyed
        // object.
        objectIds.remove(object);
        super.destroyItem(container, position, object);
    }

    /**
     * Returns the appropriate fragment for the current row of the cursor.
     *
     * <p>This must be overriden by subclasses to provide the apporpriate fragment.</p>
     */
    public abstract Fragment createFragment(Cursor c);

    @Override
    public int getCount() {
        if (cursorValid) {
            return cursor.getCount();
        } else {
            return 0;
        }
    }

    /**
     * Returns the fragment by calling out to {@link #createFragment(Cursor)}.
     */
    @Override
    public Fragment getItem(int position) {
        if (cursorValid) {
            // createFragment reads whatever row the cursor now points at.
            cursor.moveToPosition(position);
            return createFragment(cursor);
       } else {
            return null;
        }
    }

    @Override
    public long getItemId(int position) {
        // Ids come from the _id column; a position the cursor cannot reach falls back to the
        // superclass id.
        if (cursorValid && cursor.moveToPosition(position)) {
            return cursor.getInt(idColumn);
        } else {
            return super.getItemId(position);
        }
    }

    @Override
    public int getItemPosition(Object object) {
        // An unknown object or missing position map means the item must be reloaded.
        Integer value = objectIds.get( object );
        if ( value != null && positionIds != null ) {
            // positionIds is keyed by cursor _id; an id it lacks yields POSITION_NONE.
            return positionIds.get( value, POSITION_NONE );
        }
        return POSITION_NONE;
    }

    @Override
    public Object instantiateItem( ViewGroup container, int position ) {
        if ( cursorValid ) {
            if ( cursor.moveToPosition( position ) ) {
                int cursorId = cursor.getInt( idColumn );
                Object item = super.instantiateItem( container, position );
                // Each instantiated item is keyed to its row's _id so getItemPosition can find it
                // after the data changes.
                objectIds.put( item, Integer.valueOf( cursorId ) );
                return item;
            } else {
                // A position past the cursor's rows throws rather than returning null.
                throw new IllegalStateException( "couldn't move cursor to position " + position );
            }
        } else {
            throw new IllegalStateException( "this should only be called when the cursor is valid" );
        }
    }
}
