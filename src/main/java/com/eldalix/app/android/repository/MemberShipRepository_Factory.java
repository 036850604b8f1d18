/*
 * Dagger factory that builds a new MemberShipRepository from the Application given by
 * applicationProvider on each get call; create is the static way to wrap a provider in a factory.
 */
package com.eldalix.app.android.repository;

import android.app.Application;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MemberShipRepository_Factory implements Factory<MemberShipRepository> {
  private final Provider<Application> applicationProvider;

  public MemberShipRepository_Factory(Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public MemberShipRepository get() {
    return new MemberShipRepository(applicationProvider.get());
  }

  public static MemberShipRepository_Factory create(Provider<Application> applicationProvider) {
    return new MemberShipRepository_Factory(applicationProvider);
  }
}
