/*
 * Connects the view fields of a NeedSubFragment to views found in a layout, and clears them again.
 * Those fields are the filter row, its two drop buttons, the popup panel parts, the refreshing
 * list and the empty-state text. bind hands the work to InnerUnbinder, whose constructor performs
 * every lookup and keeps the target until unbind releases it.
 */
package com.calvibex.online.fragment;

import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.calvibex.online.R;
import com.calvibex.online.view.myview.DropRadioButton;
import com.calvibex.online.view.myview.TagFlowLayout;
import com.mylhyl.crlayout.SwipeRefreshRecyclerView;

public class NeedSubFragment$$ViewBinder<T extends NeedSubFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends NeedSubFragment> implements Unbinder {
    /**
     * The stored target is both the object whose fields get cleared and the marker of whether
     * unbinding has already happened.
     */
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      target.need_sub_choose_layout = finder.findRequiredViewAsType(source, R.id.need_sub_choose_layout, "field 'need_sub_choose_layout'", RadioGroup.class);
      // Both drop buttons are looked up as DropRadioButton, so the layout must use that class for
      // these ids or the typed lookup fails.
      target.need_sub_classfycation = finder.findRequiredViewAsType(source, R.id.need_sub_classfycation, "field 'need_sub_classfycation'", DropRadioButton.class);
      target.need_sub_place = finder.findRequiredViewAsType(source, R.id.need_sub_place, "field 'need_sub_place'", DropRadioButton.class);
      target.pop_layout = finder.findRequiredViewAsType(source, R.id.pop_layout, "field 'pop_layout'", LinearLayout.class);
      target.popKongLayout = finder.findRequiredViewAsType(source, R.id.popKongLayout, "field 'popKongLayout'", LinearLayout.class);
      target.pop_flowlayout = finder.findRequiredViewAsType(source, R.id.pop_flowlayout, "field 'pop_flowlayout'", TagFlowLayout.class);
      // The field swipeRefresh differs from its id need_swipeRefresh; the quoted text names the
      // field in any lookup error.
      target.swipeRefresh = finder.findRequiredViewAsType(source, R.id.need_swipeRefresh, "field 'swipeRefresh'", SwipeRefreshRecyclerView.class);
      target.null_text = finder.findRequiredViewAsType(source, R.id.null_text, "field 'null_text'", TextView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // Calling unbind twice throws here rather than silently clearing nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.need_sub_choose_layout = null;
      target.need_sub_classfycation = null;
      target.need_sub_place = null;
      target.pop_layout = null;
      target.popKongLayout = null;
      target.pop_flowlayout = null;
      target.swipeRefresh = null;
      target.null_text = null;

      // Dropping the reference lets the fragment be released and arms the null check above.
      this.target = null;
    }
  }
}
