/*
 * Test screen that sets its layout in initData2 and, when ToastBtn is clicked, posts a fixed text
 * to the inherited viewModel's message.
 */
package com.alrolix.ytdriver.ui

import android.os.Bundle
import android.view.View
import com.alrolix.ytdriver.R
import com.alrolix.ytdriver.app.ui.BaseDbActivity
import com.alrolix.ytdriver.databinding.ActivityTestDbOnlyBinding

class TestDbOnlyActivity : BaseDbActivity<ActivityTestDbOnlyBinding>() {

    override fun initData2(savedInstanceState: Bundle?) {
        setContentView(R.layout.activity_test_db_only)
    }

    override fun setListenerAction(v: View?) {
        // A null view or any other id does nothing.
        when (v?.id) {
            R.id.ToastBtn -> {
               viewModel.message.postValue("弹出框")
            }
        }
    }

}
