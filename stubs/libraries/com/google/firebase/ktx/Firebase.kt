/*
 * Stand-in for Firebase (a crash report service, not rebuilt here): the entry point that the
 * crashlytics extension hangs on.
 */
package com.google.firebase.ktx

object Firebase
