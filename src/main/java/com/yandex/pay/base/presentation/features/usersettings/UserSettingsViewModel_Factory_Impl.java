/*
 * Adapts UserSettingsViewModel_Factory to UserSettingsViewModel.Factory: create() returns a new
 * view model from the wrapped factory's get(). The static create wraps a single adapter in a
 * Dagger InstanceFactory so it can be injected as a Provider.
 */
package com.yandex.pay.base.presentation.features.usersettings;

import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class UserSettingsViewModel_Factory_Impl implements UserSettingsViewModel.Factory {
  private final UserSettingsViewModel_Factory delegateFactory;

  /**
   * Package-private; other packages reach the adapter only through the static create.
   */
  UserSettingsViewModel_Factory_Impl(UserSettingsViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public UserSettingsViewModel create() {
    return delegateFactory.get();
  }

  public static Provider<UserSettingsViewModel.Factory> create(
      UserSettingsViewModel_Factory delegateFactory) {
    return InstanceFactory.create(new UserSettingsViewModel_Factory_Impl(delegateFactory));
  }
}
