/*
 * Retrofit declarations for the user, session, push-endpoint and employee-search calls. Each
 * method is an asynchronous POST whose raw Response is handed to the Callback. Form-encoded bodies
 * come either from single @Field values or from a whole @FieldMap, where each map entry becomes
 * one form field. Calls made after login pass the session token in the X-API-KEY header.
 */
package es.brirarix.oclock.api.services;

import java.util.HashMap;

import retrofit.Callback;
import retrofit.client.Response;
import retrofit.http.Field;
import retrofit.http.FieldMap;
import retrofit.http.FormUrlEncoded;
import retrofit.http.Header;
import retrofit.http.POST;

public interface UserApiInterface {

    @FormUrlEncoded
    @POST("/api/user/login")
    public void loginUser(@FieldMap HashMap<String,String> args, Callback<Response> callback);

    /**
     * Same endpoint as loginUser, but with four named fields instead of a caller-built map.
     */
    @FormUrlEncoded
    @POST("/api/user/login")
    public void loginUserParams(@Field("language") String language, @Field("nif") String nif, @Field("password") String password, @Field("arn") String arn, Callback<Response> callback);

    @FormUrlEncoded
    @POST("/api/user/recover")
    public void recover(@Field("email") String email, Callback<Response> callback);

    @POST("/api/user/logout")
    public void closeSession(@Header("X-API-KEY") String token, Callback<Response> callback);

    @FormUrlEncoded
    @POST("/api/user/profile")
    public void updateProfile(@Header("X-API-KEY") String token, @FieldMap HashMap<String,String> profile, Callback<Response> callback);

    @FormUrlEncoded
    @POST("/api/user/detail")
    public void getProfile(@Header("X-API-KEY") String token, @Field("id") String id, Callback<Response> callback);

    @FormUrlEncoded
    @POST("/api/sns/createEndPoint")
    public void createEndPoint(@Field("token") String token, @Field("platform") String platform, Callback<Response> callback);

    @FormUrlEncoded
    @POST("/api/user/autologin")
    public void loginAutoUser(@Header("X-API-KEY") String token, @FieldMap HashMap<String,String> args, Callback<Response> callback);

    @FormUrlEncoded
    @POST("/api/user/confirm")
    public void completeRegister(@Header("X-API-KEY") String token, @FieldMap HashMap<String,String> args, Callback<Response> callback);

    @FormUrlEncoded
    @POST("/api/user/login_start")
    void loginStartSSA(@FieldMap HashMap<String, String> params, Callback<Response> callback);

    @FormUrlEncoded
    @POST("/api/user/login_end")
    void loginEndSSA(@FieldMap HashMap<String, String> params, Callback<Response> callback);

    @FormUrlEncoded
    @POST("/api/employee/search")
    public void searchEmployee(@Header("X-API-KEY") String token, @Field("term") String term, Callback<Response> callback);


}
