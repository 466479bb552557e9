/*
 * Builds its children from a TagAdapter. setAdapter subscribes to the adapter's change signal, and
 * changeAdapter replaces all children with one new view per item. Each view is wired to report its
 * own position to the OnTagClickListener. Wrapping and placement come from FlowLayout.
 */
package com.calvibex.online.view.myview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * 标签流式布局：由TagAdapter提供标签，点击标签时回调OnTagClickListener。
 */
public class TagFlowLayout extends FlowLayout {

    private TagAdapter mTagAdapter;
    private OnTagClickListener mOnTagClickListener;

    public TagFlowLayout(Context context) {
        super(context);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TagFlowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public interface OnTagClickListener {
        /**
         * @param view     the view that the adapter made for the tag
         * @param position the tag's position in the adapter
         * @param parent   this layout
         */
        boolean onTagClick(View view, int position, FlowLayout parent);
    }

    public void setOnTagClickListener(OnTagClickListener onTagClickListener) {
        mOnTagClickListener = onTagClickListener;
    }

    /**
     * Shows the adapter's tags in place of the current ones and redraws them whenever the adapter
     * calls notifyDataChanged.
     */
    public void setAdapter(TagAdapter adapter) {
        if (mTagAdapter != null) {
            // Detaches the old adapter, so its notifyDataChanged no longer rebuilds this layout.
            mTagAdapter.setOnDataChangedListener(null);
        }
        mTagAdapter = adapter;
        mTagAdapter.setOnDataChangedListener(new TagAdapter.OnDataChangedListener() {
            @Override
            public void onChanged() {
                changeAdapter();
            }
        });
        changeAdapter();
    }

    private void changeAdapter() {
        // Every rebuild drops all tag views and asks for new ones, so any state held in an old
        // view is lost on notifyDataChanged.
        removeAllViews();
        TagAdapter adapter = mTagAdapter;
        for (int i = 0; i < adapter.getCount(); i++) {
            final View tagView = adapter.getView(this, i, adapter.getItem(i));
            // Each click listener keeps its own copy of the index; for example, the third tag
            // reports 2.
            final int position = i;
            // This makes the tag take taps even when the adapter's view is not clickable by
            // default.
            tagView.setClickable(true);
            tagView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnTagClickListener != null) {
                        // The listener's boolean result is ignored.
                        mOnTagClickListener.onTagClick(tagView, position, TagFlowLayout.this);
                    }
                }
            });
            addView(tagView);
        }
    }
}
