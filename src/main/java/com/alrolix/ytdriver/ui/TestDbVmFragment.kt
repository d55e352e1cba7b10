/*
 * Fragment version of the test screen: it gives its layout id to the base class through
 * getLayoutId and, in initViews, binds the inherited TestViewModel to the layout's data variable.
 */
package com.alrolix.ytdriver.ui

import android.view.View
import com.alrolix.ytdriver.R
import com.alrolix.ytdriver.app.ui.BaseDbVmFragment
import com.alrolix.ytdriver.databinding.FragmentTestDbVmBinding
import com.alrolix.ytdriver.ui.viewmodel.TestViewModel

class TestDbVmFragment : BaseDbVmFragment<FragmentTestDbVmBinding,TestViewModel>(TestViewModel::class.java) {

    override fun getLayoutId(): Int {
        return R.layout.fragment_test_db_vm
    }


    override fun initViews() {
        dataBinding.data = viewModel
    }

    override fun onClick(v: View?) {

    }
    override fun onDestroyView() {
        super.onDestroyView()

    }
}
