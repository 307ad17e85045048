package com.moengage.plugin.base.inbox.internal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.moengage.inbox.core.MoEInboxHelper;
import com.moengage.inbox.core.model.InboxData;
import com.moengage.inbox.core.model.InboxMessage;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A plugin bridge's inbox calls, as JSON text, on the messages of one app. */
@RunWith(RobolectricTestRunner.class)
public class InboxPluginHelperTest {

    private static final String APP = "{\"accountMeta\":{\"appId\":\"APP1\"}}";

    private static String message(long id) {
        return "{\"accountMeta\":{\"appId\":\"APP1\"},\"data\":{\"id\":" + id + ",\"campaignId\":\"c" + id
                + "\",\"tag\":\"promo\",\"isClicked\":false,\"text\":{\"title\":\"T\",\"message\":\"M\"}}}";
    }

    @Test
    public void clickDeleteCountAndFetchGoToTheAppsInbox() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        for (long id = 1; id <= 3; id++) {
            MoEInboxHelper.getInstance().saveMessage(context, new InboxMessage(id, "c" + id, "promo", false, "T", "M"), "APP1");
        }
        MoEInboxHelper.getInstance().saveMessage(context, new InboxMessage(9, "c9", "promo", false, "T", "M"), "APP2");
        InboxPluginHelper helper = new InboxPluginHelper();

        helper.trackMessageClicked(context, message(1));
        helper.deleteMessage(context, message(2));

        JSONObject count = new JSONObject(helper.getUnClickedMessagesCount(context, APP));
        assertEquals(1, count.getJSONObject("data").getLong("unClickedCount"));
        assertEquals("APP1", count.getJSONObject("accountMeta").getString("appId"));
        InboxData all = helper.fetchAllMessages(context, APP);
        assertEquals(2, all.getMessages().size());
        assertTrue(all.getMessages().get(0).isClicked());
        assertEquals(3, all.getMessages().get(1).getId());
    }

    @Test
    public void blankOrBrokenPayloadsAnswerNothing() {
        Context context = RuntimeEnvironment.getApplication();
        InboxPluginHelper helper = new InboxPluginHelper();
        assertNull(helper.getUnClickedMessagesCount(context, " "));
        assertNull(helper.fetchAllMessages(context, "{\"data\":{}}"));
        helper.deleteMessage(context, "{not json");
    }
}
