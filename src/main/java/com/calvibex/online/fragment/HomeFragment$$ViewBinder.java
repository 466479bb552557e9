/*
 * Looks up HomeFragment's six bound views in source by id, stores each one on the fragment, and
 * later sets those fields back to null. bind builds an InnerUnbinder whose constructor does the
 * lookups. The unbinder keeps the target so that unbind can clear it, and a second unbind finds
 * target already null and throws.
 */
package com.calvibex.online.fragment;

import android.support.v7.widget.Toolbar;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.calvibex.online.R;

/**
 * Binds the toolbar and the five section containers of HomeFragment and clears them on unbind.
 */
public class HomeFragment$$ViewBinder<T extends HomeFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends HomeFragment> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // Direct assignment works only because HomeFragment declares these fields package-private in
      // this same package. The quoted text names the field in the error raised when a required
      // view is missing or has another type.
      target.mToolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
      target.home_banner_list = finder.findRequiredViewAsType(source, R.id.home_banner_list, "field 'home_banner_list'", LinearLayout.class);
      target.home_announce_list = finder.findRequiredViewAsType(source, R.id.home_announce_list, "field 'home_announce_list'", LinearLayout.class);
      target.home_business_list = finder.findRequiredViewAsType(source, R.id.home_business_list, "field 'home_business_list'", LinearLayout.class);
      target.home_need_give_list = finder.findRequiredViewAsType(source, R.id.home_need_give_list, "field 'home_need_give_list'", LinearLayout.class);
      target.home_fuli_list = finder.findRequiredViewAsType(source, R.id.home_fuli_list, "field 'home_fuli_list'", LinearLayout.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mToolbar = null;
      target.home_banner_list = null;
      target.home_announce_list = null;
      target.home_business_list = null;
      target.home_need_give_list = null;
      target.home_fuli_list = null;

      // Dropping the target is what makes a repeated unbind fail instead of clearing a fragment
      // twice.
      this.target = null;
    }
  }
}
