/*
 * Holds a page of notifications plus per-type counters, with helpers that total unseen or unread
 * counts over chosen types and read the unseen keys of one type. counters is keyed by notification
 * type. Each Counters may point to a folded Counters, whose totals then win over its own.
 */
package com.solvotec.service.model.notifications.api.response;

import com.solvotec.service.model.base.PagedResponse;

import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.events.Notification;

public class NotificationsResponse extends PagedResponse {
    public Map<String, Counters> counters;
    public List<Notification> notifications;

    public static class Counters {
        public int totalUnseen;
        public int totalUnread;
        public CounterKeys keys;
        public Counters folded;

        /**
         * Follows the folded chain to its last link and returns that link's totalUnread. For
         * example, totalUnread 5 folded into one with 2 returns 2, ignoring the 5.
         */
        public int getTotalUnread() {
            return folded == null ? totalUnread : folded.getTotalUnread();
        }

        public int getTotalUnseen() {
            return folded == null ? totalUnseen : folded.getTotalUnseen();
        }
    }

    public static class CounterKeys {
        public Set<String> unseen;
        public Set<String> unread;
    }

    /**
     * Sums unseen totals over the given types. Null types throws, null counters gives 0, and types
     * absent from the map add nothing. For example, types [a, b] with a unseen 3 and no b entry
     * returns 3, and a type listed twice in a List is counted twice.
     */
    public int getUnseen(Collection<String> types) {
        if (types == null) {
            throw new IllegalArgumentException("Types must be specified");
        }
        if (this.counters == null) {
            return 0;
        }
        int result = 0;
        for (String ft : types) {
            Counters ftCounters = this.counters.get(ft);
            if (ftCounters != null) {
                result += ftCounters.getTotalUnseen();
            }
        }
        return result;
    }

    public int getUnread(Collection<String> types) {
        if (types == null) {
            throw new IllegalArgumentException("Types must be specified");
        }
        if (this.counters == null) {
            return 0;
        }
        int result = 0;
        for (String ft : types) {
            Counters ftCounters = this.counters.get(ft);
            if (ftCounters != null) {
                result += ftCounters.getTotalUnread();
            }
        }
        return result;
    }

    /**
     * Returns the response's own unseen set, not a copy. It returns a new empty set when there are
     * no counters or no keys for the type, and null if keys is present but unseen is null.
     */
    public Set<String> getUnseenKeys(String type) {
        if (counters == null) {
            return new HashSet<>();
        }
        Counters ftCounters = counters.get(type);
        if (ftCounters != null && ftCounters.keys != null) {
            return ftCounters.keys.unseen;
        }
        return new HashSet<>();
    }
}
