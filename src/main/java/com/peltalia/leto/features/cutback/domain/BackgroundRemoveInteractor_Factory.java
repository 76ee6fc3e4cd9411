/*
 * Creates BackgroundRemoveInteractor objects from two providers of the same type,
 * RemoveBodyBackgroundDataSource. One provider supplies the object remover and the other the body
 * remover. get() resolves the object remover first, then the body remover, and passes both to
 * newInstance.
 */
package com.peltalia.leto.features.cutback.domain;

import com.peltalia.leto.features.cutback.data.RemoveBodyBackgroundDataSource;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BackgroundRemoveInteractor_Factory implements Factory<BackgroundRemoveInteractor> {
  private final Provider<RemoveBodyBackgroundDataSource> objectRemoverProvider;

  /**
   * This has the same type as objectRemoverProvider, so swapping the two would still compile. Only
   * argument position decides which role each data source takes in the interactor's constructor.
   */
  private final Provider<RemoveBodyBackgroundDataSource> bodyRemoverProvider;

  public BackgroundRemoveInteractor_Factory(
      Provider<RemoveBodyBackgroundDataSource> objectRemoverProvider,
      Provider<RemoveBodyBackgroundDataSource> bodyRemoverProvider) {

    this.objectRemoverProvider = objectRemoverProvider;
    this.bodyRemoverProvider = bodyRemoverProvider;
  }

  public static BackgroundRemoveInteractor_Factory create(
      Provider<RemoveBodyBackgroundDataSource> objectRemoverProvider,
      Provider<RemoveBodyBackgroundDataSource> bodyRemoverProvider) {

    return new BackgroundRemoveInteractor_Factory(objectRemoverProvider, bodyRemoverProvider);
  }

  public static BackgroundRemoveInteractor newInstance(
      RemoveBodyBackgroundDataSource objectRemover,
      RemoveBodyBackgroundDataSource bodyRemover) {

    return new BackgroundRemoveInteractor(objectRemover, bodyRemover);
  }

  @Override
  public BackgroundRemoveInteractor get() {
    return newInstance(objectRemoverProvider.get(), bodyRemoverProvider.get());
  }
}
