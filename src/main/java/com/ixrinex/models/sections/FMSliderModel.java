/*
 * Parcelable slide entry made of a photo string, an int height that defaults to 0, and a nested
 * ActionModel; it is used by FrontPageModel for slider and banner fields.
 */
package com.ixrinex.models.sections;

import android.os.Parcel;
import android.os.Parcelable;

public class FMSliderModel implements Parcelable {
    public String photo;
    public int height = 0;
    public ActionModel action;

    /**
     * Reads photo, then height, then action, the same order writeToParcel uses; changing one side
     * without the other misreads every later value.
     */
    protected FMSliderModel(Parcel in) {
        photo = in.readString();
        height = in.readInt();
        // The ActionModel class loader lets readParcelable find ActionModel.CREATOR; a null action
        // written by writeParcelable reads back as null.
        action = in.readParcelable(ActionModel.class.getClassLoader());
    }

    public static final Creator<FMSliderModel> CREATOR = new Creator<FMSliderModel>() {
        @Override
        public FMSliderModel createFromParcel(Parcel in) {
            return new FMSliderModel(in);
        }

        @Override
        public FMSliderModel[] newArray(int size) {
            return new FMSliderModel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(photo);
        parcel.writeInt(height);
        // The flags i are passed through so the nested action is written with the same flags.
        parcel.writeParcelable(action, i);
    }
}
