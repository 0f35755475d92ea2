/*
 * Dagger binding that builds FeedItemActionAnalytics through its injected constructor. The linker
 * calls attach first to resolve the three dependency bindings, and getDependencies reports them so
 * the graph can validate and link them. get and newInstance then pull one instance from each
 * binding and pass them to the constructor, with no member injection afterwards.
 */
package com.solvotec.logic.feed.analytics;

import com.solvotec.logic.router.TrackingNavigationInfo;
import com.solvotec.logic.topic.tracking.TopicForTrackingHelper;
import com.solvotec.tracking.AnalyticsManager;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class FeedItemActionAnalytics$$InjectAdapter extends Binding
  implements Provider
{
  private Binding<AnalyticsManager> analyticsManagerBinding;
  private Binding<TrackingNavigationInfo> navigationInfoBinding;
  private Binding<TopicForTrackingHelper> topicHelperBinding;

	@Override
	public Object get() {
		return this.newInstance();
	}

  public FeedItemActionAnalytics$$InjectAdapter() {
    // Registers the provider key and the members key for the class; the false flag means it is not
    // a singleton, so every get builds a new instance.
    super("com.solvotec.logic.feed.analytics.FeedItemActionAnalytics", "members/com.solvotec.logic.feed.analytics.FeedItemActionAnalytics", false, FeedItemActionAnalytics.class);
  }

  @Override
  public void attach(Linker linker)
  {
    this.analyticsManagerBinding = ((Binding<AnalyticsManager>)linker.requestBinding("com.solvotec.tracking.AnalyticsManager", FeedItemActionAnalytics.class, getClass().getClassLoader()));
    this.navigationInfoBinding = ((Binding<TrackingNavigationInfo>)linker.requestBinding("com.solvotec.logic.router.TrackingNavigationInfo", FeedItemActionAnalytics.class, getClass().getClassLoader()));
    this.topicHelperBinding = ((Binding<TopicForTrackingHelper>)linker.requestBinding("com.solvotec.logic.topic.tracking.TopicForTrackingHelper", FeedItemActionAnalytics.class, getClass().getClassLoader()));
  }

  @Override
  public void getDependencies(Set getBindings, Set injectMembersBindings)
  {
    getBindings.add(this.analyticsManagerBinding);
    getBindings.add(this.navigationInfoBinding);
    getBindings.add(this.topicHelperBinding);
  }

  public FeedItemActionAnalytics newInstance()
  {
    // Needs attach to have run first, because until then the binding fields are null.
    return new FeedItemActionAnalytics(this.analyticsManagerBinding.get(), this.navigationInfoBinding.get(), this.topicHelperBinding.get());
  }
}
