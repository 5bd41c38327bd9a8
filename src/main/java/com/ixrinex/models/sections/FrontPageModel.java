/*
 * Parcelable front-page section holding type, title and more_text strings, a slider list of
 * FMSliderModel, an ActionModel, and the fields cats, banner, banners and learng.
 * FrontPageResponseModel holds these sections as a list. The Parcel constructor and writeToParcel
 * mirror each other, so both must be kept in step.
 */
package com.ixrinex.models.sections;

import android.os.Parcel;
import android.os.Parcelable;

import com.ixrinex.models.CatModel;

import java.util.List;

public class FrontPageModel implements Parcelable {
    public String type;
    public String title;
    public String more_text;
    public List<FMSliderModel> slider;
    public ActionModel action;
    public List<CatModel> cats;
    public FMSliderModel banner;
    public List<FMSliderModel> banners;
    public List<CatModel> learng;


    /**
     * Reads type, title, more_text, slider and action in that order, the same order writeToParcel
     * writes them; any field added to one side must go at the same position on the other.
     */
    protected FrontPageModel(Parcel in) {
        type = in.readString();
        title = in.readString();
        more_text = in.readString();
        // createTypedArrayList rebuilds the list with FMSliderModel.CREATOR; writeTypedList writes
        // a null list as -1, which reads back as null.
        slider = in.createTypedArrayList(FMSliderModel.CREATOR);
        // The class loader lets readParcelable locate ActionModel.CREATOR for the nested action.
        action = in.readParcelable(ActionModel.class.getClassLoader());
    }

    public static final Creator<FrontPageModel> CREATOR = new Creator<FrontPageModel>() {
        @Override
        public FrontPageModel createFromParcel(Parcel in) {
            return new FrontPageModel(in);
        }

        @Override
        public FrontPageModel[] newArray(int size) {
            return new FrontPageModel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(type);
        parcel.writeString(title);
        parcel.writeString(more_text);
        parcel.writeTypedList(slider);
        parcel.writeParcelable(action, i);
    }
}
