/*
 * Renders a scrolling map of 3 by 4 tile images with pins, pin images and optional crowns on top,
 * as a libGDX application. resumeAnimation only stores a pin list and flags setup. The next render
 * call runs initialize, which frees old textures, loads tiles, pin art, crowns and converted
 * images, and fits a camera to a world 768 units tall. After that, each frame advances tweens,
 * draws and scrolls. Every 3 seconds the tile columns rotate and pin x values move one tile left.
 * A READY pin pops when it enters its view window: a sound may play and a tween grows its scale.
 */
package app.events;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;
import aurelienribon.tweenengine.TweenManager;
import aurelienribon.tweenengine.equations.Elastic;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

import java.util.List;
import java.util.Locale;
import java.util.Random;

public class MapScene extends ApplicationAdapter {

	/**
	 * Picks the letter in a tile file name by column, so row 0, column 2 loads maptiles/C1.jpg.
	 */
	private static final String[] columnLabels = { "A", "B", "C", "D" };

	private SpriteBatch batch;
	private List<MapPin> pins;
	private OrthographicCamera camera;
	/**
	 * Screen height over 768; the camera divides screen size by it, so the visible world is always
	 * 768 units tall.
	 */
	private float scale;
	private TweenManager tweenManager;

	private boolean soundEnabled;

	private Sound popSound;

	/**
	 * Indexed [row][column]; rotateRow cycles each row's entries so the columns appear to scroll.
	 */
	private String[][] tilePaths = new String[3][4];
	private Texture[][] tileTextures = new Texture[3][4];

	/**
	 * Parallel to pins by index and reallocated by loadPins; a slot stays null until the layout or
	 * conversion steps fill it.
	 */
	private Sprite[] pinSprites = null;
	private float[] pinX = null;
	private float[] pinY = null;

	private Sprite[] crownSprites = null;
	private float[] crownX = null;
	private Sprite[] pinImages = null;

	/**
	 * Seconds since the last tile rotation, reset to 0 when it passes 3.
	 */
	float elapsedTime = 0;
	/**
	 * Lagging copy of elapsedTime that drawPins turns into a pixel shift of up to one tile width.
	 */
	float scrollOffset = 0;
	float threshold = 0.01f;
	float timer = 0;

	/**
	 * Starts paused, so render only clears to black until resumeAnimation is called.
	 */
	private MapSceneState state = MapSceneState.STATE_ANIMATION_PAUSED;

	/**
	 * Written by resumeAnimation and read by initialize; both are synchronized on this scene.
	 */
	private List<MapPin> pendingPins;

	private TextureConverter converter;

	private boolean recycleOffscreen;

	private boolean showCrowns;

	enum MapSceneState {
		STATE_ANIMATION_PAUSED, STATE_ANIMATION_INITIALIZING, STATE_READY_TO_ANIMATE
	}

	/**
	 * Sizes the per-pin arrays from the given list but loads no textures; initialize later
	 * rebuilds the arrays from the list passed to resumeAnimation.
	 */
	public MapScene(List<MapPin> pins, TextureConverter converter,
			boolean recycleOffscreen, boolean showCrowns) {
		System.out.println("GdxMapScene created");
		this.converter = converter;
		loadPins(pins);
		this.recycleOffscreen = recycleOffscreen;
		this.showCrowns = showCrowns;
	}

	/**
	 * Keeps the list itself rather than a copy and allocates empty arrays of its size; a null list
	 * throws NullPointerException.
	 */
	private void loadPins(List<MapPin> pins) {
		this.pins = pins;
		pinSprites = new Sprite[pins.size()];
		pinImages = new Sprite[pins.size()];
		crownSprites = new Sprite[pins.size()];
		pinX = new float[pins.size()];
		pinY = new float[pins.size()];
		crownX = new float[pins.size()];
	}

	@Override
	public void create() {
		// Registers the accessor that lets tweens of type 1 read and write MapPin.scale, which
		// every pop tween relies on.
		Tween.registerAccessor(MapPin.class, new PinTweenAccessor());
		this.tweenManager = new TweenManager();
		popSound = Gdx.audio.newSound(Gdx.files
				.internal("world_opponent.ogg"));
	}

	public void setSoundEnabled(boolean soundEnabled) {
		this.soundEnabled = soundEnabled;
	}

