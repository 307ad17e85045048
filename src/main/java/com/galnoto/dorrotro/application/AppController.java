/*
 * Application subclass that prepares the process before any screen runs: attachBaseContext resets
 * or migrates stored preferences and loads the app config, and onCreate cancels leftover tagged
 * requests and sets up crash reporting, the foreground notifier, encryption, the rating prompt,
 * analytics, push and places. It owns the shared Retrofit clients and ApiService, each built
 * lazily on first use, and a background HandlerThread that carries typed requests to a
 * NetworkHandler. Config and version-check replies come back through callbacks that store the
 * config and move the versionStatus field, which onForeground reads before starting another
 * version check. Other code reaches all of this through the static instance returned by
 * getInstance.
 */
package com.galnoto.dorrotro.application;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.util.Log;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.multidex.MultiDex;

import com.applications.lifestyle.R;
import com.chuckerteam.chucker.api.ChuckerInterceptor;
import com.distil.protection.android.q;
import com.facebook.FacebookSdk;
import com.facebook.LoggingBehavior;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;
import com.google.android.libraries.places.api.Places;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import com.galnoto.dorrotro.Appinfo;
import com.galnoto.dorrotro.api.service.ApiConfig;
import com.galnoto.dorrotro.api.service.interfaces.OnCheckVersion;
import com.galnoto.dorrotro.api.service.network.ApiResponse;
import com.galnoto.dorrotro.api.service.network.ApiService;
import com.galnoto.dorrotro.api.service.network.DnsResolver;
import com.galnoto.dorrotro.api.service.network.GeocodeApi;
import com.galnoto.dorrotro.api.service.network.HeaderInterceptor;
import com.galnoto.dorrotro.api.service.network.NetworkCallback;
import com.galnoto.dorrotro.api.service.network.NetworkHandler;
import com.galnoto.dorrotro.api.service.network.RequestCanceller;
import com.galnoto.dorrotro.api.service.network.ResponseConverter;
import com.galnoto.dorrotro.bx2.favourite.data.FavouriteApi;
import com.galnoto.dorrotro.bx2.favourite.data.FavouriteRepository;
import com.galnoto.dorrotro.config.OnConfigResponse;
import com.galnoto.dorrotro.conifguration.AppPreferences;
import com.galnoto.dorrotro.firebase.FirebaseHelper;
import com.galnoto.dorrotro.firebase.FirebaseSession;
import com.galnoto.dorrotro.module.splash.activity.SplashActivityV2;
import com.galnoto.dorrotro.parser.JsonParser;
import com.galnoto.dorrotro.pushnotification.PushCallback;
import com.galnoto.dorrotro.pushnotification.PushListener;
import com.galnoto.dorrotro.pushnotification.PushManager;
import com.galnoto.dorrotro.pushnotification.moengage.MiPushHelper;
import com.galnoto.dorrotro.pushnotification.moengage.MoEngagePushListener;
import com.galnoto.dorrotro.utils.AppUtils;
import com.galnoto.dorrotro.utils.BitmapUtils;
import com.galnoto.dorrotro.utils.FontChecker;
import com.galnoto.dorrotro.utils.FontUtils;
import com.galnoto.dorrotro.utils.LocaleUtils;
import com.galnoto.dorrotro.utils.Logger;
import com.galnoto.dorrotro.utils.ResponseUtils;
import com.galnoto.dorrotro.utils.TypefaceLoader;
import com.galnoto.dorrotro.utils.encryption.EncryptionHelper;
import com.galnoto.dorrotro.utils.encryption.builder.EncryptionBuilder;
import com.galnoto.dorrotro.utils.foregroundnotifier.ForegroundListener;
import com.galnoto.dorrotro.utils.foregroundnotifier.ForegroundNotifier;
import com.galnoto.dorrotro.view.utils.RecentSearchStore;
import com.moengage.core.MoEngage;
import com.moengage.core.analytics.MoEAnalyticsHelper;
import com.moengage.core.model.AppStatus;
import com.xiaomi.channel.commonutils.android.Region;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.net.URL;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import dorrotro.galnoto.com.apprater.AppRater;
import dorrotro.galnoto.com.apprater.listener.AppRaterListener;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.jackson.JacksonConverterFactory;

