/*
 * Shows the user's progress pictures in a two-column grid backed by a list that adapterUpdate
 * refills from stored JSON. When the host is a HomeActivity, the fragment asks it to fetch the
 * pictures again so the grid can refresh when the answer arrives. A tapped picture's image URL is
 * passed to a full-screen viewer.
 */
package com.zenromex.CurvyCut.fragments;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenromex.CurvyCut.R;
import com.zenromex.CurvyCut.activities.HomeActivity;
import com.zenromex.CurvyCut.activities.ProgressPicImageActivity;
import com.zenromex.CurvyCut.adapters.ProgressPicsAdapter;
import com.zenromex.CurvyCut.apphelper.Utility;
import com.zenromex.CurvyCut.modelclass.Pics;
import com.zenromex.CurvyCut.modelclass.ProgressPics;
import com.zenromex.CurvyCut.preferences.PreferenceConnector;

import java.util.ArrayList;

/**
 * The user's progress pictures, read from pref "user_progress" (written by HomeActivity when its
 * progress_pic request answers); a tap opens the picture in ProgressPicImageActivity.
 */
public class ProgressPicsFragment extends Fragment implements ProgressPicsAdapter.ClickCallback {
    /**
     * The fragment owns this list and shares it with the adapter by reference, so the grid changes
     * only by clearing, refilling and notifying; the list is never replaced.
     */
    private final ArrayList<Pics> pics = new ArrayList<>();
    private ProgressPicsAdapter adapter;

    /**
     * The host context and the params are not kept.
     */
    public static ProgressPicsFragment newInstance(Context context, String param1, String param2) {
        ProgressPicsFragment fragment = new ProgressPicsFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_progress_pics, container, false);
        RecyclerView recyclerView = view.findViewById(R.id.progress_pics_recycler);
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        // The adapter must exist before adapterUpdate runs, because that method ends by notifying
        // it.
        adapter = new ProgressPicsAdapter(getActivity(), pics, this);
        recyclerView.setAdapter(adapter);
        adapterUpdate();
        // Home fetches the pictures again; its answer rewrites the pref and calls adapterUpdate.
        if (getActivity() instanceof HomeActivity) {
            ((HomeActivity) getActivity()).getProgressPics();
        }
        return view;
    }

    /**
     * Reloads the list from pref "user_progress".
     */
    public void adapterUpdate() {
        // Clearing first makes each call replace the contents rather than append, so repeated
        // refreshes from the host don't duplicate pictures.
        pics.clear();
        // With an empty pref string Gson yields null, which the check below treats as having no
        // pictures.
        ProgressPics progressPics = Utility.getGson().fromJson(
                PreferenceConnector.readString("user_progress", "", getActivity()), ProgressPics.class);
        // A null result or a missing picture list leaves the grid empty after the clear above.
        if (progressPics != null && progressPics.getProgress_pics() != null) {
            pics.addAll(progressPics.getProgress_pics());
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onImageClick(Pics picUrl) {
        Intent intent = new Intent(getActivity(), ProgressPicImageActivity.class);
        // Only the image URL is taken from the tapped item.
        intent.putExtra("pic_url", picUrl.getImageUrl());
        intent.putExtra("pic_date", "0");
        startActivity(intent);
    }
}
