// Stand-in for the crlayout library (no registry serves it): a pull-to-refresh RecyclerView with
// load-more at the end of the list.
package com.mylhyl.crlayout;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * Holds its own RecyclerView. When the list, scrolled away from its start, shows its last item,
 * the OnListLoadListener is called once; it can be called again after the last item has left the
 * screen and comes back (or after new items were added and the new last item shows).
 */
public class SwipeRefreshRecyclerView extends SwipeRefreshAdapterView<RecyclerView> {

    private final RecyclerView recyclerView;
    /** Whether the last item was on screen at the previous scroll event. */
    private boolean lastItemShown;

    public SwipeRefreshRecyclerView(Context context) {
        this(context, null);
    }

    public SwipeRefreshRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        recyclerView = new RecyclerView(context);
        addView(recyclerView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView view, int dx, int dy) {
                boolean shown = isLastItemShown();
                // A list that fits on the screen cannot be scrolled, so it never asks for more.
                boolean scrolled = view.canScrollVertically(-1) || view.canScrollHorizontally(-1);
                if (shown && !lastItemShown && scrolled) {
                    onListEndReached();
                }
                lastItemShown = shown;
            }
        });
    }

    private boolean isLastItemShown() {
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        int childCount = recyclerView.getChildCount();
        if (adapter == null || adapter.getItemCount() == 0 || childCount == 0) {
            return false;
        }
        View lastChild = recyclerView.getChildAt(childCount - 1);
        return recyclerView.getChildAdapterPosition(lastChild) == adapter.getItemCount() - 1;
    }

    @Override
    public RecyclerView getScrollView() {
        return recyclerView;
    }

    public void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        recyclerView.setLayoutManager(layoutManager);
    }

    public void setAdapter(RecyclerView.Adapter adapter) {
        recyclerView.setAdapter(adapter);
    }
}
