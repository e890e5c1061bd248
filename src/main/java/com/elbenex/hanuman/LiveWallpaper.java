/*
 * Runs an AndEngine live wallpaper where nine flower and peacock sprites fall under Box2D gravity
 * inside four static walls, over a background that cycles through eight images. The engine calls
 * onCreateEngineOptions, onCreateResources and onCreateScene in that order: settings are read,
 * textures are loaded, then the scene, walls and sprites are built and all nine sprites are
 * dropped. The face array and flowersCount are shared state: addFace fills slots in order and
 * clears every slot once all are full. Touches, plus a timed runnable that also swaps the
 * background, make flowers jump against the accelerometer tilt, which also drives gravity.
 */
package com.elbenex.hanuman;

import android.content.SharedPreferences;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.WindowManager;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;

import java.util.Random;

import org.andengine.engine.camera.Camera;
import org.andengine.engine.options.EngineOptions;
import org.andengine.engine.options.ScreenOrientation;
import org.andengine.engine.options.resolutionpolicy.FillResolutionPolicy;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.scene.IOnAreaTouchListener;
import org.andengine.entity.scene.IOnSceneTouchListener;
import org.andengine.entity.scene.ITouchArea;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.scene.background.SpriteBackground;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.util.FPSLogger;
import org.andengine.extension.physics.box2d.PhysicsConnector;
import org.andengine.extension.physics.box2d.PhysicsFactory;
import org.andengine.extension.physics.box2d.PhysicsWorld;
import org.andengine.extension.physics.box2d.util.Vector2Pool;
import org.andengine.extension.ui.livewallpaper.BaseLiveWallpaperService;
import org.andengine.input.sensor.acceleration.AccelerationData;
import org.andengine.input.sensor.acceleration.IAccelerationListener;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.ui.IGameInterface;
import org.andengine.util.debug.Debug;

