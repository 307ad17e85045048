/*
 * Carries the number of unclicked inbox messages together with the account it was counted for.
 */
package com.moengage.inbox.core.model

import com.moengage.core.model.AccountMeta
import com.moengage.core.model.BaseData

class UnClickedCountData(accountMeta: AccountMeta, val count: Long) : BaseData(accountMeta) {

    /**
     * Prints the account meta and count; it does not rely on a data-class toString.
     */
    override fun toString(): String {
        return "UnClickedCountData(accountMeta=$accountMeta, count=$count)"
    }
}
