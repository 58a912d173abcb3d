package cards.baranka.presentation.utils.location

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.location.LocationManager
import androidx.core.content.ContextCompat

/**
 * The device's last known position, from the most recent fix of any provider.
 */
class LocationHelper(private val context: Context) {

    /**
     * Latitude and longitude; (0, 0) without the location permission or before any fix.
     */
    @SuppressLint("MissingPermission")
    fun getLocation(): Pair<Double, Double> {
        // Either permission is enough. getLastKnownLocation throws SecurityException without both,
        // hence the check first.
        val granted = listOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION).any {
            ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED
        }
        val manager = ContextCompat.getSystemService(context, LocationManager::class.java)
        // getProviders(true) lists only enabled providers. The newest fix wins, not the most
        // accurate. No provider or no fix gives null.
        val location = manager?.takeIf { granted }?.getProviders(true)
            ?.mapNotNull { manager.getLastKnownLocation(it) }
            ?.maxByOrNull { it.time }
        return (location?.latitude ?: 0.0) to (location?.longitude ?: 0.0)
    }
}
