/*
 * Builds one lazily created Retrofit service for the app's HTTP API and declares its endpoints.
 * getService makes an OkHttp client with 60-second timeouts, checks the base URL, attaches a Gson
 * converter and caches the generated ApiService proxy in a static field, so later calls reuse the
 * same client. The base URL comes from AppConfig.serverHost when this class is first loaded, so
 * the host must be set before then. All endpoints are form-encoded POSTs except the two GET
 * lookups.
 */
package app.network;

import com.google.gson.Gson;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import app.config.AppConfig;
import app.model.entity.Level;
import app.model.entity.LoginResult;
import app.model.entity.Question;
import app.model.entity.Subject;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

public class ApiClient {

    /**
     * Evaluated once, at class initialization, from whatever serverHost holds then; later changes
     * to serverHost do not reach it.
     */
    public static final String baseUrl = "http://" + AppConfig.serverHost + "/";

    /**
     * Null until the first getService call builds and stores the proxy.
     */
    public static ApiService service = null;

    // Builds the HTTP client and the service proxy on first use.
    public static ApiService getService() {

        if (ApiClient.service == null) {

            final OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
            // Connect, read and write each allow 60 seconds before the call fails.
            clientBuilder.connectTimeout(60L, TimeUnit.SECONDS);
            clientBuilder.readTimeout(60L, TimeUnit.SECONDS);
            clientBuilder.writeTimeout(60L, TimeUnit.SECONDS);
            final OkHttpClient okHttpClient = clientBuilder.build();

            final String url = baseUrl;
            final HttpUrl httpUrl = HttpUrl.get(url);
            final List<String> pathSegments = httpUrl.pathSegments();
            // Retrofit resolves relative paths such as "Account/Login" against the base URL, which
            // must end in '/'; such a URL has an empty last path segment, which is what this
            // checks.
            if (!"".equals(pathSegments.get(pathSegments.size() - 1))) {
                String message = "baseUrl must end in /: " + httpUrl;
                throw new IllegalArgumentException(message);
            }
            final Gson gson = new Gson();
            final GsonConverterFactory converterFactory = GsonConverterFactory.create(gson);
            if (httpUrl == null) {
                throw new IllegalStateException("Base URL required.");
            }
            // The converter turns JSON bodies into the entity classes using their @SerializedName
            // keys.
            final Retrofit retrofit = new Retrofit.Builder().baseUrl(httpUrl).client(okHttpClient)
                    .addConverterFactory(converterFactory).build();

            // Each call on the proxy returns a new Call that does nothing until it is enqueued or
            // executed.
            ApiClient.service = retrofit.create(ApiService.class);

        }

        return ApiClient.service;

    }

    public interface ApiService {

        @FormUrlEncoded
        @POST("Account/Login")
        Call<LoginResult> login(

                @Field("LoginName") String loginName,
                @Field("LoginPassword") String loginPassword);

        /**
         * Sends an ID with the table name and level, unlike the sample and quiz variants, which
         * send only the name and level.
         */
        @FormUrlEncoded
        @POST("Level/GetQuestions")
        Call<List<Question>> getQuestions(@Field("ID") String id,
                                         @Field("Name") String tableName,
                                         @Field("LevelID") int levelId);

        @FormUrlEncoded
        @POST("Level/GetSampleQuestions")
        Call<List<Question>> getSampleQuestions(@Field("Name") String tableName,
                                               @Field("LevelID") int levelId);

        @FormUrlEncoded
        @POST("Level/GetQuizQuestions")
        Call<List<Question>> getQuizQuestions(@Field("Name") String tableName,
                @Field("LevelID") int levelId);

        @GET("Subject/GetSubjectByLevelId")
        Call<List<Subject>> getSubjectsByLevel(@Query("LevelID") int levelId);

        @GET("Level/Getlevel")
        Call<List<Level>> getLevels();


        @FormUrlEncoded
        @POST("Subject/UpdateDiviceID")
        Call<String> updateDeviceId(@Field("ID") int id, @Field("DeviceID") String deviceId, @Field("IsFirst") int isFirst);

        /**
         * Call<Void> discards the response body, so callers can act only on the status.
         */
        @FormUrlEncoded
        @POST("Subject/SendFeedBack")
        Call<Void> sendFeedback(
                @Field("UserName") String userName,
                @Field("UserEmail") String userEmail,
                @Field("UserMessage") String message);
    }

}
