/*
 * Retrofit declarations for working-day calls, each an asynchronous POST delivering the raw
 * Response to its Callback. Nearly all take the session token in the X-API-KEY header plus a
 * caller-built map whose entries become form fields. The interface leaves the map keys open, so
 * each caller must supply what its endpoint expects. Two user endpoints are declared here as well,
 * so they can be called through the same adapter-built interface.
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

public interface WorkingDayApiInterface {

    /**
     * Same path and shape as UserApiInterface.loginUser, with no token header.
     */
    @FormUrlEncoded
    @POST("/api/user/login")
    public void loginUser(@FieldMap HashMap<String,String> args,Callback<Response> callback);

    @FormUrlEncoded
    @POST("/api/workingDay/incomplete")
    public void incomplete(@Header("X-API-KEY") String token, @FieldMap HashMap<String,String> args,Callback<Response> callback);

    @FormUrlEncoded
    @POST("/api/workingDay/summary")
    public void getSummary(@Header("X-API-KEY") String token, @FieldMap HashMap<String,String> args,Callback<Response> callback);

    @FormUrlEncoded
    @POST("/api/workingDay/clear")
    public void clear(@Header("X-API-KEY") String token, @FieldMap HashMap<String,String> args,Callback<Response> callback);

    @FormUrlEncoded
    @POST("/api/workingDay/trip")
    public void addTrip(@Header("X-API-KEY") String token, @FieldMap HashMap<String,String> args,Callback<Response> callback);

    @FormUrlEncoded
    @POST("/api/workingDay/next_day")
    public void nextDay(@Header("X-API-KEY") String token, @FieldMap HashMap<String,String> args,Callback<Response> callback);

    @FormUrlEncoded
    @POST("/api/workingDay/exceed")
    public void exceed(@Header("X-API-KEY") String token, @FieldMap HashMap<String,String> args,Callback<Response> callback);

    /**
     * Unlike the map-based version in UserApiInterface, this one sends a single arn field. It is
     * the only method here without the public modifier, which changes nothing, since interface
     * methods are public.
     */
    @FormUrlEncoded
    @POST("/api/user/autologin")
    void loginAutoUser(@Header("X-API-KEY") String token, @Field("arn") String arn, Callback<Response> callback);


    @FormUrlEncoded
    @POST("/api/workingDay/start")
    public void start(@Header("X-API-KEY") String token, @FieldMap HashMap<String,String> args,Callback<Response> callback);

    /**
     * Uses the same token-plus-map shape as start, with a separate endpoint.
     */
    @FormUrlEncoded
    @POST("/api/workingDay/end")
    public void end(@Header("X-API-KEY") String token, @FieldMap HashMap<String,String> args,Callback<Response> callback);

    @FormUrlEncoded
    @POST("/api/workingDay/daily_report")
    public void getDailyReporrt(@Header("X-API-KEY") String token, @FieldMap HashMap<String,String> args,Callback<Response> callback);

    @FormUrlEncoded
    @POST("/api/workingDay/pauses")
    public void getPauses(@Header("X-API-KEY") String token, @FieldMap HashMap<String,String> args,Callback<Response> callback);

}
