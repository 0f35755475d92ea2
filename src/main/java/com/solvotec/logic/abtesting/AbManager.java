/*
 * Keeps the user's A/B experiment assignments. applyGroups runs loadGroups, attachGroupsTo and
 * notifyReady in that order: raw name/group pairs are stored, known experiments are mapped to
 * variants in defaultGroups, "name:group" strings are collected and copied onto the player, and
 * readySubject then emits true. Lookups go through activeGroups, which switches to overrideGroups
 * while useOverrides is set; the shown code never fills overrideGroups.
 */
package com.solvotec.logic.abtesting;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.inject.Inject;
import javax.inject.Singleton;

import app.events.NameGroup;
import app.events.Player;

import org.jetbrains.annotations.NotNull;

import rx.Observable;
import rx.subjects.ReplaySubject;

@Singleton
public class AbManager {

    public static final String TAG = "AbManager";
    private List<NameGroup> assignedGroups;
    public Map<AbExperiment, AbVariant> defaultGroups = new HashMap<>();
    // Emits once the experiment groups have been loaded
    private ReplaySubject<Boolean> readySubject = ReplaySubject.create();
    public boolean useOverrides = false;
    private Map<AbExperiment, AbVariant> overrideGroups = new HashMap<>();
    /**
     * Deduplicates keys and grows across calls; only clearGroupKeys empties it.
     */
    private Set<Object> groupKeys = new HashSet<>();

    @Inject
    public AbManager() {
    }

    public Observable<Boolean> getReadySubject() {
        return readySubject;
    }

    public void applyGroups(List<NameGroup> groups, Player player) {
        loadGroups(groups);
        attachGroupsTo(player);
        notifyReady();
    }

    /**
     * Neither defaultGroups nor groupKeys is cleared first, so entries from earlier calls stay. An
     * unknown experiment name gets no map entry but its raw key is still recorded; a known
     * experiment with an unknown group maps to null. For example ("android-recaptcha", "x") stores
     * RECAPTCHA to null and adds "android-recaptcha:x".
     */
    public void loadGroups(List<NameGroup> groups) {
        assignedGroups = groups;

        for (int i = 0; i < groups.size(); i++) {
            String name = groups.get(i).name;
            String group = groups.get(i).group;
            if (findExperimentByName(name) != null) {
                defaultGroups.put(findExperimentByName(name), findGroupByName(group));
            }

            String key = name + ":" + group;
            groupKeys.add(key);
        }
    }

    /**
     * Adds the formatted form of every known assignment, so a null variant contributes a second
     * key built from CONTROL's key next to the raw one.
     */
    public void attachGroupsTo(Player player) {
        for (Map.Entry<AbExperiment, AbVariant> entry : defaultGroups.entrySet()) {
            String key = formatGroupEntry(entry);
            groupKeys.add(key);
        }

        // The player receives a fresh list whose order follows HashSet iteration.
        player.abTestingGroups = getGroupKeys();
    }

    @NotNull
    private String formatGroupEntry(Map.Entry<AbExperiment, AbVariant> entry) {
        return entry.getKey().getKey() + ":" + (entry.getValue() == null ? AbVariant.CONTROL : entry.getValue()).getKey();
    }

    protected List<Object> getGroupKeys() {
        return new ArrayList<>(groupKeys);
    }

    public void clearGroupKeys() {
        groupKeys.clear();
    }

    public void notifyReady() {
        readySubject.onNext(true);
    }

    /**
     * Exact, case-sensitive match; a null name throws NullPointerException.
     */
    private AbVariant findGroupByName(String name) {
        for (AbVariant abVariant : AbVariant.values()) {
            if (name.equals(abVariant.getKey())) return abVariant;
        }
        return null;
    }

    protected AbExperiment findExperimentByName(String name) {
        for (AbExperiment abExperiment : AbExperiment.values()) {
            if (name.equals(abExperiment.getKey())) return abExperiment;
        }
        return null;
    }

    /**
     * A stored null variant makes containsKey true but equals false, so it matches no group.
     */
    public boolean isInGroup(AbExperiment experiment, AbVariant group) {
        Map<AbExperiment, AbVariant> groups = activeGroups();
        return groups.containsKey(experiment) && group.equals(groups.get(experiment));
    }

    public boolean isInAnyGroup(AbExperiment experiment, List<AbVariant> potentialGroups) {
        for (AbVariant group : potentialGroups) {
            if (isInGroup(experiment, group)) {
                return true;
            }
        }
        return false;
    }

    public AbVariant getGroup(AbExperiment experiment) {
        return activeGroups().get(experiment);
    }

    private Map<AbExperiment, AbVariant> activeGroups() {
        return useOverrides ? overrideGroups : defaultGroups;
    }

    /**
     * With overrides on, only experiments present in defaultGroups are reported, each resolved
     * override, then default, then CONTROL. Otherwise the list passed to loadGroups is returned as
     * is, or null before any load.
     */
    public List<NameGroup> getGroups() {
        if (useOverrides) {
            List<NameGroup> groups = new ArrayList<>();

            for (AbExperiment key : defaultGroups.keySet()) {

                AbVariant overrideGroup = overrideGroups.get(key);
                if (overrideGroup == null) overrideGroup = defaultGroups.get(key);
                if (overrideGroup == null) overrideGroup = AbVariant.CONTROL;

                groups.add(new NameGroup(key.getKey(), overrideGroup.getKey()));
            }
            return groups;
        } else {
            return assignedGroups;
        }
    }
}
