/*
 * A screen that lists extension plugins and acts on a tap according to the plugin's status.
 * initData2 sets the layout and title, then initView attaches the adapter and its tap handler
 * before loadEquipment fetches the list through DriverApi. The success callback appends the
 * fetched plugins to pluginList, the list the adapter was constructed with, and then calls
 * notifyDataSetChanged.
 */
package com.alrolix.ytdriver.user.ui

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import api.DriverApi
import com.alrolix.ytdriver.MyApplication
import com.alrolix.ytdriver.R
import com.alrolix.ytdriver.app.dataoperate.ResultHandler
import com.alrolix.ytdriver.app.ui.BaseTranslucentActivity
import com.alrolix.ytdriver.user.adapter.EquipmentListAdapter
import com.alrolix.ytdriver.user.bean.EquipmentBean
import com.alrolix.ytdriver.user.bean.PluginListBean
import com.alrolix.ytdriver.user.service.DownLoadService
import app.config.ApiUrls

class ExtendedFunctionActivity : BaseTranslucentActivity() {
    /**
     * The list starts empty, and loadEquipment appends the fetched plugins to it.
     */
    private val pluginList: ArrayList<PluginListBean> by lazy { arrayListOf() }
    private val adapter: EquipmentListAdapter by lazy { EquipmentListAdapter(this,pluginList) }
    private val userServer: DriverApi by lazy { DriverApi() }

    override fun setListenerAction(view: View) {

    }

    override fun initData2(bundle: Bundle?) {
        // The layout has to be set before initView looks up rv_equipment.
        setContentView(R.layout.activity_extended_function)
        setTitleWithButtons("扩展功能", R.drawable.ic_details, 0)
        initView()
    }

    private fun initView() {
        val rv = findViewById<RecyclerView>(R.id.rv_equipment)
        rv.adapter = adapter
        // Only plugins whose code is "device" are handled. Status "1" starts a download, "2" opens
        // the system app-details screen for the package named in the URI, "3" shows a toast, and
        // any other status does nothing.
        adapter.setListeren { pluginbean, i ->
            if("device" == pluginbean.code ){
                when (pluginbean.status) {
                    "1" -> {//下载
                        val serviceIntent = Intent(this@ExtendedFunctionActivity, DownLoadService::class.java)
                        // downurls is appended directly to ApiUrls.BASE_URL, and the result is
                        // passed to DownLoadService as the apk_url extra.
                        serviceIntent.putExtra("apk_url", ApiUrls.BASE_URL + pluginbean.downurls)
                        startService(serviceIntent)
                    }
                    "2" -> {//打开
                        val intent = Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                            .setData(Uri.fromParts("package", "cn.alrolix.quiment", null))
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        startActivity(intent)
                    }
                    "3" -> {//安装中
                        MyApplication.showToastOnMainThread("正在安装中")
                    }
                }
            }
        }
        loadEquipment()
    }
    private fun loadEquipment() {
        // Results are appended, so a second call adds the fetched entries after those already
        // listed. On failure, or when the bean or its pluginlist is null, the list and the view
        // stay as they were.
        userServer.getEquipment(object : ResultHandler<EquipmentBean>() {
            override fun handleSuccessMessage(bean: EquipmentBean?) {
                if (bean != null) {
                    val pluginlist = bean.pluginlist
                    if (pluginlist != null) {
                        pluginList.addAll(pluginlist)
                        adapter.notifyDataSetChanged()
                    }
                }
            }

            override fun handleFailMessage(message: String?) {

            }

        })
    }
}
