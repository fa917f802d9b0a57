/*
 * Shows one page of a welcome slider: newInstance stores a page position in the fragment's
 * arguments, and onCreateView inflates the page layout and shows the IMAGES entry at that
 * position.
 */
package com.zenromex.CurvyCut.apphelper;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.zenromex.CurvyCut.R;

/**
 * One page of the sign-in screen's welcome slider: intro image 1 to 4 by position.
 */
public class WelcomeSliderFragment extends Fragment {
    private static final String ARG_POSITION = "position";
    /**
     * Indexed directly by the position argument, so positions must be 0 to 3; any other value
     * throws ArrayIndexOutOfBoundsException when the view is created.
     */
    private static final int[] IMAGES = {R.mipmap.intro_1, R.mipmap.intro_2, R.mipmap.intro_3, R.mipmap.intro_4};

    public static Fragment newInstance(int position) {
        WelcomeSliderFragment fragment = new WelcomeSliderFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_POSITION, position);
        // Kept in the arguments Bundle so the position survives when the system recreates the
        // fragment.
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.viewpager_layout, container, false);
        ImageView imageView = view.findViewById(R.id.imageView_slider_image);
        imageView.setImageResource(IMAGES[getArguments().getInt(ARG_POSITION)]);
        return view;
    }
}
