/*
 * Records how the discover people filter is used and sends two kinds of analytics events: a
 * session event for the filter in use, and an edit event comparing the previous filter with the
 * current one. Each filter is captured as a FilterSnapshot, and startSnapshot moves the current
 * snapshot into previousFilter before creating a new one. stampTime, recordProfileSeen,
 * setReachedEnd and sendSessionEvent all work on currentFilter, so startSnapshot must run before
 * any of them. Built events are wrapped in a SubmitEventTask and handed to the analytics manager's
 * executor.
 */
package com.solvotec.logic.discover.analytics;

import com.solvotec.ui.discover.entity.FilterDiscoverUi;
import com.solvotec.ui.discover.entity.FilterDistance;
import com.solvotec.ui.play.entities.TopicUi;
import com.solvotec.ui.settings.Gender;

import java.util.ArrayList;

import com.solvotec.tracking.AnalyticsManager;
import common.AnalyticsGender;
import common.DiscoverAnalytics;
import common.DiscoverSessionEvent;
import common.EditFilterEvent;
import common.EditGender;
import com.solvotec.events.FilterChange;
import javax.inject.Inject;
import common.SessionGender;
import common.SubmitEventTask;

public class DiscoverHandlerAnalytics implements DiscoverAnalytics {
    /**
     * currentFilter is null until the first startSnapshot. previousFilter stays null until a
     * second snapshot is taken or sendEditEvent fills it.
     */
    private FilterSnapshot currentFilter, previousFilter;
    private final AnalyticsManager analyticsManager;

    @Inject
    public DiscoverHandlerAnalytics(AnalyticsManager analyticsManager) {
        this.analyticsManager = analyticsManager;
    }


    /**
     * Order matters here. The session event reports the outgoing snapshot before startSnapshot
     * replaces it, and the edit event then compares that outgoing snapshot, now previousFilter,
     * with the new one. A current snapshot must already exist when this is called.
     */
    @Override public final void restartSession(FilterDiscoverUi fromFilter, int startingProfileIndex) {
        sendSessionEvent();
        startSnapshot(fromFilter, startingProfileIndex);
        sendEditEvent(false);
    }

    @Override public final void startSnapshot(FilterDiscoverUi filter, int startingProfileIndex) {
        if (currentFilter != null) previousFilter = currentFilter;
        currentFilter = new FilterSnapshot();
        currentFilter.populate(filter, startingProfileIndex);
    }

    @Override public final void stampTime() {
        // Overwrites the start time that populate recorded when the snapshot was created.
        currentFilter.startedAt = System.currentTimeMillis();
    }

    @Override public final void recordProfileSeen(int profilesSeen) {
        // Keeps the highest count reported, so a smaller later value does not lower it: seen 3,
        // then reported 2, stays 3.
        currentFilter.profilesSeen = Math.max(currentFilter.profilesSeen, profilesSeen);
    }

    @Override public final void setReachedEnd(boolean b) {
        currentFilter.reachedEnd = b;
    }

    @Override public final void sendSessionEvent() {
        DiscoverSessionEvent event = new DiscoverSessionEvent();

        event.filterAgeLower = currentFilter.fromAge;
        // A toAge of 65 is reported as -1; any other value is sent unchanged.
        event.filterAgeUpper = (currentFilter.toAge == 65) ? -1 : currentFilter.toAge;
        event.filterAgeRange = currentFilter.ageRange;
        event.filterDistance = currentFilter.getSessionDistance();
        event.filterGenders = currentFilter.genders;
        event.filterNumberOfTopics = currentFilter.numberOfTopics;
        event.filterTopics = currentFilter.topicSlugs;
        event.profilesSeen = currentFilter.profilesSeen;
        event.reachedEnd = currentFilter.reachedEnd;
        event.startingProfileIndex = currentFilter.startingProfileIndex;

        analyticsManager.executor.submit(new SubmitEventTask(analyticsManager, event, "Discover People Session"));
    }

