package com.alrolix.ytdriver.app.ui

import androidx.databinding.ViewDataBinding

/**
 * viewbind,viewmodel
 *
 */
abstract class BaseDbActivity<DB : ViewDataBinding> : BaseDbVmActivity<DB, BaseViewModel>(BaseViewModel::class.java)
