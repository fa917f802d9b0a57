/*
 * Shows the playlists carried in a Parcelable MusicModelClass as a vertical list and hands
 * MusicAdapter this fragment as its click callback; a tap opens the item's URL with an ACTION_VIEW
 * intent.
 */
package com.zenromex.CurvyCut.fragments;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenromex.CurvyCut.R;
import com.zenromex.CurvyCut.adapters.MusicAdapter;
import com.zenromex.CurvyCut.apphelper.Utility;
import com.zenromex.CurvyCut.modelclass.MusicModelClass;

/**
 * The trainer's playlists (HomeActivity "music"); a tap opens the playlist URL in the app that
 * handles it.
 */
public class MusicFragment extends Fragment implements MusicAdapter.MusicClick {
    /**
     * The Bundle key shared by newInstance and onCreateView.
     */
    private static final String ARG_MUSIC = "music";

    public static MusicFragment newInstance(MusicModelClass musicModelClass, String param2) {
        MusicFragment fragment = new MusicFragment();
        Bundle args = new Bundle();
        args.putParcelable(ARG_MUSIC, musicModelClass);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_music, container, false);
        // The arguments come only from newInstance; a fragment built any other way has none to
        // read here.
        MusicModelClass musicModelClass = getArguments().getParcelable(ARG_MUSIC);
        // Half the window height minus 90: a window height of 1920 gives 870, which is passed to
        // the adapter along with the list.
        int halfHeight = Utility.getHeightOfWindow(getActivity().getWindowManager(), getActivity().getApplicationContext()) / 2 - 90;
        RecyclerView recyclerView = view.findViewById(R.id.music_recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(new MusicAdapter(getActivity(), musicModelClass.getMusicextras(), this, halfHeight));
        return view;
    }

    @Override
    public void onmusic(int position, String url) {
        // The URL is parsed as given, and the system picks the app that handles it.
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }
}
