/*
 * Finds the launcher activity and the wallpaper service through the package manager, as a device
 * reads them from the manifest. It builds each activity, draws its window to a PNG and walks its
 * views. The settings activity is taken from the service's wallpaper meta-data. The service is
 * started with WallpaperTest.startEngine and run for three simulated seconds, then its background
 * index and sprite positions are printed.
 */
package com.elbenex.hanuman;

import android.app.Activity;
import android.app.Service;
import android.app.WallpaperInfo;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.service.wallpaper.WallpaperService;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

/**
 * The program's start, with Robolectric as its Android host (mvn -q test -Dtest=Start): opens
 * what the manifest names, saves the two screens under target/ and prints what each shows.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {
  @Test
  public void start() throws Exception {
    Context context = RuntimeEnvironment.getApplication();
    PackageManager packageManager = context.getPackageManager();
    Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
        .setPackage(context.getPackageName());
    // resolveActivity gives null, and so a NullPointerException here, if the package declares no
    // launcher activity.
    open(packageManager.resolveActivity(launcher, 0).activityInfo.name, "launcher");

    // GET_META_DATA makes the service info carry its meta-data, which WallpaperInfo parses;
    // without it that constructor throws.
    ResolveInfo wallpaper = packageManager.resolveService(
        new Intent(WallpaperService.SERVICE_INTERFACE).setPackage(context.getPackageName()),
        PackageManager.GET_META_DATA);
    open(new WallpaperInfo(context, wallpaper).getSettingsActivity(), "settings");

    // The cast fails unless the manifest's service class is LiveWallpaper.
    LiveWallpaper service = (LiveWallpaper) Robolectric.setupService(
        Class.forName(wallpaper.serviceInfo.name).asSubclass(Service.class));
    WallpaperTest.startEngine(service);
    ShadowLooper.idleMainLooper(3, java.util.concurrent.TimeUnit.SECONDS);
    System.out.println("wallpaper: background "
        + Arrays.asList(service.mSpriteBG).indexOf(service.scene.getBackground()));
    for (int i = 0; i < service.face.length; i++) {
      System.out.printf("  sprite %d at (%.0f, %.0f)%n", i, service.face[i].getX(), service.face[i].getY());
    }
  }

  private static void open(String activityName, String name) throws Exception {
    Activity activity = Robolectric.buildActivity(
        Class.forName(activityName).asSubclass(Activity.class)).setup().get();
    View root = activity.getWindow().getDecorView();
    // createBitmap throws on a zero width or height, so the decor view must already be laid out by
    // setup().
    Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
    root.draw(new Canvas(bitmap));
    // FileOutputStream creates no directories, so target/ must exist, as it does during a Maven
    // build.
    File file = new File("target/" + name + ".png");
    try (FileOutputStream out = new FileOutputStream(file)) {
      // PNG is lossless, so the quality of 100 is ignored.
      bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
    }
    System.out.println(name + " screen (" + file + "):");
    print(root);
  }

  private static void print(View view) {
    // Buttons are TextViews, so their labels print too; views not shown and empty texts are
    // skipped.
    if (view.isShown() && view instanceof TextView && ((TextView) view).getText().length() > 0) {
      System.out.println("  " + view.getClass().getSimpleName() + ": " + ((TextView) view).getText());
    }
    if (view instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
        print(((ViewGroup) view).getChildAt(i));
      }
    }
  }
}