public class LiveWallpaper extends BaseLiveWallpaperService
  implements IOnSceneTouchListener, IOnAreaTouchListener,
  SharedPreferences.OnSharedPreferenceChangeListener, IAccelerationListener
{
  /* Shared preferences name */
  public static final String SHARED_PREFS_NAME = "livewallpapertemplatesettings";

  /**
   * Camera size in scene units. FillResolutionPolicy stretches this 480 by 800 area over the
   * surface, and the walls, background atlases and flower spawn range are all laid out against it.
   */
  private static int CAMERA_WIDTH = 480;
  private static int CAMERA_HEIGHT = 800;
  /**
   * Flower fixtures use density 1, elasticity 0.5 and friction 0.5, so flowers rebound at half
   * speed off the walls and off each other.
   */
  private static final FixtureDef FIXTURE_DEF =
      PhysicsFactory.createFixtureDef(1, 0.5f, 0.5f);
  /* Index of the last flower added, -1 when none */
  private int flowersCount = -1;
  /*Resources for background*/
  private BitmapTextureAtlas[] mBitmapTextureAtlas;
  /**
   * Holds one region per entry of str_background; mSpriteBG holds the matching backgrounds,
   * indexed by bgCount.
   */
  private ITextureRegion[] mBGTR;
  SpriteBackground[] mSpriteBG;
  /**
   * Nine reused sprites: slots 0 to 7 are flowers and slot 8 is the peacock. addFace only moves
   * them and gives them fresh bodies.
   */
  Sprite[] face;
  private BitmapTextureAtlas mSpriteTexture;
  private ITextureRegion mYellowTR;
  private ITextureRegion mGreenTR;
  private ITextureRegion mLily_PinkTR;
  private ITextureRegion mOrangeTR;
  private ITextureRegion mPinkTR;
  private ITextureRegion mPink1TR;
  private ITextureRegion mRedTR;
  private ITextureRegion mYellow1TR;
  private BitmapTextureAtlas mArtiTexture;
  private ITextureRegion mArtiTR;
  private Sprite spriteArti;
  Random rand;
  Scene scene;
  /**
   * Index into mSpriteBG of the background on screen, kept in the range 0 to 7 by
   * backgroundChangerRunnable.
   */
  private int bgCount = 0;

  private Camera mCamera;
  private PhysicsWorld mPhysicsWorld;

  /**
   * Last accelerometer reading, kept so jumpFace can push against it. Both values stay 0 until the
   * first reading, so an earlier jump sets the velocity to zero.
   */
  private float mGravityX;
  private float mGravityY;

  private int h;
  private int w;
  Handler handler;

  /**
   * Used only for backgroundChangerRunnable, so the removeCallbacks calls on pause and resume
   * touch only the background cycle.
   */
  Handler mBGChangerHandler;
  /**
   * Each post multiplies this value by 1000 to get milliseconds, so the preference default "05"
   * gives a 5000 ms cycle. onCreateEngineOptions replaces this initial value before anything is
   * posted.
   */
  private int changeDuration = 5 * 1000;
  private BitmapTextureAtlas mPeacockTexture;
  private ITextureRegion mPeacockTR;
  /**
   * Gates only the random jump made by the background cycle; jumps from touches ignore it.
   */
  private boolean flowersMotionEnabled = true;

  @Override
  public EngineOptions onCreateEngineOptions() {

    // Both handlers bind to the Looper of the thread calling this method, so their runnables run
    // on that thread and not on the engine update thread.
    handler = new Handler();
    mBGChangerHandler = new Handler();
    mCamera = new Camera(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT);

    Log.d("Width,Height", CAMERA_WIDTH + "," + CAMERA_HEIGHT);
    final SharedPreferences mPrefs = this.getSharedPreferences(SHARED_PREFS_NAME, 0);
    mPrefs.registerOnSharedPreferenceChangeListener(this);
    // A null key makes the listener read every setting once, so changeDuration and
    // flowersMotionEnabled hold the stored values before onCreateScene schedules anything.
    onSharedPreferenceChanged(mPrefs, null);

    Log.d("Parsing Value------------------", String.valueOf(changeDuration));
    Log.d("Flowers Motion ----------------", String.valueOf(flowersMotionEnabled));

    // Full screen in fixed portrait; FillResolutionPolicy fills the whole surface without keeping
    // the camera's aspect ratio.
    return new EngineOptions(true, ScreenOrientation.PORTRAIT_FIXED,
        new FillResolutionPolicy(), mCamera);
  }
  /**
   * Must equal the length of str_background, and the wrap at 7 in backgroundChangerRunnable
   * assumes exactly 8.
   */
  private final int INT_BG_IMAGES = 8;
  private final String[] str_background = {
      "bg.jpg", "bg1.jpg", "bg2.jpg", "bg3.jpg", "bg4.jpg", "bg5.jpg", "bg6.jpg", "bg7.jpg"
  };
  @Override
  public void onCreateResources(
      IGameInterface.OnCreateResourcesCallback pOnCreateResourcesCallback)
      throws Exception {
    rand = new Random();

    /*Initialize flower images*/
    face = new Sprite[9];
    // Load Image
    BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");
    mBitmapTextureAtlas = new BitmapTextureAtlas[INT_BG_IMAGES];
    mBGTR = new ITextureRegion[INT_BG_IMAGES];
    for(int i=0; i< INT_BG_IMAGES; i++)
    {
      // Each background gets its own 482 by 802 atlas, just over the 480 by 800 camera, with the
      // image placed at the top-left corner.
      mBitmapTextureAtlas[i] = new BitmapTextureAtlas(getTextureManager(), 482, 802, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
      mBGTR[i] = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mBitmapTextureAtlas[i], this,str_background[i] , 0, 0);
      mBitmapTextureAtlas[i].load();
    }

    // All eight flowers share one 400 by 400 atlas on an 80-pixel grid. Five sit across the top
    // row at x 0 to 320 and three more go down the left column at y 80, 160 and 240, so each image
    // must fit its 80 by 80 cell to avoid overlap.
    mSpriteTexture = new BitmapTextureAtlas(getTextureManager(), 400, 400,
        TextureOptions.BILINEAR_PREMULTIPLYALPHA);
    mYellowTR = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mSpriteTexture, this, "yellow.png", 0, 0);
    mGreenTR = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mSpriteTexture, this, "green.png", 80, 0);
    mLily_PinkTR = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mSpriteTexture, this, "lily_pink.png", 160, 0);
    mOrangeTR = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mSpriteTexture, this, "orange.png", 240, 0);
    mPinkTR = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mSpriteTexture, this, "pink.png", 320, 0);
    mPink1TR = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mSpriteTexture, this, "pink1.png", 0, 80);
    mRedTR = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mSpriteTexture, this, "red.png", 0, 160);
    mYellow1TR = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mSpriteTexture, this, "yellow1.png", 0, 240);

    /*Peacock Image*/
    mPeacockTexture = new BitmapTextureAtlas(getTextureManager(),110,110,TextureOptions.BILINEAR_PREMULTIPLYALPHA);
    mPeacockTR = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mPeacockTexture, this, "peacock.png", 0, 0);
    mSpriteTexture.load();
    mPeacockTexture.load();
    // Lets the engine move on to onCreateScene; every atlas is loaded before this call.
    pOnCreateResourcesCallback.onCreateResourcesFinished();
  }

  @Override
  public void onCreateScene(
      IGameInterface.OnCreateSceneCallback pOnCreateSceneCallback)
      throws Exception {
    this.mEngine.registerUpdateHandler(new FPSLogger());
    // Scene initialisation
    scene = new Scene();
    scene.setOnSceneTouchListener(this);
    scene.setOnAreaTouchListener(this);

    mSpriteBG = new SpriteBackground[INT_BG_IMAGES];
    Log.d("Fine ----", "creating sprites");
    for(int i=0;i<INT_BG_IMAGES;i++) {
      // Every background sprite is built up front, so a later switch is only a setBackground call.
      mSpriteBG[i] = new SpriteBackground(new Sprite(0, 0, mBGTR[i], this.getVertexBufferObjectManager()));
    }
    scene.setBackground(mSpriteBG[0]);
    bgCount = 0;

    WindowManager wm = (WindowManager)getSystemService(WINDOW_SERVICE);
    Display display = wm.getDefaultDisplay();
    DisplayMetrics metrics = new DisplayMetrics();
    display.getMetrics(metrics);

    // Device pixels, not camera units; addFace draws the spawn x from the camera's width.
    h = metrics.heightPixels;
    w = metrics.widthPixels;

    // Gravity starts at standard Earth gravity pointing down the screen (positive y);
    // onAccelerationChanged later replaces it with sensor values.
    this.mPhysicsWorld = new PhysicsWorld(new Vector2(0, 9.80665f),
        false);
    final VertexBufferObjectManager vertexBufferObjectManager = this.getVertexBufferObjectManager();

    /* Create the four walls */
    final Rectangle ground = new Rectangle(0, CAMERA_HEIGHT - 2, CAMERA_WIDTH - 2, 2, vertexBufferObjectManager);
    // Each of the four walls is 2 units thick and runs along a camera edge, boxing in the dynamic
    // bodies.
    final Rectangle roof = new Rectangle(0, 0, CAMERA_WIDTH , 2, vertexBufferObjectManager);
    final Rectangle left = new Rectangle(0, 0, 2, CAMERA_HEIGHT, vertexBufferObjectManager);
    final Rectangle right = new Rectangle(CAMERA_WIDTH - 2, 0, 2, CAMERA_HEIGHT, vertexBufferObjectManager);
    // Walls are static bodies with density 0, so they never move; their elasticity and friction
    // match the flowers'.
    final FixtureDef wallFixtureDef = PhysicsFactory.createFixtureDef(0, 0.5f, 0.5f);
    PhysicsFactory.createBoxBody(this.mPhysicsWorld, ground, BodyDef.BodyType.StaticBody, wallFixtureDef);
    PhysicsFactory.createBoxBody(this.mPhysicsWorld, roof, BodyDef.BodyType.StaticBody, wallFixtureDef);
    PhysicsFactory.createBoxBody(this.mPhysicsWorld, left, BodyDef.BodyType.StaticBody, wallFixtureDef);
    PhysicsFactory.createBoxBody(this.mPhysicsWorld, right, BodyDef.BodyType.StaticBody, wallFixtureDef);
    scene.attachChild(ground);
    scene.attachChild(roof);
    scene.attachChild(left);
    scene.attachChild(right);
    // Registering the world as an update handler steps the simulation every frame, and the physics
    // connectors then move the sprites.
    scene.registerUpdateHandler(mPhysicsWorld);
    /*Set inactive location*/
    // nextInt needs w > 5; for w = 480 it gives 0 to 474.
    float pX = rand.nextInt(w - 5);
    // All nine sprites start at the same spot; addFace repositions each one before giving it a
    // body.
    face[0] = new Sprite(pX, pY, mYellowTR, this.getVertexBufferObjectManager());
    face[1] = new Sprite(pX, pY, mGreenTR, this.getVertexBufferObjectManager());
    face[2] = new Sprite(pX, pY, mLily_PinkTR, this.getVertexBufferObjectManager());
    face[3] = new Sprite(pX, pY, mOrangeTR, this.getVertexBufferObjectManager());
    face[4] = new Sprite(pX, pY, mPink1TR, this.getVertexBufferObjectManager());
    face[5] = new Sprite(pX, pY, mPinkTR, this.getVertexBufferObjectManager());
    face[6] = new Sprite(pX, pY, mRedTR, this.getVertexBufferObjectManager());
    face[7] = new Sprite(pX, pY, mYellow1TR, this.getVertexBufferObjectManager());
    face[8] = new Sprite(pX, pY, mPeacockTR, this.getVertexBufferObjectManager());

    /*Start changing background*/
    mBGChangerHandler.postDelayed(backgroundChangerRunnable, changeDuration * 1000);

    // Nine calls fill face[0] to face[8] in order as flowersCount rises from -1 to 8. The scene
    // opens with every sprite falling, and the next addFace clears them all.
    addFace(0, 0);
    addFace(0, 0);
    addFace(0, 0);
    addFace(0, 0);
    addFace(0, 0);
    addFace(0, 0);
    addFace(0, 0);
    addFace(0, 0);
    addFace(0, 0);

    // Hands the finished scene to the engine; onPopulateScene adds nothing more.
    pOnCreateSceneCallback.onCreateSceneFinished(this.scene);
  }

  @Override
  public void onPopulateScene(Scene pScene,
                              IGameInterface.OnPopulateSceneCallback pOnPopulateSceneCallback) throws Exception {
    pOnPopulateSceneCallback.onPopulateSceneFinished();
  }
  /*Change the background after given duration and jump a random flower*/
  Runnable backgroundChangerRunnable = new Runnable() {
    @Override
    public void run() {
      // With eight backgrounds, bgCount steps 0, 1, ..., 7 and then back to 0.
      if(bgCount >= 7)
      {
        bgCount = 0;
      }
      else
      {
        bgCount++;
      }
      scene.setBackground(mSpriteBG[bgCount]);
      // Reschedules itself, so one post at scene creation or resume keeps the cycle going until
      // the wallpaper pauses; a new duration takes effect from the next run.
      mBGChangerHandler.postDelayed(backgroundChangerRunnable, changeDuration * 1000);

      /*Jump the flowers if enabled*/
      if (flowersCount >= 0  && flowersMotionEnabled)
      {
        // flowersCount is the index of the newest flower, so the pick is 0 to flowersCount.
        int j = rand.nextInt(flowersCount + 1);
        // jumpFace needs the sprite's user data to hold its Body, which addFace sets.
        jumpFace(face[j]);
      }
    }
  };
  /*Drop the flowers from sky*/
  Runnable flowersDropAnimation = new Runnable() {
    @Override
    public void run() {
      // Adds nine flowers one second apart, with Thread.sleep blocking the running thread for
      // about nine seconds, then reposts itself after 6000 ms. An interrupt ends the run without a
      // repost.
      try {

        /*Remove the dropped flowers*/
        for (int i = 0; i < flowersCount; i++) {
          removeFlowers(face[i]);
        }
        // now add
        flowersCount = 0;
        for (int i = 0; i < 9; i++) {
          final int xPos = rand.nextInt(w - 5);
          Log.d("xPos:", String.valueOf(xPos));
          Thread.sleep(1000);
          addFace(xPos, pY);
        }
        //Re-call after some delay
        handler.postDelayed(flowersDropAnimation, 6000);
      } catch (InterruptedException ex) {
      }
    }
  };

  /**
   * Top-edge y used for the first placement of the sprites and by the drop animation.
   */
  static final float pY = 0;

  /*Receive preferences changes*/
  @Override
  public void onSharedPreferenceChanged(SharedPreferences prefs, String key) {
    // A missing key falls back to motion enabled and "05".
    flowersMotionEnabled = prefs.getBoolean("livewallpaper_motion",true);
    String testPattern = prefs.getString("livewallpaper_testpattern", "05");
    // parseInt accepts leading zeros, so "05" gives 5; a non-numeric value throws
    // NumberFormatException out of the listener.
    changeDuration = Integer.parseInt(testPattern);
    Log.d("===Parsing Value**********", String.valueOf(changeDuration));
    Log.d("====Flowers Motion ***********", String.valueOf(flowersMotionEnabled));
  }

  /**
   * Sets the same two fields as the preference listener. The duration uses the same units, is
   * scaled by 1000 at each post, and takes effect at the next scheduling.
   */
  public  void ChangeRunningData(boolean motion, int duration)
  {
    flowersMotionEnabled = motion;
    changeDuration = duration;
  }
  /*Add a flower on touch*/
  @Override
  public boolean onSceneTouchEvent(Scene scene,
                                   TouchEvent pSceneTouchEvent) {
    // Only action-down adds a flower, so a drag adds just one; the null check skips touches that
    // arrive before onCreateScene builds the world.
    if (mPhysicsWorld != null && pSceneTouchEvent.isActionDown()) {
      addFace(pSceneTouchEvent.getX(), pSceneTouchEvent.getY());
      return true;
    }
    return false;
  }
  /*Drop the next flower at a random x; clears all flowers once the set is full*/
  private void addFace(final float pX, final float pY) {
    Debug.d("Faces: " + flowersCount);
    // Example: after nine adds flowersCount is 8, so the tenth call removes all nine bodies and
    // sprites, resets the count to -1, and the increment below reuses face[0].
    if (flowersCount >= 8) {
      for (int i = 0; i < 9; i++) {
        removeFlowers(face[i]);
      }
      flowersCount = -1;
    }
    flowersCount++;
    final Sprite face = this.face[flowersCount];
    // Position always comes from a random x at the top edge, in camera units with the whole
    // sprite between the 2-pixel walls; the pX and pY arguments do not set it.
    final float xPos = 2 + rand.nextInt(CAMERA_WIDTH - 4 - (int) face.getWidth());
    // Example: for an 80-wide sprite, nextInt(396) gives 0 to 395, so x is 2 to 397 and the right
    // edge is at most 477, inside the right wall at 478.
    face.setX(xPos);
    face.setY(0);
    // Creates a new dynamic box body on each add; removeFlowers destroys it again.
    final Body body = PhysicsFactory.createBoxBody(this.mPhysicsWorld, face,
        BodyDef.BodyType.DynamicBody,
        FIXTURE_DEF);
    this.scene.attachChild(face);
    // The connector copies body position and rotation to the sprite on every step, and
    // removeFlowers finds the body through it.
    this.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(face, body, true, true));
    // Lets jumpFace reach the body from the sprite alone.
    face.setUserData(body);
    // Routes taps on this sprite to onAreaTouched.
    this.scene.registerTouchArea(this.face[flowersCount]);
  }
  /**
   * Scales the jump: velocity is the negated accelerometer reading times 50, so a reading of (0,
   * 9.8) gives (0, -490).
   */
  static final float FACTOR = 50;

  @Override
  public void onResumeGame() {
    // The sensor is enabled on resume and disabled on pause, so readings arrive only between the
    // two.
    super.onResumeGame();
    this.enableAccelerationSensor(this);
    // Removing first leaves a single pending post, so repeated resumes never run two background
    // cycles.
    mBGChangerHandler.removeCallbacks(backgroundChangerRunnable);
    mBGChangerHandler.postDelayed(backgroundChangerRunnable, changeDuration * 1000);
  }

  @Override
  public void onPauseGame() {
    super.onPauseGame();
    this.disableAccelerationSensor();
    mBGChangerHandler.removeCallbacks(backgroundChangerRunnable);
  }

  @Override
  public void onAccelerationAccuracyChanged(final AccelerationData pAccelerationData) {

  }

  @Override
  public void onAccelerationChanged(final AccelerationData pAccelerationData) {
    // Raw sensor x and y become world gravity directly, so tilting the device pulls the flowers
    // that way.
    this.mGravityX = pAccelerationData.getX();
    this.mGravityY = pAccelerationData.getY();

    // The vector is taken from the pool and returned to it, avoiding an allocation on every sensor
    // event.
    final Vector2 gravity = Vector2Pool.obtain(pAccelerationData.getX(), pAccelerationData.getY());
    this.mPhysicsWorld.setGravity(gravity);
    Vector2Pool.recycle(gravity);
  }

  /** Jump the flowers against the gravity */
  private void jumpFace(Sprite face) {
    final Body faceBody = (Body) face.getUserData();
    final Vector2 velocity = Vector2Pool.obtain(this.mGravityX * -FACTOR, this.mGravityY * -FACTOR);
    // Replaces the body's velocity outright rather than adding to it.
    faceBody.setLinearVelocity(velocity);
    Vector2Pool.recycle(velocity);
  }
  /*Remove flowers*/
  private void removeFlowers(Sprite face)
  {
    // The sprite must currently have a connector. The connector and body leave the world before
    // the sprite leaves the scene.
    final PhysicsConnector flowersPhysicsConnector =
        this.mPhysicsWorld.getPhysicsConnectorManager()
            .findPhysicsConnectorByShape(face);

    this.mPhysicsWorld
        .unregisterPhysicsConnector(flowersPhysicsConnector);
    this.mPhysicsWorld
        .destroyBody(flowersPhysicsConnector.getBody());
    this.scene.unregisterTouchArea(face);
    this.scene.detachChild(face);

    System.gc();
  }
  /*On flower touched*/
  @Override
  public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
                               final ITouchArea pTouchArea, final float pTouchAreaLocalX,
                               final float pTouchAreaLocalY) {
    boolean handled = false;

    // Only action-down counts, so one tap gives one jump; returning true marks the event handled.
    if(pSceneTouchEvent.isActionDown()) {

      Log.d("Area Touched ","-------Touched-------");
      // The cast holds because addFace registers only face sprites as touch areas.
      final Sprite face = (Sprite) pTouchArea;
      jumpFace(face);
      handled = true;
    }

    return handled;
  }
}
