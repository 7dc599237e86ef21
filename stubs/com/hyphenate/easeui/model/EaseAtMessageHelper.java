// Stand-in for the customised EaseUI's EaseAtMessageHelper: the users picked with "@" for the next
// group message (sent in its "em_at_list" attribute), and the groups where a received message
// named the signed-in user.
package com.hyphenate.easeui.model;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class EaseAtMessageHelper {
    public static final String AT_LIST_ATTRIBUTE = "em_at_list";

    private static final EaseAtMessageHelper INSTANCE = new EaseAtMessageHelper();

    private final List<String> toAtUserList = new ArrayList<>();
    private final Set<String> atMeGroups = new HashSet<>();

    public static EaseAtMessageHelper get() {
        return INSTANCE;
    }

    public synchronized void addAtUser(String username) {
        if (!toAtUserList.contains(username)) {
            toAtUserList.add(username);
        }
    }

    /** The picked users still named ("@user") in the text about to be sent. */
    public synchronized List<String> getAtUsers(String content) {
        List<String> users = new ArrayList<>();
        for (String user : toAtUserList) {
            if (content.contains("@" + user)) {
                users.add(user);
            }
        }
        return users;
    }

    public synchronized void cleanToAtUserList() {
        toAtUserList.clear();
    }

    public synchronized void parseMessages(List<EMMessage> messages) {
        String me = EMClient.getInstance().getCurrentUser();
        for (EMMessage message : messages) {
            String atList = message.getStringAttribute(AT_LIST_ATTRIBUTE, null);
            if (me != null && atList != null && message.getChatType() == EMMessage.ChatType.GroupChat
                    && message.direct() == EMMessage.Direct.RECEIVE
                    && Arrays.asList(atList.split(",")).contains(me)) {
                atMeGroups.add(message.getTo());
            }
        }
    }

    public synchronized void removeAtMeGroup(String groupId) {
        atMeGroups.remove(groupId);
    }
}
