/*
 * Application subclass that plants a RemoteLogTree into Timber at startup.
 */
package com.talnero.talnero

import android.app.Application
import app.logging.RemoteLogTree
import timber.log.Timber

class MyApp(): Application() {
    override fun onCreate() {
        super.onCreate()

        // Set up logging
        Timber.plant(RemoteLogTree(applicationContext))
    }
}
