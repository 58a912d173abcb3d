package cards.baranka.presentation.activities

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.GravityCompat
import cards.baranka.databinding.ActivityMainBinding

/**
 * Where a signed-in user lands: the drawer and the host of every fragment screen (main_nav_graph).
 */
class MainActivity : AppCompatActivity() {

    private lateinit var binding: ActivityMainBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    fun openNavDrawer() {
        binding.drawerLayout.openDrawer(GravityCompat.START)
    }
}
