/*
 * Test screen typed to TestViewModel: it sets its layout, then gives the inherited viewModel to
 * the binding's data variable so the layout can read it.
 */
package com.alrolix.ytdriver.ui

import android.os.Bundle
import android.view.View
import com.alrolix.ytdriver.R
import com.alrolix.ytdriver.app.ui.BaseDbVmActivity
import com.alrolix.ytdriver.databinding.ActivityTestDbVmBinding
import com.alrolix.ytdriver.ui.viewmodel.TestViewModel

class TestDbVmActivity : BaseDbVmActivity<ActivityTestDbVmBinding,TestViewModel>(TestViewModel::class.java) {
    override fun initData2(savedInstanceState: Bundle?) {
        setContentView(R.layout.activity_test_db_vm)
        dataBinding.data = viewModel
    }

    override fun setListenerAction(v: View?) {

    }

}