	/**
	 * Runs inside render when a resume is pending. The first call has no batch, so nothing is
	 * freed; later calls dispose the old batch and the tile, pin and crown textures before loading
	 * new ones. The scale field is set before layoutPins and layoutCrowns because both divide by
	 * it.
	 */
	private synchronized void initialize() {
		long startTimeTex = System.currentTimeMillis();
		if (batch != null) {
			batch.dispose();
			disposeTiles();
			disposePins();
			disposeCrowns();
		}
		loadPins(pendingPins);
		batch = new SpriteBatch();
		loadTextures();
		// For example, a 1536-pixel-high screen gives 2.0, so the camera spans width / 2 by 768
		// world units.
		scale = (float) Gdx.graphics.getHeight() / 768f;
		layoutPins();
		layoutCrowns();
		if (converter != null)
			convertTextures();
		camera = new OrthographicCamera();
		camera.setToOrtho(false, (float) Gdx.graphics.getWidth() / scale,
				(float) Gdx.graphics.getHeight() / scale);
		camera.update();
		batch.setProjectionMatrix(camera.combined);

		System.out.println(String
				.format("Width:%d, Height:%d", Gdx.graphics.getWidth(),
						Gdx.graphics.getHeight()));

		System.out.println("Time to initialize map tex : "
				+ (System.currentTimeMillis() - startTimeTex) + "ms");

		// Only once setup has completed does render switch to drawing and scrolling.
		state = MapSceneState.STATE_READY_TO_ANIMATE;
	}

	private void loadTextures() {
		// Row i takes digit i + 1 and column j takes columnLabels[j], giving 12 paths from A1 to
		// D3.
		for (int i = 0; i < 3; i++) {
			for (int j = 0; j < 4; j++) {
				tilePaths[i][j] = "maptiles/" + columnLabels[j] + (i + 1)
						+ ".jpg";
			}
		}

		for (int i = 0; i < 3; i++) {
			for (int j = 0; j < 4; j++) {
				tileTextures[i][j] = new Texture(tilePaths[i][j]);
			}
		}
	}

	/**
	 * The local scale is always at least 1: a 600-pixel-high screen gives 768 / 600 = 1.28 here,
	 * while the scale field holds 600 / 768 = 0.78. Sprite sizes use the local value, and centring
	 * and the off-screen test use the field.
	 */
	private void layoutPins() {
		float scale;
		if (768f > Gdx.graphics.getHeight())
			scale = 768f / (float) Gdx.graphics.getHeight();
		else
			scale = (float) Gdx.graphics.getHeight() / 768f;

		for (int i = 0; i < pinSprites.length; i++) {
			// Pin art is chosen by pinNumber, so 3 loads pins/PIN3.png; Locale.US keeps the
			// formatted digit plain ASCII.
			Texture pinTexture = new Texture(
					"pins/"
							+ String.format(Locale.US, "PIN%d.png",
									pins.get(i).pinNumber));
			pinSprites[i] = new Sprite(pinTexture, 69, 102);
			// Pin coordinates are fractions of the map, spanning 1024 units wide (four 256-unit
			// tiles) and 873 high; with scale 1, x = 0.5 gives 512, and pinX becomes 512 - 34.5 =
			// 477.5.
			float x = pins.get(i).x * 1024;
			float y = pins.get(i).y * 873;
			pinX[i] = x - 69 / this.scale / 2.0f;
			pinY[i] = y - 105;
			pinSprites[i].setPosition(pinX[i], pinX[i]);
			pinSprites[i].setSize(69 / scale, 102 / scale);
			// Base sizes stored on the pin; MapPin's getters multiply them by the tween scale, and
			// scrollTiles reads pinWidth for its off-screen test.
			pins.get(i).pinWidth = pinSprites[i].getWidth();
			pins.get(i).pinHeight = pinSprites[i].getHeight();
			// A pin that starts past the right edge begins READY, so it pops once scrolling brings
			// it into view; the others stay INIT.
			if (pinX[i] > Gdx.graphics.getWidth() / this.scale)
				pins.get(i).state = MapPin.PinState.READY;
		}
	}

