/*
 * Fixes the fragment base's view model type to BaseViewModel, for screens that need only a data
 * binding.
 */
package com.alrolix.ytdriver.app.ui

import androidx.databinding.ViewDataBinding

/**
 * viewbind,viewmodel
 *
 */
abstract class BaseDbFragment<DB : ViewDataBinding> : BaseDbVmFragment<DB, BaseViewModel>(BaseViewModel::class.java) {
    override fun onDestroyView() {
        super.onDestroyView()
    }
}
