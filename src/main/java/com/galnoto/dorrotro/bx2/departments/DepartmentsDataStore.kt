package com.galnoto.dorrotro.bx2.departments

import com.galnoto.dorrotro.base.recyclerviewutils.RecyclerItem

/** The sections of the departments loaded while the department page is open, by department code. */
object DepartmentsDataStore {
    private val sections = HashMap<String, List<RecyclerItem>>()

    fun get(code: String): List<RecyclerItem>? = sections[code]

    fun put(code: String, items: List<RecyclerItem>) {
        sections[code] = items
    }

    fun clear() = sections.clear()
}
