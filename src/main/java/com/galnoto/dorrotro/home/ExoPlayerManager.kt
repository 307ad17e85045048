/*
 * Keeps one shared ExoPlayer per string key for the whole process. If a LifecycleOwner is given,
 * the player is tied to that owner's start, pause, stop and destroy events. Three concurrent maps
 * share the key: players holds the player, while observers and owners hold what is needed to
 * detach the observer later. The public pause, stop and release calls post their work to the main
 * looper, so it runs after the current main-thread task. Release removes the player first, then
 * posts the observer removal as a further task.
 */
package com.galnoto.dorrotro.home

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.Log
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.Player
import com.galnoto.dorrotro.application.AppConfig
import java.util.concurrent.ConcurrentHashMap

object ExoPlayerManager {
    private val players = ConcurrentHashMap<String, ExoPlayer>()
    private val observers = ConcurrentHashMap<String, LifecycleObserver>()
    private val owners = ConcurrentHashMap<String, LifecycleOwner>()
    private val handler = Handler(Looper.getMainLooper())

    /**
     * Returns the cached player for the key, or builds one, hooks lifecycle monitoring and stores
     * it with putIfAbsent. If another caller stored a player for the key in the meantime, that
     * stored player is returned instead of the new one.
     */
    fun getOrCreatePlayer(context: Context, playerKey: String, lifecycleOwner: LifecycleOwner?): ExoPlayer {
        return players[playerKey] ?: createPlayer(context).let { newPlayer ->
            lifecycleOwner?.let { owner ->
                setupLifecycleMonitoring(playerKey, owner, newPlayer)
            }
            // play() in createPlayer sets playWhenReady to true, so this restores the AppConfig
            // setting.
            newPlayer.playWhenReady = AppConfig.shouldAutoPlayVideos
            players.putIfAbsent(playerKey, newPlayer) ?: newPlayer
        }
    }
 
    private fun createPlayer(context: Context): ExoPlayer {
        return ExoPlayer.Builder(context).build().apply {
            // The repeat mode is picked from AppConfig.shouldLoopVideos. Every new player starts
            // muted and is prepared straight away.
            repeatMode = if (AppConfig.shouldLoopVideos) 1 else 0
            playWhenReady = AppConfig.shouldAutoPlayVideos
            volume = 0F
            prepare()
            play()
        }
    }
 
    fun pauseAll() {
        Handler(Looper.getMainLooper()).post { pauseAllPlayers() }
    }
    fun stopAll() {
        Handler(Looper.getMainLooper()).post { stopAllPlayers() }
    }
 
    fun releaseAll() {
        Handler(Looper.getMainLooper()).post { releaseAllPlayers() }
    }
    fun releasePlayer(playerKey: String) {
        Handler(Looper.getMainLooper()).post { doReleasePlayer(playerKey) }
    }
 
    private fun pauseAllPlayers() {
        players.values.forEach { player ->
            if (player.isPlaying) {
                player.pause()
            }
        }
    }
 
    private fun stopAllPlayers() {
        players.values.forEach { player ->
            try {
                player.stop()
                // Seeking after stop makes the next prepare and play begin at the default position
                // instead of where playback stopped.
                player.seekToDefaultPosition()
            } catch (e: Exception) {
                Log.e("ExoPlayerManager", "Error stopping player: ${e.message}")
            }
        }
    }
 
    private fun releaseAllPlayers() {
        // Copies the keys first because each release removes entries from players. Each release is
        // posted again, so the players are freed in later main-thread tasks.
        players.keys.toList().forEach { key ->
            releasePlayer(key)
        }
    }
 
    private fun doReleasePlayer(playerKey: String) {
        // A key with no player is a no-op. The finally block removes the entry and schedules
        // observer removal even when stop or release throws.
        players[playerKey]?.let { player ->
            try {
                player.stop()
                player.release()
            } catch (e: Exception) {
                Log.e("ExoPlayerManager", "Error releasing player: ${e.message}")
            } finally {
                players.remove(playerKey)
                scheduleObserverRemoval(playerKey)
            }
        }
    }
 
    private fun scheduleObserverRemoval(playerKey: String) {
        // Lifecycle.removeObserver must run on the main thread, so the removal is posted there.
        handler.post {
            removeLifecycleObserver(playerKey)
        }
    }
 
    private fun removeLifecycleObserver(playerKey: String) {
        // Acts only when an observer was registered; players created without a LifecycleOwner have
        // no entry here.
        observers[playerKey]?.let { observer ->
            owners[playerKey]?.lifecycle?.removeObserver(observer)
            observers.remove(playerKey)
            owners.remove(playerKey)
        }
    }
 
    private fun setupLifecycleMonitoring(
        playerKey: String,
        owner: LifecycleOwner,
        player: ExoPlayer
    ) {
        // Every callback posts its work to the main looper except onDestroy, because releasePlayer
        // already posts.
        val observer = object : DefaultLifecycleObserver {
            override fun onStart(owner: LifecycleOwner) {
                Handler(Looper.getMainLooper()).post {
                    startPlayer(player)
                }
            }
 
            override fun onPause(owner: LifecycleOwner) {
                Handler(Looper.getMainLooper()).post {
                    pausePlayer(player)
                }
            }
 
            override fun onStop(owner: LifecycleOwner) {
                Handler(Looper.getMainLooper()).post {
                    stopPlayer(player)
                }
            }
 
            override fun onDestroy(owner: LifecycleOwner) {
                releasePlayer(playerKey)
            }
 
            private fun startPlayer(player: ExoPlayer) {
                // A stopped player returns to STATE_IDLE, so it must be prepared again on the next
                // onStart before it can play.
                if (player.playbackState == Player.STATE_IDLE) {
                    player.prepare()
                }
                if (!player.isPlaying && AppConfig.shouldAutoPlayVideos) {
                    player.play()
                }
            }
 
            private fun pausePlayer(player: ExoPlayer) {
                if (player.isPlaying) {
                    player.pause()
                }
            }
 
            private fun stopPlayer(player: ExoPlayer) {
                player.stop()
                player.seekToDefaultPosition()
            }
        }
       
        // If the owner is already started, adding the observer delivers onStart at once, and this
        // restarts the player.
        owner.lifecycle.addObserver(observer)
        observers[playerKey] = observer
        owners[playerKey] = owner
    }
}
