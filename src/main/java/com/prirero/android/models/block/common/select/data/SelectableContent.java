/*
 * Lets one pickable item travel both as JSON, through Jackson with unknown keys skipped, and as an
 * Android Parcel. The Parcel path runs through writeToParcel and through the Parcel constructor
 * that CREATOR calls.
 */
package com.prirero.android.models.block.common.select.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/** One item of a select block's list: its id (the block's value once picked), title and optional icon. */
@JsonIgnoreProperties(ignoreUnknown = true)
public class SelectableContent implements Parcelable, Serializable {
    private static final long serialVersionUID = 1L;

    @JsonProperty("_id")
    protected String id = "";
    @JsonProperty("title")
    protected String title = "";
    @JsonProperty("icon_url")
    protected String iconUrl = "";

    /**
     * The no-argument constructor that Jackson uses; the fields keep their empty defaults until
     * their keys are read.
     */
    public SelectableContent() {
    }

    /**
     * Reads id, title and iconUrl in the same order that writeToParcel writes them; changing one
     * order without the other mixes the fields up.
     */
    protected SelectableContent(Parcel in) {
        id = in.readString();
        title = in.readString();
        iconUrl = in.readString();
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(title);
        dest.writeString(iconUrl);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android looks up this public static CREATOR by name to rebuild items from a Parcel; newArray
     * serves typed arrays of them.
     */
    public static final Creator<SelectableContent> CREATOR = new Creator<SelectableContent>() {
        @Override
        public SelectableContent createFromParcel(Parcel in) {
            return new SelectableContent(in);
        }

        @Override
        public SelectableContent[] newArray(int size) {
            return new SelectableContent[size];
        }
    };
}
