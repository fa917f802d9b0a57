/*
 * Gson-mapped music response that can also travel in a Parcel, holding a "musicextras" list of
 * Musicextra entries plus a "success" flag. The Parcel constructor reads back exactly what
 * writeToParcel writes: first the list through Musicextra.CREATOR, then one byte for the flag.
 * Both sides must keep that order.
 */
package com.zenromex.CurvyCut.modelclass;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class MusicModelClass implements Parcelable {
@SerializedName("musicextras")
@Expose
private ArrayList<Musicextra> musicextras = null;
@SerializedName("success")
@Expose
private Boolean success;

    public MusicModelClass(Parcel in) {
        musicextras = in.createTypedArrayList(Musicextra.CREATOR);
        byte tmpSuccess = in.readByte();
        // The byte holds three states: 0 for null, 1 for true and 2 for false. A written false (2)
        // fails the == 1 test and reads back as false, not null.
        success = tmpSuccess == 0 ? null : tmpSuccess == 1;
    }

    public static final Creator<MusicModelClass> CREATOR = new Creator<MusicModelClass>() {
        @Override
        public MusicModelClass createFromParcel(Parcel in) {
            return new MusicModelClass(in);
        }

        @Override
        public MusicModelClass[] newArray(int size) {
            return new MusicModelClass[size];
        }
    };

    public ArrayList<Musicextra> getMusicextras() {
return musicextras;
}

public void setMusicextras(ArrayList<Musicextra> musicextras) {
this.musicextras = musicextras;
}

public Boolean getSuccess() {
return success;
}

public void setSuccess(Boolean success) {
this.success = success;
}

@Override
public String toString() {
    // The list's Musicextra entries print with Object's default toString, because Musicextra does
    // not override it.
    return "MusicModelClass{" +
            "musicextras=" + musicextras +
            ", success=" + success +
            '}';
}

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
    // Must come before the flag byte to match the read order in the Parcel constructor.
    parcel.writeTypedList(musicextras);
        parcel.writeByte((byte) (success == null ? 0 : success ? 1 : 2));
    }
}