    private void sendEditEvent(boolean sendEvenIfNoPrevious) {
        // With no earlier snapshot, or when forced, the current snapshot also serves as the
        // previous one. Each from field then equals its to field, and computeChanges reports
        // NO_CHANGE.
        if (sendEvenIfNoPrevious || previousFilter == null) {
            previousFilter = currentFilter;
        }

        EditFilterEvent event = new EditFilterEvent();

        event.ageLowerFrom = previousFilter.fromAge;
        event.ageLowerTo = currentFilter.fromAge;
        // Both upper ages follow the same rule as the session event, where 65 becomes -1.
        event.ageUpperFrom = (previousFilter.toAge == 65) ? -1 : previousFilter.toAge;
        event.ageUpperTo = (currentFilter.toAge == 65) ? -1 : currentFilter.toAge;
        event.ageRangeFrom = previousFilter.ageRange;
        event.ageRangeTo = currentFilter.ageRange;
        event.distanceFrom = previousFilter.getEditDistanceFrom();
        event.distanceTo = currentFilter.getEditDistanceTo();
        event.numberOfTopicsFrom = previousFilter.numberOfTopics;
        event.numberOfTopicsTo = currentFilter.numberOfTopics;
        event.topicsFrom = previousFilter.topicSlugs;
        event.topicsTo = currentFilter.topicSlugs;
        event.gendersFrom = previousFilter.getEditGenders();
        event.gendersTo = currentFilter.getSessionGenders();

        event.filterChanges = previousFilter.computeChanges(currentFilter);

        analyticsManager.executor.submit(new SubmitEventTask(analyticsManager, event, "Edit People Filter"));
    }

    @Override public final void forceEditEvent() {
        sendEditEvent(true);
    }

    /**
     * Holds one filter's settings plus its viewing stats. As an inner class, each snapshot belongs
     * to the DiscoverHandlerAnalytics that created it.
     */
    public final class FilterSnapshot {
        public long startedAt;

        public int startingProfileIndex;
        public int profilesSeen;
        public boolean reachedEnd;

        public int fromAge;
        public int toAge;

        public int ageRange;

        private FilterDistance distance;
        public ArrayList<AnalyticsGender> genders;
        public ArrayList<String> topicSlugs;
        public int numberOfTopics;

        public final void populate(FilterDiscoverUi filter, int startingProfileIndex) {
            startedAt = System.currentTimeMillis();

            this.startingProfileIndex = startingProfileIndex;
            // A new snapshot counts the starting profile as already seen, so profilesSeen begins
            // at 1.
            profilesSeen = 1;

            fromAge = filter.fromAge;
            toAge = filter.toAge;
            // Width of the age window: 18 to 30 gives 12.
            ageRange = toAge - fromAge;

            distance = filter.distance;

            genders = new ArrayList<>();
            if (filter.selectedGender == Gender.MALE) genders.add(AnalyticsGender.MALE);
            if (filter.selectedGender == Gender.FEMALE) genders.add(AnalyticsGender.FEMALE);
            // A null selected gender is recorded as all three genders.
            if (filter.selectedGender == null) {
                genders.add(AnalyticsGender.MALE);
                genders.add(AnalyticsGender.FEMALE);
                genders.add(AnalyticsGender.OTHER);
            }

            numberOfTopics = 0;
            topicSlugs = new ArrayList<>();

            // Null entries in interests are skipped, so numberOfTopics counts only real topics.
            for (TopicUi topic : filter.interests) {
                if (topic != null) {
                    numberOfTopics++;
                    topicSlugs.add(topic.slug);
                }
            }

            // An empty selection is recorded as the single slug "no-topics", while numberOfTopics
            // stays 0.
            if (topicSlugs.isEmpty()) topicSlugs.add("no-topics");
        }

