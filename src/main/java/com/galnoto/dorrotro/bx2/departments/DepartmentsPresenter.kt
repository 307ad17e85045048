package com.galnoto.dorrotro.bx2.departments

import com.galnoto.dorrotro.module.utils.NavigationArgs

interface DepartmentsPresenter {
    /** Loads the department the arguments name ("department", else a "/department/code" link). */
    fun start(args: NavigationArgs)
}
