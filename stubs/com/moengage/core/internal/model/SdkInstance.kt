// Stand-in for MoEngage's SDK instance (SDK not served from Maven Central): one app id's identity,
// logger, remote config and background task runner, handed to every module call.
package com.moengage.core.internal.model

import com.moengage.core.internal.executor.TaskHandler
import com.moengage.core.internal.logger.Logger
import com.moengage.core.internal.model.remoteconfig.RemoteConfig

class SdkInstance(
    val instanceMeta: InstanceMeta,
    val remoteConfig: RemoteConfig = RemoteConfig(),
    val logger: Logger = Logger("MoEngage_" + instanceMeta.instanceId),
    val taskHandler: TaskHandler = TaskHandler()
)