	private void layoutCrowns() {
		float scale;
		if (768f > Gdx.graphics.getHeight())
			scale = 768f / (float) Gdx.graphics.getHeight();
		else
			scale = (float) Gdx.graphics.getHeight() / 768f;

		for (int i = 0; i < pinSprites.length; i++) {

			// randomInt(1, 75) returns 1 to 74, so a pin gets a crown for 40 of 74 values; the art
			// is CROWN1 to CROWN3, since randomInt(1, 4) returns 1 to 3.
			if (randomInt(1, 75) <= 40) {
				Texture pinTexture = new Texture(
						"crowns/"
								+ String.format(Locale.US, "CROWN%d.png",
										randomInt(1, 4)));
				crownSprites[i] = new Sprite(pinTexture, 86, 63);
				float x = pins.get(i).x * 1024;
				float y = pins.get(i).y * 873;
				crownX[i] = x - 86 / this.scale / 2.0f;
				pinY[i] = y - 105;
				crownSprites[i].setPosition(crownX[i], crownX[i]);
				crownSprites[i].setSize(86 / scale, 63 / scale);

				if (crownX[i] > Gdx.graphics.getWidth() / this.scale)
					pins.get(i).state = MapPin.PinState.READY;
			} else {
				// A null slot makes drawCrown and disposeCrowns skip this pin.
				crownSprites[i] = null;
			}
		}
	}

	/**
	 * Uses the same at-least-1 local scale as layoutPins; on a 1536-high screen, a 300x200 texture
	 * becomes a 150x100 sprite, truncated to whole units.
	 */
	private void convertTextures() {
		float scale;
		if (768 > Gdx.graphics.getHeight())
			scale = 768f / (float) Gdx.graphics.getHeight();
		else
			scale = (float) Gdx.graphics.getHeight() / 768f;

		// Any converter failure is printed and setup continues with whatever textures the pins
		// hold.
		try {
			converter.convertBitmapsToTextures(pins);
		} catch (Exception e) {
			e.printStackTrace();
		}

		for (int index = 0; index < pins.size(); index++) {
			Sprite pinImage = new Sprite(pins.get(index).texture,
					pins.get(index).texture.getWidth(),
					pins.get(index).texture.getHeight());
			pinImage.setSize(
					(int) (pins.get(index).texture.getWidth() / scale),
					(int) (pins.get(index).texture.getHeight() / scale));

			pins.get(index).imageWidth = pinImage.getWidth();
			pins.get(index).imageHeight = pinImage.getHeight();

			pinImages[index] = pinImage;
		}
	}

	/**
	 * Only records the list and flags setup; textures are built later, inside render.
	 */
	public synchronized void resumeAnimation(List<MapPin> pins) {
		System.out.println("GdxMapScene resumeAnimation called");
		state = MapSceneState.STATE_ANIMATION_INITIALIZING;
		pendingPins = pins;
	}

	/**
	 * Afterwards render only clears the screen; loaded textures stay in memory until the next
	 * initialize or dispose.
	 */
	public synchronized void pauseAnimation() {
		if (state != MapSceneState.STATE_ANIMATION_PAUSED)
			state = MapSceneState.STATE_ANIMATION_PAUSED;
	}

	@Override
	public void dispose() {
		super.dispose();
		disposeAll();
	}

	private void disposeSound() {
		popSound.dispose();
	}

	/**
	 * Releases the tiles, pin art, pin images, sound and crowns; libGDX calls dispose when the
	 * application ends.
	 */
	private void disposeAll() {
		disposeTiles();
		disposePins();
		disposePinShadows();
		disposeSound();
		disposeCrowns();
	}

	private void disposeTiles() {
		for (int j = 0; j < 3; j++) {
			for (int i = 0; i < 4; i++) {
				if (tileTextures[j][i] != null)
					tileTextures[j][i].dispose();
			}
		}
	}

	private void disposePins() {
		for (Sprite sprite : pinSprites) {
			if (sprite != null)
				sprite.getTexture().dispose();
		}
	}

	private void disposePinShadows() {
		for (Sprite sprite : pinImages) {
			if (sprite != null)
				sprite.getTexture().dispose();
		}
	}

	private void disposeCrowns() {
		for (Sprite sprite : crownSprites) {
			if (sprite != null)
				sprite.getTexture().dispose();
		}
	}

	/**
	 * Moves each entry one slot left and the first entry to the end, so [A,B,C,D] becomes
	 * [B,C,D,A]; an empty row throws ArrayIndexOutOfBoundsException.
	 */
	private void rotateRow(Texture[] tileRow) {
		Texture first = tileRow[0];
		for (int i = 1; i < tileRow.length; i++) {
			tileRow[i - 1] = tileRow[i];
		}
		tileRow[tileRow.length - 1] = first;
	}

