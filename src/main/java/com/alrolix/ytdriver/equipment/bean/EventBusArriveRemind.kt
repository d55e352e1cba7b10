/*
 * Event data class that carries a single boolean flag.
 */
package com.alrolix.ytdriver.equipment.bean

data class EventBusArriveRemind(var isarrivestationchange: Boolean)
