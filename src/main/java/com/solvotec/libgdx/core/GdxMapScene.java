package com.solvotec.libgdx.core;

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

/**
 * Scrolling map scene: a 3x4 grid of 256px tiles (1024x768 world units) scrolls left one tile
 * every 3 seconds, with pins, character images and optional crowns that pop as they cross the
 * middle of the screen.
 */
public class GdxMapScene extends ApplicationAdapter {
    private static final int NUM_MINOR_TILES = 3;
    private static final int NUM_MAJOR_TILES = 4;
    private static final float TILE_WIDTH = 256.0f;
    private static final float TILE_HEIGHT = 256.0f;
    private static final int PIN_WIDTH = 69;
    private static final int PIN_HEIGHT = 102;
    private static final int CROWN_WIDTH = 86;
    private static final int CROWN_HEIGHT = 63;
    /**
     * With RESET_SPEED 3, the scroll offset covers 256 * (1/3) * 3 = 256 units per cycle, exactly
     * one tile before the rows rotate.
     */
    private static final float MAP_ANIMATION_SCROLL_SPEED = 1.0f / 3.0f;
    private static final float MAP_ANIMATION_RESET_SPEED = 3.0f;
    private static final float POP_DURATION_SECS = 1.0f;

    private SpriteBatch batch;
    private OrthographicCamera camera;

    private static final float base_height = 768.0f;
    private float screenScale;

    private TweenManager tweenManager;

    private boolean soundEnabled;

    private Sound popSound;

    private static final String[] tileLetters = {"A", "B", "C", "D"};
    /**
     * Indexed [minor row][major column]; every row must keep length NUM_MAJOR_TILES because
     * rotateRow and drawTileGrid walk it whole.
     */
    private String[][] tileNames = new String[3][4];
    private Texture[][] tileTextures = new Texture[3][4];
    private Sprite pinSprites[] = null;
    private float pinX[] = null;
    private float pinY[] = null;
    private Sprite crownSprites[] = null;
    private float crownX[] = null;
    private Sprite pinImageSprites[] = null;

    private List<MapPin> pins;
    private TextureConverter converter;
    private boolean autoResetOffscreen;
    private boolean crownLayout;
    private MapState state;

    float cycleTime = 0.0f;
    float scrollOffset = 0.0f;
    float interval = 0.01f;
    float timer = 0.0f;

    enum MapState{
        STATE_ANIMATION_PAUSED,
        STATE_ANIMATION_INITIALIZING,
        STATE_READY_TO_ANIMATE
    }

    public GdxMapScene(List<MapPin> pins, TextureConverter converter, boolean autoResetOffscreen, boolean crownLayout){
        // Starts paused; nothing is loaded until resumeAnimation moves the state to INITIALIZING
        // and the next render calls initMap.
        state = MapState.STATE_ANIMATION_PAUSED;
        System.out.println("GdxMapScene created");

        this.converter = converter;

        setPins(pins);

        this.autoResetOffscreen = autoResetOffscreen;

        this.crownLayout = crownLayout;
    }

    /**
     * Assign the set of map pins to be rendered. This method should be used
     * for updating pins during the game from the game thread.
     *
     * @param pins List of map pin instances
     */
    private void setPins(List<MapPin> pins){
        // Only sizes the per-pin arrays; textures are created later in initMap, on the render
        // thread.
        this.pins = pins;
        pinSprites = new Sprite[pins.size()];
        pinImageSprites = new Sprite[pins.size()];
        crownSprites = new Sprite[pins.size()];
        pinX = new float[pins.size()];
        pinY = new float[pins.size()];
        crownX = new float[pins.size()];
    }

    /**
     * Called when the GdxMapScene application is created. We register our
     * tween accessor here.
     *
     */
    @Override
    public void create(){
        // Must run before any pop tween targets a MapPin.
        Tween.registerAccessor(MapPin.class, new MapPinAccessor());

        tweenManager = new TweenManager();

        popSound = Gdx.audio.newSound(Gdx.files.internal("world_opponent.ogg"));
    }

