@file:Suppress("unused")
package kotlinx.android.synthetic.main.choosecreatetaskactivity

import android.app.Activity
import com.alrolix.ytdriver.R

// Views of layout choosecreatetaskactivity, looked up on the activity by id as the Kotlin Android Extensions plugin did.
val Activity.tv_next_step: android.widget.TextView get() = findViewById(R.id.tv_next_step)
