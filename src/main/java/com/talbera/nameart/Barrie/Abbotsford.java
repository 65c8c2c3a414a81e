package com.talbera.nameart.Barrie;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import com.talbera.nameart.R;

/**
 * Privacy policy screen.
 */
public class Abbotsford extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The policy can run longer than the screen, so the text sits in a ScrollView, which takes
        // only one child.
        ScrollView rootView = new ScrollView(getActivity());
        TextView text = new TextView(getActivity());
        text.setText(R.string.privacy_policy);
        rootView.addView(text);
        return rootView;
    }
}
