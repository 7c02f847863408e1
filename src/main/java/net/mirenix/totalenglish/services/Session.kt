/*
 * Keeps app settings and progress in the private "CommonPrefs" preferences, one key per setting,
 * through paired setters and getters. Setters use apply(), so the in-memory value changes at once
 * and the disk write happens later. Getters fall back to defaults when a key is missing:
 * notifications on, database not initialized, and 0 for the lesson, pager position, version and
 * last run. It also checks whether the device has a connected network.
 */
package net.mirenix.totalenglish.services

import android.content.Context
import android.content.SharedPreferences
import android.net.ConnectivityManager

class Session {
    private val prefs: SharedPreferences
    /**
     * The context is kept for the connectivity lookup in isNetworkAvailable.
     */
    var context: Context

    constructor(context: Context) {
        this.context = context
        prefs = context.getSharedPreferences("CommonPrefs", Context.MODE_PRIVATE)
    }

    fun setLocale(locale: String) {
        prefs.edit().putString("locale", locale).apply();
    }

    fun getLocale(): String {
        return prefs.getString("locale", "")!!
    }

    fun setNotificationsState(notificationsEnabled: Boolean) {
        prefs.edit().putBoolean("notificationsEnabled", notificationsEnabled).apply();
    }

    fun getNotificationsState(): Boolean {
        return prefs.getBoolean("notificationsEnabled", true);
    }

    fun setDatabaseInitialized(isInit: Boolean) {
        prefs.edit().putBoolean("isInit", isInit).apply();
    }

    fun databaseInitialized(): Boolean {
        return prefs.getBoolean("isInit", false);
    }

    fun setCurrentLesson(id: Long){
        prefs.edit().putLong("currentLesson", id).apply();
    }

    fun getCurrentLesson(): Long {
        return prefs.getLong("currentLesson", 0);
    }

    fun setCurrentPagerPosition(position: Int) {
        prefs.edit().putInt("currentPagerPosition", position).apply()
    }

    fun getCurrentPagerPosition(): Int {
        return prefs.getInt("currentPagerPosition", 0)
    }

    /**
     * Clearing removes every key, so each getter returns its default afterwards.
     */
    fun clearPrefs() {
        prefs.edit().clear().apply()
    }

    fun isNetworkAvailable(): Boolean {
        val connectivityManager =
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val networkInfo = connectivityManager.activeNetworkInfo

        // Returns false when no network is active, and also when one is active but not yet
        // connected.
        return networkInfo != null && networkInfo.isConnected
    }

    fun setLastKnownVersion(version: Int) {
        prefs.edit().putInt("lastKnownVersion", version).apply();
    }

    fun getLastKnownVersion(): Int {
        return prefs.getInt("lastKnownVersion", 0);
    }

    /**
     * Records the current time in milliseconds; RuntimeNotificationService compares its age
     * against two days.
     */
    fun setLastRun() {
        prefs.edit().putLong("lastRun", System.currentTimeMillis()).apply();
    }

    fun getLastRun(): Long {
        return prefs.getLong("lastRun", 0L);
    }
}
