/*
 * Groups five filter option lists into one immutable value with data-class equality and copy.
 */
package com.alrolix.ytdriver.ralvator.kt.bean

data class Condition(val orglist: List<Orglist>,
                     val routetypelist: List<Routetypelist>,
                     val sellstatuslist: List<Sellstatuslist>,
                     val statuslist: List<Statuslist>,
                     val travelstatuslist: List<Travelstatuslist>)
