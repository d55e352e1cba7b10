/*
 * Serializable wrapper that holds the list of plugin entries.
 */
package com.alrolix.ytdriver.user.bean

import java.io.Serializable

data class EquipmentBean(var pluginlist: List<PluginListBean>
) : Serializable
