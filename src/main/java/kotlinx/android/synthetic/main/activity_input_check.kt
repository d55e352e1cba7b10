@file:Suppress("unused")
package kotlinx.android.synthetic.main.activity_input_check

import android.app.Activity
import com.alrolix.ytdriver.R

// Views of layout activity_input_check, looked up on the activity by id as the Kotlin Android Extensions plugin did.
val Activity.et_input: com.alrolix.ytdriver.app.view.LazySearchEditText get() = findViewById(R.id.et_input)
val Activity.rv_input_check: com.alrolix.ytdriver.app.view.RecyclerViewWithEmpty get() = findViewById(R.id.rv_input_check)
val Activity.v_empty: android.view.View get() = findViewById(R.id.v_empty)
