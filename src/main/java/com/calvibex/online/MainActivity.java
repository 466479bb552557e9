package com.calvibex.online;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.widget.RadioGroup;

import com.calvibex.online.application.BaseActivity;
import com.calvibex.online.fragment.HomeFragment;
import com.calvibex.online.fragment.NeedFragment;
import com.calvibex.online.fragment.NewsFragment;
import com.calvibex.online.fragment.PlayFragment;
import com.calvibex.online.fragment.StoryFragment;
import com.calvibex.online.persenter.MainPersenter;
import com.calvibex.online.view.MainView;

/**
 * The launcher: five bottom tabs in the order of the list flags (1 首页, 2 新闻, 3 供需, 4 玩乐,
 * 5 故事). A tab's fragment is added the first time the tab is chosen and is then only shown
 * and hidden, so each page keeps its state.
 */
public class MainActivity extends BaseActivity<MainView, MainPersenter<MainView>> implements MainView, RadioGroup.OnCheckedChangeListener {

    /**
     * Tab buttons in flag order; a tab's index here is its flag minus one.
     */
    private static final int[] TAB_IDS = {R.id.main_tab_home, R.id.main_tab_news,
            R.id.main_tab_need, R.id.main_tab_play, R.id.main_tab_story};

    private RadioGroup main_tab_group;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        main_tab_group = (RadioGroup) findViewById(R.id.main_tab_group);
        main_tab_group.setOnCheckedChangeListener(this);
        // Home is shown at start; checking it fires onCheckedChanged.
        main_tab_group.check(R.id.main_tab_home);
    }

    @Override
    protected MainPersenter<MainView> createPresent() {
        return new MainPersenter<MainView>(this);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        for (int i = 0; i < TAB_IDS.length; i++) {
            if (TAB_IDS[i] == checkedId) {
                showTab(i);
                return;
            }
        }
    }

    /**
     * Shows the fragment of the tab at index, adding it on first use, and hides the others.
     * Fragments are found by tag, so those that the manager restored are reused.
     */
    private void showTab(int index) {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        for (int i = 0; i < TAB_IDS.length; i++) {
            Fragment fragment = fm.findFragmentByTag(tabTag(i));
            if (i == index) {
                if (fragment == null) {
                    transaction.add(R.id.main_container, createTabFragment(i), tabTag(i));
                } else {
                    transaction.show(fragment);
                }
            } else if (fragment != null) {
                transaction.hide(fragment);
            }
        }
        // Now, not later: RadioGroup.check reports the same tab twice, and the second call has
        // to find the fragment that the first one added.
        transaction.commitNow();
    }

    private static String tabTag(int index) {
        return "main_tab_" + (index + 1);
    }

    private static Fragment createTabFragment(int index) {
        switch (index) {
            case 1:
                return new NewsFragment();
            case 2:
                return new NeedFragment();
            case 3:
                return new PlayFragment();
            case 4:
                return new StoryFragment();
            default:
                return new HomeFragment();
        }
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }
}