    /**
     * Explicit method to set sound enabled.
     *
     * @param enabled true for playing sounds
     */
    public void setSoundEnabled(boolean enabled){
        soundEnabled = enabled;
    }

    /**
     * Initialize all the textures for the animation - including the map
     * tile textures and the pin textures.
     *
     */
    private synchronized void initMap() {
        // Runs on the render thread from render(), because textures and the SpriteBatch need the
        // GL context.
        long startTime = System.currentTimeMillis();
        disposeTiles();
        disposePinTextures();
        disposeCrownTextures();
        if(batch!=null){
            batch.dispose();
        }
        setPins(pins);
        batch = new SpriteBatch();
        loadTextures();

        // World height is fixed at 768 units, so a 1536px-high screen gives scale 2.0 and a 1536/2
        // x 768 viewport.
        screenScale = (float)Gdx.graphics.getHeight() / base_height;
        layoutPins();
        // Runs after layoutPins because crown placement uses pinSprites.length and rewrites pinY
        // with the same value.
        layoutCrowns();

        if(converter!=null){
            convertPinImages();
        }

        camera = new OrthographicCamera();
        camera.setToOrtho(false, Gdx.graphics.getWidth() / screenScale,
                Gdx.graphics.getHeight() / screenScale);
        camera.update();

        batch.setProjectionMatrix(camera.combined);
        System.out.println(String.format("Width:%d, Height:%d", Gdx.graphics.getWidth(), Gdx.graphics.getHeight()));
        System.out.println("Time to initialize map tex : " + (System.currentTimeMillis() - startTime) + "ms");

        // Set last so render only draws once every sprite and the camera exist.
        state = MapState.STATE_READY_TO_ANIMATE;
    }

    /**
     * Load the map tiles.
     *
     * <p>The map tiles are assumed to be in "<majorletter><minorNumber>.jpg
     * format, e.g. A1.jpg, A2.jpg etc. to D3.jpg. The images are loaded iteratively,
     * starting from minor->major.</p>
     */
    private void loadTextures(){
        // Produces A1..D1, A2..D2, A3..D3; c + 1 makes the number part start at 1.
        for(int c=0;c<NUM_MINOR_TILES;c++){
            for(int r=0;r<NUM_MAJOR_TILES;r++){
                tileNames[c][r] = "maptiles/" + tileLetters[r]+ (c + 1) + ".jpg";
            }
        }

        for(int c=0;c<NUM_MINOR_TILES;c++) {
            for (int r = 0; r < NUM_MAJOR_TILES; r++) {
                tileTextures[c][r] = new Texture(tileNames[c][r]);
            }
        }
    }

    /**
     * This method loads up the proper character PIN images from the assets. Note the assumption on
     * the names of the PIN images. It should be in the format "PIN<NUM>.png", e.g. PIN1.png,
     * PIN2.png etc. As a mandatory condition, all the PINs should reside under the assets/pins
     * folder.
     */
    private void layoutPins(){
        float actualScale;
        // Ratio of the larger to the smaller of 768 and the screen height, so it is never below 1:
        // height 1152 and height 512 both give 1.5.
        if(base_height > Gdx.graphics.getHeight()){
            actualScale =  base_height/Gdx.graphics.getHeight();
        }else{
            actualScale = (float)Gdx.graphics.getHeight()/ base_height;
        }

        for(int i=0;i<pinSprites.length;i++){
            Texture t = new Texture("pins/" + String.format(Locale.US, "PIN%d.png", pins.get(i).pinNumber));
            pinSprites[i] = new Sprite(t, PIN_WIDTH, PIN_HEIGHT);

            // Storing the actual PIN location in the map. Note that these are relative dimensions
            // to the map coordinates - i.e. 1024 * 873
            float x = pins.get(i).relativeX * 1024;
            float y = pins.get(i).relativeY * 873;

            // Centres the pin on its map point horizontally; y - 105 raises it so its foot sits
            // roughly on that point.
            pinX[i] = x - PIN_WIDTH/screenScale/2;
            pinY[i] = y - 105;
            pinSprites[i].setPosition(pinX[i], pinX[i]);

            pinSprites[i].setSize(PIN_WIDTH/actualScale, PIN_HEIGHT/actualScale);

            // The scaled sizes are stored on the pin; drawPin, drawPinImage and the off-screen
            // test in updatePopups read them back.
            pins.get(i).pinWidth = pinSprites[i].getWidth();
            pins.get(i).pinHeight = pinSprites[i].getHeight();

            // Pins laid out past the right edge start READY so they pop when they scroll in.
            if(pinX[i] > Gdx.graphics.getWidth()/screenScale){
                pins.get(i).popupState = MapPin.PopupState.READY;
            }
        }
    }

