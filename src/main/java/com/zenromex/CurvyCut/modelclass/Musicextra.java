/*
 * Holds one music entry, mapped from JSON by Gson and passed between Android components as a
 * Parcelable. The serialized names match the JSON keys, including "_id". writeToParcel and the
 * Parcel constructor share a fixed field order: label through _id, then music_type last, which
 * differs from the declaration order. A new field must go at the same position on both sides. The
 * private getter behind getMusic_type adds no logic.
 */
package com.zenromex.CurvyCut.modelclass;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One music entry, parcelable.
 */
public class Musicextra implements Parcelable {
    @SerializedName("music_type")
    @Expose
    private MusicType music_type;
    @SerializedName("label")
    @Expose
    private String label;
    @SerializedName("description")
    @Expose
    private String description;
    @SerializedName("playlist_url")
    @Expose
    private String playlist_url;
    @SerializedName("trainer_id")
    @Expose
    private String trainer_id;
    /**
     * A primitive long, so an entry whose JSON lacks "created_at" ends up with 0 rather than null.
     * The same holds for updated_at.
     */
    @SerializedName("created_at")
    @Expose
    private long created_at;
    @SerializedName("updated_at")
    @Expose
    private long updated_at;
    /**
     * Boxed so it can also be unknown (null), and the parcel code keeps that state as its own byte
     * value.
     */
    @SerializedName("paid")
    @Expose
    private Boolean paid;
    @SerializedName("image")
    @Expose
    private String image;
    @SerializedName("thumbnail")
    @Expose
    private String thumbnail;
    @SerializedName("_id")
    @Expose
    private String _id;

    /**
     * Each read must mirror the write at the same position in writeToParcel. A reordered or
     * skipped read shifts every later field.
     */
    protected Musicextra(Parcel in) {
        label = in.readString();
        description = in.readString();
        playlist_url = in.readString();
        trainer_id = in.readString();
        created_at = in.readLong();
        updated_at = in.readLong();
        byte tmpPaid = in.readByte();
        // Example: true is written as 1 and read back as true. False is written as 2 and, since 2
        // is not 1, reads back as false. Null is written as 0 and restored as null.
        paid = tmpPaid == 0 ? null : tmpPaid == 1;
        image = in.readString();
        thumbnail = in.readString();
        _id = in.readString();
        // Read last because it is written last, and readSerializable returns Object, so the cast
        // is needed.
        music_type = (MusicType) in.readSerializable();
    }

    public static final Creator<Musicextra> CREATOR = new Creator<Musicextra>() {
        @Override
        public Musicextra createFromParcel(Parcel in) {
            return new Musicextra(in);
        }

        @Override
        public Musicextra[] newArray(int size) {
            return new Musicextra[size];
        }
    };

    private MusicType getMusicObject(){
        return music_type;
    }

    /**
     * Goes through the private getter.
     */
    public MusicType getMusic_type() {
        return getMusicObject();
    }

    public void setMusic_type(MusicType music_type) {
        this.music_type = music_type;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getPlaylist_url() {
        return playlist_url;
    }

    public void setPlaylist_url(String playlist_url) {
        this.playlist_url = playlist_url;
    }

    public String getTrainer_id() {
        return trainer_id;
    }

    public void setTrainer_id(String trainer_id) {
        this.trainer_id = trainer_id;
    }

    public long getCreated_at() {
        return created_at;
    }

    public void setCreated_at(long created_at) {
        this.created_at = created_at;
    }

    public long getUpdated_at() {
        return updated_at;
    }

    public void setUpdated_at(long updated_at) {
        this.updated_at = updated_at;
    }

    public Boolean getPaid() {
        return paid;
    }

    public void setPaid(Boolean paid) {
        this.paid = paid;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public String get_id() {
        return _id;
    }

    public void set_id(String _id) {
        this._id = _id;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(label);
        parcel.writeString(description);
        parcel.writeString(playlist_url);
        parcel.writeString(trainer_id);
        parcel.writeLong(created_at);
        parcel.writeLong(updated_at);
        parcel.writeByte((byte) (paid == null ? 0 : paid ? 1 : 2));
        parcel.writeString(image);
        parcel.writeString(thumbnail);
        parcel.writeString(_id);
        // writeSerializable only accepts a Serializable, so MusicType must stay Serializable. It
        // goes after _id to match the constructor's final read.
        parcel.writeSerializable(music_type);
    }
}
