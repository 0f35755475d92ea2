/*
 * Holds one map pin's placement, artwork and pop animation state. MapScene fills in the base pin
 * and image sizes, and a tween drives scale upward from 0. The getters return base size times
 * scale, so a pin grows as it pops. State moves from INIT or READY to POPPING and then DONE.
 */
package app.events;

import com.badlogic.gdx.graphics.Texture;

import java.util.Random;

public class MapPin {

	/**
	 * Shared by every pin, so each constructor call gets a phase in [0, 1) from one sequence.
	 */
	private static Random random = new Random();

	/**
	 * Starting at 0 keeps the scaled getters at size 0, so a pin draws invisibly until a tween
	 * raises it.
	 */
	public float scale = 0;
	public PinState state = PinState.INIT;
	public int pinNumber;
	public Object data;
	public float x;
	public float y;
	public float phase;
	public Texture texture;
	public float pinWidth;
	public float pinHeight;
	public float imageWidth;
	public float imageHeight;

	public static enum PinState {
		INIT, READY, POPPING, DONE
	}

	public MapPin(int pinNumber, Object data, float x, float y) {
		super();
		this.pinNumber = pinNumber;
		this.data = data;
		this.x = x;
		this.y = y;
		this.phase = random.nextFloat();
	}

	public static int rollPinNumber(Random random) {
		// Returns 1 to 5 inclusive, because nextInt(5) yields 0 to 4 before the +1.
		return random.nextInt(5) + 1;
	}

	public float getPinWidth() {
		return pinWidth * scale;
	}

	public float getPinHeight() {
		return pinHeight * scale;
	}

	public float getImageWidth() {
		return imageWidth * scale;
	}

	public float getImageHeight() {
		return imageHeight * scale;
	}

}
