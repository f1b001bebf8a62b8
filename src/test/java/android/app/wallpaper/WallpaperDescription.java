/*
 * Host shim, not app code: Robolectric 4.18.1's WallpaperManager shadow names this SDK 36 class,
 * which the SDK 35 android-all jar lacks, so WallpaperManager could not load in the host at all.
 * This empty class lets it load; nothing here creates or reads one.
 */
package android.app.wallpaper;

/**
 * The package and simple name must match exactly for the reference to resolve; no members are
 * needed.
 */
public final class WallpaperDescription {
}