    /**
     * This method randomly assigns CROWN images from the assets to the pins.
     * The images should be in the format "CROWN<NUM>.png", e.g. CROWN1.png, CROWN2.png etc.
     * and reside under the assets/crowns folder.
     */
    private void layoutCrowns(){
        float actualScale;
        if(base_height > Gdx.graphics.getHeight()){
            actualScale =  base_height/Gdx.graphics.getHeight();
        }else{
            actualScale = (float)Gdx.graphics.getHeight()/ base_height;
        }

        for(int i=0;i<pinSprites.length;i++){
            // randomInt excludes its upper bound, so this is 1..74 and 40 of the 74 values give a
            // crown.
            long prob = randomInt(1, 75);

            if(prob <= 40){
                // randomInt(1, 4) yields 1, 2 or 3.
                Texture t = new Texture("crowns/" + String.format(Locale.US, "CROWN%d.png", randomInt(1, 4)));
                crownSprites[i] = new Sprite(t, CROWN_WIDTH, CROWN_HEIGHT);

                // Storing the actual PIN location in the map. Note that these are relative dimensions
                // to the map coordinates - i.e. 1024 * 873
                float x = pins.get(i).relativeX * 1024;
                float y = pins.get(i).relativeY * 873;

                crownX[i] = x - CROWN_WIDTH/screenScale/2;
                pinY[i] = y - 105;
                crownSprites[i].setPosition(crownX[i], crownX[i]);

                crownSprites[i].setSize(CROWN_WIDTH/actualScale, CROWN_HEIGHT/actualScale);

                if(crownX[i] > Gdx.graphics.getWidth()/screenScale){
                    pins.get(i).popupState = MapPin.PopupState.READY;
                }
            } else{
                // A null crown is skipped by drawCrown and disposeCrownTextures.
                crownSprites[i] = null;
            }
        }
    }

    private void convertPinImages(){
        // This factor scales the pin images depending on the screen height.
        float actualScale;
        if(base_height > Gdx.graphics.getHeight()){
            actualScale =  base_height/Gdx.graphics.getHeight();
        }else{
            actualScale = (float)Gdx.graphics.getHeight()/ base_height;
        }

        // A conversion failure is only logged; the loop below still reads imageTexture for every
        // pin.
        try {
            converter.convertBitmapsToTextures(pins);
        }catch(Exception e){
            e.printStackTrace();
        }

        for(int i=0;i<pins.size();i++) {
            Sprite s = new Sprite(pins.get(i).imageTexture, pins.get(i).imageTexture.getWidth(),
                    pins.get(i).imageTexture.getHeight());
            // Image sizes are truncated to whole units after dividing by the scale.
            s.setSize((int)(pins.get(i).imageTexture.getWidth()/actualScale),
                    (int)(pins.get(i).imageTexture.getHeight()/actualScale));
            pins.get(i).imageWidth = s.getWidth();
            pins.get(i).imageHeight = s.getHeight();

            pinImageSprites[i] = s;
        }
    }

    /**
     * Explicit way to start animation again.
     *
     */
    public synchronized void resumeAnimation(List<MapPin> pins){
        System.out.println("GdxMapScene resumeAnimation called");
        // The pin list may be replaced here; initMap reloads everything for it on the next frame.
        state  = MapState.STATE_ANIMATION_INITIALIZING;
        this.pins = pins;
    }

