/*
 * Parcelable holder for an action string and a list of ActionDataModel entries, so it can travel
 * inside Android Parcels.
 */
package com.ixrinex.models.sections;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class ActionModel implements Parcelable {
    public String action;
    public List<ActionDataModel> data;

    /**
     * Must read values in the same order writeToParcel writes them; here that is the single action
     * string.
     */
    protected ActionModel(Parcel in) {
        action = in.readString();
    }

    /**
     * CREATOR is the static field Android looks up to rebuild instances and arrays from a Parcel.
     */
    public static final Creator<ActionModel> CREATOR = new Creator<ActionModel>() {
        @Override
        public ActionModel createFromParcel(Parcel in) {
            return new ActionModel(in);
        }

        @Override
        public ActionModel[] newArray(int size) {
            return new ActionModel[size];
        }
    };

    /**
     * 0 means the parcel carries no special objects such as file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(action);
    }
}
