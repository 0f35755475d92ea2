/*
 * Checks LevelCalculator lookups: getLevelIndex picks the highest threshold not above a value,
 * giving 0 when no thresholds are set or the value is below the first one, and findFirstAbove
 * scans a list in its given order.
 */
package com.solvotec.logic;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LevelCalculatorTest {

  @Test public void levelIndexIsTheHighestThresholdNotAboveTheLevel() {
    LevelCalculator calculator = new LevelCalculator();
    assertEquals(0, calculator.getLevelIndex(50));
    calculator.setLevels(Arrays.asList(0, 10, 25));
    // With thresholds 0, 10 and 25, a level of 17 is at least 10 but below 25, so its index is 1.
    assertEquals(1, calculator.getLevelIndex(17));
    assertEquals(2, calculator.getLevelIndex(30));
    assertEquals(0, calculator.getLevelIndex(-5));
    assertEquals(25, calculator.getLevelAt(2));
  }

  @Test public void findFirstAboveKeepsListOrder() {
    LevelCalculator calculator = new LevelCalculator();
    // 30 comes before 10 in the list, so it is returned even though 10 is the smaller match;
    // nothing above 40 gives 0.
    assertEquals(30, calculator.findFirstAbove(5, Arrays.asList(1, 30, 10)));
    assertEquals(0, calculator.findFirstAbove(40, Arrays.asList(1, 30, 10)));
  }
}
