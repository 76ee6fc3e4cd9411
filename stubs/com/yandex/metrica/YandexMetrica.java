// Stand-in for AppMetrica's YandexMetrica (com.yandex.metrica; an outside analytics service, not rebuilt): the
// members the app calls. It keeps its config and, with auto tracking on, the activities resumed, in memory
// so a test can read them; nothing is sent.
package com.yandex.metrica;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class YandexMetrica {

    private static volatile YandexMetricaConfig config;
    private static volatile boolean autoTracking;
    private static final List<String> resumedActivities = new CopyOnWriteArrayList<>();

    private YandexMetrica() {
    }

    public static void activate(Context context, YandexMetricaConfig yandexMetricaConfig) {
        config = yandexMetricaConfig;
    }

    /** Records the class name of each activity resumed from now on. */
    public static synchronized void enableActivityAutoTracking(Application application) {
        if (autoTracking) {
            return;
        }
        autoTracking = true;
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityResumed(Activity activity) {
                resumedActivities.add(activity.getClass().getName());
            }

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }

    public static YandexMetricaConfig getConfig() {
        return config;
    }

    /** Class names of the activities resumed since auto tracking was enabled, oldest first. */
    public static List<String> getResumedActivities() {
        return Collections.unmodifiableList(new ArrayList<>(resumedActivities));
    }
}
