/*
 * Binds the activity's twelve view fields from its layout and later clears them. bind passes the
 * target, finder and source to an InnerUnbinder, whose constructor looks up each view by resource
 * id and writes it into the matching field. unbind sets those same fields back to null and drops
 * the target, so it can run only once; a second call throws.
 */
package com.calvibex.online.activity;

import android.support.v7.widget.Toolbar;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.getbase.floatingactionbutton.FloatingActionButton;
import com.getbase.floatingactionbutton.FloatingActionsMenu;
import com.calvibex.online.R;

public class WebInformationActivity$$ViewBinder<T extends com.calvibex.online.activity.WebInformationActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // All binding happens inside the constructor, so every field is assigned before this returns.
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends com.calvibex.online.activity.WebInformationActivity> implements Unbinder {
    /**
     * Non-null from construction until unbind runs; null marks the bindings as already released.
     */
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // findRequiredViewAsType throws, naming the quoted field in its message, if the id is absent
      // or the view is of another type, so a layout change that drops or retypes a view fails
      // here.
      target.toolbar_text = finder.findRequiredViewAsType(source, R.id.toolbar_text, "field 'toolbar_text'", TextView.class);
      // nav is looked up as a plain View, so only its presence is checked, not its type.
      target.nav = finder.findRequiredView(source, R.id.nav, "field 'nav'");
      target.mToolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
      target.toolbar_back = finder.findRequiredViewAsType(source, R.id.toolbar_back, "field 'toolbar_back'", ImageView.class);
      target.toolbar_share = finder.findRequiredViewAsType(source, R.id.toolbar_share, "field 'toolbar_share'", ImageView.class);
      // The field named container is filled from the adview_container id, the same id the
      // activity's click switch uses for it.
      target.container = finder.findRequiredViewAsType(source, R.id.adview_container, "field 'container'", ViewGroup.class);
      target.outer_container = finder.findRequiredViewAsType(source, R.id.outer_container, "field 'outer_container'", ViewGroup.class);
      target.close_window = finder.findRequiredViewAsType(source, R.id.close_window, "field 'close_window'", ImageView.class);
      target.mWebView = finder.findRequiredViewAsType(source, R.id.webview, "field 'mWebView'", WebView.class);
      target.floating_menu = finder.findRequiredViewAsType(source, R.id.floating_menu, "field 'floating_menu'", FloatingActionsMenu.class);
      target.floating_position = finder.findRequiredViewAsType(source, R.id.floating_position, "field 'floating_position'", FloatingActionButton.class);
      target.floating_phone = finder.findRequiredViewAsType(source, R.id.floating_phone, "field 'floating_phone'", FloatingActionButton.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind finds the target already null and throws rather than passing silently.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.toolbar_text = null;
      target.nav = null;
      target.mToolbar = null;
      target.toolbar_back = null;
      target.toolbar_share = null;
      target.container = null;
      target.outer_container = null;
      target.close_window = null;
      target.mWebView = null;
      target.floating_menu = null;
      target.floating_position = null;
      target.floating_phone = null;

      // Dropping the reference last lets the activity be collected and arms the null check above.
      this.target = null;
    }
  }
}
