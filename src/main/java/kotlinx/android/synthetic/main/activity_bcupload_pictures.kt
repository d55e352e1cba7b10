@file:Suppress("unused")
package kotlinx.android.synthetic.main.activity_bcupload_pictures

import android.app.Activity
import com.alrolix.ytdriver.R

// Views of layout activity_bcupload_pictures, looked up on the activity by id as the Kotlin Android Extensions plugin did.
val Activity.rv_img: androidx.recyclerview.widget.RecyclerView get() = findViewById(R.id.rv_img)
