package com.galnoto.dorrotro.bx2.commons.utils

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import com.galnoto.dorrotro.utils.Logger

/**
 * The intents of the app's main screens. The screens are named by class name: the home (the
 * launcher with its bottom navigation, which opens the "fragment" or "navigationIdentifier" of
 * its extras) and the sign-in screen of this version (AuthenticationActivity, which reads
 * "fragmentToShow") or of older ones (LoginSignupActivity, which reads "option" and "name").
 */
object IntentHelper {

    private const val HOME_ACTIVITY = "com.galnoto.dorrotro.bx2.launcher.LauncherActivity"
    private const val SIGN_IN_ACTIVITY = "com.galnoto.dorrotro.bx2.authentication.AuthenticationActivity"
    private const val OLD_SIGN_IN_ACTIVITY = "com.galnoto.dorrotro.authorization.view.LoginSignupActivity"

    @JvmStatic
    fun getHomeIntent(context: Context): Intent = Intent().setClassName(context, HOME_ACTIVITY)

    @JvmStatic
    fun getLoginIntent(context: Context): Intent = Intent().setClassName(
        context,
        if (DeviceUtils.isNewVersion()) SIGN_IN_ACTIVITY else OLD_SIGN_IN_ACTIVITY
    )

    /** The home, opened on the favourites. */
    @JvmStatic
    fun getFavouritesIntent(context: Context): Intent =
        getHomeIntent(context).putExtra("navigationIdentifier", "/favorite")

    /** Opens a social media page in the app that handles it, else in the browser; nothing when none can. */
    @JvmStatic
    fun openSocialMedia(url: String, context: Context) {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        try {
            context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            Logger.log(IntentHelper, "no app opens $url")
        }
    }
}
