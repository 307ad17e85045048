// Stand-in for MoEngage's attribute data types (SDK not served from Maven Central).
package com.moengage.core.internal.model

enum class DataTypes {
    STRING, INTEGER, LONG, DOUBLE, FLOAT, BOOLEAN, DATE, JSON_OBJECT, JSON_ARRAY, ARRAY, OTHER
}
