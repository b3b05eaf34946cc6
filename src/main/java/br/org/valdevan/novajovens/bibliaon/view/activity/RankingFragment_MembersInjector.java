/*
 * Fills a RankingFragment's injected fields from two providers. It first runs the parent
 * fragment's shared-preferences injection and then sets presenter and sharedPreferences directly,
 * so sharedPreferencesProvider.get() is called twice on each injection.
 */
package br.org.valdevan.novajovens.bibliaon.view.activity;

import android.content.SharedPreferences;

import br.org.valdevan.novajovens.bibliaon.presenter.RankingPresenter;
import br.org.valdevan.novajovens.common.views.frgment.AbstractFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RankingFragment_MembersInjector implements MembersInjector<RankingFragment> {
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<RankingPresenter> presenterProvider;

  public RankingFragment_MembersInjector(Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<RankingPresenter> presenterProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<RankingFragment> create(
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<RankingPresenter> presenterProvider) {
    return new RankingFragment_MembersInjector(sharedPreferencesProvider, presenterProvider);
  }

  @Override
  public void injectMembers(RankingFragment instance) {
    // A null instance is rejected before any provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    AbstractFragment_MembersInjector.injectSharedPreferences(
            instance, sharedPreferencesProvider);
    instance.presenter = presenterProvider.get();
    instance.sharedPreferences = sharedPreferencesProvider.get();
  }
}
