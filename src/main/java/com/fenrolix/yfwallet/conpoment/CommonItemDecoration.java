/*
 * Gives every RecyclerView item the same margins on all four sides, given in dp and turned into
 * pixels with the screen density each time offsets are asked for.
 */
package com.fenrolix.yfwallet.conpoment;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * RecyclerView item间距(dp)
 */
public class CommonItemDecoration extends RecyclerView.ItemDecoration {
    private int left;
    private int top;
    private int right;
    private int bottom;

    public CommonItemDecoration(int left, int top, int right, int bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        float density = view.getResources().getDisplayMetrics().density;
        // Casting drops the fraction: at density 2.75 a 5 dp margin is 13.75, so 13 px.
        outRect.set((int) (left * density), (int) (top * density), (int) (right * density), (int) (bottom * density));
    }
}