    /**
     * Explicit way to pause animation. This would pause the "render" method and allow other
     * lifecycle events to still work.
     *
     */
    public synchronized void pauseAnimation(){
        // While paused, render only clears the screen to black.
        if(state != MapState.STATE_ANIMATION_PAUSED){
            state = MapState.STATE_ANIMATION_PAUSED;
        }
    }

    @Override
    public void dispose(){
        super.dispose();
        disposeAll();
    }

    private void disposeSound(){
        // popSound exists only after create has run.
        popSound.dispose();
    }

    private void disposeAll(){
        disposeTiles();
        disposePinTextures();
        disposePinImages();
        disposeSound();
        disposeCrownTextures();
    }

    private void disposeTiles(){
        for(int i=0;i<NUM_MINOR_TILES;i++){
            for(int j=0;j<NUM_MAJOR_TILES;j++){
                // Null check lets dispose run before initMap has loaded the tiles.
                if(tileTextures[i][j]!=null){
                    tileTextures[i][j].dispose();
                }
            }
        }
    }

    private void disposePinTextures(){
        // Each pin sprite owns its own texture, so disposing through the sprite frees it once.
        for(Sprite s:pinSprites){
            if(s!=null){
                s.getTexture().dispose();
            }
        }
    }

    private void disposePinImages(){
        for(Sprite s:pinImageSprites){
            if(s!=null){
                s.getTexture().dispose();
            }
        }
    }

    private void disposeCrownTextures(){
        for(Sprite s:crownSprites){
            if(s!=null){
                s.getTexture().dispose();
            }
        }
    }

    /**
     * Rotate a nx1 row of loaded textures - for scrolling effects.
     *
     * @param a the row of textures to rotate
     */
    private void rotateRow(Texture[] a){
        // Shifts left by one: [A,B,C,D] becomes [B,C,D,A]. An empty array would fail on a[0].
        int len = a.length;
        Texture temp = a[0];
        for(int i=1;i<len;i++){
            a[i-1] = a[i];
        }
        a[len-1] = temp;
    }

    /**
     * Render method for the GDX application lifecycle. This is manually managed with the
     * state variable, so that the animation can be independent of the main activity lifecycle.
     *
     */
    @Override
    public synchronized void render(){
        switch(state){
            case STATE_ANIMATION_PAUSED:
                Gdx.graphics.getGL20().glClearColor(0, 0, 0, 1);
                Gdx.graphics.getGL20().glClear(GL20.GL_COLOR_BUFFER_BIT
                        | GL20.GL_DEPTH_BUFFER_BIT);
                break;
            case STATE_ANIMATION_INITIALIZING:
                initMap();
                break;
            case STATE_READY_TO_ANIMATE:
                float dt = Gdx.graphics.getDeltaTime();
                // timer gates scroll updates; cycleTime drives the per-tile reset.
                timer += dt;
                tweenManager.update(dt);
                drawMap();
                cycleTime += dt;

                updateScroll();
                break;
            default: break;
        }
    }

    private void drawMap(){

        batch.begin();

        // scrollOffset runs from 0 to about 3, so sprH runs from 0 to about 256, one tile width.
        float sprH = TILE_HEIGHT * MAP_ANIMATION_SCROLL_SPEED * scrollOffset;

        drawTileGrid(0, sprH);

        for(int i=0;i<pinSprites.length;i++){
            // drawPin must come first: drawPinImage and drawCrown position themselves from the pin
            // sprite placed this frame.
            drawPin(sprH, i);
            drawPinImage(i);

            if(crownLayout){
                drawCrown(i);
            }
        }

        batch.end();
    }

    private void updateScroll(){
        // After one tile's worth of scroll, rotate the tiles and shift the pins back so the motion
        // repeats seamlessly.
        if(cycleTime > MAP_ANIMATION_RESET_SPEED){
            updatePopups();
            cycleTime = 0.0f;
        }

        // scrollOffset changes at most every 0.01 s, except that it snaps to 0 right after a
        // reset.
        if(cycleTime == 0.0f || timer >= interval){
            scrollOffset = cycleTime;
            timer = 0.0f;
        }
    }

