/*
 * Shows a grid of tiles and, on a tap, starts the activity whose class name sits at the tapped
 * position in the activity_000_classes string array. The grid adapter is built in onCreate and
 * released in onDestroy, and a global-layout listener is attached to the grid once it is set up.
 */
package com.mivorio.dev37130.app392860;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.actionbarsherlock.app.SherlockActivity;

/**
 * The launcher: a grid of tiles, each opening the screen named at its position in
 * activity_000_classes.
 */
public class Dashboard_000 extends SherlockActivity implements ClassNamesProvider, AdapterView.OnItemClickListener {

    /**
     * Created in onCreate and released in onDestroy, so it is non-null between the two.
     */
    private DashboardGridAdapter adapter;

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dashboard_000);
        GridView gridView = (GridView) findViewById(R.id.gridview);
        adapter = new DashboardGridAdapter(this);
        gridView.setAdapter(adapter);
        gridView.getViewTreeObserver().addOnGlobalLayoutListener(new ColumnLayoutListener(this));
        gridView.setOnItemClickListener(this);
    }

    @Override
    public String[] getClassNamesArray(Context context) {
        return context.getResources().getStringArray(R.array.activity_000_classes);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position indexes the class-name array directly, so the adapter's tile order must
        // match activity_000_classes; a position past its end throws. setClassName resolves the
        // name within this app's package.
        startActivity(new Intent().setClassName(this, getClassNamesArray(this)[position]));
    }

    protected void onDestroy() {
        adapter.release();
        super.onDestroy();
    }
}
