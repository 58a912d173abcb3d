/*
 * Android helpers for resources, the status bar, the clipboard, launching mail and store apps,
 * bitmap transforms, storage lookup and choosing a Context for Glide. The launch helpers catch
 * ActivityNotFoundException and fall back to a callback or a web URL. The bitmap helpers may
 * recycle the receiver, so callers must keep only the returned bitmap.
 */
package cards.baranka.core_utils.ext

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Matrix
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.view.WindowInsets
import android.view.WindowManager
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.core.content.ContextCompat
import androidx.core.net.toUri
import androidx.fragment.app.FragmentActivity
import java.io.File
import timber.log.Timber

fun Context.color(@ColorRes colorRes: Int) = ContextCompat.getColor(this, colorRes)

fun Context.fromDimen(@DimenRes dimenRes: Int) = resources.getDimensionPixelSize(dimenRes)

/**
 * The result is null when insetsController is null on API 30 and above, and Unit otherwise; it is
 * called only for its side effect.
 */
fun FragmentActivity.showStatusBar(): Unit? =
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
        window.insetsController?.show(WindowInsets.Type.statusBars())
    } else {
        @Suppress("DEPRECATION")
        window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
    }

fun Context.copyToClipboard(text: CharSequence) {
    val clipboard = ContextCompat.getSystemService(this, ClipboardManager::class.java)
    val clip = ClipData.newPlainText("label", text)
    clipboard?.setPrimaryClip(clip)
}

fun Context.openMailApp(email: String, subject: String, onNotFound: () -> Unit) {
    // Only the subject is URL-encoded and the address goes in unchanged; for example, the subject
    // "Hi there" becomes "Hi%20there".
    val emailUri = "mailto:$email?subject=${Uri.encode(subject)}"
    val intent = Intent(Intent.ACTION_VIEW).apply {
        data = emailUri.toUri()
    }
    try {
        startActivity(intent)
    } catch (e: ActivityNotFoundException) {
        onNotFound()
    }
}

fun Context.openPlayStore(packageName: String) {
    try {
        // The market: scheme targets an installed store app; if none handles it, the same listing
        // opens as an https page.
        startActivity(Intent(Intent.ACTION_VIEW, "market://details?id=$packageName".toUri()))
    } catch (e: ActivityNotFoundException) {
        startActivity(
            Intent(
                Intent.ACTION_VIEW,
                "https://play.google.com/store/apps/details?id=$packageName".toUri()
            )
        )
    }
}

fun Bitmap.rotate(angle: Float): Bitmap {
    // A 90-degree rotation of a 100x50 bitmap gives a 50x100 result, and filtering is on to smooth
    // the resampling.
    val matrix = Matrix().apply { postRotate(angle) }
    return Bitmap.createBitmap(
        this,
        0,
        0,
        this.width,
        this.height,
        matrix,
        true
    ).also { if (it !== this) recycle() }
}

fun Bitmap.rotateAndFlip(angle: Float): Bitmap {
    val matrix = Matrix().apply {
        postRotate(angle)
        // Because postScale runs after postRotate, the image is rotated first and then mirrored
        // horizontally.
        postScale(-1f, 1f)
    }
    return Bitmap.createBitmap(
        this,
        0,
        0,
        this.width,
        this.height,
        matrix,
        true
    ).also { recycle() }
}

fun Bitmap.flip(): Bitmap {
    val matrix = Matrix().apply { preScale(-1f, 1f) }
    return Bitmap.createBitmap(
        this,
        0,
        0,
        this.width,
        this.height,
        matrix,
        true
    ).also { recycle() }
}

fun Context.getEmulatedExternalFilesDir(type: String): File? {
    val externalFilesDirs = applicationContext.getExternalFilesDirs(type)
    // Returns the directory on the first emulated volume, or null if every entry is on
    // non-emulated storage such as a removable card.
    for (file in externalFilesDirs) {
        if (Environment.isExternalStorageEmulated(file)) {
            return file
        }
    }
    return null
}

fun Context.openPlayStoreOfCurrentApp() {
    val packageName = packageName
    try {
        startActivity(Intent(Intent.ACTION_VIEW, "market://details?id=$packageName".toUri()))
    } catch (e: ActivityNotFoundException) {
        // Logs the missing store app, then falls back to the web listing of this app's own
        // package.
        Timber.e(e)
        startActivity(
            Intent(
                Intent.ACTION_VIEW,
                "https://play.google.com/store/apps/details?id=$packageName".toUri()
            )
        )
    }
}

fun Context.getValidForGlide(): Context {
    return if (this is Activity) {
        // Glide rejects a destroyed Activity, so a finishing or destroyed one is swapped for the
        // application context, and any non-Activity context is swapped too.
        if (isDestroyed || isFinishing) this.applicationContext else this
    } else {
        this.applicationContext
    }
}