    /**
     * Update the various application logic states in each of the runs. Reassign textures etc.
     *
     */
    private void updatePopups(){
        for(int i=0;i< NUM_MINOR_TILES;i++){
            rotateRow(tileTextures[i]);
        }
        for(int i=0;i<pinSprites.length;i++){
            // Matches the one-tile rotation of the tiles; pins leaving the left edge reappear on
            // the right.
            pinX[i] = wrapScroll(pinX[i]);

            // Only pins that have finished popping, or never started, are rearmed, and only while
            // off screen, so a pin never pops twice in view.
            if( (pins.get(i).popupState == MapPin.PopupState.DONE ||
                 pins.get(i).popupState == MapPin.PopupState.INIT) &&
                 autoResetOffscreen ) {
                if ((pinX[i] < -pins.get(i).pinWidth || pinX[i] > Gdx.graphics.getWidth() / screenScale)) {
                    pins.get(i).popupState = MapPin.PopupState.READY;
                    pins.get(i).popProgress = 0.f;
                }
            }
        }
    }

    /**
     * Draw the NxN tile texture grid that is assumed to be the generated map
     * . Note that it is drawn in "swing" coordinates - i.e. the Y-axis values
     * are inverted.
     *
     * @param row the first row index to draw at
     * @param sprH the horizontal scroll offset
     */
    private void drawTileGrid(int row, float sprH) {
        for(int c=NUM_MINOR_TILES-1;c>=0;c--){
            for(int r=0;r<NUM_MAJOR_TILES;r++){
                // Simplifies to r * 256 - sprH; row c = 2 is drawn at y = 0 and row 0 at y = 512.
                batch.draw(tileTextures[c][r],
                        r * TILE_WIDTH + (TILE_WIDTH - sprH) + (-TILE_WIDTH), row * TILE_HEIGHT);
            }
            row = row + 1;
        }
    }

    /**
     * Draw a particular pin sprite, i.e. the outer frame of the pin.
     *
     * @param sprH the horizontal scroll offset
     * @param i pin index
     */
    private void drawPin(float sprH, int i){
        Sprite s = pinSprites[i];
        if(s!=null) {
            s.setSize(pins.get(i).getScaledPinWidth(), pins.get(i).getScaledPinHeight());
            s.setPosition(pinX[i] - sprH + (pins.get(i).pinWidth - s.getWidth())/2, pinY[i]);
            s.draw(batch);
        }
    }

    /**
     * This draws the character image on the pin and starts the popping animation
     * once the pin enters the popup range.
     *
     * @param i pin index
     */
    private void drawPinImage(int i){
        Sprite stmp = pinImageSprites[i];
        if (stmp !=null) {

            // Centres the image horizontally on the pin and puts its top 5% of the pin height
            // below the pin's top.
            float sx = ((pinSprites[i].getWidth()) / 2 - (stmp.getWidth()) / 2);
            float sy = pinSprites[i].getHeight() - stmp.getHeight() - pinSprites[i].getHeight()*0.05f;

            stmp.setPosition(pinSprites[i].getX() + sx, pinSprites[i].getY() + sy);
            stmp.setSize(pins.get(i).getScaledImageWidth(), pins.get(i).getScaledImageHeight());
            stmp.draw(batch);

            // Popping logic is implemented here for the pin frame image
            if(pins.get(i).popupState == MapPin.PopupState.READY && isWithinBounds(stmp.getX(), pins.get(i).distFromBeginning)) {
                if(soundEnabled){
                    popSound.play(randomBetween(0.2f, 0.7f));
                }

                // Setting POPPING first means the crown check in the same frame no longer sees
                // READY, so a pin starts one tween and one sound per pass.
                pins.get(i).popupState = MapPin.PopupState.POPPING;

                // Tween type 1 with two target values over one second; the accessor decides which
                // pin fields they drive.
                Tween t = Tween.to(pins.get(i),
                                1,
                                POP_DURATION_SECS)
                        .target(1, 2).ease(Elastic.OUT).setUserData(pins.get(i))
                        .start(tweenManager);

                t.setCallback(new TweenCallback() {
                    @Override
                    public void onEvent(int type, BaseTween<?> baseTween) {
                        // Only completion marks the pin DONE, which makes it eligible for rearming
                        // in updatePopups.
                        if (type == TweenCallback.COMPLETE) {
                            MapPin p = (MapPin) baseTween.getUserData();
                            p.popupState = MapPin.PopupState.DONE;
                        }
                    }
                });
            }
        }
    }

