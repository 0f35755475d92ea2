/*
 * Abstracts the current time so TimestampTracker can be given a clock other than the system one.
 */
package com.solvotec.logic.feed

interface Clock {
  fun now(): Long
}
