/*
 * Wraps one map from string keys to Boolean flags for analytics entries.
 */
package app

data class GrantedPermissionToAnalytics(val listOfAnalytics: Map<String, Boolean>)
