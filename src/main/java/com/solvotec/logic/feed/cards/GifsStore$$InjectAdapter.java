/*
 * Dagger binding that builds the singleton GifsStore from an OkHttpClient qualified with
 * PublicApi. attach resolves that qualified binding, getDependencies reports it, and newInstance
 * passes its instance to the constructor.
 */
package com.solvotec.logic.feed.cards;

import com.squareup.okhttp.OkHttpClient;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class GifsStore$$InjectAdapter extends Binding
  implements Provider
{
  private Binding<OkHttpClient> okHttpClientBinding;

	@Override
	public Object get() {
		return this.newInstance();
	}

  public GifsStore$$InjectAdapter()
  {
    // The true flag marks this binding as a singleton, matching the class's Singleton annotation.
    super("com.solvotec.logic.feed.cards.GifsStore", "members/com.solvotec.logic.feed.cards.GifsStore", true, GifsStore.class);
  }

  @Override
  public void attach(Linker linker)
  {
    // The key carries the PublicApi qualifier, so it resolves the client bound under that
    // qualifier rather than an unqualified OkHttpClient.
    this.okHttpClientBinding = ((Binding<OkHttpClient>)linker.requestBinding("@com.solvotec.logic.base.api.PublicApi()/com.squareup.okhttp.OkHttpClient", GifsStore.class, getClass().getClassLoader()));
  }

  @Override
  public void getDependencies(Set getBindings, Set injectMembersBindings)
  {
    getBindings.add(this.okHttpClientBinding);
  }

  public GifsStore newInstance()
  {
    return new GifsStore(this.okHttpClientBinding.get());
  }
}
