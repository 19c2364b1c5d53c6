package com.soltanor;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import app.config.AppConfig;
import b.e.b.m.a_2;
import b.e.b.m.b_2;
import b.e.b.m.g_2;
import b.e.b.m.o;
import stubs.api.ApiServer;

/** What the job tests share: the stub API server, a clean AppConfig, and waiting for the app. */
final class TestSupport {

    /** Starts the stub API server and points the app at it as LoginActivity does, then resets AppConfig. */
    static void connect() throws Exception {
        ApiServer.start();
        g_2.b().a("ChildUrls").a(new o() {
            @Override
            public void a(a_2 data) {
                AppConfig.serverHost = (String) data.a("BaseUrl2").a.c.getValue();
            }

            @Override
            public void a(b_2 databaseError) {
                fail(databaseError.a().toString());
            }
        });
        AppConfig.namedItems.clear();
        AppConfig.loggedInFlag = "false";
        AppConfig.levelOneCode = AppConfig.levelTwoCode = AppConfig.levelThreeCode = 0;
        AppConfig.autoNavigate = false;
        AppConfig.targetQuestionNumber = "";
    }

    /** Runs the main looper, with the clock, until the condition holds. */
    static void idleUntil(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(10);
        }
        fail("timed out waiting");
    }

    /** The class of the activity started last, or null; taken off the list, so that it is told once. */
    static String started(Activity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        return intent == null || intent.getComponent() == null ? null : intent.getComponent().getClassName();
    }

    /** Lays the list out on a phone-sized screen and clicks its row. */
    static void clickRow(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }
}
