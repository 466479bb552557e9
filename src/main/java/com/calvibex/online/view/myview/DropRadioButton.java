package com.calvibex.online.view.myview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.calvibex.online.inter.OnHidePopListener;

/**
 * 下拉选项按钮：选中时打开标签面板，再次点击已打开的按钮时收起面板并清空选中。
 * <p>
 * Taps go to the OnHidePopListener (the fragment that owns the panel):
 * <ul>
 * <li>tapping a button while no panel is open checks it and opens the panel with its tags
 * (showPopWindow);</li>
 * <li>tapping the button whose panel is open closes the panel (showPopWindow toggles it shut)
 * and unchecks the group (clearAllChecked);</li>
 * <li>tapping another button while a panel is open closes that panel (hidePopWindow), checks the
 * new button and opens the panel with the new button's tags.</li>
 * </ul>
 * isPreChecked is set when a button opens its panel and cleared when a tap closes it; the
 * fragments also set it back to false when they close the panel themselves.
 */
public class DropRadioButton extends RadioButton {

    public static boolean isPreChecked = false;

    private OnHidePopListener mListener;

    public DropRadioButton(Context context) {
        super(context);
    }

    public DropRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DropRadioButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnHidePopListener(OnHidePopListener listener) {
        mListener = listener;
    }

    /**
     * Called by performClick on every tap. A plain RadioButton ignores a tap on itself once it is
     * checked; here that tap closes the panel. Whether a panel is open is read from the checks of
     * this button's RadioGroup, because the fragments uncheck their group whenever they close their
     * panel, while isPreChecked is shared by the buttons of every page and tab.
     */
    @Override
    public void toggle() {
        if (isChecked()) {
            // 再次点击：收起面板，清空选中
            isPreChecked = false;
            if (mListener != null) {
                mListener.showPopWindow(getId());
                mListener.clearAllChecked();
            }
        } else {
            boolean otherOpen = ((RadioGroup) getParent()).getCheckedRadioButtonId() != View.NO_ID;
            // Checking this button unchecks the others of the RadioGroup.
            super.toggle();
            isPreChecked = true;
            if (mListener != null) {
                if (otherOpen) {
                    // 先收起另一个按钮的面板，再打开本按钮的面板
                    mListener.hidePopWindow(getId());
                }
                mListener.showPopWindow(getId());
            }
        }
    }
}
