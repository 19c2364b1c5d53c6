package app.network;

import b.e.c.j;

import d.l0.c_2;
import d.u;
import d.y;

import h.b_2;
import h.d0;
import h.e0;
import h.i0;
import h.j0.a.g_2;
import h.l0.d_2;
import h.l0.e_2;
import h.l0.l;
import h.l0.q;
import h.z;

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

    public static final String baseUrl = "http://" + AppConfig.serverHost + "/";

    public static ApiService service = null;

    // Builds the HTTP client and the service proxy on first use.
    public static ApiService getService() {

        if (ApiClient.service == null) {

            final y.b_2 clientBuilder = new y.b_2();
            clientBuilder.z = c_2.a("timeout", 60L, TimeUnit.SECONDS);
            clientBuilder.y_2 = c_2.a("timeout", 60L, TimeUnit.SECONDS);
            clientBuilder.A = c_2.a("timeout", 60L, TimeUnit.SECONDS);
            final y okHttpClient = new y(clientBuilder);

            final z platform = z.a;
            final List converterFactories = new ArrayList<>();
            final List callAdapterFactories = new ArrayList<>();
            final String url = baseUrl;
            i0.a(url, "baseUrl == null");
            final u httpUrl = u.d(url);
            i0.a(httpUrl, "baseUrl == null");
            final List<String> pathSegments = httpUrl.f;
            if (!"".equals(pathSegments.get(pathSegments.size() - 1))) {
                String message = "baseUrl must end in /: " + httpUrl;
                throw new IllegalArgumentException(message);
            }
            final j gson = new j();
            final h.k0.a.a_2 converterFactory = new h.k0.a.a_2(gson);
            i0.a(converterFactory, "factory == null");
            converterFactories.add(converterFactory);
            final g_2 callAdapterFactory = new g_2(false);
            i0.a(callAdapterFactory, "factory == null");
            callAdapterFactories.add(callAdapterFactory);
            i0.a(okHttpClient, "client == null");
            i0.a(okHttpClient, "factory == null");
            if (httpUrl == null) {
                throw new IllegalStateException("Base URL required.");
            }
            final Executor callbackExecutor = platform.a();
            final List adapterFactories = new ArrayList<>(callAdapterFactories);
            adapterFactories.addAll(platform.a(callbackExecutor));
            final int converterCount = converterFactories.size() + 1;
            final int capacity = platform.c() + converterCount;
            final List allConverters = new ArrayList<>(capacity);
            allConverters.add(new h.a_2());
            allConverters.addAll(converterFactories);
            allConverters.addAll(platform.b());
            final List converters = Collections.unmodifiableList(allConverters);
            final List adapters = Collections.unmodifiableList(adapterFactories);
            final e0 retrofit = new e0(okHttpClient, httpUrl, converters, adapters, callbackExecutor, false);

            i0.a(ApiService.class);
            if (retrofit.f) {
                final z currentPlatform = z.a;
                for (Method method : ApiService.class.getDeclaredMethods()) {
                    if (!currentPlatform.a(method) && !Modifier.isStatic(method.getModifiers())) {
                        retrofit.a(method);
                    }
                }
            }

            ApiClient.service = (ApiService) Proxy.newProxyInstance(ApiService.class.getClassLoader(),
                    new Class[]{ApiService.class}, new d0(retrofit, ApiService.class));

        }

        return ApiClient.service;

    }

    public interface ApiService {

        @d_2
        @l("Account/Login")
        b_2<LoginResult> login(

                @h.l0.b_2("LoginName") String ln,
                @h.l0.b_2("LoginPassword") String lp);

        @d_2
        @l("Level/GetQuestions")
        b_2<List<Question>> getQuestions(@h.l0.b_2("ID") String levelId,
                                         @h.l0.b_2("Name") String tableName,
                                         @h.l0.b_2("LevelID") int id);

        @d_2
        @l("Level/GetSampleQuestions")
        b_2<List<Question>> getSampleQuestions(@h.l0.b_2("Name") String tableName,
                                               @h.l0.b_2("LevelID") int levelId);

        @d_2
        @l("Level/GetQuizQuestions")
        b_2<List<Question>> getQuizQuestions(@h.l0.b_2("Name") String ln,
                @h.l0.b_2("LevelID") int lp);

        @e_2("Subject/GetSubjectByLevelId")
        b_2<List<Subject>> getSubjectsByLevel(@q("LevelID") int id);

        @e_2("Level/Getlevel")
        b_2<List<Level>> getLevels();


        @d_2
        @l("Subject/UpdateDiviceID")
        b_2<String> updateDeviceId(@h.l0.b_2("ID") int id, @h.l0.b_2("DeviceID") String deviceID, @h.l0.b_2("IsFirst") int isFirst);

        @d_2
        @l("Subject/SendFeedBack")
        b_2<Void> sendFeedback(
                @h.l0.b_2("UserName") String userEmail,
                @h.l0.b_2("UserEmail") String to,
                @h.l0.b_2("UserMessage") String text);
    }

}
