@file:Suppress("unused")
package kotlinx.android.synthetic.main.activity_driver_exchange_order

import android.app.Activity
import com.alrolix.ytdriver.R

// Views of layout activity_driver_exchange_order, looked up on the activity by id as the Kotlin Android Extensions plugin did.
val Activity.tabLayout: com.google.android.material.tabs.TabLayout get() = findViewById(R.id.tabLayout)
val Activity.viewPager: androidx.viewpager2.widget.ViewPager2 get() = findViewById(R.id.viewPager)
