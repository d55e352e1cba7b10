/*
 * One plugin entry; EquipmentListAdapter rewrites its mutable status while binding rows.
 */
package com.alrolix.ytdriver.user.bean

data class PluginListBean(var name: String,
                          var version: String,
                          var downurls: String,
                          var code: String,
                          var status: String)
