/*
 * Produces ExportImageParams for Dagger by passing the ExportImageFragment from its provider to
 * ExportImageFragmentModule.provideExportImageParams. create and the constructor only store the
 * module and the provider. The static helper does the actual call and checks the result for null.
 */
package com.peltalia.leto.features.editor.di;

import com.peltalia.leto.features.editor.presentation.export.ExportImageFragment;
import com.peltalia.leto.features.editor.presentation.export.ExportImageParams;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ExportImageFragmentModule_ProvideExportImageParamsFactory implements Factory<ExportImageParams> {
  private final ExportImageFragmentModule module;

  private final Provider<ExportImageFragment> fragmentProvider;

  public ExportImageFragmentModule_ProvideExportImageParamsFactory(
      ExportImageFragmentModule module, Provider<ExportImageFragment> fragmentProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
  }

  @Override
  public ExportImageParams get() {
    // Nothing is cached, so each call invokes the module method again and may return a different
    // params object.
    return provideExportImageParams(module, fragmentProvider.get());
  }

  public static ExportImageFragmentModule_ProvideExportImageParamsFactory create(
      ExportImageFragmentModule module, Provider<ExportImageFragment> fragmentProvider) {
    return new ExportImageFragmentModule_ProvideExportImageParamsFactory(module, fragmentProvider);
  }

  public static ExportImageParams provideExportImageParams(ExportImageFragmentModule instance,
      ExportImageFragment fragment) {
    // A null return from the module is turned into an immediate exception by
    // checkNotNullFromProvides, so injection fails here instead of at a later use of the params.
    return Preconditions.checkNotNullFromProvides(instance.provideExportImageParams(fragment));
  }
}
