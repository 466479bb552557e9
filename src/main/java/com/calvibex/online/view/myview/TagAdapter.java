package com.calvibex.online.view.myview;

import android.view.View;

import java.util.List;

/**
 * Supplies the tag views of a TagFlowLayout, one per item of its list.
 */
public abstract class TagAdapter<T> {

    private List<? extends T> mTagDatas;
    private OnDataChangedListener mOnDataChangedListener;

    public TagAdapter(List<? extends T> datas) {
        mTagDatas = datas;
    }

    /**
     * Told by notifyDataChanged; the TagFlowLayout that shows the adapter listens.
     */
    interface OnDataChangedListener {
        void onChanged();
    }

    void setOnDataChangedListener(OnDataChangedListener listener) {
        mOnDataChangedListener = listener;
    }

    public int getCount() {
        return mTagDatas == null ? 0 : mTagDatas.size();
    }

    public T getItem(int position) {
        return mTagDatas.get(position);
    }

    /**
     * 重新绘制所有标签
     */
    public void notifyDataChanged() {
        if (mOnDataChangedListener != null) {
            mOnDataChangedListener.onChanged();
        }
    }

    public abstract View getView(FlowLayout parent, int position, T t);
}
