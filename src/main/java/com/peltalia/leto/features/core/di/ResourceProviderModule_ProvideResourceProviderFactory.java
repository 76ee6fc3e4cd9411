/*
 * Builds a ResourceProvider from an Android Context by passing the context from its provider into
 * the module's provideResourceProvider, and rejects a null result.
 */
package com.peltalia.leto.features.core.di;

import android.content.Context;

import com.peltalia.leto.features.core.resource.ResourceProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ResourceProviderModule_ProvideResourceProviderFactory implements Factory<ResourceProvider> {
  private final ResourceProviderModule module;

  private final Provider<Context> contextProvider;

  public ResourceProviderModule_ProvideResourceProviderFactory(ResourceProviderModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public ResourceProvider get() {
    // The context is read from the provider on each get(), so which Context backs the
    // ResourceProvider depends on how that provider is bound.
    return provideResourceProvider(module, contextProvider.get());
  }

  public static ResourceProviderModule_ProvideResourceProviderFactory create(
      ResourceProviderModule module, Provider<Context> contextProvider) {
    return new ResourceProviderModule_ProvideResourceProviderFactory(module, contextProvider);
  }

  public static ResourceProvider provideResourceProvider(ResourceProviderModule instance,
      Context context) {
    // A null ResourceProvider from the module throws here, so injection sites never receive null.
    return Preconditions.checkNotNullFromProvides(instance.provideResourceProvider(context));
  }
}
