/*
 * Copies string resource ids from the generated R class into static int fields of an abstract
 * holder, so callers can reach each id by one name. The fields hold ids only, and the text behind
 * each id must still be read through Android's Resources.
 */
package com.mivato;

/** Resource ids of the app's string resources. */
public abstract class StringResources {
  /**
   * Each field is set when the class is initialized and is not final, so an assignment anywhere
   * else changes the id that every later reader sees.
   */
  public static int BUILD_CONCEPT = com.mivato.R.string.BUILD_CONCEPT;
  public static int app_name = com.mivato.R.string.app_name;
  public static int branch_enabled = com.mivato.R.string.branch_enabled;
  public static int branch_live_key = com.mivato.R.string.branch_live_key;
  public static int branch_test_key = com.mivato.R.string.branch_test_key;
  public static int build_config_package = com.mivato.R.string.build_config_package;
  public static int com_google_firebase_crashlytics_mapping_file_id = com.mivato.R.string.com_google_firebase_crashlytics_mapping_file_id;
  public static int deeplink_alternate_branch_host = com.mivato.R.string.deeplink_alternate_branch_host;
  public static int deeplink_branch_host = com.mivato.R.string.deeplink_branch_host;
  public static int deeplink_host = com.mivato.R.string.deeplink_host;
  public static int deeplinkschema = com.mivato.R.string.deeplinkschema;
  public static int default_web_client_id = com.mivato.R.string.default_web_client_id;
  public static int facebook_app_id = com.mivato.R.string.facebook_app_id;
  public static int facebook_client_token = com.mivato.R.string.facebook_client_token;
  public static int firebase_database_url = com.mivato.R.string.firebase_database_url;
  public static int gcm_defaultSenderId = com.mivato.R.string.gcm_defaultSenderId;
  public static int google_api_key = com.mivato.R.string.google_api_key;
  public static int google_app_id = com.mivato.R.string.google_app_id;
  public static int google_crash_reporting_api_key = com.mivato.R.string.google_crash_reporting_api_key;
  public static int google_storage_bucket = com.mivato.R.string.google_storage_bucket;
  public static int india_internalisation_text = com.mivato.R.string.india_internalisation_text;
  public static int lms_account_type = com.mivato.R.string.lms_account_type;
  public static int moengage_key = com.mivato.R.string.moengage_key;
  /**
   * Like every field here, this is an int id, so printing or comparing it yields a number rather
   * than the text itself.
   */
  public static int project_id = com.mivato.R.string.project_id;

}
