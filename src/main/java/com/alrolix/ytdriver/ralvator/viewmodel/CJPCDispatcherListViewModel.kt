/*
 * Declares a view model that adds no members to BaseViewModel and has an empty companion object.
 */
package com.alrolix.ytdriver.ralvator.viewmodel

import android.app.Application

import com.alrolix.ytdriver.app.ui.BaseViewModel

class CJPCDispatcherListViewModel(application: Application) : BaseViewModel(application) {

    companion object {

    }
}