    /**
     * This draws the crown of a pin and starts the popping animation once the
     * pin enters the popup range.
     *
     * @param i pin index
     */
    private void drawCrown(int i){
        Sprite stmp = crownSprites[i];
        if (stmp !=null) {

            float sx = ((pinSprites[i].getWidth()) / 2 - (stmp.getWidth()) / 2);
            float sy = pinSprites[i].getHeight() - stmp.getHeight() - pinSprites[i].getHeight()*0.05f;

            // Offsets are multiplied so the crown sits beside and above the pin rather than
            // centred on it.
            stmp.setPosition(pinSprites[i].getX() + sx * 4, pinSprites[i].getY() + sy * 3);
            // The width is used for both sides, so the crown is drawn square.
            stmp.setSize(pins.get(i).getScaledPinWidth(), pins.get(i).getScaledPinWidth());
            stmp.draw(batch);

            // Popping logic is implemented here for the crown image
            if(pins.get(i).popupState == MapPin.PopupState.READY && isWithinBounds(stmp.getX(), pins.get(i).distFromBeginning)) {
                if(soundEnabled){
                    popSound.play(randomBetween(0.2f, 0.7f));
                }

                pins.get(i).popupState = MapPin.PopupState.POPPING;

                Tween t = Tween.to(pins.get(i),
                        1,
                        POP_DURATION_SECS)
                        .target(1, 2).ease(Elastic.OUT).setUserData(pins.get(i))
                        .start(tweenManager);

                t.setCallback(new TweenCallback() {
                    @Override
                    public void onEvent(int type, BaseTween<?> baseTween) {
                        if (type == TweenCallback.COMPLETE) {
                            MapPin p = (MapPin) baseTween.getUserData();
                            p.popupState = MapPin.PopupState.DONE;
                        }
                    }
                });
            }
        }
    }

    private float randomBetween(float a, float b){
        return a + (b-a)* (float)Math.random();
    }

    /**
     * Check if a particular pin is in the popup range for the pseudo 3D popping effect.
     *
     * @param value the X value
     * @param distFromBeginning the distance from the beginning
     * @return true if within bounds
     */
    private boolean isWithinBounds(float value, float distFromBeginning){
        // Holds the viewport width in world units, not the height.
        float screenHeightTemp = Gdx.graphics.getWidth()/screenScale;
        float minVal = 0.5f * screenHeightTemp;
        float maxVal = screenHeightTemp- 0.05f*screenHeightTemp -minVal;
        // With width 1024 the range is (512, 512 + dist * 460.8], so dist = 1 reaches 972.8 and
        // dist = 0 never matches.
        boolean ret = (value<= minVal + distFromBeginning * maxVal) && (value > minVal);
        return ret;
    }

    private long randomInt(int i, int j) {
        // Returns i..j-1; j must be greater than i or nextInt throws.
        return new Random().nextInt(j - i) + i;
    }

    /**
     * Simple pixel based scrolling boundary condition.
     *
     * @param x the current X position
     * @return the X position after scrolling by one tile
     */
    private float wrapScroll(float x){
        float ret;
        float borderCondition = -256.0f;
        float tmp = x + borderCondition;
        // x - 256 drops below -256 only when x < 0; those pins wrap by 768: x = -50 gives 718 and
        // x = 100 gives -156.
        if(tmp < -256){
            ret = 768 + x;
        }else{
            ret = tmp;
        }

        return ret;
    }
}
