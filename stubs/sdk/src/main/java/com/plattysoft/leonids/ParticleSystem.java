// Stand-in for the Leonids particle library (not served): draws drawable particles flying out of a view, over the activity's content.
package com.plattysoft.leonids;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Interpolator;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Random;

/**
 * Unlike Leonids, which also offers cancel, updateEmitPoint, setInitialRotationRange and
 * addModifier, this stub has only the setters and emit calls shown. A running system here ends
 * only when stopEmitting has been called and every particle has outlived timeToLive.
 */
public class ParticleSystem {
    private final ViewGroup parent;
    private final Drawable drawable;
    private final int maxParticles;
    private final long timeToLive;
    private final float dpToPx;
    private final Random random = new Random();
    private final List<Particle> particles = new ArrayList<>();

    private float minScale = 1, maxScale = 1;
    private float minSpeed, maxSpeed;
    private int minAngle = 0, maxAngle = 360;
    private float minRotationSpeed, maxRotationSpeed;
    private float accelerationX, accelerationY;
    private long fadeOutDuration;
    private Interpolator fadeOutInterpolator;

    private ParticleView view;
    private View emitter;
    private float particlesPerMs;
    private float pendingParticles;
    private boolean emitting;
    private long lastFrame;

    public ParticleSystem(Activity activity, int maxParticles, int drawableRedId, long timeToLive) {
        this.parent = (ViewGroup) activity.findViewById(android.R.id.content);
        this.drawable = activity.getResources().getDrawable(drawableRedId);
        this.maxParticles = maxParticles;
        this.timeToLive = timeToLive;
        this.dpToPx = activity.getResources().getDisplayMetrics().density;
    }

    public ParticleSystem setScaleRange(float minScale, float maxScale) {
        this.minScale = minScale;
        this.maxScale = maxScale;
        return this;
    }

    // Speeds are in dp per millisecond, in any direction.
    public ParticleSystem setSpeedRange(float speedMin, float speedMax) {
        return setSpeedModuleAndAngleRange(speedMin, speedMax, 0, 360);
    }

    public ParticleSystem setSpeedModuleAndAngleRange(float speedMin, float speedMax, int minAngle, int maxAngle) {
        this.minSpeed = speedMin;
        this.maxSpeed = speedMax;
        this.minAngle = minAngle;
        this.maxAngle = maxAngle;
        return this;
    }

    // Rotation speeds are in degrees per second.
    public ParticleSystem setRotationSpeed(float rotationSpeed) {
        return setRotationSpeedRange(rotationSpeed, rotationSpeed);
    }

    public ParticleSystem setRotationSpeedRange(float minRotationSpeed, float maxRotationSpeed) {
        this.minRotationSpeed = minRotationSpeed;
        this.maxRotationSpeed = maxRotationSpeed;
        return this;
    }

    // Acceleration is in dp per square millisecond, toward the given angle in degrees.
    public ParticleSystem setAcceleration(float acceleration, int angle) {
        accelerationX = (float) (acceleration * Math.cos(Math.toRadians(angle)));
        accelerationY = (float) (acceleration * Math.sin(Math.toRadians(angle)));
        return this;
    }

    public ParticleSystem setFadeOut(long milliseconds, Interpolator interpolator) {
        fadeOutDuration = milliseconds;
        fadeOutInterpolator = interpolator;
        return this;
    }

    public void oneShot(View emitter, int numParticles) {
        this.emitter = emitter;
        start();
        for (int i = 0; i < numParticles; i++) addParticle(SystemClock.uptimeMillis());
    }

    public void emit(View emitter, int particlesPerSecond) {
        this.emitter = emitter;
        particlesPerMs = particlesPerSecond / 1000f;
        emitting = true;
        start();
    }

    public void stopEmitting() {
        emitting = false;
    }

    private void start() {
        if (view != null || parent == null) return;
        view = new ParticleView(parent.getContext());
        parent.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        lastFrame = SystemClock.uptimeMillis();
    }

    private void addParticle(long now) {
        if (particles.size() >= maxParticles || emitter == null) return;
        int[] emitterLocation = new int[2];
        int[] parentLocation = new int[2];
        emitter.getLocationInWindow(emitterLocation);
        parent.getLocationInWindow(parentLocation);
        Particle p = new Particle();
        p.x = emitterLocation[0] - parentLocation[0] + random.nextFloat() * emitter.getWidth();
        p.y = emitterLocation[1] - parentLocation[1] + random.nextFloat() * emitter.getHeight();
        double angle = Math.toRadians(minAngle + random.nextFloat() * (maxAngle - minAngle));
        float speed = (minSpeed + random.nextFloat() * (maxSpeed - minSpeed)) * dpToPx;
        p.vx = (float) (speed * Math.cos(angle));
        p.vy = (float) (speed * Math.sin(angle));
        p.scale = minScale + random.nextFloat() * (maxScale - minScale);
        p.rotationSpeed = minRotationSpeed + random.nextFloat() * (maxRotationSpeed - minRotationSpeed);
        p.born = now;
        particles.add(p);
    }

    private void frame(long now) {
        long elapsed = now - lastFrame;
        lastFrame = now;
        if (emitting) {
            pendingParticles += particlesPerMs * elapsed;
            for (; pendingParticles >= 1; pendingParticles--) addParticle(now);
        }
        for (Iterator<Particle> it = particles.iterator(); it.hasNext(); ) {
            Particle p = it.next();
            if (now - p.born > timeToLive) {
                it.remove();
                continue;
            }
            p.vx += accelerationX * dpToPx * elapsed;
            p.vy += accelerationY * dpToPx * elapsed;
            p.x += p.vx * elapsed;
            p.y += p.vy * elapsed;
            p.rotation += p.rotationSpeed * elapsed / 1000f;
        }
        if (!emitting && particles.isEmpty()) {
            // frame runs in the view's onDraw: the parent, which is drawing its children, lets go of it after the frame.
            final View done = view;
            parent.post(() -> parent.removeView(done));
            view = null;
        }
    }

    private int alpha(Particle p, long now) {
        long left = timeToLive - (now - p.born);
        if (fadeOutDuration <= 0 || left >= fadeOutDuration) return 255;
        float fade = 1 - (float) left / fadeOutDuration;
        if (fadeOutInterpolator != null) fade = fadeOutInterpolator.getInterpolation(fade);
        return (int) (255 * (1 - fade));
    }

    private static final class Particle {
        float x, y, vx, vy, scale, rotation, rotationSpeed;
        long born;
    }

    private final class ParticleView extends View {
        ParticleView(Context context) {
            super(context);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            long now = SystemClock.uptimeMillis();
            frame(now);
            int w = drawable.getIntrinsicWidth() > 0 ? drawable.getIntrinsicWidth() : 16;
            int h = drawable.getIntrinsicHeight() > 0 ? drawable.getIntrinsicHeight() : 16;
            for (Particle p : particles) {
                canvas.save();
                canvas.translate(p.x, p.y);
                canvas.rotate(p.rotation);
                canvas.scale(p.scale, p.scale);
                drawable.setBounds(-w / 2, -h / 2, w / 2, h / 2);
                drawable.setAlpha(alpha(p, now));
                drawable.draw(canvas);
                canvas.restore();
            }
            if (view == this) postInvalidateOnAnimation();
        }
    }
}