	@Override
	public void render() {
		switch (state) {

		case STATE_ANIMATION_PAUSED:
			Gdx.graphics.getGL20().glClearColor(0, 0, 0, 1);
			Gdx.graphics.getGL20().glClear(GL20.GL_COLOR_BUFFER_BIT | GL20.GL_DEPTH_BUFFER_BIT);
			break;

		case STATE_ANIMATION_INITIALIZING:
			// Setup takes the whole frame, so nothing is drawn until the next render call.
			initialize();
			break;

		case STATE_READY_TO_ANIMATE:
			float delta = Gdx.graphics.getDeltaTime();
			timer = timer + delta;
			// Tweens advance before drawing, so pop scales show in the same frame.
			tweenManager.update(delta);
			drawPins();
			elapsedTime = elapsedTime + delta;
			updateAnimation();
			break;
		}
	}

	/**
	 * Tiles go first so pins land on top. Each pin's sprite is placed before its image and crown,
	 * because both take their position from it.
	 */
	private void drawPins() {
		batch.begin();

		int row = 0;
		// Over the 3-second cycle this grows from 0 toward 256, one tile width; at 1.5 s it is
		// 128.
		float xOff = scrollOffset * (256f / 3);

		drawTiles(row, xOff);

		// draw pins
		for (int i = 0; i < pinSprites.length; i++) {
			drawPin(xOff, i);
			drawPinShadow(i);
			if(showCrowns) {
				drawCrown(i);
			}
		}

		batch.end();
	}

	/**
	 * After 3 seconds the columns rotate and elapsedTime resets, so xOff drops from about 256 to
	 * 0. The tile that was at x 0 is now drawn at index 0, so the picture does not jump.
	 */
	private void updateAnimation() {
		if (elapsedTime > (3f)) {
			scrollTiles();
			elapsedTime = 0;
		}

		// scrollOffset only changes once at least threshold seconds (0.01) have built up, or right
		// after a reset so the return to 0 is not delayed.
		if (elapsedTime == 0 || timer >= threshold) {

			scrollOffset = elapsedTime;

			timer = 0;
		}
	}

	private void scrollTiles() {

		for (int j = 0; j < 3; j++) {
			rotateRow(tileTextures[j]);
		}

		// Pins move one tile left to match the column rotation. With recycleOffscreen set, a pin
		// that is DONE or still INIT and now lies fully off either edge becomes READY at scale 0,
		// so it can pop again.
		for (int i = 0; i < pinSprites.length; i++) {
			pinX[i] = wrapX(pinX[i]);
			if ((pins.get(i).state == MapPin.PinState.DONE || pins.get(i).state == MapPin.PinState.INIT)
					&& recycleOffscreen
					&& (pinX[i] < -pins.get(i).pinWidth || pinX[i] > Gdx.graphics
							.getWidth() / scale)) {
				pins.get(i).state = MapPin.PinState.READY;
				pins.get(i).scale = 0;
			}
		}
	}

	private void drawTiles(int row, float xOff) {
		// Row 2 is drawn at y 0 and row 0 at y 512; column i lands at i * 256 - xOff, because the
		// +256 and -256 cancel.
		for (int j = 2; j >= 0; j--) {
			for (int i = 0; i < 4; i++) {
				batch.draw(tileTextures[j][i],
						(float) i * 256.0f + (256.0f - xOff) + -256.0f,
						(float) row * 256.0f);
			}
			row++;
		}
	}

	/**
	 * Sizes the sprite by the tween scale and centres it within its full-size slot; with base
	 * width 69 at scale 0.5, it shifts right by 17.25.
	 */
	private void drawPin(float xOff, int i) {
		Sprite sprite = pinSprites[i];
		if (sprite != null) {
			sprite.setSize(pins.get(i).getPinWidth(), pins.get(i).getPinHeight());
			sprite.setPosition(pinX[i] - xOff
					+ (pins.get(i).pinWidth - sprite.getWidth()) / 2.0f,
					pinY[i]);
			sprite.draw(batch);
		}
	}

