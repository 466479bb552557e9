/*
 * Callbacks to hide or show a popup at a position, or clear checks.
 */
package com.calvibex.online.inter;

/**
 * View展示多选后隐藏
 */
public interface OnHidePopListener {
    public void hidePopWindow(int position);
    public void showPopWindow(int position);
    public void clearAllChecked();
}
