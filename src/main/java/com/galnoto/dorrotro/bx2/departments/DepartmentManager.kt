package com.galnoto.dorrotro.bx2.departments

/** The shop's departments as the department list loaded them, and the one the shopper is in. */
object DepartmentManager {
    var departments: List<DepartmentItem> = emptyList()
    var selectedDepartment: DepartmentItem? = null
}
