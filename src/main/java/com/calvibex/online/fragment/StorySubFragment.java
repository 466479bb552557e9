/*
 * Inflates the fragment_story_sub layout as this fragment's view, without attaching it to
 * container and with no other logic.
 */
package com.calvibex.online.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.calvibex.online.R;

public class StorySubFragment extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_story_sub, container, false);
    }
}
