package com.peltalia.leto.utils;

import android.content.Context;
import com.google.gson.Gson;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AppSettings_Factory implements Factory<AppSettings> {
  private final Provider<Context> contextProvider;

  private final Provider<Gson> gsonProvider;

  public AppSettings_Factory(Provider<Context> contextProvider, Provider<Gson> gsonProvider) {
    this.contextProvider = contextProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public AppSettings get() {
    return newInstance(contextProvider.get(), gsonProvider.get());
  }

  public static AppSettings_Factory create(Provider<Context> contextProvider,
      Provider<Gson> gsonProvider) {
    return new AppSettings_Factory(contextProvider, gsonProvider);
  }

  public static AppSettings newInstance(Context context, Gson gson) {
    return new AppSettings(context, gson);
  }
}
