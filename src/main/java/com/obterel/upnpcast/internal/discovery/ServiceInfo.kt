/*
 * Immutable record of one service's type, id and three URLs; as a data class, equality compares
 * all five fields.
 */
package com.obterel.upnpcast.internal.discovery

data class ServiceInfo(
    val serviceType: String,
    val serviceId: String,
    val controlURL: String,
    val eventSubURL: String,
    val descriptorURL: String
)
