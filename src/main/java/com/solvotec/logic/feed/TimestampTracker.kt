/*
 * Remembers when each key was last recorded, using the given clock or system time by default.
 */
package com.solvotec.logic.feed

class TimestampTracker(private val clock: Clock) {

  private val timestamps = HashMap<String, Long>()

  constructor() : this(SystemTimeClock())

  /**
   * Returns the key's previous timestamp, or null the first time the key is recorded.
   */
  fun recordTimestamp(key: String): Long? {
    return timestamps.put(key, clock.now())
  }
}
