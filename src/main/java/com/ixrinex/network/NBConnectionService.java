/*
 * Declares the REST endpoints as a Retrofit interface, which NBConnectionProvider turns into a
 * proxy aimed at the configured base URL. Calling a method only builds a Call. Nothing is sent
 * until the caller runs execute or enqueue on it, and every request then passes through the
 * provider's interceptor. @Body models are serialized to JSON by the Gson converter, and response
 * bodies are parsed into the declared response type.
 */
package com.ixrinex.network;

import com.ixrinex.models.initModel;
import com.ixrinex.models.request.RequestBookmarkModel;
import com.ixrinex.models.request.RequestBuyModel;
import com.ixrinex.models.request.RequestCatsModel;
import com.ixrinex.models.request.RequestContentModel;
import com.ixrinex.models.request.RequestGiftCardModel;
import com.ixrinex.models.request.RequestLoginModel;
import com.ixrinex.models.request.RequestOtpModel;
import com.ixrinex.models.request.RequestPageModel;
import com.ixrinex.models.request.RequestRegisterModel;
import com.ixrinex.models.request.RequestTeacherModel;
import com.ixrinex.models.respons.ResponsBuyModel;
import com.ixrinex.models.respons.ResponsCatModel;
import com.ixrinex.models.respons.ResponsCatsModel;
import com.ixrinex.models.respons.ResponsContentModel;
import com.ixrinex.models.respons.ResponsOtpModel;
import com.ixrinex.models.respons.ResponsRegModel;
import com.ixrinex.models.respons.ResponsStatusModel;
import com.ixrinex.models.respons.ResponsTeacherModel;
import com.ixrinex.models.sections.FrontPageResponseModel;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;

public interface NBConnectionService {

    /**
     * Takes no arguments, so the POST carries no body and the only per-user data sent is whatever
     * headers the interceptor adds.
     */
    @POST("frontpage")
    Call<FrontPageResponseModel> FrontpageCall();

    @POST("bookmark")
    Call<ResponsStatusModel> BookmarkCall(@Body RequestBookmarkModel model);

    @POST("teacher")
    Call<ResponsTeacherModel> TeacherCall(@Body RequestTeacherModel model);

    /**
     * mybookmark and myvideo both send a RequestPageModel and are parsed into the same
     * ResponsCatsModel type that catsub and cat_parent use.
     */
    @POST("mybookmark")
    Call<ResponsCatsModel> MYBookmarkCall(@Body RequestPageModel model);

    /**
     * The two purchase calls share request and response types and differ only by path.
     */
    @POST("buy_temp")
    Call<ResponsBuyModel> BuyCall(@Body RequestBuyModel model);

    @POST("buycat_temp")
    Call<ResponsBuyModel> BuyCatCall(@Body RequestBuyModel model);

    @POST("content")
    Call<ResponsContentModel> ContentCall(@Body RequestContentModel model);

    @POST("catsub")
    Call<ResponsCatsModel> CatSubCall(@Body RequestCatsModel model);

    @POST("catitems")
    Call<ResponsCatModel> ItemCall(@Body RequestCatsModel model);

    /**
     * GET requests carry no body, and these two take no parameters, so the path alone selects the
     * data.
     */
    @GET("cat_parent")
    Call<ResponsCatsModel> CatParentCall( );

    @POST("myvideo")
    Call<ResponsCatsModel> MYVideoCall(@Body RequestPageModel model);

    @GET("initconnection")
    Call<initModel> initCall( );

    /**
     * Form-encoded rather than JSON, so the version string goes out as a single form field named
     * exactly "currenct". Renaming the annotation value changes the field the request carries.
     */
    @FormUrlEncoded
    @POST("update")
    Call<ResponsStatusModel> UpdateCall(@Field("currenct") String version);

    /**
     * register, updateprofile, changepass and resetpass all send the whole RequestRegisterModel.
     * Each sends whichever fields the caller filled in, with the path alone telling them apart.
     */
    @POST("register")
    Call<ResponsRegModel> RegCall(@Body RequestRegisterModel model);


    @POST("giftcard")
    Call<ResponsStatusModel> GiftCall(@Body RequestGiftCardModel model);

    @POST("updateprofile")
    Call<ResponsStatusModel> UpdateProfileCall(@Body RequestRegisterModel model);

    @POST("changepass")
    Call<ResponsStatusModel> UpdatePassCall(@Body RequestRegisterModel model);

    @POST("resetpass")
    Call<ResponsStatusModel> ResetPassCall(@Body RequestRegisterModel model);



    /**
     * The five sign-in calls from here down all answer with ResponsOtpModel. LoginActivity reads
     * status, message, token, authKey and user from it, and ForgetActivity reads status, message
     * and token.
     */
    @POST("login")
    Call<ResponsOtpModel> LoginCall(@Body RequestLoginModel model);

    @POST("forget")
    Call<ResponsOtpModel> ForgetCall(@Body RequestLoginModel model);

    @POST("otp")
    Call<ResponsOtpModel> OtpCall(@Body RequestOtpModel model);

    @POST("otpforget")
    Call<ResponsOtpModel> OtpForgetCall (@Body RequestOtpModel model);

    @POST("callotp")
    Call<ResponsOtpModel> OtpPhoneCall (@Body RequestOtpModel model);

}
