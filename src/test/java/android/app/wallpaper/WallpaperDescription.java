package android.app.wallpaper;

/**
 * An API 36 class that Robolectric's wallpaper shadow names and android-all 15 lacks; without it
 * WallpaperManager can't load under Robolectric.
 */
public final class WallpaperDescription {
}