        public final DiscoverSessionEvent.Distance getSessionDistance() {
            // The null check comes first because switching on a null enum throws; a null distance
            // or an unlisted value gives null.
            if (distance == null) return null;

            switch (distance) {
                case NEARBY:
                    return DiscoverSessionEvent.Distance.NEARBY;
                case STATE:
                    return DiscoverSessionEvent.Distance.STATE;
                case COUNTRY:
                    return DiscoverSessionEvent.Distance.COUNTRY;
                case WORLD:
                    return DiscoverSessionEvent.Distance.WORLD;
                default:
                    return null;
            }
        }

        public final EditFilterEvent.Distance getEditDistanceFrom() {
            if (distance == null) return null;

            switch (distance) {
                case NEARBY:
                    return EditFilterEvent.Distance.NEARBY;
                case STATE:
                    return EditFilterEvent.Distance.STATE;
                case COUNTRY:
                    return EditFilterEvent.Distance.COUNTRY;
                case WORLD:
                    return EditFilterEvent.Distance.WORLD;
                default:
                    return null;
            }
        }

        /**
         * Uses the same mapping as getEditDistanceFrom, but into the DistanceTo enum used for the
         * event's target distance.
         */
        public final EditFilterEvent.DistanceTo getEditDistanceTo() {
            if (distance == null) return null;

            switch (distance) {
                case NEARBY:
                    return EditFilterEvent.DistanceTo.NEARBY;
                case STATE:
                    return EditFilterEvent.DistanceTo.STATE;
                case COUNTRY:
                    return EditFilterEvent.DistanceTo.COUNTRY;
                case WORLD:
                    return EditFilterEvent.DistanceTo.WORLD;
                default:
                    return null;
            }
        }

        /**
         * Only MALE and FEMALE are mapped and OTHER adds nothing, so the all-genders snapshot
         * yields [MALE, FEMALE].
         */
        public final ArrayList<SessionGender> getSessionGenders() {
            if (genders == null) return null;

            ArrayList<SessionGender> analyticsGenders = new ArrayList<>();

            for (AnalyticsGender g : genders) {
                switch (g) {
                    case MALE:
                        analyticsGenders.add(SessionGender.MALE);
                        break;
                    case FEMALE:
                        analyticsGenders.add(SessionGender.FEMALE);
                        break;
                }
            }

            return analyticsGenders;
        }

        /**
         * All three genders are mapped, so the list keeps its size and order.
         */
        public final ArrayList<EditGender> getEditGenders() {
            if (genders == null) return null;

            ArrayList<EditGender> analyticsGenders = new ArrayList<>();

            for (AnalyticsGender g : genders) {
                switch (g) {
                    case MALE:
                        analyticsGenders.add(EditGender.MALE);
                        break;
                    case FEMALE:
                        analyticsGenders.add(EditGender.FEMALE);
                        break;
                    case OTHER:
                        analyticsGenders.add(EditGender.OTHER);
                        break;
                }
            }

            return analyticsGenders;
        }

        /**
         * Treats this snapshot as the older one and lists each area that differs in newFilter.
         * Genders and topics count as changed when newFilter holds an entry not found here, so
         * topics [a] to [a, b] flags TOPICS. When nothing differs, the list holds only NO_CHANGE.
         * Both lists must be non-null, which populate ensures.
         */
        public final ArrayList<FilterChange> computeChanges(FilterSnapshot newFilter) {
            ArrayList<FilterChange> changes = new ArrayList<>();

            if (fromAge != newFilter.fromAge || toAge != newFilter.toAge) changes.add(FilterChange.AGE);
            if (distance != newFilter.distance) changes.add(FilterChange.DISTANCE);
            if (!genders.containsAll(newFilter.genders)) changes.add(FilterChange.GENDER);
            if (!topicSlugs.containsAll(newFilter.topicSlugs)) changes.add(FilterChange.TOPICS);

            if (changes.isEmpty()) changes.add(FilterChange.NO_CHANGE);

            return changes;
        }
    }
}
