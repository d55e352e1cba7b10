@file:Suppress("unused")
package kotlinx.android.synthetic.main.activity_cjpcdispatcher_condition

import android.app.Activity
import com.alrolix.ytdriver.R

// Views of layout activity_cjpcdispatcher_condition, looked up on the activity by id as the Kotlin Android Extensions plugin did.
val Activity.tvStartTime: android.widget.TextView get() = findViewById(R.id.tvStartTime)
val Activity.tvEndTime: android.widget.TextView get() = findViewById(R.id.tvEndTime)
