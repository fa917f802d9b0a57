/*
 * Lists music playlists, showing each one's label, its description and a Spotify or Apple icon,
 * and a background image for the first two rows. Tapping a row that has a non-empty playlist URL
 * first records the chosen service through AppMethods.playlistData, then hands the position and
 * URL to MusicClick. Rows come from layout_music, and ButterKnife fills the fields of MusicHolder
 * through the generated MusicAdapter$MusicHolder_ViewBinding.
 */
package com.zenromex.CurvyCut.adapters;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zenromex.CurvyCut.R;
import com.zenromex.CurvyCut.apphelper.AppMethods;
import com.zenromex.CurvyCut.modelclass.Musicextra;

import java.util.ArrayList;

public class MusicAdapter extends RecyclerView.Adapter<MusicAdapter.MusicHolder> {

    private ArrayList<Musicextra> musicdata=new ArrayList<>();

    private Context context;
    private int halfHeight;
    private String type;
    private  MusicClick musicClick;

    public MusicAdapter(Context context, ArrayList<Musicextra> musicdata, MusicClick musicClick,int halfHeight) {
        this.context = context;
        this.musicdata=musicdata;
        this.musicClick=musicClick;
        this.halfHeight=halfHeight;
        this.type=type;
    }

    @NonNull
    @Override
    public MusicHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with the parent but not attached, so the root layout parameters of layout_music
        // apply inside the RecyclerView.
        return new MusicHolder(LayoutInflater.from(context).inflate(R.layout.layout_music,parent,false));
    }

    @Override
    public void onBindViewHolder(@NonNull MusicHolder holder, int position) {

        holder.txt_music.setText(musicdata.get(position).getLabel());
        holder.txt_description.setText(musicdata.get(position).getDescription());
        // A case-insensitive substring test: a label such as "Spotify" or "spotify premium" shows
        // the Spotify icon, and any other label, for example "Apple Music", shows the Apple icon.
        // The music type and its label must not be null.
        if (musicdata.get(position).getMusic_type().getLabel().toLowerCase().contains("Spotify".toLowerCase())){
                 holder.img_spotify.setVisibility(View.VISIBLE);
                holder.img_apple.setVisibility(View.GONE);
        }
        else
        {
            holder.img_spotify.setVisibility(View.GONE);
            holder.img_apple.setVisibility(View.VISIBLE);
        }
        // Only rows 0 and 1 set a background here. Later rows keep the image from the layout or
        // from a recycled view.
        if (position == 0) {
            holder.linearLayout.setImageResource(R.mipmap.music_bg_1);
        } else if (position == 1) {
            holder.linearLayout.setImageResource(R.mipmap.sporty_bg_4);
        }
        holder.root_layout_music.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // TextUtils.isEmpty is true for null or "", so rows with no playlist URL ignore
                // taps entirely.
                if (!TextUtils.isEmpty(musicdata.get(position).getPlaylist_url())){
                    // This is the same test as the icon choice, so the service recorded matches
                    // the icon shown.
                    if(musicdata.get(position).getMusic_type().getLabel().toLowerCase().contains("Spotify".toLowerCase()))
                    {
                        AppMethods.playlistData("Yes", "Spotify");
                    }
                    else
                    {
                        AppMethods.playlistData("Yes", "Apple Music");
                    }

                    // Runs after the service is recorded, and passes the position captured at bind
                    // time along with that entry's URL.
                    musicClick.onmusic(position,musicdata.get(position).getPlaylist_url());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return musicdata.size();
    }

    class MusicHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.txt_music)
        TextView txt_music;
        @BindView(R.id.root_layout_music)
        RelativeLayout root_layout_music;
        @BindView(R.id.img_apple)
        ImageView img_apple;
        @BindView(R.id.img_spotify)
        ImageView img_spotify;
        @BindView(R.id.txt_description)
        TextView txt_description;
        @BindView(R.id.linearLayout)
        ImageView linearLayout;

        /**
         * ButterKnife.bind must run here, before any bind call reads these fields.
         */
        public MusicHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface MusicClick {
        void onmusic(int position,String url);
    }
}
