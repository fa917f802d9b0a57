/*
 * Read-only model of one video entry. SerializedName maps the video_thumbnail and video_type keys
 * to camel-case fields, and the type arrives as a nested object whose label is the category text.
 * getVideoType returns null when the entry has no type, so check it before reading its label.
 */
package com.zenromex.CurvyCut.modelclass;

import com.google.gson.annotations.SerializedName;

/**
 * One entry of the "videoextras" list; video_type names the category the screens filter on.
 */
public class Videoextra {
    private String label;
    private String description;
    private String video;
    @SerializedName("video_thumbnail")
    private String videoThumbnail;
    @SerializedName("video_type")
    private VideoType videoType;

    public String getLabel() {
        return label;
    }

    public String getDescription() {
        return description;
    }

    public String getVideo() {
        return video;
    }

    public String getVideoThumbnail() {
        return videoThumbnail;
    }

    public VideoType getVideoType() {
        return videoType;
    }

    public static class VideoType {
        private String label;

        public String getLabel() {
            return label;
        }
    }
}
