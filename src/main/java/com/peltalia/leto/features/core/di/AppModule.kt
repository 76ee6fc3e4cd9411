/*
 * Root module that only pulls in BaseModule, adding no bindings itself.
 */
package com.peltalia.leto.features.core.di

import dagger.Module

@Module(includes = [BaseModule::class])
class AppModule