	/**
	 * Centres the image horizontally on the pin and places it so that its top sits 5% of the pin
	 * height below the pin's top.
	 */
	private void drawPinShadow(int i) {
		Sprite pinShadow = pinImages[i];
		if (pinShadow != null) {
			float diffhalfX = pinSprites[i].getWidth() / 2.0f
					- pinShadow.getWidth() / 2.0f;
			float diffhalfY = -(pinSprites[i].getHeight() * 0.05f)
					+ (pinSprites[i].getHeight() - pinShadow.getHeight());

			pinShadow.setPosition(pinSprites[i].getX() + diffhalfX,
					pinSprites[i].getY() + diffhalfY);

			pinShadow
					.setSize(pins.get(i).getImageWidth(), pins.get(i).getImageHeight());
			pinShadow.draw(batch);

			// A READY pin pops once its image x enters the view window. It plays the sound at a
			// volume from 0.2 to 0.7 when enabled, turns POPPING so it cannot retrigger, and
			// starts an elastic one-second scale tween toward 1. The tween's completion callback
			// marks the pin DONE.
			if (pins.get(i).state == MapPin.PinState.READY
					&& isInView(pinShadow.getX(), pins.get(i).phase)) {
				if (soundEnabled)
					popSound.play(randomBetween(0.2f, 0.7f));
				pins.get(i).state = MapPin.PinState.POPPING;
				Tween.to(pins.get(i), 1, 1f).target(1f, 2.0f)
						.ease(Elastic.OUT).setUserData(pins.get(i))
						.start(tweenManager)
						.setCallback(new TweenCallback() {

							@Override
							public void onEvent(int type, BaseTween<?> source) {
								if (type == TweenCallback.COMPLETE) {
									((MapPin) source.getUserData()).state = MapPin.PinState.DONE;
								}
							}
						});
			}
		}
	}

	/**
	 * Reuses the pin-image offsets, multiplied by 4 across and 3 up, and sizes the crown square at
	 * the scaled pin width.
	 */
	private void drawCrown(int i) {
		Sprite crownShadow = crownSprites[i];
		if (crownShadow != null) {
			float diffhalfX = pinSprites[i].getWidth() / 2.0f
					- crownShadow.getWidth() / 2.0f;
			float diffhalfY = -(pinSprites[i].getHeight() * 0.05f)
					+ (pinSprites[i].getHeight() - crownShadow.getHeight());

			crownShadow.setPosition(
					pinSprites[i].getX() + diffhalfX * 4.0f,
					pinSprites[i].getY() + diffhalfY * 3.0f);

			crownShadow.setSize(pins.get(i).getPinWidth(), pins.get(i).getPinWidth());

			crownShadow.draw(batch);

			// It can also start the pop. Whichever of image or crown checks first while the pin is
			// READY starts the pop, because the state then leaves READY.
			if (pins.get(i).state == MapPin.PinState.READY
					&& isInView(crownShadow.getX(), pins.get(i).phase)) {
				if (soundEnabled)
					popSound.play(randomBetween(0.2f, 0.7f));
				pins.get(i).state = MapPin.PinState.POPPING;
				Tween.to(pins.get(i), 1, 1f).target(1f, 2.0f)
						.ease(Elastic.OUT).setUserData(pins.get(i))
						.start(tweenManager)
						.setCallback(new TweenCallback() {

							@Override
							public void onEvent(int type, BaseTween<?> source) {
								if (type == TweenCallback.COMPLETE) {
									((MapPin) source.getUserData()).state = MapPin.PinState.DONE;
								}
							}
						});
			}
		}
	}

	/**
	 * Uniform in [minValue, maxValue), since Math.random() is in [0, 1).
	 */
	private float randomBetween(float minValue, float maxValue) {
		return minValue + (maxValue - minValue) * (float) Math.random();
	}

	/**
	 * Accepts x above half the world width, up to a point between that half and 95% of the width
	 * chosen by phase. With width 1000 and phase 0.4, the window is 500 < x <= 680, so pins with
	 * different phases pop at different places.
	 */
	private boolean isInView(float x, float phase) {
		float width = (float) Gdx.graphics.getWidth() / scale;
		float offset = 0.5f * width;
		float scope = width - 0.05f * width;
		return x <= (scope - offset) * phase + offset && x > offset;
	}

	/**
	 * Returns min to max - 1; max must exceed min, or nextInt throws IllegalArgumentException.
	 */
	private long randomInt(int min, int max) {
		return new Random().nextInt((max - min)) + min;
	}

	/**
	 * Moves x one tile left; any negative input wraps to x + 768 instead. So 100 becomes -156, and
	 * -50 becomes 718.
	 */
	private float wrapX(float x) {
		float d = x - 256.0f;
		if (d < -256.0f) {
			d = 768.0f + x;
		}
		return d;
	}
}
