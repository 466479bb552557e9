/*
 * Fills the view fields of a PlaySubFragment from a layout and clears them again. bind returns an
 * InnerUnbinder whose constructor looks up eight views by id in source, casts each to its field's
 * type and stores it on the target. unbind later nulls the same fields. The unbinder holds the
 * target between the two calls, so unbind has to follow the constructor and can run only once.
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

public class PlaySubFragment$$ViewBinder<T extends PlaySubFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Holds the fragment between binding and unbinding; a null target marks the bindings as already
   * cleared.
   */
  protected static class InnerUnbinder<T extends PlaySubFragment> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // findRequiredViewAsType fails instead of returning null when the id is absent from source
      // or the view has another type, and the quoted field name goes into that error message.
      target.play_sub_choose_layout = finder.findRequiredViewAsType(source, R.id.play_sub_choose_layout, "field 'play_sub_choose_layout'", RadioGroup.class);
      target.play_sub_classfycation = finder.findRequiredViewAsType(source, R.id.play_sub_classfycation, "field 'play_sub_classfycation'", DropRadioButton.class);
      target.play_sub_place = finder.findRequiredViewAsType(source, R.id.play_sub_place, "field 'play_sub_place'", DropRadioButton.class);
      target.pop_layout = finder.findRequiredViewAsType(source, R.id.pop_layout, "field 'pop_layout'", LinearLayout.class);
      target.pop_flowlayout = finder.findRequiredViewAsType(source, R.id.pop_flowlayout, "field 'pop_flowlayout'", TagFlowLayout.class);
      target.swipeRefresh = finder.findRequiredViewAsType(source, R.id.swipeRefresh, "field 'swipeRefresh'", SwipeRefreshRecyclerView.class);
      target.popKongLayout = finder.findRequiredViewAsType(source, R.id.popKongLayout, "field 'popKongLayout'", LinearLayout.class);
      target.null_text = finder.findRequiredViewAsType(source, R.id.null_text, "field 'null_text'", TextView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind lands here, because the first one nulled the target.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.play_sub_choose_layout = null;
      target.play_sub_classfycation = null;
      target.play_sub_place = null;
      target.pop_layout = null;
      target.pop_flowlayout = null;
      target.swipeRefresh = null;
      target.popKongLayout = null;
      target.null_text = null;

      // Dropping the target makes a repeated unbind throw at the check above instead of clearing
      // the fields twice.
      this.target = null;
    }
  }
}
