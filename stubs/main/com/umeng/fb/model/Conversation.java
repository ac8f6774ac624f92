/*
 * Stand-in for Umeng feedback's Conversation, kept on the device in SharedPreferences. addUserReply
 * stores a reply; sync hands the user replies stored since the last sync to onSendUserReply, and no
 * developer replies (there is no feedback server) to onReceiveDevReply.
 */
package com.umeng.fb.model;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class Conversation {

    public interface SyncListener {
        void onReceiveDevReply(List<DevReply> devReplies);

        void onSendUserReply(List<Reply> userReplies);
    }

    private static final String PREFS = "umeng_fb_conversation";
    private final SharedPreferences prefs;

    public Conversation(Context context) {
        prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public void addUserReply(String content) {
        JSONArray replies = stored();
        try {
            replies.put(new JSONObject().put("content", content).put("time", System.currentTimeMillis())
                    .put("dev", false).put("sent", false));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        prefs.edit().putString("replies", replies.toString()).commit();
    }

    /** All replies of the conversation, oldest first. */
    public List<Reply> getReplyList() {
        List<Reply> list = new ArrayList<Reply>();
        JSONArray replies = stored();
        for (int i = 0; i < replies.length(); i++) {
            JSONObject o = replies.optJSONObject(i);
            String content = o.optString("content");
            long time = o.optLong("time");
            list.add(o.optBoolean("dev") ? new DevReply(content, time) : new Reply(content, time));
        }
        return list;
    }

    public void sync(SyncListener listener) {
        JSONArray replies = stored();
        List<Reply> sent = new ArrayList<Reply>();
        try {
            for (int i = 0; i < replies.length(); i++) {
                JSONObject o = replies.getJSONObject(i);
                if (!o.optBoolean("dev") && !o.optBoolean("sent")) {
                    o.put("sent", true);
                    sent.add(new Reply(o.optString("content"), o.optLong("time")));
                }
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        prefs.edit().putString("replies", replies.toString()).commit();
        listener.onReceiveDevReply(new ArrayList<DevReply>());
        listener.onSendUserReply(sent);
    }

    private JSONArray stored() {
        try {
            return new JSONArray(prefs.getString("replies", "[]"));
        } catch (JSONException e) {
            return new JSONArray();
        }
    }
}
