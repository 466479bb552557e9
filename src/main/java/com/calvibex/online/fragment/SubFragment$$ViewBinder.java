/*
 * Finds SubFragment's refreshable list and retry text in source by id and writes them into its
 * package-private fields. The returned unbinder later sets both back to null and throws if unbind
 * is called a second time.
 */
package com.calvibex.online.fragment;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.calvibex.online.R;
import com.mylhyl.crlayout.SwipeRefreshRecyclerView;

/**
 * Binds the list and the retry text of SubFragment and clears them on unbind.
 */
public class SubFragment$$ViewBinder<T extends SubFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends SubFragment> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      target.swipeRefresh = finder.findRequiredViewAsType(source, R.id.swipeRefresh, "field 'swipeRefresh'", SwipeRefreshRecyclerView.class);
      target.null_text = finder.findRequiredViewAsType(source, R.id.null_text, "field 'null_text'", TextView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.swipeRefresh = null;
      target.null_text = null;

      // Clearing the target marks the bindings as released, which is the state the null check
      // above tests.
      this.target = null;
    }
  }
}
