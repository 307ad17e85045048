/*
 * Lazily creates one shared logger for the inbox plugin, tagged with the plugin prefix.
 */
package com.moengage.plugin.base.inbox.internal

import com.moengage.core.internal.logger.Logger
import com.moengage.plugin.base.internal.logger.getLogger

internal val logger: Logger by lazy {
    getLogger("MoEInboxPlugin_4.2.0_", "")
}
