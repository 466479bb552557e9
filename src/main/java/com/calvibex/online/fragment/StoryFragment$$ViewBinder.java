/*
 * Fills seven view fields of a StoryFragment from a layout and clears them again. bind returns an
 * InnerUnbinder whose constructor looks each view up by id in source and stores it on the target;
 * its unbind nulls the same fields and can run once.
 */
package com.calvibex.online.fragment;

import android.support.v7.widget.Toolbar;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.calvibex.online.R;
import com.mylhyl.crlayout.SwipeRefreshRecyclerView;

public class StoryFragment$$ViewBinder<T extends StoryFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends StoryFragment> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // Each lookup fails instead of returning null when the id is absent or the view has another
      // type. The field container is read from R.id.adview_container and mToolbar from
      // R.id.toolbar.
      target.swipeRefresh = finder.findRequiredViewAsType(source, R.id.swipeRefresh, "field 'swipeRefresh'", SwipeRefreshRecyclerView.class);
      target.mToolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
      target.null_text = finder.findRequiredViewAsType(source, R.id.null_text, "field 'null_text'", TextView.class);
      target.container = finder.findRequiredViewAsType(source, R.id.adview_container, "field 'container'", ViewGroup.class);
      target.outer_container = finder.findRequiredViewAsType(source, R.id.outer_container, "field 'outer_container'", ViewGroup.class);
      target.close_window = finder.findRequiredViewAsType(source, R.id.close_window, "field 'close_window'", ImageView.class);
      target.application_wall = finder.findRequiredViewAsType(source, R.id.application_wall, "field 'application_wall'", TextView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A null target means unbind already ran, so a second call throws here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.swipeRefresh = null;
      target.mToolbar = null;
      target.null_text = null;
      target.container = null;
      target.outer_container = null;
      target.close_window = null;
      target.application_wall = null;

      // Clearing the target is what makes that check fail on a repeated call.
      this.target = null;
    }
  }
}
