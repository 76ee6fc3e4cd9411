/*
 * Builds ContentStorage objects for Dagger. get() pulls a Context, a Gson and a ResourceProvider
 * from the three held providers and passes them to newInstance, which calls the constructor with
 * them in that order.
 */
package com.peltalia.leto.features.fonts.data;

import android.content.Context;

import com.peltalia.leto.features.core.resource.ResourceProvider;
import com.google.gson.Gson;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ContentStorage_Factory implements Factory<ContentStorage> {
  private final Provider<Context> contextProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<ResourceProvider> resourceProvider;

  public ContentStorage_Factory(Provider<Context> contextProvider,
      Provider<Gson> gsonProvider, Provider<ResourceProvider> resourceProvider) {
    this.contextProvider = contextProvider;
    this.gsonProvider = gsonProvider;
    this.resourceProvider = resourceProvider;
  }

  @Override
  public ContentStorage get() {
    // Every call asks each provider again and constructs a new ContentStorage. Any sharing of one
    // storage has to come from whatever wraps this factory.
    return newInstance(contextProvider.get(), gsonProvider.get(), resourceProvider.get());
  }

  public static ContentStorage_Factory create(Provider<Context> contextProvider,
      Provider<Gson> gsonProvider, Provider<ResourceProvider> resourceProvider) {
    return new ContentStorage_Factory(contextProvider, gsonProvider, resourceProvider);
  }

  public static ContentStorage newInstance(Context context, Gson gson,
      ResourceProvider resourceProvider) {
    return new ContentStorage(context, gson, resourceProvider);
  }
}
