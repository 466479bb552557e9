/*
 * Connects the view fields of a NeedFragment to views found in a layout, and clears them again.
 * bind hands the finder, target and source to InnerUnbinder, whose constructor does every lookup
 * at once and keeps the target. unbind then nulls those same fields, so the returned Unbinder is
 * the one handle for releasing them, and it works a single time.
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

public class NeedFragment$$ViewBinder<T extends NeedFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends NeedFragment> implements Unbinder {
    /**
     * Holds the fragment between binding and unbinding; a null value marks the bindings as already
     * cleared.
     */
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // Each lookup is required and typed: findRequiredViewAsType fails if the id is absent or the
      // view is not of the given class, and the quoted text names the field in that error. Some
      // fields differ from their ids, such as mToolbar from toolbar and container from
      // adview_container.
      target.need_rg = finder.findRequiredViewAsType(source, R.id.need_rg, "field 'need_rg'", RadioGroup.class);
      target.need_vp = finder.findRequiredViewAsType(source, R.id.need_vp, "field 'need_vp'", ViewPager.class);
      target.mToolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
      target.application_wall = finder.findRequiredViewAsType(source, R.id.application_wall, "field 'application_wall'", TextView.class);
      target.container = finder.findRequiredViewAsType(source, R.id.adview_container, "field 'container'", ViewGroup.class);
      target.outer_container = finder.findRequiredViewAsType(source, R.id.outer_container, "field 'outer_container'", ViewGroup.class);
      target.close_window = finder.findRequiredViewAsType(source, R.id.close_window, "field 'close_window'", ImageView.class);
      target.null_text = finder.findRequiredViewAsType(source, R.id.null_text, "field 'null_text'", TextView.class);
      target.toolbar_share = finder.findRequiredViewAsType(source, R.id.toolbar_share, "field 'toolbar_share'", ImageView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind finds the target already null and throws instead of clearing again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.need_rg = null;
      target.need_vp = null;
      target.mToolbar = null;
      target.application_wall = null;
      target.container = null;
      target.outer_container = null;
      target.close_window = null;
      target.null_text = null;
      target.toolbar_share = null;

      // Dropping the reference lets the fragment be released and arms the check above.
      this.target = null;
    }
  }
}
