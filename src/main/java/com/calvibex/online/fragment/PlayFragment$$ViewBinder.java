/*
 * Fills nine view fields of a PlayFragment from its inflated layout by resource id, and clears
 * them when asked. bind hands all the work to a new InnerUnbinder. That object looks up every view
 * in its constructor and holds the target until unbind nulls the same fields.
 */
package com.calvibex.online.fragment;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.calvibex.online.R;

public class PlayFragment$$ViewBinder<T extends PlayFragment> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends PlayFragment> implements Unbinder {
    protected T target;

    /**
     * Every view is required. If an id is absent or the view has another type,
     * findRequiredViewAsType throws and names the quoted field, so binding never leaves a field
     * null.
     */
    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      target.mToolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
      target.play_rg = finder.findRequiredViewAsType(source, R.id.play_rg, "field 'play_rg'", RadioGroup.class);
      target.play_vp = finder.findRequiredViewAsType(source, R.id.play_vp, "field 'play_vp'", ViewPager.class);
      target.container = finder.findRequiredViewAsType(source, R.id.adview_container, "field 'container'", ViewGroup.class);
      target.outer_container = finder.findRequiredViewAsType(source, R.id.outer_container, "field 'outer_container'", ViewGroup.class);
      target.close_window = finder.findRequiredViewAsType(source, R.id.close_window, "field 'close_window'", ImageView.class);
      target.application_wall = finder.findRequiredViewAsType(source, R.id.application_wall, "field 'application_wall'", TextView.class);
      target.null_text = finder.findRequiredViewAsType(source, R.id.null_text, "field 'null_text'", TextView.class);
      target.toolbar_share = finder.findRequiredViewAsType(source, R.id.toolbar_share, "field 'toolbar_share'", ImageView.class);
    }

    @Override public void unbind() {
      T target = this.target;
      // A repeated unbind fails here, because the first call already cleared the target.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mToolbar = null;
      target.play_rg = null;
      target.play_vp = null;
      target.container = null;
      target.outer_container = null;
      target.close_window = null;
      target.application_wall = null;
      target.null_text = null;
      target.toolbar_share = null;

      // Clearing the target is what makes the check above catch any later call.
      this.target = null;
    }
  }
}
