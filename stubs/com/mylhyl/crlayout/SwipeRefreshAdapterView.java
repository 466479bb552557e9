// Stand-in for the crlayout library (no registry serves it): a pull-to-refresh layout around a
// scrolling view that also asks for more data when the list reaches its end.
package com.mylhyl.crlayout;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.View;

/**
 * Pull down calls the SwipeRefreshLayout's OnRefreshListener; reaching the end of the list calls
 * {@link OnListLoadListener#onListLoad()} once, unless a load is already running.
 */
public abstract class SwipeRefreshAdapterView<T extends View> extends SwipeRefreshLayout {

    /**
     * Asked for the next page when the list has been scrolled to its last item.
     */
    public interface OnListLoadListener {
        void onListLoad();
    }

    private OnListLoadListener onListLoadListener;
    private boolean loading;

    public SwipeRefreshAdapterView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The scrolling view inside this layout.
     */
    public abstract T getScrollView();

    public void setOnListLoadListener(OnListLoadListener listener) {
        this.onListLoadListener = listener;
    }

    /**
     * Marks a load as running (true) or finished (false); while it runs no further onListLoad
     * comes.
     */
    public void setLoading(boolean loading) {
        this.loading = loading;
    }

    /**
     * Called by the subclass when the end of the list is reached: sets loading and calls the
     * listener, unless a load is running or no listener is set.
     */
    protected void onListEndReached() {
        if (!loading && onListLoadListener != null) {
            loading = true;
            onListLoadListener.onListLoad();
        }
    }
}
