/*
 * Exposes the ContentExportScreenParams produced by ContentExportFragmentModule as a Dagger
 * factory, deriving them from the current ContentExportFragment each time get is called.
 */
package com.peltalia.leto.features.export.di;

import com.peltalia.leto.features.export.presentation.ContentExportFragment;
import com.peltalia.leto.features.export.presentation.ContentExportScreenParams;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ContentExportFragmentModule_ProvideEditorParamsFactory implements Factory<ContentExportScreenParams> {
  private final ContentExportFragmentModule module;

  private final Provider<ContentExportFragment> fragmentProvider;

  public ContentExportFragmentModule_ProvideEditorParamsFactory(
      ContentExportFragmentModule module, Provider<ContentExportFragment> fragmentProvider) {
    this.module = module;
    this.fragmentProvider = fragmentProvider;
  }

  public static ContentExportFragmentModule_ProvideEditorParamsFactory create(
      ContentExportFragmentModule module, Provider<ContentExportFragment> fragmentProvider) {
    return new ContentExportFragmentModule_ProvideEditorParamsFactory(module, fragmentProvider);
  }

  /**
   * Delegates to the module's provideEditorParams and passes the result through
   * checkNotNullFromProvides. That check throws a NullPointerException if the module returns null,
   * so a null result fails here and does not reach the code that receives the params.
   */
  public static ContentExportScreenParams provideEditorParams(ContentExportFragmentModule instance,
      ContentExportFragment fragment) {
    return Preconditions.checkNotNullFromProvides(instance.provideEditorParams(fragment));
  }

  @Override
  public ContentExportScreenParams get() {
    // The fragment provider is resolved on each call, so the params reflect whichever fragment it
    // yields at that moment.
    return provideEditorParams(module, fragmentProvider.get());
  }
}
