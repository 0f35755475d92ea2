/*
 * Default Clock that reports wall-clock time in milliseconds since the Unix epoch.
 */
package com.solvotec.logic.feed

internal class SystemTimeClock : Clock {
  override fun now(): Long {
    return System.currentTimeMillis()
  }
}
