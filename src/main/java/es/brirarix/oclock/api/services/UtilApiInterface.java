/*
 * Retrofit declaration for one POST that sends the session token as a header and the language as a
 * form field.
 */
package es.brirarix.oclock.api.services;

import retrofit.Callback;
import retrofit.client.Response;
import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.Header;
import retrofit.http.POST;

public interface UtilApiInterface {
    @FormUrlEncoded
    @POST("/api/util/info")
    public void getUtil(@Header("X-API-KEY") String token, @Field("language") String language, Callback<Response> callback);
}
