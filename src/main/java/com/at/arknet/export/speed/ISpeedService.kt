/* The speed module's service as other modules reach it (SpeedServiceProvider): they tell it of a wake in the background. */
package com.at.arknet.export.speed

interface ISpeedService {
    fun noteBackgroundWake()
}
