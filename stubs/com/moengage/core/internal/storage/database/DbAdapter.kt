// Stand-in for MoEngage's database adapter (SDK not served from Maven Central): the stand-in SDK
// keeps its data in shared preferences, so the adapter only names the store it stands for.
package com.moengage.core.internal.storage.database

class DbAdapter
