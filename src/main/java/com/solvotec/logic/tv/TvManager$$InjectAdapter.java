/*
 * Supplies TvManager through javax.inject.Provider: get() builds a new TvManager with its
 * no-argument constructor on every call.
 */
package com.solvotec.logic.tv;

import javax.inject.Provider;

import o.ph;

public final class TvManager$$InjectAdapter extends ph
  implements Provider
{
  public TvManager$$InjectAdapter()
  {
    super("com.solvotec.logic.tv.TvManager", "members/com.solvotec.logic.tv.TvManager", true, TvManager.class);
  }

  public final Object get()
  {
    return new TvManager();
  }
}
