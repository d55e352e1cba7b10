/*
 * View model that holds one observable string, bindingText, with a fixed starting text for layouts
 * bound to it.
 */
package com.alrolix.ytdriver.ui.viewmodel

import android.app.Application
import androidx.databinding.ObservableField
import com.alrolix.ytdriver.app.ui.BaseViewModel

class TestViewModel (application: Application) : BaseViewModel(application) {

    val bindingText = ObservableField<String>("双向绑定")
}