/**
 * Used to initialize any component before any activity or Fragment
 */

public class AppController extends Application implements ForegroundListener,
		OnCheckVersion, OnConfigResponse, PushCallback, AppRaterListener {

	/**
	 * Set in both attachBaseContext and onCreate, so getInstance already returns this object while
	 * preferences are migrated, before onCreate runs.
	 */
	private static AppController instance;
	private Tracker tracker;
	public FirebaseCrashlytics crashlytics;
	private GoogleAnalytics analytics;
	private q distilClient;
	/**
	 * Both are null until first requested; getRetrofit, getApiService and getSecondaryRetrofit
	 * build them on demand and keep them for the life of the process.
	 */
	private Retrofit retrofit, secondaryRetrofit;
	/**
	 * Stays null if the builder in onCreate throws ClassNotFoundException, so callers of
	 * getEncryptionHelper must handle null.
	 */
	private EncryptionHelper encryptionHelper = null;
	/**
	 * Always changed together with networkHandler: startNetworkThread creates both,
	 * stopNetworkThread clears both, so a null handler means no thread is running.
	 */
	private HandlerThread networkThread = null;
	private NetworkHandler networkHandler = null;
	private ForegroundNotifier foregroundNotifier;
	private FirebaseHelper firebaseHelper;
	private boolean firebaseActive = false;
	private ApiService apiService;
	private PushListener pushListener = null;
	/**
	 * Version-check state codes: 5555 at start, 1111 when onForeground launches a check, 2222 once
	 * a config has been handled; onForeground skips a new check while the value is 4444 or 3333.
	 */
	private int versionStatus = 5555;
	private AppRater appRater = null;
	public static String lastUrl = "";


	/**
	 * Runs before onCreate, so the order matters: the tutorial flags are saved before any wipe,
	 * old keys are removed, the base context is wrapped with the saved locale, and AppConfig is
	 * loaded before migrateUpgradeFlag reads AppConfig.country.
	 */
	@Override
	protected void attachBaseContext(Context base) {
		MultiDex.install(base);
		instance = AppController.this;
		preserveTutorialStatus(base);
		clearPreferences();
		super.attachBaseContext(LocaleUtils.wrap(base));
		AppConfig.loadConfig(base);
		migrateUpgradeFlag(this);
		migrateKeepPref(this);
	}

	/**
	 * Builds the primary client: Huawei devices keep OkHttp's default DNS while others use
	 * DnsResolver, and every call gets one-minute connect, read and write limits. Interceptors run
	 * in the order added, so the Chucker interceptor comes before HeaderInterceptor. Retrofit uses
	 * the first converter factory that accepts a type, so ResponseConverter is asked before the
	 * Jackson converter built on JsonParser's shared mapper.
	 */
	private void buildRetrofit() {

		boolean isHuaweiDevice = Build.MANUFACTURER.equalsIgnoreCase("huawei");

		OkHttpClient.Builder client;

		if (isHuaweiDevice) {
			client = new OkHttpClient.Builder();

		} else {
			client = new OkHttpClient.Builder()
					.dns(new DnsResolver());
		}
		client
				.connectTimeout(1, TimeUnit.MINUTES)
				.readTimeout(1, TimeUnit.MINUTES)
				.writeTimeout(1, TimeUnit.MINUTES);
		client.addInterceptor(new ChuckerInterceptor(AppController.this));

		client.addInterceptor(new HeaderInterceptor(getApplicationContext()));

		JacksonConverterFactory converterFactory =
				JacksonConverterFactory.create(
						JsonParser.getMapper());

		Retrofit.Builder retrofitBuilder = new Retrofit.Builder();
		retrofitBuilder.baseUrl(ApiConfig.baseUrl)
				.addConverterFactory(new ResponseConverter())
				.addConverterFactory(converterFactory)
				.addCallAdapterFactory(RxJava2CallAdapterFactory.create())
				.client(client.build());
		retrofit = retrofitBuilder.build();
	}

	private void initPlaces() {

		/** Initialize Places. For simplicity, the API key is hard-coded. In a production
		 environment we recommend using a secure mechanism to manage API keys.
		 */
		if (!Places.isInitialized()) {
			// Places.initialize is called only once per process; later calls to initPlaces do
			// nothing because isInitialized is already true.
			Places.initialize(getApplicationContext(), getString(R.string.mapkey));
		}
	}

	/**
	 * Called from onCreate only when RecentSearchStore.isMoEngageEnabled() is true.
	 * SplashActivityV2 is the single class placed in the set passed to the builder's
	 * configuration.
	 */
	public void initMoEngage() {
		AppPreferences appPref = new AppPreferences(this);
		Set<Class> classes = new HashSet<>();
		classes.add(SplashActivityV2.class);
		// initialise with app id
		MoEngage.a builder = new MoEngage.a(this, getString(R.string.moengage_app_id))
				.e(new com.moengage.core.config.n(R.drawable.icon, R.drawable.icon))
				.d(new com.moengage.core.config.h(5, true))
				.b(new com.moengage.core.config.d(true))
				.c(new com.moengage.core.config.e(classes));

		// The Xiaomi push helper is set up with its key, id and the India region before the
		// MoEngage instance is built and started below.
		MiPushHelper.init(this,
				getResources().getString(R.string.mi_app_key),
				getString(R.string.mi_app_id),
				Region.India);

		MoEngage application = builder.a();
		MoEngage.c(application);
		MoEngagePushListener myListener = new MoEngagePushListener();

		// Attach the above listener for FCM tokens
		com.moengage.firebase.a.e().d(myListener);

		// Add the listener to all push callbacks
		com.moengage.pushbase.a.d().h(myListener);
		// Push content follows the language and country stored by LocaleUtils, and the analytics
		// status is INSTALL on a first install and UPDATE otherwise.
		PushManager.updateLocale(LocaleUtils.getLanguage(this), LocaleUtils.getCountry(this));
		MoEAnalyticsHelper.INSTANCE.setAppStatus(getApplicationContext(), AppConfig.isFirstInstall() ? AppStatus.INSTALL : AppStatus.UPDATE);

		// Register the In-App Handler to track the lifecycle events
		this.registerInAppHandlers();
	}

	/**
	 * Registers three separate handler objects on the same in-app instance, one through each of
	 * its three registration calls.
	 */
	private void registerInAppHandlers() {
		com.moengage.example.inapp.a handler = new com.moengage.example.inapp.a();
		com.moengage.inapp.a.f().h(handler);

		com.moengage.example.inapp.b batchInAppHandler = new com.moengage.example.inapp.b();
		com.moengage.inapp.a.f().e(batchInAppHandler);

		com.moengage.example.inapp.c expiredPayloadHandler = new com.moengage.example.inapp.c();
		com.moengage.inapp.a.f().j(expiredPayloadHandler);
	}

	/**
	 * Branch is started first so getInstance returns the auto instance; the Google Analytics
	 * client id is read from a new tracker's "&cid" field, attached to Branch requests and also
	 * kept in preferences under ga_client_id.
	 */
	private void initAnalytics() {
		io.branch.referral.Branch.getAutoInstance(this);
		String googleAnalyticsClientId = GoogleAnalytics.getInstance(instance).newTracker(getString(R.string.ga_trackingId)).get("&cid");
		io.branch.referral.Branch.getInstance().setRequestMetadata("$google_analytics_client_id", googleAnalyticsClientId);
		new AppPreferences(getApplicationContext()).putString("ga_client_id", googleAnalyticsClientId);
	}

	/**
	 * Any exception while building is printed and leaves appRater null; onForeground checks for
	 * null before showing the prompt. The listener is this object, whose isRatingDeferred and
	 * isRatingBlocked both return false.
	 */
	public void initAppRater() {
		try {

			AppRater.Builder appRaterBuilder = new AppRater.Builder(this);
			appRaterBuilder.setIcon(R.drawable.icon);
			appRaterBuilder.setListener((AppRaterListener) this);
			appRaterBuilder.setTitleFont(FontUtils.getTypeface(this, "lato-bold"));
			appRaterBuilder.setMessage("", FontUtils.getTypeface(this, "lato-regular"));
			appRaterBuilder.setButton("", FontUtils.getTypeface(this, "lato-bold"));
			appRaterBuilder.setTag("deceed");
			appRaterBuilder.setRules("[30:11,14]", "[7:4]", "[3:3]");

			this.appRater = appRaterBuilder.build();

		} catch (Exception secureCookieStr) {
			secureCookieStr.printStackTrace();
		}
	}

	public boolean isFirebaseActive() {
		return firebaseActive;
	}

	@Override
	public boolean isRatingDeferred() {
		return false;
	}

	@Override
	public void onBackground() {

	}

	@Override
	public boolean isRatingBlocked() {
		return false;
	}

	/**
	 * Starts a fresh worker when no handler exists: networkThread is nulled first because
	 * startNetworkThread only builds a thread when that field is null. The request type goes in
	 * msg.what and the string payload in msg.obj; the callback is set on the handler right before
	 * the message is sent.
	 */
	public void sendNetworkMessage(int requestType, String data, NetworkCallback callback) {
		if (networkHandler == null) {
			networkThread = null;
			startNetworkThread();
		}
		Message msg = null;
		if (networkHandler != null) {
			msg = (android.os.Message) networkHandler.obtainMessage();
			msg.what = requestType;
			msg.obj = data;
			if (networkHandler != null) {
				networkHandler.setCallback(callback);
				networkHandler.sendMessage(msg);
			}
		}
	}

	public void setVersionStatus(int status) {
		versionStatus = status;
	}

	/**
	 * Creates the thread and binds a NetworkHandler to its looper, so messages are handled off the
	 * main thread in the order they were sent. Does nothing if a thread already exists.
	 */
	public void startNetworkThread() {
		if (networkThread == null) {
			networkThread = new HandlerThread("Network Handler");
			networkThread.start();
			networkHandler = new NetworkHandler(AppController.this,
					networkThread.getLooper());
		}
	}

	/**
	 * Quitting the looper ends the worker thread; clearing both fields lets the next
	 * sendNetworkMessage start a new one. Errors are printed and sent to Crashlytics instead of
	 * being thrown.
	 */
	public void stopNetworkThread() {
		try {
			if (networkHandler != null) {
				networkHandler.getLooper().quit();
				networkHandler = null;
				networkThread = null;
			}
		} catch (Exception e) {
			e.printStackTrace();
			crashlytics.recordException(e);
		}
	}

	/**
	 * Clears the NetworkHandler.cancelled flag before each fetch. Sends type 0 with an empty
	 * payload when the default config is used, otherwise type 65 with the config URL from
	 * AppUtils.
	 */
	public void fetchData(NetworkCallback networkCallback) {
		NetworkHandler.cancelled = false;
		if (AppUtils.useDefaultConfig()) {
			sendNetworkMessage(0, "", networkCallback);
		} else {
			sendNetworkMessage(65, AppUtils.getConfigUrl(), networkCallback);
		}
	}

	@Override
	public void onPayloadReceived(String jsonPayload) {
		com.fasterxml.jackson.databind.JsonNode configNode = JsonParser.parse(jsonPayload.getBytes(), com.fasterxml.jackson.databind.JsonNode.class);
		handleConfigNode(configNode);
		setVersionStatus(2222);
	}

	/**
	 * A null node means no usable config arrived, so GeocodeApi.loadDefaultConfig supplies one
	 * instead.
	 */
	private void handleConfigNode(com.fasterxml.jackson.databind.JsonNode configNode) {
		if (configNode != null) {
			ResponseUtils.handleConfig(configNode);
		} else {
			GeocodeApi.loadDefaultConfig(this);
		}
	}

	/**
	 * Dispatches on response.action: "CheckVersion" may show an update dialog, "Config" stores the
	 * config and sets status 2222, any other action is ignored. A null action makes the switch
	 * throw, which is caught and logged with any other error.
	 */
	@Override
	public void onCheckVersionResult(ApiResponse response) {

		if (response != null) {
			String responseAction = "";
			try {

				responseAction = response.action;

				switch (responseAction) {

					case "CheckVersion":
						handleCheckVersion(response);
						break;

					case "Config":
						handleConfigResponse(response);
						setVersionStatus(2222);

						break;

					default:
						break;
				}

			} catch (Exception excep) {

				Log.e("AppController", "Error Processing Check Version Response : " + excep.getMessage());
			}
		}
	}

	/**
	 * Nothing is stored unless ResponseUtils.isSuccess accepts the status; on success the config
	 * node is handled first and the extra data saved after.
	 */
	private void handleConfigResponse(ApiResponse response) {

		if (response != null) {
			if (ResponseUtils.isSuccess(response.status)) {
				handleConfigNode(response.configNode);
				ResponseUtils.saveExtraData(response.extraData);
			}
		}
	}

	/**
	 * All work here happens only when FontChecker.check returns false: the five lato typefaces are
	 * loaded, the rating prompt may be shown on the current activity, and a background thread then
	 * decides between a restart and a version check.
	 */
	@Override
	public void onForeground() {

		if (!FontChecker.check(getApplicationContext(), foregroundNotifier.getActivity())) {
			Logger.log(this, "font request app");
			TypefaceLoader.load("lato-bold");
			TypefaceLoader.load("lato-regular");
			TypefaceLoader.load("lato-thin");
			TypefaceLoader.load("lato-light");
			TypefaceLoader.load("lato-semibold");
			if (foregroundNotifier != null && appRater != null)
				appRater.show(foregroundNotifier.getActivity(), getResources().getColor(R.color.colorAccent), getThemeResource());
			new Thread(new Runnable() {
				@Override
				public void run() {

					AppUtils.resetState();
					if (BitmapUtils.needsRestart(AppController.getInstance())) {

						// On restart the saved flag is set to "false" and SplashActivityV2 is
						// launched with CheckVersion=true. NEW_TASK is needed because the intent
						// is started from the application context, and CLEAR_TASK drops the
						// existing back stack.
						new AppUtils(AppController.getInstance()).saveFlag(AppController.this.getCurrentActivity(), "false");
						Intent intent = new Intent(AppController.this.getCurrentActivity(), SplashActivityV2.class);
						intent.putExtra("CheckVersion", true);
						intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
						startActivity(intent);
					} else {
						// Without a restart the config is reloaded and push is told the app is in
						// front. Example: with status 2222 the status becomes 1111 and
						// checkVersion runs; with 4444 or 3333 no request is made.
						AppConfig.loadConfig(AppController.this.getApplicationContext());
						PushManager.onAppForeground();
						int currentStatus = getVersionStatus();
						Logger.log(this, "=============== onForeground isVersionRequestInProgress " + currentStatus);
						if (currentStatus != 4444 && currentStatus != 3333) {

							setVersionStatus(1111);
							GeocodeApi.checkVersion(AppController.this);
						}
					}
				}
			}).start();
		}
	}

	// get the current activity
	public Activity getCurrentActivity() {
		if (foregroundNotifier != null)
			return foregroundNotifier.getActivity();
		else
			return null;
	}

	// get the google account tracker of this application
	public synchronized Tracker getTracker() {
		// Created on first call only; synchronized so threads calling at the same time get the
		// same tracker, built from AppConfig.analyticsId.
		if (null == tracker) {
			analytics = GoogleAnalytics.getInstance(this);
			tracker = analytics.newTracker(AppConfig.analyticsId);
		}
		return tracker;
	}

	public EncryptionHelper getEncryptionHelper() {
		return encryptionHelper;
	}

	/**
	 * Reads the theme resource id by calling getThemeResId through reflection; if the lookup or
	 * call throws, the error is printed and 0 is returned.
	 */
	private int getThemeResource() {

		try {
			Method getThemeResId = Context.class.getMethod("getThemeResId");
			getThemeResId.setAccessible(true);
			return (Integer) getThemeResId.invoke(this);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return 0;
	}

	public static synchronized AppController getInstance() {
		return instance;
	}

	/**
	 * Builds the primary Retrofit when needed and creates the ApiService proxy once; later calls
	 * return the same cached proxy.
	 */
	public ApiService getApiService() {
		if (apiService == null) {
			if (retrofit == null) {
				buildRetrofit();
			}
			apiService = retrofit.create(ApiService.class);
		}
		return apiService;
	}

	private q getDistilClient() {
		return distilClient;
	}

	/**
	 * Returns null when initDistil was never called or failed, and also when the client call
	 * throws.
	 */
	public String getDistilToken() {
		try {
			if (getDistilClient() != null) {
				return getDistilClient().a();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Lines are appended without separators, so the result is the file's text with its line breaks
	 * removed. On IOException whatever was read so far is returned, which is an empty string if
	 * the asset could not be opened.
	 */
	public String readAssetFile(String fileName) {
		StringBuilder sb = new StringBuilder();
		AssetManager assetManager = getAssets();
		try (BufferedReader reader = new BufferedReader(new InputStreamReader(assetManager.open(fileName)))) {

			String line;
			while ((line = reader.readLine()) != null) {
				sb.append(line);
			}
		} catch (IOException e) {
			e.printStackTrace();
		}

		return sb.toString();

	}

	public ForegroundNotifier getForegroundNotifier() {
		return foregroundNotifier;
	}

	/**
	 * Runs after attachBaseContext. Tagged requests are cancelled first; encryption, the rater,
	 * analytics and push are set up next; the favourite repository then gets a FavouriteApi from
	 * the primary Retrofit, which is built here on first use.
	 */
	@Override
	public void onCreate() {
		super.onCreate();
		cancelNetworkTags();

		instance = this;     // init controller
		AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
		crashlytics = FirebaseCrashlytics.getInstance();
		FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(true);

		/*
		 * Application for receiving notifications about when the app is
         * brought to the foreground or sent to the background.
         */
		foregroundNotifier = ForegroundNotifier.init(this);
		// Registers this object, so onForeground and onBackground are called when the app moves
		// between front and back.
		foregroundNotifier.addListener(this);

		try {


			// Create helper
			EncryptionBuilder builder = new EncryptionBuilder();
			builder.setContext(this);
			builder.setType("generic");
			encryptionHelper = builder.build();

		} catch (ClassNotFoundException e) {
			e.printStackTrace();
			crashlytics.recordException(e);
		}
		initAppRater();

		initAnalytics();

		if (RecentSearchStore.isMoEngageEnabled()) {
			initMoEngage();
		}

		// Initialize retrofit
		RepositoryProvider.INSTANCE.setFavouriteRepository(new FavouriteRepository(getRetrofit().create(FavouriteApi.class)));
		initPlaces();

		FacebookSdk.setIsDebugEnabled(true);
		FacebookSdk.addLoggingBehavior(LoggingBehavior.APP_EVENTS);

	}

	public FirebaseHelper getFirebaseHelper() {
		return firebaseHelper;
	}

	/**
	 * Shares the client built by buildRetrofit with getApiService, so the favourite repository and
	 * ApiService use the same interceptors and converters.
	 */
	public Retrofit getRetrofit() {

		if (retrofit == null) {
			buildRetrofit();
		}
		return retrofit;
	}

	public int getVersionStatus() {
		return versionStatus;
	}

	/**
	 * A session is created only when going from inactive to enabled, so timestampMS is used only
	 * then and repeated enable calls keep the existing session. Disabling drops the helper, and
	 * isFirebaseActive then returns false.
	 */
	public void setFirebaseEnabled(boolean enabled, long timestampMS) {
		if (firebaseActive == false && enabled) {

			firebaseHelper = new FirebaseSession(getApplicationContext(), timestampMS);
			firebaseActive = true;
		}
		if (enabled == false && firebaseHelper != null) {
			firebaseActive = false;
			firebaseHelper = null;
		}

	}

	/**
	 * Exceptions, such as a malformed URL, are printed and leave any earlier client unchanged.
	 */
	public void initDistil(String distilUrl) {
		try {
			distilClient = q.b(this, new URL(distilUrl));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Built lazily the same way as the primary client, with two differences: "/" is appended to
	 * ApiConfig.baseUrl, and HeaderInterceptor is not added.
	 */
	public Retrofit getSecondaryRetrofit() {

		if (secondaryRetrofit == null) {
			boolean isHuaweiDevice = Build.MANUFACTURER.equalsIgnoreCase("huawei");

			OkHttpClient.Builder client;

			if (isHuaweiDevice) {
				client = new OkHttpClient.Builder();

			} else {
				client = new OkHttpClient.Builder()
						.dns(new DnsResolver());
			}
			client
					.connectTimeout(1, TimeUnit.MINUTES)
					.readTimeout(1, TimeUnit.MINUTES)
					.writeTimeout(1, TimeUnit.MINUTES);
			client.addInterceptor(new ChuckerInterceptor(AppController.this));

			JacksonConverterFactory converterFactory =
					JacksonConverterFactory.create(
							JsonParser.getMapper());

			Retrofit.Builder retrofitBuilder = new Retrofit.Builder();
			retrofitBuilder.baseUrl(ApiConfig.baseUrl + "/")
					.addConverterFactory(new ResponseConverter())
					.addConverterFactory(converterFactory)
					.addCallAdapterFactory(RxJava2CallAdapterFactory.create())
					.client(client.build());
			secondaryRetrofit = retrofitBuilder.build();
		}

		return secondaryRetrofit;
	}

	/**
	 * On a success status the response is parsed into Appinfo and the stored push listener is
	 * handed to PushManager. The update dialog appears only when BitmapUtils.isLatestVersion is
	 * false; runInFront is given the action and SplashActivityV2.class.
	 */
	void handleCheckVersion(ApiResponse checkVersionResponse) {

		if (checkVersionResponse != null) {
			if (ResponseUtils.isSuccess(checkVersionResponse.status)) {
				Appinfo updateResponse = ResponseUtils.parseAppInfo(checkVersionResponse, this, this);

				PushManager.setPushListener(pushListener);
				if (!BitmapUtils.isLatestVersion(updateResponse.version, this)) {
					foregroundNotifier.runInFront(activity -> BitmapUtils.showUpdateDialog(activity, updateResponse.title, updateResponse.message, updateResponse.url, updateResponse.forceUpdate), SplashActivityV2.class);
				}
			}
		}
	}

	@Override
	public void setPushListener(PushListener pushListener) {
		this.pushListener = pushListener;
	}

	public AppRater getAppRater() {
		return appRater;
	}

	/**
	 * Runs on every launch from attachBaseContext and deletes each listed key through the static
	 * AppPreferences.remove.
	 */
	private void clearPreferences() {

		// delete old unused values
		AppPreferences.remove("selected_lang");
		AppPreferences.remove("Tutorial Status");
		AppPreferences.remove("Tutorial_Latest_Status");
		AppPreferences.remove("Tutorial_Status_New");
		AppPreferences.remove("TUTORIAL_INDIA");
		AppPreferences.remove("Tutorial_Max_Status");
		AppPreferences.remove("Tutorial_Buynow_Status");
		AppPreferences.remove("Tutorial_Paypal_Status");
		AppPreferences.remove("Tutorial_Wallet_Status");
		AppPreferences.remove("Tutorial_Notification_Status");
		AppPreferences.remove("Tutorial_Shukran_Status");
		AppPreferences.remove("Referral_Tutorial_Status");
		AppPreferences.remove("selected_country_code");

		AppPreferences.remove("lastNotificationPromptedVersion");
		AppPreferences.remove("pref_is_address_activation_event_pushed");
		AppPreferences.remove("pref_is_address_goal_event_pushed");
		AppPreferences.remove("pref_is_basket_activation_event_pushed");
		AppPreferences.remove("pref_is_basket_goal_event_pushed");

		AppPreferences.remove("LOGIN");
		AppPreferences.remove("ISFAVPAGE");
		AppPreferences.remove("REGISTERSERVICE");
		AppPreferences.remove("ISEMPLOYEE");
		AppPreferences.remove("NEWSLETTER");
		AppPreferences.remove("order_tracking_enabled");
		AppPreferences.remove("cached_config_file_version_arabic");
		AppPreferences.remove("cached_config_file_version_english");

		AppPreferences.remove("deferred_tracked");
		AppPreferences.remove("notif_login");

		AppPreferences.remove("pref_not_first_purchase");
		AppPreferences.remove("pref_handle_revoked_permissions");
		AppPreferences.remove("is_unread_notification_exist");
		AppPreferences.remove("isNotificationsEnabled");

		AppPreferences.remove("monetateRerankCity");
		AppPreferences.remove("monetateRerankRelevanceSuffix");
		AppPreferences.remove("monetateCustomerConfidenceTopBanner");

	}

	/**
	 * Runs only while pref_keep_pref is unset: every stored preference is cleared, and the two
	 * tutorial flags read beforehand are written back. Later in attachBaseContext, migrateKeepPref
	 * sets pref_keep_pref, so this wipe happens at most once unless that write fails. Errors are
	 * printed and ignored.
	 */
	private void preserveTutorialStatus(Context base) {

		try {
			AppPreferences appPref = new AppPreferences(base);

			if (!appPref.getBoolean("pref_keep_pref")) {

				boolean pref_Tutorial_New_Status = appPref.getBoolean("Tutorial_New_Status");
				boolean pref_Tutorial_Status = appPref.getBoolean("Tutorial Status");

				// Clear Old prferneces
				appPref.clear();

				appPref.putBoolean("Tutorial_New_Status", pref_Tutorial_New_Status);
				appPref.putBoolean("Tutorial Status", pref_Tutorial_Status);
			}


		} catch (Exception excep) {
			excep.printStackTrace();
		}
	}

	/**
	 * Only for AppConfig.country "in", and only once: while upgrade_app is unset, saved
	 * credentials are cleared unless isUpgraded is true, then the flag is stored. Returns true
	 * only on the call that set the flag; errors return false.
	 */
	private boolean migrateUpgradeFlag(Context base) {

		boolean isFlagSet = false;

		try {

			if (AppConfig.country.equals("in")) {

				AppPreferences appPref = new AppPreferences(base);
				AppUtils apputils = new AppUtils(this);

				if (!appPref.getBoolean("upgrade_app")) {

					if (!apputils.isUpgraded()) {
						apputils.saveCredentials(null);
					}

					appPref.putBoolean("upgrade_app", Boolean.TRUE);
					isFlagSet = true;
				}
			}
		} catch (Exception excep) {
			excep.printStackTrace();
		}
		return isFlagSet;
	}

	/**
	 * Same pattern without the country check: while pref_keep_pref is unset, credentials are
	 * cleared unless isKeepLoggedIn is true, then the flag is stored. Returns true only when the
	 * flag was set on this call.
	 */
	private boolean migrateKeepPref(Context base) {

		boolean isFlagSet = false;

		try {

			AppPreferences appPref = new AppPreferences(base);
			AppUtils apputils = new AppUtils(this);

			if (!appPref.getBoolean("pref_keep_pref")) {

				if (!apputils.isKeepLoggedIn()) {
					apputils.saveCredentials(null);
				}

				appPref.putBoolean("pref_keep_pref", Boolean.TRUE);
				isFlagSet = true;

			}

		} catch (Exception excep) {
			excep.printStackTrace();
		}
		return isFlagSet;
	}

	/**
	 * Cancels requests by tag when the process starts. The createCart tag is cancelled only when
	 * AppConfig.cartCreationEnabled is true.
	 */
	private void cancelNetworkTags() {
		RequestCanceller.cancel("cartDetails");
		RequestCanceller.cancel("3dsecure");
		RequestCanceller.cancel("GetAccessToken");
		RequestCanceller.cancel("Signin");
		RequestCanceller.cancel("myaccoutDetails");
		RequestCanceller.cancel("cartDetails");
		RequestCanceller.cancel("cartid");
		RequestCanceller.cancel("cartMergelogin");
		if (AppConfig.cartCreationEnabled) {
			RequestCanceller.cancel("createCart");
			RequestCanceller.cancel("createCart");
		}
		RequestCanceller.cancel("addNotifDevice");
		RequestCanceller.cancel("removeNotifDevice");
	}
}
