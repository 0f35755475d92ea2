/*
 * Checks that AbManager resolves experiments from server name/group pairs, and that turning
 * useOverrides on stops those server groups from deciding membership.
 */
package com.solvotec.logic.abtesting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.junit.Test;

import app.events.NameGroup;

public class AbManagerTest {

  @Test public void serverGroupsDecideUnlessOverridesAreOn() {
    AbManager manager = new AbManager();
    manager.loadGroups(Arrays.asList(
        new NameGroup(AbExperiment.QUESTS.getKey(), AbVariant.B.getKey()),
        new NameGroup(AbExperiment.RECAPTCHA.getKey(), "unknown-group"),
        new NameGroup("not-an-experiment", "b")));
    assertTrue(manager.isInGroup(AbExperiment.QUESTS, AbVariant.B));
    // A group name that matches no variant leaves the experiment with no group, so membership
    // checks on it are false.
    assertNull(manager.getGroup(AbExperiment.RECAPTCHA));
    assertFalse(manager.isInGroup(AbExperiment.RECAPTCHA, AbVariant.B));
    assertTrue(manager.isInAnyGroup(AbExperiment.QUESTS, Arrays.asList(AbVariant.C, AbVariant.B)));
    // All three loaded pairs are kept, including the unknown experiment and the unmatched group.
    assertEquals(3, manager.getGroups().size());

    // With overrides on, the same server group B no longer counts.
    manager.useOverrides = true;
    assertFalse(manager.isInGroup(AbExperiment.QUESTS, AbVariant.B));
  }
}
