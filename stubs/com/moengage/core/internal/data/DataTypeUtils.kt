// Stand-in for MoEngage's data type lookup (SDK not served from Maven Central): the DataTypes of a
// tracked value, by its runtime type.
package com.moengage.core.internal.data

import com.moengage.core.internal.model.DataTypes
import org.json.JSONArray
import org.json.JSONObject
import java.util.Date

fun Any.getDataType(): DataTypes = when (this) {
    is String -> DataTypes.STRING
    is Int, is Short, is Byte -> DataTypes.INTEGER
    is Long -> DataTypes.LONG
    is Double -> DataTypes.DOUBLE
    is Float -> DataTypes.FLOAT
    is Boolean -> DataTypes.BOOLEAN
    is Date -> DataTypes.DATE
    is JSONObject -> DataTypes.JSON_OBJECT
    is JSONArray -> DataTypes.JSON_ARRAY
    is Array<*>, is Collection<*> -> DataTypes.ARRAY
    else -> DataTypes.OTHER
}
