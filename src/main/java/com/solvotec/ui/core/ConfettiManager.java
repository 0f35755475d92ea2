/*
 * Starts a confetti particle effect from a given view, in one of two drawable colors, and hands
 * back the running ParticleSystem so the caller can stop or clean it up.
 */
package com.solvotec.ui.core;

import android.app.Activity;
import android.view.View;

import com.plattysoft.leonids.ParticleSystem;

import javax.inject.Inject;

public class ConfettiManager {

  public enum Color {
    WHITE(R.drawable.confetti_white),
    PURPLE(R.drawable.confetti_purple);

    private final int id;

    private Color(int id) {
      this.id = id;
    }

    public int getId() {
      return this.id;
    }
  }

  @Inject
  public ConfettiManager() {
  }

  public ParticleSystem show(Activity activity, View emitter, Color color, int angle) {
    // The system holds at most 80 particles drawn with the color's drawable, and each particle
    // lives 10000 ms.
    ParticleSystem particleSystem = new ParticleSystem(activity, 80, color.getId(), 10000);
    // Speed runs from 0 to 0.4 and the angle from 0 to the given angle; 10 particles are emitted
    // each second.
    particleSystem.setSpeedModuleAndAngleRange(0f, 0.4f, 0, angle)
        .setRotationSpeed(144)
        .setAcceleration(0.00005f, 90)
        .emit(emitter, 10);
    return particleSystem;
  }
}
