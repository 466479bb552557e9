/*
 * Reports a click on a child view at a position within its parent.
 */
package com.calvibex.online.inter;

import android.view.View;
import android.view.ViewParent;

public interface OnItemClickListener {
    void onItemClick(ViewParent view, View childView, int position);
}
